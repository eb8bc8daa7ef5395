package app.errors

import android.content.Context
import android.widget.Toast
import app.rating.ImageLoader
import com.app.tgtg.R

/** Logs [throwable] and tells the user that something went wrong. */
fun reportError(context: Context, throwable: Throwable) {
    ImageLoader.logError(null, throwable)
    Toast.makeText(context, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
}
