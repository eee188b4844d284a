/*
 * Shows an editable list of full-reduction rules in a RecyclerView. The list passed to setItems is
 * kept by reference, so row removals and rule edits happen directly in the caller's list. Each row
 * binds one rule and limits both amount inputs to two decimals, up to 999999.99. A row shows its
 * delete icon only while more than one rule exists. setItems must run before the adapter is first
 * queried, because getItemCount reads the list without a null check.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullReduceElementRuleTO;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class OrderFullReduceRuleAdapter extends RecyclerView.Adapter<OrderFullReduceRuleAdapter.RuleViewHolder> {
   private List<OrderFullReduceElementRuleTO> items;

   @Override
   @NotNull
   public RuleViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext())
         .inflate(LayoutRes4.ng_full_reduce_rule_item, parent, false);
      return new RuleViewHolder(view);
   }

   @Override
   public void onBindViewHolder(@NotNull RuleViewHolder holder, int position) {
      // Skips any position outside the current list.
      if (position >= 0 && position < items.size()) {
         holder.bind(items.get(position));
      }
   }

   @Override
   public int getItemCount() {
      return items.size();
   }

   public final class RuleViewHolder extends RecyclerView.ViewHolder {

      @NotNull
      private FullReduceRuleItemBinding mBinding;

      public RuleViewHolder(@NotNull View asBinding) {
         super(asBinding);

         mBinding = FullReduceRuleItemBinding.bind(asBinding);
         // The filters are set once per holder rather than on every bind, since they are the same
         // for every rule.
         setupPriceFilters();
         mBinding.ruleIcon.setOnClickListener((v -> {
            Analytics3.reportClick("b_eco_m04uv2ir_mc", "c_eco_8tft5bgo");
            // 删除操作
            items.remove(mBinding.getRule());
            notifyDataSetChanged();
         }));
      }


      private void setupPriceFilters() {
         NgPriceUtils.DecimalInputFilter inputFilter = new NgPriceUtils.DecimalInputFilter();
         // The one filter instance is shared by both the threshold and the discount inputs.
         inputFilter.setDecimalDigits(2);
         inputFilter.setMaxValue(999999.99);
         mBinding.thresholdInput.setFilters(new NgPriceUtils.DecimalInputFilter[]{inputFilter});
         mBinding.discountInput.setFilters(new NgPriceUtils.DecimalInputFilter[]{inputFilter});
      }

      public void bind(@NotNull OrderFullReduceElementRuleTO rule) {
         mBinding.setRule(rule);
         // Applies the rule immediately, so a recycled row never shows the previous rule's values.
         mBinding.executePendingBindings();
         // 多条规则默认展示删除按钮
         if (items.size() > 1) {
            mBinding.ruleIcon.setVisibility(View.VISIBLE);
         } else {
            // INVISIBLE rather than GONE keeps the icon's space in the row layout.
            mBinding.ruleIcon.setVisibility(View.INVISIBLE);
         }
      }

   }

   public void addNewRule() {
      OrderFullReduceElementRuleTO rule = new OrderFullReduceElementRuleTO();
      items.add(rule);
      notifyItemInserted(items.size() - 1);
      // When the list grows from one rule to two, row 0 was bound with its icon hidden. It is
      // refreshed so it shows its delete icon too.
      if (items.size() == 2) {
         notifyItemChanged(0);
      }
   }


   public void setItems(@NotNull List<OrderFullReduceElementRuleTO> data) {
      // Keeps the caller's list, not a copy.
      this.items = data;
      notifyDataSetChanged();
   }

   @NotNull
   public List<OrderFullReduceElementRuleTO> getItems() {
      return items;
   }
}
