package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.main.home.view.adapter.DataCardManager;

/**
 * Data-binding base for layout ng_home_business_card_layout, the old business card that the home data card
 * includes. The view fields are set once in the constructor; cardState and showSortTip are the layout variables.
 */
public abstract class BusinessCardOldBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnDetail;

    @NonNull
    public final TextView btnSort;

    @NonNull
    public final RecyclerView businessRecyclerView;

    @NonNull
    public final TextView tvBusinessTime;

    @NonNull
    public final TextView tvExpireSubText;

    @NonNull
    public final TextView tvExpireText;

    @Nullable
    protected DataCardManager.CardState mCardState;

    @Nullable
    protected Boolean mShowSortTip;

    protected BusinessCardOldBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnDetail, TextView btnSort, RecyclerView businessRecyclerView, TextView tvBusinessTime, TextView tvExpireSubText, TextView tvExpireText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDetail = btnDetail;
        this.btnSort = btnSort;
        this.businessRecyclerView = businessRecyclerView;
        this.tvBusinessTime = tvBusinessTime;
        this.tvExpireSubText = tvExpireSubText;
        this.tvExpireText = tvExpireText;
    }

    public abstract void setCardState(@Nullable DataCardManager.CardState cardState);

    public abstract void setShowSortTip(@Nullable Boolean showSortTip);
}
