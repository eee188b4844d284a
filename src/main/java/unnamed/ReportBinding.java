/*
 * Data-binding class for the report screen layout, exposing its app bar, tab layout and report
 * list as final fields set by the constructor. inflate hands the default binding component to
 * inflateWithComponent, which inflates that layout resource through
 * ViewDataBinding.inflateInternal and casts the result. No bindable variable is declared here.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.main.view.v2.StoreAppBarView;
import com.sankuai.ngboss.ui.tablayout.NGTabLayout;

public abstract class ReportBinding extends ViewDataBinding {
    @NonNull
    public final StoreAppBarView appBar;
    @NonNull
    public final RecyclerView reportList;
    @NonNull
    public final NGTabLayout tabLayout;

    /**
     * The views arrive in tab layout, list, app bar order, which differs from the field order
     * above.
     */
    protected ReportBinding(Object obj, View view, int i, NGTabLayout nGTabLayout, RecyclerView recyclerView, StoreAppBarView storeAppBarView) {
        super(obj, view, i);
        this.tabLayout = nGTabLayout;
        this.reportList = recyclerView;
        this.appBar = storeAppBarView;
    }

    @NonNull
    public static ReportBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflateWithComponent(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ReportBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (ReportBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds2.ng_report_fragment, viewGroup, z, obj);
    }
}
