/*
 * Binds GoodsBuySingleFreeCalRuleTypeVO items into rows of a multitype list, each row with a
 * numeric value input and a rule line. Tapping the rule line opens a bottom wheel dialog that
 * lists two PriceSortOption values. Choosing one writes its code into the item's rule object and
 * then calls the optional onItemClick callback with that item. The value input is configured
 * through EditTextInputUtils on every bind and clears a lone "0" as it is typed.
 */
package unnamed;

import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource;

import me.drakeet.multitype.ItemViewBinder;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.promotion.view.goodsbuysinglefree.GoodsBuySingleFreeCalRuleTypeVO;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RuleTypeAdapter extends ItemViewBinder<GoodsBuySingleFreeCalRuleTypeVO, RuleTypeAdapter.RuleViewHolder> {

   /**
    * Optional; while null, a rule change is only written to the item and nobody else is told.
    */
   @Nullable
   private Function1<? super GoodsBuySingleFreeCalRuleTypeVO, Unit> onItemClick;

   public final class RuleViewHolder extends RecyclerView.ViewHolder {

      @NotNull
      private final GoodsBuySingleFreeBinding binding;

      public RuleViewHolder(@NotNull GoodsBuySingleFreeBinding mBinding) {
         super(mBinding.getRoot());
         Intrinsics.checkNotNullParameter(mBinding, "mBinding");
         this.binding = mBinding;
      }

      @NotNull
      public final GoodsBuySingleFreeBinding getBinding() {
         return this.binding;
      }

      public final void bindItem(@NotNull GoodsBuySingleFreeCalRuleTypeVO item) {
         Intrinsics.checkNotNullParameter(item, "item");
         binding.setRuleTypeVO(item);
      }
   }

   @Override
   protected void onBindViewHolder(@NotNull RuleViewHolder holder, @NotNull GoodsBuySingleFreeCalRuleTypeVO item) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(item, "item");

      EditTextInputUtils.setDecimalInput(holder.getBinding().valueInput , 1 , 99999);

      // The listener is replaced on each bind so that it captures the item now bound, not one the
      // holder showed before.
      holder.getBinding().ruleTypeLine.setOnClickListener(view -> showRuleDialog(holder, this, item, view));

      // Hands the item to the binding's ruleTypeVO variable.
      holder.bindItem(item);
   }

   private static final void showRuleDialog(@NotNull final RuleViewHolder holder, @NotNull final RuleTypeAdapter adapter, @NotNull final GoodsBuySingleFreeCalRuleTypeVO item, final View view) {
      final WheelBottomDialog dialog = new WheelBottomDialog(holder.itemView.getContext());
      RuleColumnProvider ruleColumnProvider = adapter.new RuleColumnProvider();
      dialog.setTitle("减免规则");
      dialog.setDataSource(ruleColumnProvider, false, 0);
      // Converts the rule line's current text to a PriceSortOption and uses its ordinal as the
      // wheel index; getAll lists MINIMUM then MAXIMUM.
      dialog.setSelectedIndex(PriceSortOption.COMPANION.fromTitle(holder.getBinding().ruleTypeLine.getText().toString()).ordinal());
      dialog.setListener(new ItemSelectListener<PriceSortOption>() {

         @Override
         public void onCancel() {
         }

         @Override
         public void onSelected(ArrayList<PriceSortOption> datas, Dialog dialog) {
            Intrinsics.checkNotNullParameter(datas, "datas");
            Intrinsics.checkNotNullParameter(dialog, "dialog");
            // datas.get(0) throws if the list is empty; only this first entry is used.
            PriceSortOption option = datas.get(0);
            Intrinsics.checkNotNullExpressionValue(option, "get(...)");
            // The rule is stored before dismiss and before the callback, so onItemClick already
            // sees the new rule.
            item.getGoodsBuySingleFreeRuleTO().setCalRule(option.getCode());
            dialog.dismiss();
            Function1<GoodsBuySingleFreeCalRuleTypeVO, Unit> onItemClick = adapter.getOnItemClick();
            if (onItemClick != null) {
               onItemClick.invoke(item);
            }
         }
      });
      dialog.show();
   }

   @Override
   @NotNull
   protected RuleViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      Intrinsics.checkNotNullParameter(parent, "parent");
      GoodsBuySingleFreeBinding binding = GoodsBuySingleFreeBinding.inflate(inflater, parent, false);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
      RuleViewHolder holder = new RuleViewHolder(binding);
      // Added once per holder at creation rather than per bind, so a holder that is bound again
      // does not collect duplicate watchers.
      holder.getBinding().valueInput.addTextChangedListener(new TextWatcherAdapter() {
         @Override
         public void onTextChanged(@Nullable CharSequence charSequence, int start, int before, int count) {
            // A field holding only "0" is emptied, so an entry cannot begin with a lone zero; text
            // such as "10" is left alone.
            if(Intrinsics.areEqual(String.valueOf(charSequence),"0")) {
               holder.getBinding().valueInput.setText("");
            }
         }
      });
      return holder;
   }

   @Nullable
   public final Function1<GoodsBuySingleFreeCalRuleTypeVO, Unit> getOnItemClick() {
      // Unchecked cast from the stored wildcard type back to the exact function type that callers
      // use.
      return (Function1<GoodsBuySingleFreeCalRuleTypeVO, Unit>) this.onItemClick;
   }

   public final void setOnItemClick(@Nullable Function1<? super GoodsBuySingleFreeCalRuleTypeVO, Unit> function) {
      onItemClick = function;
   }

   public final class RuleColumnProvider extends EmptyWheelSource<PriceSortOption> {

      @Override
      @NotNull
      public ArrayList<PriceSortOption> getAll() {
         // The wheel order is MINIMUM then MAXIMUM, and the preselection ordinal indexes into this
         // order.
         return CollectionsKt.arrayListOf(PriceSortOption.MINIMUM, PriceSortOption.MAXIMUM);

      }

      @Override
      public int size() {
         return 1;
      }
   }
}
