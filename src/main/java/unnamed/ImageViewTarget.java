/*
 * Subclasses com.squareup.picasso.i and keeps the ImageView passed to its constructor.
 */
package unnamed;

import android.widget.ImageView;

public class ImageViewTarget extends com.squareup.picasso.i {

    private ImageView imageView;

    public ImageViewTarget(ImageView imageView) {
        this.imageView = imageView;
    }

}
