package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Views of the photo teaching dialog (ng_photo_teach_dialog): the close icon (ng_close) and the
 * list of teaching images (ng_rv).
 */
public abstract class BaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView titleView;

    @NonNull
    public final RecyclerView amountView;

    protected BaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView titleView, RecyclerView amountView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.amountView = amountView;
    }

    /**
     * Inflates ng_photo_teach_dialog with the default binding component.
     */
    @NonNull
    public static BaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates ng_photo_teach_dialog with the given binding component.
     */
    @Deprecated
    @NonNull
    public static BaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BaseBinding>inflateInternal(inflater, R.layout.ng_photo_teach_dialog, root, attachToRoot, component);
    }
}
