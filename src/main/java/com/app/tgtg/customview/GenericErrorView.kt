package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R
import app.checkout2.ViewClickAdapter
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

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        messageView.gravity = Gravity.CENTER
        retryButton.setText(R.string.generic_error_view_retry)
        addView(messageView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(retryButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** Shows [state]; the retry states run their retry action when the button is clicked. */
    fun show(state: ScreenState) {
        visibility = View.VISIBLE
        // ViewClickAdapter kind 3 clicks an ActionItemFour, kind 6 an ActionItemSeven.
        val retry: (() -> Any?)? = when (state) {
            is ActionItemFour -> { { ViewClickAdapter(state, 3).invoke(retryButton) } }
            is ActionItemSeven -> { { ViewClickAdapter(state, 6).invoke(retryButton) } }
            else -> null
        }
        messageView.setText(
            when (state) {
                ShowEmptyState -> R.string.generic_error_view_empty
                ShowNoConnectionState -> R.string.generic_error_view_no_connection
                ShowErrorState, is ActionItemFour, is ActionItemSeven -> R.string.generic_error_view_message
            },
        )
        showRetry(retry)
    }

    /** Shows [error]; a retry clicks through to [onRetry] when one is given. */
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

    private fun showRetry(retry: (() -> Any?)?) {
        retryButton.visibility = if (retry != null) View.VISIBLE else View.GONE
        retryButton.setOnClickListener(if (retry != null) View.OnClickListener { retry() } else null)
    }
}
