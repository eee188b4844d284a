package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;

/**
 * Binding for ng_item_report_selection; optionView is the option's text view.
 */
public abstract class OptionItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView optionView;

    protected OptionItemBinding(Object obj, View root, int i, AppCompatTextView optionView) {
        super(obj, root, i);
        this.optionView = optionView;
    }

    /**
     * Inflates with the default binding component.
     */
    @NonNull
    public static OptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only while ng_item_report_selection inflates to this binding type.
     */
    @NonNull
    @Deprecated
    public static OptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (OptionItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_item_report_selection, root, attachToRoot, component);
    }
}
