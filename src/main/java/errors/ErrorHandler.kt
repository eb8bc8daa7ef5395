package errors

import android.content.Context
import app.rating.ImageLoader

/** Shows a failed request's error to the user. */
object ErrorHandler {
    @JvmStatic
    fun showError(context: Context, throwable: Throwable) = ImageLoader.showError(context, throwable)
}
