/*
 * Abstract binding base that keeps the icon and label views found in a layout; a subclass passes
 * them in along with the binding count for ViewDataBinding.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ImageTextViewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;

    protected ImageTextViewBinding(Object object, View view, int numBindings, ImageView icon, TextView label) {
        super(object, view, numBindings);
        this.icon = icon;
        this.label = label;
    }

}
