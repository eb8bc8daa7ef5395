/*
 * Stands in for a list that failed to load, with a centered message, a retry button and a settings
 * button, all built in code. It has three entry points: show for a ScreenState, showError for an
 * ErrorState and showLocationMissing for a missing location. Each one makes the view visible, sets
 * the message and routes its retry action through showRetry, which hides the button when there is
 * nothing to run. Only show puts back the retry label and hides the settings button that
 * showLocationMissing changes.
 */
package com.app.tgtg.customview

import android.Manifest
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R
import androidx.core.app.ActivityCompat
import app.checkout2.GenericErrorViewAction
import app.checkout2.ViewClickAdapter
import app.util.ContextActivity
import db.AppSettings
import errors.ActionItem
import errors.ErrorState
import errors.GenericError
import errors.NoInternet
import errors.NoInternetError
import state.ActionItemFour
import state.ActionItemSeven
import state.ScreenState
import state.ShowEmptyState
import state.ShowErrorState
import state.ShowNoConnectionState

/** Shown in place of a list that failed to load: a message and, where the state offers one, a retry button. */
class GenericErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    val messageView = TextView(context)
    val retryButton = Button(context)
    /** Shown only when the location is missing. */
    val settingsButton = Button(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        messageView.gravity = Gravity.CENTER
        retryButton.setText(R.string.generic_error_view_retry)
        settingsButton.setText(R.string.generic_error_view_open_settings)
        settingsButton.visibility = View.GONE
        addView(messageView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(retryButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(settingsButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Shows [state]; its retry runs [onRetry] when given, else the state's own action.
     */
    fun show(state: ScreenState, onRetry: (() -> Any?)? = null) {
        visibility = View.VISIBLE
        // ViewClickAdapter kind 3 clicks an ActionItemFour, kind 6 an ActionItemSeven.
        val retry: (() -> Any?)? = when (state) {
            is ActionItemFour -> onRetry ?: { ViewClickAdapter(state, 3).invoke(retryButton) }
            is ActionItemSeven -> onRetry ?: { ViewClickAdapter(state, 6).invoke(retryButton) }
            // A missing connection has no built-in action, so the button appears only when the
            // caller passes onRetry; ShowEmptyState and ShowErrorState fall to the else branch and
            // get no button.
            ShowNoConnectionState -> onRetry
            else -> null
        }
        // Having no else branch, this when compiles only if these cases cover every ScreenState.
        messageView.setText(
            when (state) {
                ShowEmptyState -> R.string.generic_error_view_empty
                ShowNoConnectionState -> R.string.generic_error_view_no_connection
                ShowErrorState, is ActionItemFour, is ActionItemSeven -> R.string.generic_error_view_message
            },
        )
        // Puts back the retry label that showLocationMissing replaces with the allow-location
        // text.
        retryButton.setText(R.string.generic_error_view_retry)
        // Hides the settings button that an earlier showLocationMissing left visible.
        settingsButton.visibility = View.GONE
        showRetry(retry)
    }

    /**
     * Like show, but for an ErrorState and with only the caller's onRetry, so no retry button
     * appears when it is null. The retry label and the settings button stay as an earlier call
     * left them.
     */
    fun showError(error: ErrorState, onRetry: (() -> Any?)? = null) {
        visibility = View.VISIBLE
        messageView.setText(
            when (error) {
                NoInternet, NoInternetError -> R.string.generic_error_view_no_connection
                GenericError, ActionItem -> R.string.generic_error_view_message
            },
        )
        showRetry(onRetry)
    }

    /**
     * No location: asks for it (via the app's settings once Android stops offering the request) or opens settings.
     */
    fun showLocationMissing() {
        visibility = View.VISIBLE
        messageView.setText(R.string.generic_error_view_no_location)
        retryButton.setText(R.string.generic_error_view_allow_location)
        // The kind is chosen when the button is tapped, not when the view is shown, so it reflects
        // the permission state at that moment.
        showRetry {
            // Example: before hasAskedForLocation is stored as true the kind is 2; after that it
            // is 4 while Android still offers a rationale and 3 otherwise.
            val kind = when {
                !AppSettings.appsettings.getBoolean("hasAskedForLocation", false) -> 2
                // The rationale check needs an activity, found here from this view's context.
                ActivityCompat.shouldShowRequestPermissionRationale(ContextActivity.find(context), Manifest.permission.ACCESS_FINE_LOCATION) -> 4
                else -> 3
            }
            GenericErrorViewAction(this, kind).invoke(retryButton)
        }
        settingsButton.visibility = View.VISIBLE
        settingsButton.setOnClickListener { GenericErrorViewAction(this, 0).invoke(it) }
    }

    private fun showRetry(retry: (() -> Any?)?) {
        // Visibility and listener are set together, so a hidden button also loses any click
        // handler left from an earlier state.
        retryButton.visibility = if (retry != null) View.VISIBLE else View.GONE
        retryButton.setOnClickListener(if (retry != null) View.OnClickListener { retry() } else null)
    }
}
