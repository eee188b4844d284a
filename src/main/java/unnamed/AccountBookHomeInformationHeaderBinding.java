/*
 * Declares the abstract data-binding class for the ng_account_book_home_information_header layout,
 * holding one final reference per view or included layout so callers reach them without looking
 * views up. A caller creates an instance with inflate, reads the view fields directly and sets the
 * bound position through setPosition, which the concrete subclass implements. Both inflate
 * overloads end in ViewDataBinding.inflateInternal with this layout's id.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.ui.tablayout.NGTabLayout;

public abstract class AccountBookHomeInformationHeaderBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout headerContainer;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView arrowIcon;

    @Bindable
    protected int position;

    @NonNull
    public final FrameLayout leftContainer;

    @NonNull
    public final FrameLayout rightContainer;

    @NonNull
    public final NGTabLayout tabLayout;

    @NonNull
    public final TextView summaryView;

    @NonNull
    public final TextView amountView;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Binding of an included layout, not a plain view, so the included views are reached through
     * this binding object.
     */
    @NonNull
    public final IncludedHeaderBinding leftPanel;

    /**
     * Like leftPanel, a binding of an included layout, here of type IncludedFooterBinding.
     */
    @NonNull
    public final IncludedFooterBinding rightPanel;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final TextView dateView;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final View loadingView;

    @NonNull
    public final ImageView loanTipView;

    protected AccountBookHomeInformationHeaderBinding(Object _bindingComponent,
            View _root,
            int _localFieldCount,
            LinearLayout headerContainer,
            TextView titleView,
            ImageView arrowIcon,
            FrameLayout leftContainer,
            FrameLayout rightContainer,
            NGTabLayout tabLayout,
            TextView summaryView,
            TextView amountView,
            LinearLayout contentLayout,
            IncludedHeaderBinding leftPanel,
            IncludedFooterBinding rightPanel,
            LinearLayout bottomLayout,
            ImageView iconView,
            RelativeLayout headerLayout,
            TextView dateView,
            LinearLayout emptyLayout,
            TextView emptyText,
            View loadingView,
            ImageView loanTipView) {
        // The superclass records the binding component, the root view and the count of locally
        // observed fields before the view references are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerContainer = headerContainer;
        this.titleView = titleView;
        this.arrowIcon = arrowIcon;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.tabLayout = tabLayout;
        this.summaryView = summaryView;
        this.amountView = amountView;
        this.contentLayout = contentLayout;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.bottomLayout = bottomLayout;
        this.iconView = iconView;
        this.headerLayout = headerLayout;
        this.dateView = dateView;
        this.emptyLayout = emptyLayout;
        this.emptyText = emptyText;
        this.loadingView = loadingView;
        this.loanTipView = loanTipView;
    }

    /**
     * Abstract, so the subclass decides how a new position reaches the views.
     */
    public abstract void setPosition(int position);

    @NonNull
    public static AccountBookHomeInformationHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the process-wide default binding component from DataBindingUtil, which is null when
        // none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AccountBookHomeInformationHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal inflates this layout under root, attaching it only when attachToRoot is
        // true, and the resulting binding is cast to this type.
        return (AccountBookHomeInformationHeaderBinding) inflateInternal(inflater, LayoutRes4.ng_account_book_home_information_header, root, attachToRoot, component);
    }
}
