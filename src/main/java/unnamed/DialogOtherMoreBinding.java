/*
 * Holds typed references to the views of one layout: three image views, a linear container, title
 * and subtitle text views, and a relative root.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class DialogOtherMoreBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageLeft;

    @NonNull
    public final ImageView imageRight;

    @NonNull
    public final ImageView imageClose;

    @NonNull
    public final LinearLayout layoutContainer;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView textSubtitle;

    @NonNull
    public final RelativeLayout layoutRoot;

    /**
     * Subclasses hand in views already found in the inflated layout, while the base constructor
     * takes the binding component, root view and local field count. Each field is final, so a
     * binding keeps the same view objects for its whole life.
     */
    protected DialogOtherMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageLeft, ImageView imageRight, ImageView imageClose, LinearLayout layoutContainer, TextView textTitle, TextView textSubtitle, RelativeLayout layoutRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.imageClose = imageClose;
        this.layoutContainer = layoutContainer;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.layoutRoot = layoutRoot;
    }
}
