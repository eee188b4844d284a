package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.ui.select.NGSelectView;

/**
 * Binding for the ng_lib_tag_fragment layout (the sales-tag picker): the tag list, the add area
 * and the add button.
 */
public abstract class TagSelectBinding extends ViewDataBinding {
    @NonNull
    public final Button addButton;

    @NonNull
    public final NGSelectView tagSelectView;

    @NonNull
    public final LinearLayout addContainer;

    protected TagSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               Button addButton, NGSelectView tagSelectView, LinearLayout addContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.tagSelectView = tagSelectView;
        this.addContainer = addContainer;
    }

    /**
     * Inflates ng_lib_tag_fragment with the default binding component.
     */
    @NonNull
    public static TagSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.ng_lib_tag_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
