/*
 * Builds and shows a centred confirmation PopupWindow from settable fields: callers set the
 * fields, directly or through the resource setters, and then call show(). show() inflates the
 * layout, fills or hides each view from the fields, wires the buttons and the dismiss callback,
 * and displays the popup. Most fields are read only during show(), but the click and dismiss
 * lambdas read onPositiveClick and onDismiss when they fire. Each call to show() builds a new
 * popup.
 */
package app.checkout2

import app.address.PopupActions
import android.app.Activity
import android.graphics.Point
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.app.tgtg.R
import com.app.tgtg.customview.BottomFadingScrollView
import extensions.dimBehind
import extensions.dpToPx
import extensions.toSpanned
import helpers.UrlClickableSpan
import listeners.SafeClickListener

class ConfirmPopupBuilder(val activity: Activity?) {
    var title: String? = null
    var description: CharSequence? = null
    var helperText: String? = null
    var positiveText: String? = null
    var negativeText: String? = null
    var positiveBackground: Int? = null
    var negativeTextColor: Int? = null
    /**
     * -1 means no cover image, and show() then hides the cover view instead of loading a resource.
     */
    var iconRes: Int = -1
    var focusable = true
    var animated = false
    var negativeAllCaps = false
    var dismissOnTouch = false
    var onPositiveClick: (() -> Unit)? = null
    var positiveBtnAction: PopupActions = PopupActions.CONFIRM
    var onNegativeClick: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null
    /**
     * The setter is renamed on the JVM because setAnchorView(View) below would otherwise have the
     * same signature. A null anchor makes show() centre the popup on the activity's content view.
     */
    @set:JvmName("setNullableAnchorView") var anchorView: View? = null
    var linkify: Boolean = false
    /**
     * Pixel height for the cover image; only values above 0 override the layout's own height.
     */
    var imageHeight: Int = 0
    var animationUrl: String? = null

    /** Property forms of the resource setters below (the edit-data screen sets them in apply {}). */
    var titleRes: Int = 0
        /**
         * Stores the id and resolves it at once through setTitleRes; the JVM name avoids a clash
         * with that function. With a null activity, title becomes null.
         */
        @JvmName("assignTitleRes") set(value) { field = value; setTitleRes(value) }
    var descriptionRes: Int = 0
        @JvmName("assignDescriptionRes") set(value) { field = value; setDescriptionRes(value) }
    var positiveTextRes: Int = 0
        @JvmName("assignPositiveTextRes") set(value) { field = value; setPositiveTextRes(value) }
    var negativeTextRes: Int = 0
        @JvmName("assignNegativeTextRes") set(value) { field = value; setNegativeTextRes(value) }
    var isFocusable: Boolean
        get() = focusable
        @JvmName("assignFocusable") set(value) { focusable = value }

    /**
     * Resolves the string immediately; with a null activity this overwrites any earlier
     * description with null.
     */
    fun setDescriptionRes(@StringRes description: Int) {
        this.description = activity?.resources?.getString(description)
    }

    fun setNegativeTextRes(@StringRes checkConnection: Int) {
        this.negativeText = activity?.resources?.getString(checkConnection)
    }

    fun setPositiveBackgroundRes(@DrawableRes backgroundRes: Int) {
        this.positiveBackground = backgroundRes
    }

    fun setPositiveTextRes(@StringRes okGotIt: Int) {
        this.positiveText = activity?.resources?.getString(okGotIt)
    }

    fun setTitleRes(@StringRes title: Int) {
        this.title = activity?.resources?.getString(title)
    }

    fun setPositiveClickListener(onClick: () -> Unit) {
        this.onPositiveClick = onClick
    }

    fun setAnchorView(view: View) {
        this.anchorView = view
    }

