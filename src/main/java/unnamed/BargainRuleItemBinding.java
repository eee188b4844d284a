/*
 * Data-binding base for the bargain rule item layout: it holds final references to six views of
 * that layout, a bindable GoodsPackageBargainRule model, and static inflate methods that build the
 * concrete binding. Assigning the model goes through the abstract setModel, so the subclass
 * produced by inflateInternal decides how the model reaches the views.
 */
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
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ngboss.ui.line.NGSingleLineEditView;

public abstract class BargainRuleItemBinding extends ViewDataBinding {
    @NonNull
    public final View inputView;
    @NonNull
    public final View nameView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final NGSingleLineEditView editView;
    @Bindable
    protected GoodsPackageBargainRule model;

    /**
     * Only ViewDataBinding.inflateInternal is expected to construct this; the view arguments are
     * stored as given and are declared non-null.
     */
    protected BargainRuleItemBinding(Object bindingComponent, View root, int locks, View inputView, View nameView, RecyclerView recyclerView, ImageView imageView, TextView textView, NGSingleLineEditView editView) {
        super(bindingComponent, root, locks);
        this.inputView = inputView;
        this.nameView = nameView;
        this.recyclerView = recyclerView;
        this.imageView = imageView;
        this.textView = textView;
        this.editView = editView;
    }

    /**
     * A null model is accepted and simply clears what the bound views show from it.
     */
    public abstract void setModel(@Nullable GoodsPackageBargainRule goodsPackageBargainRule);

    /**
     * Uses the app-wide default binding component, so the result matches calling the four-argument
     * inflate with DataBindingUtil.getDefaultComponent().
     */
    @NonNull
    public static BargainRuleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BargainRuleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal builds the binding class generated for this
        // layout resource; with attachToRoot false the root is only used for layout parameters.
        return (BargainRuleItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_goods_package_bargain_rule_itme, root, attachToRoot, component);
    }

}
