package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.ui.select.NGSelectView;

/**
 * Binding for ng_lib_box_fragment: the lunch-box list and the add row under it.
 * LibBoxFragmentBinding fills the views.
 */
public abstract class LunchBoxBinding extends ViewDataBinding {

    @NonNull
    public final NGSelectView selectView;

    @NonNull
    public final LinearLayout addLayout;

    @NonNull
    public final TextView addButton;

    protected LunchBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              NGSelectView selectView, LinearLayout addLayout, TextView addButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectView = selectView;
        this.addLayout = addLayout;
        this.addButton = addButton;
    }

    @NonNull
    public static LunchBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                          boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LunchBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                          boolean attachToRoot, @Nullable Object component) {
        return (LunchBoxBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_lib_box_fragment, root,
                attachToRoot, component);
    }
}
