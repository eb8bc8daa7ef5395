/*
 * Shows the help center in a ComposeView and turns the view model's events and directions into
 * navigation. Both streams end in route. route starts the contact form, a browser or dial intent,
 * a web page dialog or the support chat. Back first lets the view model close an open answer.
 */
package com.app.tgtg.activities.helpdesk

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.activity.inject.InjectedActivity
import app.help.FilterData
import app.help.HelpCategory
import app.helpcenter.FacebookDirection
import app.helpcenter.LiveChatDirection
import app.helpdesk.ui.HelpCenterScreenLambda
import app.navigation.CareerDestination
import app.navigation.DataDestination
import app.navigation.HelpCenterEvent
import app.navigation.UrlDestination
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import navigation.WebPageDialog
import supportchat.SupportChat

/**
 * The help center: the questions about an order (extra "helpcenter") or the help desk menu, and
 * the pages, forms and apps its answers lead to.
 */
class HelpCenterActivity : InjectedActivity(4) {
    val viewModel: HelpCenterViewModel by viewModels()

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = ComposeView(this)
        setContentView(view)
        // The screen variant depends only on whether the view model has order questions.
        val kind = if (viewModel.questions != null) 0 else 1
        view.setContent(HelpCenterScreenLambda(viewModel, 0, kind) as @Composable () -> Unit)
        viewModel.events.observe(this) { route(it) }
        viewModel.directions.observe(this) { direction ->
            when (direction) {
                is FacebookDirection -> viewModel.configHolder.currentConfig().facebookUrl?.let { route(UrlDestination(it)) }
                is LiveChatDirection -> route(HelpCenterEvent.OPEN_CHAT)
                else -> Unit
            }
        }
    }

    /**
     * Takes Any because it serves both streams; a value matching no branch is ignored.
     */
    private fun route(event: Any) {
        when (event) {
            is DataDestination -> startActivity(Intent(this, ContactUsActivity::class.java).putExtra("entryData", event.data))
            is UrlDestination -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.url)))
            is CareerDestination -> WebPageDialog.show(this, event.url, getString(event.index))
            // Support opens the contact form for the general consumer question category, by
            // routing a DataDestination back through route.
            HelpCenterEvent.OPEN_SUPPORT -> route(
                DataDestination(FilterData(issuesCategory = HelpCategory.CONSUMER_GENERAL_QUESTION, activityOrderer = "helpDesk"))
            )
            HelpCenterEvent.OPEN_CHAT -> SupportChat.open(this)
            HelpCenterEvent.CALL_US -> viewModel.configHolder.currentConfig().supportPhone?.let {
                // Spaces are removed before building the tel: URI, so "12 34" dials "1234". With
                // no support phone in the config, nothing happens.
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + it.replace(" ", ""))))
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The normal back handling runs only when closeAnswer returns false.
        if (!viewModel.closeAnswer()) super.onBackPressed()
    }
}
