/*
 * Loads pictures for item cards off the main thread and gathers static helpers for item texts,
 * view layout, keyboard and error reporting. load clears the view, tags it with the URL, downloads
 * on a two-thread pool through one OkHttp client, and posts the bitmap to the main thread only if
 * the tag still matches. bitmap runs the same download inside a coroutine on the IO dispatcher.
 * The client, pool and handler are created lazily on first use and shared by all callers. The
 * status texts all come from availabilityText.
 */
package app.rating

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ImageView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import trackers.CrashTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.text.DateFormat
import java.text.NumberFormat
import java.util.Calendar
import java.util.concurrent.Executors

/**
 * Image loading, plus the small view and item-text helpers the item cards share.
 */
class ImageLoader(val context: Context) {
    /**
     * Delegates to the companion's load, so the same pool, client and tag check apply.
     */
    fun load(url: String?, imageView: ImageView) = Companion.load(url, imageView)

    /** The image at [url], or null when it does not load. */
    suspend fun bitmap(url: String): Bitmap? = withContext(Dispatchers.IO) { fetch(url) }

    companion object {
        /**
         * True only when the cover picture URL is neither null nor blank.
         */
        fun hasToFetchImage(item: Item): Boolean = !item.information.coverPicture.currentUrl.isNullOrBlank()

        private val client by lazy { OkHttpClient() }
        /**
         * With two threads, at most two downloads run at once; later calls wait in the pool's
         * queue.
         */
        private val executor by lazy { Executors.newFixedThreadPool(2) }
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

        /**
         * Loads [url] off the main thread, unless the view was cleared or given another URL meanwhile.
         */
        fun load(url: String?, imageView: ImageView) {
            // Clearing first drops the picture of a recycled view and resets its tag, so an
            // earlier pending load for this view no longer matches.
            clear(imageView)
            if (url.isNullOrBlank()) return
            // The tag records the URL this view now waits for; the posted callback compares
            // against it.
            imageView.tag = url
            executor.execute {
                val bitmap = fetch(url)
                if (bitmap != null) {
                    // The check runs on the main thread, after any rebinding. A view cleared or
                    // given another URL meanwhile ignores this bitmap, and a failed download
                    // leaves the view empty.
                    mainHandler.post { if (imageView.tag == url) imageView.setImageBitmap(bitmap) }
                }
            }
        }

        /**
         * Any exception from building or running the request is logged and gives null. A
         * non-success status, a missing body or data BitmapFactory cannot decode also give null;
         * use closes the response and stream.
         */
        private fun fetch(url: String): Bitmap? = runCatching {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) null
                else response.body?.byteStream()?.use { BitmapFactory.decodeStream(it) }
            }
        }.onFailure { Log.w("ImageLoader", "Could not load $url", it) }.getOrNull()

        @JvmStatic
        fun setWindowColor(window: android.view.Window, context: Context, colorRes: Int) {
            // The one resolved colour goes to both the status bar and the navigation bar.
            val color = androidx.core.content.ContextCompat.getColor(context, colorRes)
            window.statusBarColor = color
            window.navigationBarColor = color
        }

        fun clear(imageView: ImageView) {
            imageView.tag = null
            imageView.setImageDrawable(null)
        }

        @JvmStatic
        fun findActivity(context: Context): Activity? {
            var current: Context? = context
            // Walks down the chain of base contexts until it meets an Activity; the loop ends with
            // null once a context is not a wrapper.
            while (current is ContextWrapper) {
                if (current is Activity) return current
                current = current.baseContext
            }
            return null
        }

        /**
         * Both conditions must hold: an AVAILABLE item with 0 left counts as not available.
         */
        @JvmStatic
        fun isAvailable(item: Item): Boolean = item.itemState == ItemState.AVAILABLE && item.itemsAvailable > 0

        @JvmStatic
        fun isActive(item: Item): Boolean = isAvailable(item)

        /**
         * Falls back from the item name to the display name, then to an empty string.
         */
        @JvmStatic
        fun getItemTitle(context: Context, item: Item): String = item.information.name ?: item.displayName ?: ""

        @JvmStatic
        fun getItemSubtitle(context: Context, item: Item, spoken: Boolean): String =
            availabilityText(context, item, spoken)

        @JvmStatic
        fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()

        @JvmStatic
        fun isBlank(text: String?): Boolean = text.isNullOrBlank()

        @JvmStatic
        fun isConnected(context: Context): Boolean = isNetworkAvailable(context)

        /**
         * Prefers store name with branch, then store name, then item name, then an empty string.
         */
        @JvmStatic
        fun storeName(context: Context, item: Item): String =
            item.store.storeNameAndBranch ?: item.store.storeName ?: item.information.name ?: ""

        @JvmStatic
        fun availabilityText(context: Context, item: Item, spoken: Boolean): String = when {
            // The order matters: sales ended and inactive today also fail isAvailable, so they
            // must come first to get their own text. Any other unavailable case, including
            // AVAILABLE with 0 left, reads as sold out.
            item.itemState == ItemState.SALES_ENDED -> context.getString(R.string.repos_item_sales_ended)
            item.itemState == ItemState.INACTIVE_TODAY -> context.getString(R.string.repos_item_inactive_today)
            !isAvailable(item) -> context.getString(R.string.repos_item_sold_out)
            spoken -> context.getString(R.string.repos_item_items_left_spoken, item.itemsAvailable)
            else -> context.getString(R.string.repos_item_items_left, item.itemsAvailable)
        }

        /** Preview sheet rows: the same helpers under the names the store preview uses. */
        @JvmStatic
        fun clearImage(imageView: ImageView) = clear(imageView)

        @JvmStatic
        fun isNullOrEmpty(text: String?): Boolean = text.isNullOrEmpty()

        @JvmStatic
        fun getSoldOutText(context: Context, item: Item, spoken: Boolean): String = availabilityText(context, item, spoken)

        @JvmStatic
        fun getStockText(context: Context, item: Item): String = availabilityText(context, item, false)

        @JvmStatic
        fun getStockBackground(context: Context, item: Item): android.graphics.drawable.Drawable =
            android.graphics.drawable.ColorDrawable(
                androidx.core.content.ContextCompat.getColor(context, if (isAvailable(item)) R.color.primary_30 else R.color.neutral_70)
            )

        @JvmStatic
        fun stockBackground(context: Context, item: Item): android.graphics.drawable.Drawable = getStockBackground(context, item)

        /** [count] as text; compact form shortens thousands, e.g. 1234 gives "1.2k". */
        @JvmStatic
        fun soldTodayText(count: Int, compact: Boolean): String =
            if (compact && count >= 1000) {
                // 1234 becomes 1.234, formatted with one fraction digit as "1.2" plus "k"; 1000
                // gives "1k". Separators follow the default locale, and counts below 1000 take the
                // integer branch.
                NumberFormat.getNumberInstance().apply { maximumFractionDigits = 1 }.format(count / 1000.0) + "k"
            } else {
                NumberFormat.getIntegerInstance().format(count)
            }

        /** The date loyalty stamps collected now expire: the last day of this year. */
        @JvmStatic
        fun expirationDate(): String {
            // Only month and day are set, so the year and the time of day come from now.
            val endOfYear = Calendar.getInstance().apply {
                set(Calendar.MONTH, Calendar.DECEMBER)
                set(Calendar.DAY_OF_MONTH, 31)
            }
            return DateFormat.getDateInstance(DateFormat.MEDIUM).format(endOfYear.time)
        }

        @JvmStatic
        fun setTopMargin(view: android.view.View, top: Int) {
            // Leaves the view unchanged when its layout params carry no margins. Setting the
            // params back makes the change take effect.
            val params = view.layoutParams as? android.view.ViewGroup.MarginLayoutParams ?: return
            params.topMargin = top
            view.layoutParams = params
        }

        @JvmStatic
        fun setBottomMargin(view: android.view.View, bottom: Int) {
            val params = view.layoutParams as? android.view.ViewGroup.MarginLayoutParams ?: return
            params.bottomMargin = bottom
            view.layoutParams = params
        }

        @JvmStatic
        fun hideKeyboard(activity: Activity) {
            // Falls back to the decor view when nothing has focus, so a window token is still
            // there for the input manager.
            val view = activity.currentFocus ?: activity.window.decorView
            val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
            manager.hideSoftInputFromWindow(view.windowToken, 0)
        }

        /** Dims the screen behind a popup that was just shown. */
        @JvmStatic
        fun showPopup(popupWindow: android.widget.PopupWindow) = extensions.dimBehind(popupWindow)

        /**
         * True for any text Patterns.EMAIL_ADDRESS does not fully match, empty text included.
         */
        @JvmStatic
        fun isInvalidEmail(text: CharSequence): Boolean = !android.util.Patterns.EMAIL_ADDRESS.matcher(text).matches()

        @JvmStatic
        fun bindStoreAndItemName(context: Context, storeView: android.widget.TextView, storeNameAndBranch: String?, itemView: android.widget.TextView, itemName: String?, quantity: Int) {
            storeView.text = storeNameAndBranch
            // A null item name clears the text; a quantity above 1 adds a prefix, e.g. 3 gives "3
            // x Name".
            itemView.text = if (itemName == null) null else if (quantity > 1) "$quantity x $itemName" else itemName
        }

        @JvmStatic
        fun htmlToSpanned(html: String): android.text.Spanned =
            androidx.core.text.HtmlCompat.fromHtml(html, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY)

        @JvmStatic
        fun logError(tag: String?, throwable: Throwable) {
            // A null tag becomes "App". Each error is also passed to the crash tracker.
            Log.e(tag ?: "App", throwable.message, throwable)
            CrashTracker.getInstance().recordException(throwable)
        }

        @JvmStatic
        fun showError(context: Context, throwable: Throwable) {
            logError(null, throwable)
            // The toast shows the same generic message whatever the throwable was.
            android.widget.Toast.makeText(context, R.string.generic_err_undefined_error, android.widget.Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun setVisibleOrInvisible(view: android.view.View, visible: Boolean) {
            // INVISIBLE keeps the view's space in the layout, unlike GONE.
            view.visibility = if (visible) android.view.View.VISIBLE else android.view.View.INVISIBLE
        }

        @JvmStatic
        fun isNetworkAvailable(context: Context): Boolean = app.util.CommonUtils.isNetworkAvailable(context)

        /** The country of the device's language settings, if the list has it. */
        @JvmStatic
        fun findDefaultCountry(context: Context, countries: List<com.app.tgtg.model.remote.Country>): com.app.tgtg.model.remote.Country? {
            // Uses the first locale's country and compares ISO codes without regard to case. It
            // gives null when no country in the list matches.
            val iso = context.resources.configuration.locales[0].country
            return countries.firstOrNull { it.isoCode.equals(iso, ignoreCase = true) }
        }
    }
}
