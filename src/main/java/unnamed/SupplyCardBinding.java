package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.main.home.view.adapter.DataCardManager;

/**
 * Data-binding base for layout ng_home_chain_card_layout, the supply-chain card that the home data card
 * includes. The view fields are set once in the constructor; cardState and showSortTip are the layout variables.
 */
public abstract class SupplyCardBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnReport;

    @NonNull
    public final TextView btnSort;

    @NonNull
    public final LinearLayout centerContainer;

    @NonNull
    public final TextView expressTrainTag;

    @NonNull
    public final View reportDivider;

    @NonNull
    public final RecyclerView supplyRecyclerView;

    @NonNull
    public final TextView tvSupplyCenterName;

    @Nullable
    protected DataCardManager.CardState mCardState;

    @Nullable
    protected Boolean mShowSortTip;

    protected SupplyCardBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnReport, TextView btnSort, LinearLayout centerContainer, TextView expressTrainTag, View reportDivider, RecyclerView supplyRecyclerView, TextView tvSupplyCenterName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnReport = btnReport;
        this.btnSort = btnSort;
        this.centerContainer = centerContainer;
        this.expressTrainTag = expressTrainTag;
        this.reportDivider = reportDivider;
        this.supplyRecyclerView = supplyRecyclerView;
        this.tvSupplyCenterName = tvSupplyCenterName;
    }

    public abstract void setCardState(@Nullable DataCardManager.CardState cardState);

    public abstract void setShowSortTip(@Nullable Boolean showSortTip);

    @Nullable
    public Boolean getShowSortTip() {
        return mShowSortTip;
    }
}
