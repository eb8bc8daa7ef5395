/*
 * Plain holder that pairs two image views, the first as primaryImage and the second as
 * secondaryImage.
 */
package app.binding;

import android.widget.ImageView;

public final class ImagePairBinding {
    public final ImageView primaryImage;
    public final ImageView secondaryImage;

    public ImagePairBinding(ImageView imageView, ImageView imageView2) {
        this.primaryImage = imageView;
        this.secondaryImage = imageView2;
    }
}
