package extensions

import android.widget.ImageView
import app.rating.ImageLoader

/** Loads the image at [url] into [imageView]; a null URL leaves it empty. */
fun loadImage(url: String?, imageView: ImageView) {
    url?.let { ImageLoader.load(it, imageView) }
}
