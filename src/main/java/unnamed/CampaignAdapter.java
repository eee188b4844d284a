/*
 * Binds store campaign items into a multitype list. Each row is inflated from
 * BasePromotionBinding, and its common edit view is given the data. The two listeners live on the
 * adapter and are copied into a row's common view when the holder is created, so they should be
 * set before rows exist. On bind, three campaign types check a feature switch through
 * VersionManager and show a low-version tip naming a required version. All other types hide the
 * tip.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.widget.PromotionEditCommonView;
import com.sankuai.ngboss.ui.tip.NGTipLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

public final class CampaignAdapter extends ItemViewBinder<StoreCampaignTO, CampaignAdapter.SupportViewHolder> {
    /**
     * Stored with a wildcard type; the getter casts it back to Function1<Boolean, Unit> for the
     * common view. It may be null.
     */
    @Nullable
    private Function1<? super Boolean, Unit> vipSupportListener;
    /**
     * Handed to each row's common view for net support changes; it may be null.
     */
    @Nullable
    private PromotionEditCommonView.NetSupportChangeListener listener;

    @Nullable
    public final Function1<Boolean, Unit> getVipSupportListener() {
        return (Function1<Boolean, Unit>) this.vipSupportListener;
    }

    public final void setVipSupportListener(@Nullable Function1<? super Boolean, Unit> vipSupportListener) {
        this.vipSupportListener = vipSupportListener;
    }

    @Nullable
    public final PromotionEditCommonView.NetSupportChangeListener getListener() {
        return this.listener;
    }

    public final void setListener(@Nullable PromotionEditCommonView.NetSupportChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onBindViewHolder(@NotNull CampaignAdapter.SupportViewHolder holder, @NotNull StoreCampaignTO item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.bindCampaign(item);
    }

    @Override
    @NotNull
    protected CampaignAdapter.SupportViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        BasePromotionBinding binder = BasePromotionBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binder, "inflate(...)");
        // An inner-class instance keeps a link to this adapter, so the holder constructor can read
        // the current listeners.
        return this.new SupportViewHolder(binder);
    }

    public final class SupportViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final BasePromotionBinding binder;

        public SupportViewHolder(@NotNull BasePromotionBinding binder) {
            super(binder.getRoot());
            this.binder = binder;
            // Listeners are read only once, here, so replacing them on the adapter later does not
            // reach holders that already exist.
            CampaignAdapter adapter = CampaignAdapter.this;
            binder.commonView.setOnNetSupportChangeListener(adapter.getListener());
            binder.commonView.setOnVipSupportChangeListener(adapter.getVipSupportListener());
        }

        /**
         * The tip is shown only when VersionManager reports no valid URL for the switch; otherwise
         * it is hidden. The message names the minimum version, with the version tag put first when
         * one is present.
         */
        private final void showLowVersionTip(StoreFeatureSwitch featureSwitch, String version) {
            VersionManager.Companion companion = VersionManager.Companion;
            if (!companion.getInstance().hasValidUrl(featureSwitch)) {
                String versionTag = companion.getInstance().getVersionTag();
                // An empty tag selects the one-argument message. Any other tag selects the
                // two-argument message, filled with the tag, then the version.
                if (Intrinsics.areEqual(versionTag, "")) {
                    NGTipLayout layout = binder.tipLayout;
                    String text = ResourceUtils.getString(StringRes3.ng_promotion_low_version_tips, new Object[]{version});
                    Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                    layout.setText(text);
                } else {
                    NGTipLayout layout = binder.tipLayout;
                    String text = ResourceUtils.getString(StringRes3.ng_promotion_low_version_tips_with_num, new Object[]{versionTag, version});
                    Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                    layout.setText(text);
                }

                // Visibility is set in both branches because holders are recycled, and a tip shown
                // for one item must not carry over to the next.
                binder.tipLayout.setVisibility(View.VISIBLE);
            } else {
                binder.tipLayout.setVisibility(View.GONE);
            }

        }

        /**
         * Maps the campaign type code to a feature switch and minimum version. For example, the
         * ORDER_FULL_GOODS_REDUCE code checks GOODS_REDUCE against "5.11.10".
         */
        public final void bindCampaign(@NotNull StoreCampaignTO item) {
            Intrinsics.checkNotNullParameter(item, "item");
            LinearLayout layout = binder.tipLayout;
            int type = item.getType();
            if (type == PromotionType.GOODS_PACKAGE_BARGAIN.getCode()) {
                this.showLowVersionTip(StoreFeatureSwitch.PROMOTION_GOODS_PACKAGE_BARGAIN, "5.7.10");
            } else if (type == PromotionType.ORDER_FULL_GOODS_REDUCE.getCode()) {
                this.showLowVersionTip(StoreFeatureSwitch.GOODS_REDUCE, "5.11.10");
            } else if (type == PromotionType.GOODS_BUY_SINGLE_FREE.getCode()) {
                this.showLowVersionTip(StoreFeatureSwitch.PROMOTION_GOODS_BUY_SINGLE_FREE, "5.18.10");
            } else {
                // Types without a version check hide the tip, which clears any tip left over on a
                // recycled row.
                layout.setVisibility(View.GONE);
            }

            // Runs for every type after the tip state is settled.
            binder.commonView.setCampaignData(item);
        }
    }
}
