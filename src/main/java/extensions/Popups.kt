package extensions

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow

/** Reads HTML markup (links, bold...) into styled text; plain text stays as it is. */
fun toSpanned(text: CharSequence): Spanned =
    if (text is Spanned) text
    else if (Build.VERSION.SDK_INT >= 24) Html.fromHtml(text.toString(), Html.FROM_HTML_MODE_LEGACY)
    else @Suppress("DEPRECATION") Html.fromHtml(text.toString())

/** Dims the window behind a popup that is showing. */
fun dimBehind(popupWindow: PopupWindow) {
    val container = popupWindow.contentView.rootView
    val params = container.layoutParams as? WindowManager.LayoutParams ?: return
    params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
    params.dimAmount = 0.5f
    val windowManager = popupWindow.contentView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    windowManager.updateViewLayout(container, params)
}
