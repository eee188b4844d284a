/*
 * Declares the data binding for the promotion management fragment layout. It exposes that layout's
 * views as final fields: three icons, three labels, five LinearLayout containers, an indicator and
 * a ViewPager. It also holds a bindable view model and inflates through the layout id
 * LayoutIds2.ng_promotion_manage_fragment.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.promotion.view.manage.PromotionManageIndicator;

public abstract class PromotionManageFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconFirst;
    @NonNull
    public final ImageView iconSecond;
    @NonNull
    public final ImageView iconThird;
    @NonNull
    public final LinearLayout containerFirst;
    @NonNull
    public final LinearLayout containerSecond;
    @NonNull
    public final LinearLayout containerThird;
    @NonNull
    public final LinearLayout containerFourth;
    @NonNull
    public final PromotionManageIndicator indicator;
    @NonNull
    public final LinearLayout containerFifth;
    @NonNull
    public final TextView labelFirst;
    @NonNull
    public final TextView labelSecond;
    @NonNull
    public final TextView labelThird;
    /**
     * Assigned through setViewModel, which the concrete subclass implements.
     */
    @Bindable
    protected PromotionManageFragment2 viewModel;
    @NonNull
    public final ViewPager pager;

    /**
     * The concrete subclass passes each view found in the inflated layout, so the parameter order
     * must match its call exactly.
     */
    protected PromotionManageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             ImageView iconFirst, ImageView iconSecond, ImageView iconThird, LinearLayout containerFirst, LinearLayout containerSecond, LinearLayout containerThird, LinearLayout containerFourth, PromotionManageIndicator indicator, LinearLayout containerFifth, TextView labelFirst, TextView labelSecond, TextView labelThird, ViewPager pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.containerFirst = containerFirst;
        this.containerSecond = containerSecond;
        this.containerThird = containerThird;
        this.containerFourth = containerFourth;
        this.indicator = indicator;
        this.containerFifth = containerFifth;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.labelThird = labelThird;
        this.pager = pager;
    }

    
    @NonNull
    public static PromotionManageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    
    @Deprecated@NonNull
    public static PromotionManageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast works only if the binding that inflateInternal creates for this layout id
        // extends this class. attachToRoot decides whether the inflated view is added to root.
        return (PromotionManageFragmentBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds2.ng_promotion_manage_fragment, root, attachToRoot, component);
    }

    public abstract void setViewModel(@Nullable PromotionManageFragment2 viewModel);

}
