/*
 * Click handler for the help center whose actionType selects the button. 0 routes the current
 * selection's issue code to a contact form, chat, support, a phone call or the careers and
 * education pages. 1 opens the configured Instagram URL, and any other value opens a contact form
 * chosen by the selection's type code. Every outcome reaches the screen through
 * viewModel.emitEvent, and both selection paths first track a click event carrying the topic name
 * when there is one.
 */
package app.helpdesk.ui

import tracking.AnalyticsEvent
import tracking.AnalyticsParam
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel
import app.navigation.CareerDestination
import app.navigation.DataDestination
import app.navigation.HelpCenterEvent
import app.navigation.UrlDestination
import app.help.FilterData
import app.help.HelpCategory
import app.help.HelpIssueType

class HelpCenterClickAction(
    private val viewModel: HelpCenterViewModel,
    private val actionType: Int
) : () -> Unit {
    override fun invoke() {
        when (actionType) {
            0 -> {
                // Tracking is skipped when there is no selection or it has no topic name, but the
                // navigation below still runs.
                viewModel.currentSelection?.topicName?.let { topicName ->
                    viewModel.eventTracker.track(
                        AnalyticsEvent.OTHER_HELPCENTER_ACTION_CLICKED,
                        AnalyticsParam.TOPIC,
                        topicName
                    )
                }
                // A code of 0 means nothing is selected
                val issueCode = viewModel.currentSelection?.issueCode ?: 0
                // A missing selection and a code of 0 both become -1, which matches no branch
                // below, so such a click emits nothing.
                val selectedIndex = if (issueCode != 0) {
                    issueCode
                } else {
                    -1
                }
                // Read here but used only by the careers and education branches.
                val config = viewModel.configHolder

                // Codes 1 to 4 and 7 to 9 build a FilterData form, 5, 6 and 10 emit fixed
                // HelpCenterEvent values, and 11 and 12 open web pages; codes outside 1 to 12 do
                // nothing.
                when (selectedIndex) {
                    1 -> {
                        val choiceType = HelpIssueType.ALLERGIC_TO_ORDER
                        val orderer = viewModel.currentQuestions()?.order
                        // activityOrderer is "order" when the current questions carry an order and
                        // "helpDesk" otherwise, and that same order, possibly null, goes in as
                        // questionOption; the other form branches follow the same rule.
                        val activityOrderer = if (viewModel.currentQuestions()?.order != null) "order" else "helpDesk"
                        val formData = FilterData(
                            issuesCategory = HelpCategory.BAD_ORDER_EXPERIENCE,
                            activityOrderer = activityOrderer,
                            issueType = choiceType,
                            twitchUser = false,
                            questionOption = orderer
                        )
                        viewModel.emitEvent(DataDestination(formData))
                    }
                    // Differs from code 8 only in twitchUser, which is true here and false there.
                    2 -> {
                        val choiceType = HelpIssueType.STORE_CLOSED
                        val orderer = viewModel.currentQuestions()?.order
                        val activityOrderer = if (viewModel.currentQuestions()?.order != null) "order" else "helpDesk"
                        val formData = FilterData(
                            issuesCategory = HelpCategory.BAD_ORDER_EXPERIENCE,
                            activityOrderer = activityOrderer,
                            issueType = choiceType,
                            twitchUser = true,
                            questionOption = orderer
                        )
                        viewModel.emitEvent(DataDestination(formData))
                    }
                    // The only bad-order form here without an issueType, and it sets twitchUser to
                    // true.
                    3 -> {
                        val orderer = viewModel.currentQuestions()?.order
                        val activityOrderer = if (viewModel.currentQuestions()?.order != null) "order" else "helpDesk"
                        val formData = FilterData(
                            issuesCategory = HelpCategory.BAD_ORDER_EXPERIENCE,
                            activityOrderer = activityOrderer,
                            twitchUser = true,
                            questionOption = orderer
                        )
                        viewModel.emitEvent(DataDestination(formData))
                    }
                    // The only branch that uses the DELIVERY_ISSUE category.
                    4 -> {
                        val orderer = viewModel.currentQuestions()?.order
                        val choiceType = HelpIssueType.DELIVERY_PROBLEM
                        val activityOrderer = if (viewModel.currentQuestions()?.order != null) "order" else "helpDesk"
                        val formData = FilterData(
                            issuesCategory = HelpCategory.DELIVERY_ISSUE,
                            activityOrderer = activityOrderer,
                            issueType = choiceType,
                            twitchUser = false,
                            questionOption = orderer
                        )
                        viewModel.emitEvent(DataDestination(formData))
                    }
                    5 -> {
                        viewModel.emitEvent(HelpCenterEvent.OPEN_CHAT)
                    }
                    6 -> {
                        viewModel.emitEvent(HelpCenterEvent.OPEN_SUPPORT)
                    }
                    7 -> {
                        val choiceType = HelpIssueType.MISSED_COLLECTION_WINDOW
                        val orderer = viewModel.currentQuestions()?.order
                        val activityOrderer = if (viewModel.currentQuestions()?.order != null) "order" else "helpDesk"
                        val formData = FilterData(
                            issuesCategory = HelpCategory.BAD_ORDER_EXPERIENCE,
                            activityOrderer = activityOrderer,
                            issueType = choiceType,
                            twitchUser = false,
                            questionOption = orderer
                        )
                        viewModel.emitEvent(DataDestination(formData))
                    }
                    8 -> {
                        val choiceType = HelpIssueType.STORE_CLOSED
                        val orderer = viewModel.currentQuestions()?.order
                        val activityOrderer = if (viewModel.currentQuestions()?.order != null) "order" else "helpDesk"
                        val formData = FilterData(
                            issuesCategory = HelpCategory.BAD_ORDER_EXPERIENCE,
                            activityOrderer = activityOrderer,
                            issueType = choiceType,
                            twitchUser = false,
                            questionOption = orderer
                        )
                        viewModel.emitEvent(DataDestination(formData))
                    }
                    // Sets only the category and questionOption, so activityOrderer, issueType and
                    // twitchUser take FilterData's defaults.
                    9 -> {
                        val choiceType = HelpCategory.STORE_SUGGESTION
                        val orderer = viewModel.currentQuestions()?.order
                        val formData = FilterData(
                            issuesCategory = choiceType,
                            questionOption = orderer
                        )
                        viewModel.emitEvent(DataDestination(formData))
                    }
                    10 -> {
                        viewModel.emitEvent(HelpCenterEvent.CALL_US)
                    }
                    11 -> {
                        // The !! throws NullPointerException when the config has no careers URL,
                        // and code 12 does the same for the education URL.
                        val careersUrl = config.currentConfig().careersUrl!!
                        // Each web page goes out as a CareerDestination with its own title string
                        // resource.
                        viewModel.emitEvent(CareerDestination(careersUrl, R.string.webview_careers_title))
                    }
                    12 -> {
                        val educationUrl = config.currentConfig().educationUrl!!
                        viewModel.emitEvent(CareerDestination(educationUrl, R.string.webview_education_title))
                    }
                }
            }

            1 -> {
                // Nothing is emitted when the config holds no Instagram URL.
                viewModel.configHolder.currentConfig().instagramUrl?.let { url ->
                    viewModel.emitEvent(UrlDestination(url))
                }
            }

            else -> {
                viewModel.currentSelection?.topicName?.let { topicName ->
                    viewModel.eventTracker.track(
                        AnalyticsEvent.OTHER_HELPCENTER_CONTACT_CLICKED,
                        AnalyticsParam.TOPIC,
                        topicName
                    )
                }
                // As with issueCode, a missing selection or 0 becomes -1, but here -1 falls to the
                // general-question form instead of doing nothing.
                val typeCode = viewModel.currentSelection?.typeCode ?: 0
                val selectedIndex = if (typeCode != 0) {
                    typeCode
                } else {
                    -1
                }
                // Contact forms always use "helpDesk" and never pass an order: type codes 1 to 3
                // give a bad-order form with twitchUser true, 4 the same with false, and anything
                // else, including -1, gives a CONSUMER_GENERAL_QUESTION form with NO_SELECTION.
                val contactDestination = when (selectedIndex) {
                    1, 2, 3 -> DataDestination(
                        FilterData(
                            issuesCategory = HelpCategory.BAD_ORDER_EXPERIENCE,
                            activityOrderer = "helpDesk",
                            twitchUser = true
                        )
                    )
                    4 -> DataDestination(
                        FilterData(
                            issuesCategory = HelpCategory.BAD_ORDER_EXPERIENCE,
                            activityOrderer = "helpDesk",
                            twitchUser = false
                        )
                    )
                    else -> DataDestination(
                        FilterData(
                            issuesCategory = HelpCategory.CONSUMER_GENERAL_QUESTION,
                            activityOrderer = "helpDesk",
                            issueType = HelpIssueType.NO_SELECTION,
                            twitchUser = true
                        )
                    )
                }
                // A single emit serves every branch, so each contact click sends exactly one
                // DataDestination.
                viewModel.emitEvent(contactDestination)
            }
        }
    }
}
