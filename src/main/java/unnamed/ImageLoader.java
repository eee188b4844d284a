/*
 * Contract for loading the image described by a value of T into an ImageView.
 */
package unnamed;

import android.widget.ImageView;

public interface ImageLoader<T> {
    void loadImage(T coord, ImageView textView);
}
