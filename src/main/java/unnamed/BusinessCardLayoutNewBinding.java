package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.main.home.view.adapter.DataCardManager;

/**
 * Data-binding base for layout ng_home_business_card_layout_new, the new business card that the home data card
 * includes. The view fields are set once in the constructor; cardState is the layout variable.
 */
public abstract class BusinessCardLayoutNewBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnDetail;

    @NonNull
    public final TextView btnRefresh;

    @NonNull
    public final TextView btnSort;

    @NonNull
    public final RecyclerView businessRecyclerView;

    @NonNull
    public final TextView tvBusinessTime;

    @NonNull
    public final TextView tvErrorMessage;

    @NonNull
    public final TextView tvExpireSubText;

    @NonNull
    public final TextView tvExpireText;

    @Nullable
    protected DataCardManager.CardState mCardState;

    protected BusinessCardLayoutNewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnDetail, TextView btnRefresh, TextView btnSort, RecyclerView businessRecyclerView, TextView tvBusinessTime, TextView tvErrorMessage, TextView tvExpireSubText, TextView tvExpireText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDetail = btnDetail;
        this.btnRefresh = btnRefresh;
        this.btnSort = btnSort;
        this.businessRecyclerView = businessRecyclerView;
        this.tvBusinessTime = tvBusinessTime;
        this.tvErrorMessage = tvErrorMessage;
        this.tvExpireSubText = tvExpireSubText;
        this.tvExpireText = tvExpireText;
    }

    public abstract void setCardState(@Nullable DataCardManager.CardState cardState);
}
