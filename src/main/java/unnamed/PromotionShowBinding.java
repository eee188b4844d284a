/*
 * Base data-binding class for the promotion show layout: keeps references to its button, three
 * linear layouts and recycler view, and declares two bindable variables, a detail fragment and a
 * store campaign, whose setters a subclass implements. The static inflate methods inflate the
 * layout through the binding framework and cast the result; the three-argument form uses the
 * default binding component.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;

/** DataBinding 布局类 */
public abstract class PromotionShowBinding extends ViewDataBinding {
    /**
     * A subclass calls this with views already found in the inflated tree; each is kept as-is in
     * its final field.
     */
    protected PromotionShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    android.widget.Button actionButton,
                                    android.widget.LinearLayout topLayout,
                                    android.widget.LinearLayout bottomLayout,
                                    android.widget.LinearLayout emptyLayout,
                                    android.support.v7.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
    }

    // 公共变量，用于视图访问
    @NonNull public final android.widget.Button actionButton;
    @NonNull public final android.widget.LinearLayout topLayout;
    @NonNull public final android.widget.LinearLayout bottomLayout;
    @NonNull public final android.widget.LinearLayout emptyLayout;
    @NonNull public final android.support.v7.widget.RecyclerView recyclerView;

    // 绑定变量
    @Bindable protected BasePromotionDetailFragment info;
    /**
     * Both bindable variables are nullable, so the layout may be bound before either is set.
     */
    @Bindable protected StoreCampaignTO campaign;

    public abstract void setInfo(@Nullable BasePromotionDetailFragment info);
    public abstract void setCampaign(@Nullable StoreCampaignTO campaign);

    @NonNull
    public static PromotionShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PromotionShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast depends on this layout resource producing a binding of this type; any other
        // mapping fails here with ClassCastException.
        return (PromotionShowBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_base_promotion_show_fragment, root, attachToRoot, bindingComponent);
    }
}
