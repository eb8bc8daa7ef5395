/*
 * Builds the help-center question lists. Seven order questions each come from their own factory
 * method and are tagged with ORDER_TOPIC, and a list of six general questions is tagged with
 * GENERAL_TOPIC. Every call returns new HelpCenterSelection objects, so callers never share a list
 * or its entries.
 */
package helpcenter

import android.app.Activity
import experiments.ExperimentManager
import repository.CheckoutConfigHolder

/** Help-center content for the signed-in user: the questions about an order and the general ones. */
class HelpCenterRepository(
    private val checkoutConfig: CheckoutConfigHolder,
    private val experimentManager: ExperimentManager,
) {
    /**
     * Builds the ExperimentManager from the same checkout config, so both fields use one config
     * holder.
     */
    constructor(checkoutConfig: CheckoutConfigHolder, activity: Activity) :
        this(checkoutConfig, ExperimentManager(checkoutConfig))

    /**
     * The answer button reports the store closed on arrival, while the contact row under it
     * prefills the plain store-closed action, so issueCode is 2 and typeCode is 8.
     */
    fun firstOrderQuestion() = HelpCenterSelection(
        "The store was closed when I arrived",
        "Sorry about that! Tell us and you get your money back.",
        ORDER_TOPIC, action = HelpAnswerAction.REPORT_STORE_CLOSED_ON_ARRIVAL, contactAction = HelpAnswerAction.REPORT_STORE_CLOSED,
    )

    /**
     * Only an answer action is set (issueCode 7); with no contactAction, typeCode is 0.
     */
    fun secondOrderQuestion() = HelpCenterSelection(
        "I missed my collection window",
        "The store cannot keep the food after the window. Write to us if something kept you away.",
        ORDER_TOPIC, action = HelpAnswerAction.REPORT_MISSED_COLLECTION,
    )

    fun thirdOrderQuestion() = HelpCenterSelection(
        "I had an allergic reaction",
        "Surprise bags can hold any food the store sells. Tell us what happened.",
        ORDER_TOPIC, action = HelpAnswerAction.REPORT_ALLERGY, contactAction = HelpAnswerAction.REPORT_ALLERGY,
    )

    fun fourthOrderQuestion() = HelpCenterSelection(
        "Something else was wrong with my order",
        "Tell us what went wrong and we look into it.",
        ORDER_TOPIC, action = HelpAnswerAction.REPORT_ORDER_PROBLEM, contactAction = HelpAnswerAction.REPORT_ORDER_PROBLEM,
    )

    /**
     * No action is set, so issueCode and typeCode are both 0 and the answer shows without a
     * button.
     */
    fun fifthOrderQuestion() = HelpCenterSelection(
        "Can I cancel my order?",
        "You can cancel until the store's cancellation time on the order screen.",
        ORDER_TOPIC,
    )

    /**
     * The answer is empty because type 9 opens the chat directly instead of an answer page.
     */
    fun sixthOrderQuestion() = HelpCenterSelection("Chat with us", "", ORDER_TOPIC, type = 9)

    /**
     * Type 6 opens the contact form directly, so no answer text is needed.
     */
    fun seventhOrderQuestion() = HelpCenterSelection("Write to us", "", ORDER_TOPIC, type = 6)

    /**
     * General questions carry only answer actions, so every typeCode here is 0, and the first
     * question has no action at all.
     */
    fun generalQuestions() = arrayListOf(
        HelpCenterSelection("How does it work?", "Stores sell their surplus food in surprise bags you collect.", GENERAL_TOPIC),
        HelpCenterSelection("My parcel did not arrive", "Parcels take up to five days.", GENERAL_TOPIC, action = HelpAnswerAction.REPORT_DELIVERY_PROBLEM),
        HelpCenterSelection("I know a store that should join", "Tell us which one!", GENERAL_TOPIC, action = HelpAnswerAction.SUGGEST_STORE),
        HelpCenterSelection("Work with us", "See our open positions.", GENERAL_TOPIC, action = HelpAnswerAction.OPEN_CAREERS),
        HelpCenterSelection("Learn about food waste", "A third of all food is wasted.", GENERAL_TOPIC, action = HelpAnswerAction.OPEN_EDUCATION),
        HelpCenterSelection("Call us", "We answer on weekdays.", GENERAL_TOPIC, action = HelpAnswerAction.CALL_US),
    )

    /**
     * Topic names stored in each selection's topicName to tell order questions from general ones.
     */
    companion object {
        const val ORDER_TOPIC = "order"
        const val GENERAL_TOPIC = "general"
    }
}
