package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Space;

import com.sankuai.ngboss.mainfeature.promotion.view.rule.MoneyOffRuleViewModel;

/**
 * Views of the money-off rule page (ng_money_off_rule_fragment): the rule list (ng_rule_recycler),
 * a spacer (ng_space) and the save button inside its bar (fl_save).
 */
public abstract class FragmentMoneyOffRuleBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flSave;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final Space ngSpace;

    @Bindable
    protected MoneyOffRuleViewModel mViewModel;

    protected FragmentMoneyOffRuleBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout flSave
            , RecyclerView recyclerView
            , Button saveButton
            , Space ngSpace) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flSave = flSave;
        this.recyclerView = recyclerView;
        this.saveButton = saveButton;
        this.ngSpace = ngSpace;
    }

    /**
     * Sets the page's view model, whose save action the save button calls.
     */
    public abstract void setViewModel(@Nullable MoneyOffRuleViewModel viewModel);

    /**
     * Inflates ng_money_off_rule_fragment with the default binding component.
     */
    @NonNull
    public static FragmentMoneyOffRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates ng_money_off_rule_fragment with the given binding component.
     */
    @Deprecated
    @NonNull
    public static FragmentMoneyOffRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMoneyOffRuleBinding>inflateInternal(inflater, R.layout.ng_money_off_rule_fragment, root, attachToRoot, component);
    }
}
