/*
 * Binds settlement-time tip cards in a multitype list, one BussinessTipTO per row.
 * onCreateViewHolder inflates a SettlementTimeTipsItemBinding for each holder, and
 * onBindViewHolder hands each item to the holder's bind. bind first asks MerchantInfoBuilder
 * whether the item has three histories. If it does not, bind passes the item to the listener given
 * to the constructor and fills no views. Otherwise it writes the content text, a four-line summary
 * and a time axis from histories 0, 1 and 2.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.usercenter.shopinfo.model.BussinessTip;
import com.sankuai.ngboss.mainfeature.usercenter.shopinfo.model.BussinessTipTO;

import java.util.Date;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BussinessTipAdapter extends ItemViewBinder<BussinessTipTO, BussinessTipAdapter.BussinessTipViewHolder> {
   @NotNull
   private final Function1<BussinessTipTO, Unit> listener;
   private int firstIndex = 0;
   private final int secondIndex = 1;
   private final int thirdIndex = 2;
   /**
    * Milliseconds in one day, 24 × 60 × 60 × 1000 = 86,400,000, added to a timestamp to move it
    * forward by one day.
    */
   private final long dayMillis = 86400000L;

   public BussinessTipAdapter(@NotNull Function1<? super BussinessTipTO, Unit> dataValidListener) {
      super();
      Intrinsics.checkNotNullParameter(dataValidListener, "dataValidListener");
      this.listener = (Function1<BussinessTipTO, Unit>) dataValidListener;
   }

   @NotNull
   public final Function1<BussinessTipTO, Unit> getListener() {
      return this.listener;
   }

   @Override
   @NotNull
   protected BussinessTipAdapter.BussinessTipViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
      SettlementTimeTipsItemBinding binding;
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      Intrinsics.checkNotNullParameter(parent, "parent");
      // attachToRoot is false because the RecyclerView attaches the row view itself.
      Intrinsics.checkNotNullExpressionValue(binding = SettlementTimeTipsItemBinding.inflate(inflater, parent, false), "inflate(...)");
      return new BussinessTipAdapter.BussinessTipViewHolder(binding);
   }

   @Override
   protected void onBindViewHolder(@NotNull BussinessTipAdapter.BussinessTipViewHolder holder, @NotNull BussinessTipTO item) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(item, "item");
      holder.bind(item);
   }

   public final class BussinessTipViewHolder extends RecyclerView.ViewHolder {
      @NotNull
      private final SettlementTimeTipsItemBinding binding;

      @SuppressLint("SetTextI18n")
      private final void bindTimeAxis(BussinessTipTO tipTO, SummaryTextBinding timeAxis) {
         BussinessTip firstHistory = (BussinessTip)tipTO.getHistories().get(BussinessTipAdapter.this.firstIndex);
         BussinessTip secondHistory = (BussinessTip)tipTO.getHistories().get(BussinessTipAdapter.this.secondIndex);
         BussinessTip thirdHistory = (BussinessTip)tipTO.getHistories().get(BussinessTipAdapter.this.thirdIndex);
         timeAxis.firstLabel.setText(firstHistory.getClearTimeStr());
         timeAxis.fifthLabel.setText(secondHistory.getClearTimeStr());
         timeAxis.sixthLabel.setText(thirdHistory.getClearTimeStr());
         timeAxis.secondLabel.setText(firstHistory.getDayPeriod());
         timeAxis.thirdLabel.setText(secondHistory.getDayPeriod());
         timeAxis.fourthLabel.setText(thirdHistory.getDayPeriod());
      }

      @SuppressLint("SetTextI18n")
      public final void bind(@NotNull BussinessTipTO item) {
         Intrinsics.checkNotNullParameter(item, "item");
         BussinessTipAdapter adapter = BussinessTipAdapter.this;
         if (!MerchantInfoBuilder.instance.hasThreeHistories(item)) {
            // Nothing is written to the views on this branch, so a recycled holder keeps whatever
            // an earlier item put there.
            adapter.getListener().invoke(item);
         } else {
            BussinessTip firstHistory = (BussinessTip)item.getHistories().get(adapter.firstIndex);
            BussinessTip secondHistory = (BussinessTip)item.getHistories().get(adapter.secondIndex);
            BussinessTip thirdHistory = (BussinessTip)item.getHistories().get(adapter.thirdIndex);
            // The day after the third history's business end
            Date date = new Date(thirdHistory.getBusinessEndZero() + adapter.dayMillis);
            Context context = this.binding.getRoot().getContext();
            // The title resource takes the third history's clear time as its only format argument.
            this.binding.contentView.setText(context.getResources().getString(StringRes3.ng_shop_info_bussiness_time_tip_title, thirdHistory.getClearTimeStr()));
            SettlementTimeTipsItemBinding itemBinding = this.binding;
            String firstDayPeriod = firstHistory.getDayPeriod();
            // Builds four bullet lines. The first three pair each history's day period with its
            // time period. The last gives the month and day of the Date above, from which the
            // third history's rule applies. For example, an end of 0 ms gives a Date of 86,400,000
            // ms, one day past the epoch.
            itemBinding.titleView.setText("· 营业日期" + firstDayPeriod + '：' + firstHistory.getTimePeriod() + "\n· 营业日期" + secondHistory.getDayPeriod() + '：' + secondHistory.getTimePeriod() + "\n· 营业日期" + thirdHistory.getDayPeriod() + '：' + thirdHistory.getTimePeriod() + "\n· 营业日期" + ChinaDateUtils.formatDate(date, "M月d日") + "及以后日期，同" + thirdHistory.getDayPeriod() + "的统计规则一致");
            SummaryTextBinding timeAxis = this.binding.includedLayout;
            Intrinsics.checkNotNullExpressionValue(timeAxis, "ngLayoutSettlementTimeAxis");
            this.bindTimeAxis(item, timeAxis);
         }

      }

      public BussinessTipViewHolder(@NotNull SettlementTimeTipsItemBinding mBinding) {
         super(mBinding.getRoot());
         Intrinsics.checkNotNullParameter(mBinding, "mBinding");
         this.binding = mBinding;
      }
   }
}
