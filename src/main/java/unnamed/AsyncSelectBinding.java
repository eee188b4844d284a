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
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.ui.select.NGCheckBox;
import com.sankuai.ngboss.ui.select.NGSelectView;

/**
 * Binding for ng_select_fragment: the select list with its subtitle row, empty view, select-all
 * box and confirm button. NoteSelectLayoutBinding fills the views.
 */
public abstract class AsyncSelectBinding extends ViewDataBinding {

    @NonNull
    public final Button confirmButton;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final LinearLayout subtitleLayout;
    @NonNull
    public final LinearLayoutBinding2 emptyLayout;
    @NonNull
    public final NGCheckBox selectAllCheckBox;
    @NonNull
    public final NGSelectView selectView;
    @NonNull
    public final TextView subtitleText;

    protected AsyncSelectBinding(Object bindingComponent, View root, int localFieldCount, Button confirmButton,
            LinearLayout bottomLayout, LinearLayout subtitleLayout, LinearLayoutBinding2 emptyLayout,
            NGCheckBox selectAllCheckBox, NGSelectView selectView, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.bottomLayout = bottomLayout;
        this.subtitleLayout = subtitleLayout;
        this.emptyLayout = emptyLayout;
        this.selectAllCheckBox = selectAllCheckBox;
        this.selectView = selectView;
        this.subtitleText = subtitleText;
    }

    /**
     * Inflates ng_select_fragment with the default DataBindingComponent.
     */
    @NonNull
    public static AsyncSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AsyncSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (AsyncSelectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_select_fragment, root, attachToRoot, component);
    }
}
