/*
 * Shows recommendation ad cards through data binding, recording a module-view statistic on every
 * bind and a module-click statistic after each tap. A tap opens the card's redirect URL. URLs
 * containing "BSID" in any case are opened as a web page after their poiId and BSID placeholders
 * are filled with the current merchant's poi id and the login token; all other URLs go through
 * Router. View events use the SecondEcoChannel ids, while click events use the FirstEcoChannel
 * ids.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.mainfeature.main.home.model.to.RecommendListTO;

import org.jetbrains.annotations.NotNull;

import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker;
import unnamed.BaseView;
import unnamed.EcoChannel;
import unnamed.WebNavigator2;
import kotlin.collections.MapsKt;
import unnamed.RecommendAdItemBinding;
import com.sankuai.ngboss.mainfeature.router.Router;
import kotlin.text.StringsKt;
import kotlin.TuplesKt;

public final class RecommendAdItemAdapter extends BaseItemViewBinder<RecommendListTO.RecommendTO, RecommendAdItemAdapter.AdViewHolder> {

  public RecommendAdItemAdapter(@NotNull BaseView hostView) {
    super(hostView);
  }

  @NotNull
  @Override
  protected RecommendAdItemAdapter.AdViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
    RecommendAdItemBinding binding = RecommendAdItemBinding.inflate(inflater, parent, false);
    return new AdViewHolder(binding);
  }

  @Override
  protected void onBindViewHolder(@NotNull RecommendAdItemAdapter.AdViewHolder holder, @NotNull RecommendListTO.RecommendTO item) {

    // This fires on every bind, so a card that is scrolled away and rebound is counted again. A
    // null id or URL is sent as an empty string.
    StatisticTracker.moduleView(EcoChannel.SecondEcoChannel.INSTANCE.getSecondaryId(),
        EcoChannel.SecondEcoChannel.INSTANCE.getPrimaryId(),
        MapsKt.mapOf(
            TuplesKt.to("ad_id", item.getId() != null ? item.getId() : ""),
            TuplesKt.to("url", item.getRedirectUrl() != null ? item.getRedirectUrl() : "")
        ));

    holder.getBinding().setItem(item);
    // Applies the new item right away instead of waiting for the next frame, so the card shows
    // this item's data before it is laid out.
    holder.getBinding().executePendingBindings();
  }

  public final class AdViewHolder extends RecyclerView.ViewHolder {

    @NotNull
    private final RecommendAdItemBinding binding;

    public AdViewHolder(@NotNull RecommendAdItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
      
      itemView.setOnClickListener(v -> handleItemClick(v));
    }

    private void handleItemClick(View view) {
      // The item is read back from the binding, so the tap acts on whatever was bound last. If the
      // item or its URL is null, the method returns without navigating or tracking.
      RecommendListTO.RecommendTO item = binding.getItem();
      if (item == null) return;

      String url = item.getRedirectUrl();
      if (url == null) return;

      // The match ignores case, so "bsid" also takes the web page path.
      if (StringsKt.contains(url, "BSID", true)) {
        String token = RuntimeEnv.Companion.getInstance().getLoginToken();
        MerchantTO currentMerchant = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
        // This is null when there is no current merchant or the merchant has no poi id.
        String poiId = currentMerchant != null && currentMerchant.getPoiId() != null ? currentMerchant.getPoiId().toString() : null;
        
        // Fill the current poiId and login token into the placeholder parameters
        String targetUrl = StringsKt.contains(url, "poiId=1", false) ? StringsKt.replace(url, "poiId=1", "poiId=" + poiId, true) : url;
        // The BSID replacement ignores case, while the poiId check above is case-sensitive. For
        // example, "…?poiId=1&bsid=1" becomes "…?poiId=<poi>&BSID=<token>".
        targetUrl = StringsKt.contains(targetUrl, "BSID=1", true) ? StringsKt.replace(targetUrl, "BSID=1", "BSID=" + token, true) : targetUrl;

        WebNavigator2.openPage(RecommendAdItemAdapter.this.getHostView().getHostActivity(), targetUrl);
      } else {
        Router.open(RecommendAdItemAdapter.this.getHostView(), url);
      }

      // The click is recorded after navigating, and it reports the URL before substitution, so the
      // token never appears in the statistic.
      StatisticTracker.moduleClick(EcoChannel.FirstEcoChannel.INSTANCE.getSecondaryId(),
          EcoChannel.FirstEcoChannel.INSTANCE.getPrimaryId(),
          MapsKt.mapOf(
              TuplesKt.to("ad_id", binding.getItem() != null && binding.getItem().getId() != null ? binding.getItem().getId() : ""),
              TuplesKt.to("url", url)
          ));
    }

    @NotNull
    public final RecommendAdItemBinding getBinding() {
      return binding;
    }


  }

}
