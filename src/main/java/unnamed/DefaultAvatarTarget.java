/*
 * When the callback finishes, shows the default avatar image in the given ImageView, and does
 * nothing if the view is null.
 */
package unnamed;

import android.widget.ImageView;

public class DefaultAvatarTarget extends AbstractCallbackBase {
    private ImageView imageView;

    public DefaultAvatarTarget(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onDone() {
        if (imageView != null) {
            imageView.setImageResource(DrawableResIds.pic_avatar);
        }
    }
}