    /**
     * Returns null if activity is null or finishing, or if finding or posting to the content view
     * throws. Without an anchor, the returned popup is not yet showing until the posted runnable
     * runs.
     */
    fun show(): PopupWindow? {
        activity ?: return null
        if (activity.isFinishing) {
            return null
        }

        val content = ConfirmPopupLayout(activity)
        val point = Point()
        activity.windowManager.defaultDisplay.getSize(point)
        // The width and maximum height subtract 32 dp from the display size. If 32.dpToPx() gives
        // 84 on a 1080×2340 display, the popup is 996 pixels wide and at most 2256 pixels tall.
        // Its height wraps the content, capped by maxHeight.
        val popupWidth = point.x - 32.dpToPx()
        val popupHeight = point.y - 32.dpToPx()

        View.inflate(content.context, R.layout.confirm_popup, content)
        content.maxHeight = popupHeight
        val popupWindow = PopupWindow(content, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

        val tvTitle = content.findViewById<TextView>(R.id.tvTitle)
        val tvDescription = content.findViewById<TextView>(R.id.tvDescription)
        val tvHelperText = content.findViewById<TextView>(R.id.tvHelperText)
        val btPositive = content.findViewById<Button>(R.id.btnPositive)
        val btNegative = content.findViewById<Button>(R.id.btnNegative)
        val ivCover = content.findViewById<ImageView>(R.id.ivCover)
        val animation = content.findViewById<LottieAnimationView>(R.id.animation)
        val svDescription = content.findViewById<BottomFadingScrollView>(R.id.svDescription)

        tvTitle.setTextOrHide(title)
        if (iconRes != -1) {
            ivCover.setImageResource(iconRes)
        } else {
            ivCover.visibility = View.GONE
        }
        // The composition loads from the URL asynchronously, so the view is visible but empty
        // until the listener receives it.
        if (animationUrl != null) {
            animation.visibility = View.VISIBLE
            LottieCompositionFactory.fromUrl(activity, animationUrl!!)
                    .addListener { animation.setComposition(it) }
        } else {
            animation.visibility = View.GONE
        }
        if (imageHeight > 0) {
            ivCover.layoutParams.height = imageHeight
        }
        // This check comes after setTextOrHide, so a null title, which hid tvTitle, gives the
        // description a 24 dp top margin instead.
        if (tvTitle.visibility == View.GONE) {
            val layoutParams = tvDescription.layoutParams as LinearLayout.LayoutParams
            layoutParams.setMargins(0, 24.dpToPx(), 0, 0)
            tvDescription.layoutParams = layoutParams
        }
        // The text goes through toSpanned, and each URLSpan is replaced over the same range by a
        // UrlClickableSpan. LinkMovementMethod is what lets those spans receive taps.
        if (linkify && description != null) {
            tvDescription.setLinkTextColor(ContextCompat.getColor(activity, R.color.green_10))
            tvDescription.movementMethod = LinkMovementMethod.getInstance()
            val text = toSpanned(description!!)
            val strBuilder = SpannableString(text)
            val urls = strBuilder.getSpans(0, strBuilder.length, URLSpan::class.java)
            // Swap every URL span for a clickable span handled by the app
            for (url in urls) {
                // onDismiss is read at click time, so a value assigned after show() is the one
                // that runs.
                val span = { onDismiss?.invoke() }
                val clickable = UrlClickableSpan(activity, span, url.url)
                val start = strBuilder.getSpanStart(url)
                val end = strBuilder.getSpanEnd(url)
                strBuilder.removeSpan(url)
                strBuilder.setSpan(clickable, start, end, 0)
            }

            tvDescription.text = strBuilder
        } else {
            tvDescription.setTextOrHide(description)
        }
        tvHelperText.setTextOrHide(helperText)
        positiveBackground?.let { btPositive.background = activity.getDrawable(it) }
        btPositive.setTextOrHide(positiveText)
        // Dismissing here also fires the dismiss listener below, so onDismiss runs after
        // onPositiveClick.
        btPositive.setOnClickListener(SafeClickListener {
            onPositiveClick?.invoke()
            popupWindow.dismiss()
        })
        val negativeParam = btNegative.layoutParams as LinearLayout.LayoutParams
        negativeParam.setMargins(0, 4.dpToPx(), 0, 0)
        btNegative.layoutParams = negativeParam
        btNegative.isAllCaps = negativeAllCaps
        btNegative.setTextOrHide(negativeText)
        negativeTextColor?.let { btNegative.setTextColor(ContextCompat.getColorStateList(activity, it)) }
        btNegative.typeface = ResourcesCompat.getFont(activity, R.font.tenon_bold)
        btNegative.setOnClickListener(SafeClickListener { PopupDismissListener(this, popupWindow, 1).accept(it) })

        popupWindow.setOnDismissListener {
            onDismiss?.invoke()
        }

        // Both settings follow focusable: when it is false, the popup neither takes focus nor
        // reacts to outside touches.
        popupWindow.isFocusable = focusable
        popupWindow.isOutsideTouchable = focusable
        if (animated) {
            popupWindow.animationStyle = R.anim.fade_in_duration_500
        }
        // With an anchor, the popup shows at once, centred in the anchor's window, with the
        // background dimmed. Without one, showing is posted to the content view.
        anchorView?.let {
            popupWindow.showAtLocation(
                    it,
                    Gravity.CENTER,
                    0,
                    0)
            dimBehind(popupWindow)
        } ?: run {
            // Only a throw while finding or posting to the root view returns null; the posted show
            // runs later, outside this try.
            try {
                val rootView = activity!!.findViewById<View>(android.R.id.content)
                rootView.post(
                        { popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0) }
                )
            } catch (e: Throwable) {
                return null
            }
        }

        // Every global layout pass refreshes the scroller's background against the cover. The
        // listener is added only if the observer is alive.
        svDescription.viewTreeObserver.run {
            if (isAlive) {
                addOnGlobalLayoutListener { svDescription.updateBackgroundColor(ivCover) }
            }
        }

        return popupWindow
    }

    /**
     * Non-null text is set and null hides the view with GONE. An empty string still counts as
     * text, so the view stays visible but blank.
     */
    private fun TextView.setTextOrHide(text: CharSequence?) =
            text?.let { this.text = it } ?: run { visibility = View.GONE }
}
