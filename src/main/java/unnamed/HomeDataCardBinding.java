/*
 * Binding for the ng_home_data_card layout. The static inflate methods hand the layout id to
 * ViewDataBinding.inflateInternal, which creates the concrete binding and fills its view fields.
 * The three-argument inflate takes the default binding component from DataBindingUtil and
 * delegates to the four-argument one. Callers reach views and the bindings of included cards
 * through the public final fields instead of looking views up themselves.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sankuai.ngboss.ui.tablayout.NGTabLayout;

/**
 * Data binding class for the ng_home_data_card layout. The view fields and the bindings of the included
 * cards (service notice, banner, old and new business card, supply card) are set once in the constructor and
 * never change.
 */
public abstract class HomeDataCardBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final LinearLayout linearContainer;

    @NonNull
    public final NGTabLayout tabLayout;

    @NonNull
    public final AppCompatTextView titleView;

    /**
     * Fields typed as a Binding hold the bindings of included layouts, so views inside those cards
     * are reached through the fields of these objects.
     */
    @NonNull
    public final BusinessCardLayoutNewBinding businessCardNew;

    @NonNull
    public final BusinessCardOldBinding businessCardOld;

    @NonNull
    public final RadioGroup businessTypeGroup;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final HomeBannerBinding ngHomeBanner;

    @NonNull
    public final ServiceNoticeBinding ngSaasNotice;

    @NonNull
    public final SupplyCardBinding supplyCard;

    @NonNull
    public final LinearLayout tabContainer;

    @NonNull
    public final RadioGroup timePeriodGroup;

    /**
     * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding; the remaining
     * arguments are stored exactly as passed and never reassigned.
     */
    protected HomeDataCardBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameContainer, LinearLayout linearContainer, NGTabLayout tabLayout, AppCompatTextView titleView, BusinessCardLayoutNewBinding businessCardNew, BusinessCardOldBinding businessCardOld, RadioGroup businessTypeGroup, TextView descriptionView, HomeBannerBinding ngHomeBanner, ServiceNoticeBinding ngSaasNotice, SupplyCardBinding supplyCard, LinearLayout tabContainer, RadioGroup timePeriodGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
        this.linearContainer = linearContainer;
        this.tabLayout = tabLayout;
        this.titleView = titleView;
        this.businessCardNew = businessCardNew;
        this.businessCardOld = businessCardOld;
        this.businessTypeGroup = businessTypeGroup;
        this.descriptionView = descriptionView;
        this.ngHomeBanner = ngHomeBanner;
        this.ngSaasNotice = ngSaasNotice;
        this.supplyCard = supplyCard;
        this.tabContainer = tabContainer;
        this.timePeriodGroup = timePeriodGroup;
    }

    @NonNull
    public static HomeDataCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomeDataCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on inflateInternal returning the binding created for
        // LayoutIds2.ng_home_data_card; root and attachToRoot follow LayoutInflater's usual
        // meaning.
        return (HomeDataCardBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds2.ng_home_data_card, root, attachToRoot, component);
    }
}
