/*
 * A WebView that turns on JavaScript, DOM storage, file access, overview mode and wide viewport,
 * and installs ClickListener as its WebViewClient. The host passes in an activity and a loading
 * view through setters. The support popup is built on that activity and shown only while it exists
 * and is not finishing.
 */
package com.app.tgtg.customview

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import com.app.tgtg.R
import app.checkout2.ConfirmPopupBuilder
import ui.WebViewLoadingCallback
import webclient.ClickListener

/**
 * The context must not be null. A null context throws here, during construction.
 */
class WebView(context: Context?, attrs: AttributeSet?) : android.webkit.WebView(context!!, attrs) {
    private var loadingView: TGTGLoadingView? = null

    private var activity: Activity? = null

    fun setLoadingCallback(webViewLoadingCallback: WebViewLoadingCallback) {
    }

    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    fun setProgressView(progressView: TGTGLoadingView?) {
        loadingView = progressView
    }

    init {
        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
        settings.allowFileAccess = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        webViewClient = ClickListener(this, 3)
    }

    companion object {
        // Shows the support popup only while the hosting activity is still alive
        @JvmStatic
        fun showSupportPopup(view: WebView, phoneNumber: String) {
            val popup = ConfirmPopupBuilder(view.activity)
            popup.setTitleRes(R.string.mystore_support_popup_header)
            val content = view.resources.getString(R.string.mystore_support_popup_content)
            // The content string is a format pattern, and the phone number is filled into it.
            popup.description = String.format(content, phoneNumber)
            popup.iconRes = R.drawable.ic_call_24px
            val activity = view.activity
            if (activity != null && !activity.isFinishing) {
                popup.show()
            }
        }
    }
}
