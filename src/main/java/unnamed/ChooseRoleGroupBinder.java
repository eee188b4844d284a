/*
 * Binds each MenuCategoryGroup item in a multitype RecyclerView list to a
 * MenuCategoryEditItemBinding row. onCreateViewHolder inflates one binding per holder. On each
 * bind, the holder writes the category title and then five labelled period rows, each fed by one
 * string getter of the group. A period row shows only when its string is non-empty, so a row's
 * visibility can change from item to item as holders are reused.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

public final class ChooseRoleGroupBinder extends ItemViewBinder<MenuCategoryGroup, ChooseRoleGroupBinder.ChooseRoleGroupViewHolder> {

    @Override
    protected void onBindViewHolder(@NotNull ChooseRoleGroupViewHolder holder, @NotNull MenuCategoryGroup group) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(group, "group");
        holder.bindGroup(group);
        holder.getBinding().executePendingBindings();
    }

    @Override
    @NotNull
    protected ChooseRoleGroupViewHolder onCreateViewHolder(
            @NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        MenuCategoryEditItemBinding binding =
                MenuCategoryEditItemBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ChooseRoleGroupViewHolder(binding);
    }

    public final class ChooseRoleGroupViewHolder extends RecyclerView.ViewHolder {
        @NotNull private final MenuCategoryEditItemBinding binding;

        /**
         * Each getter is paired with a fixed label and a fixed slot of the binding, and the slot
         * names do not follow display order: the date string goes to primaryAction and the week
         * string to quinaryAction.
         */
        public final void bindGroup(@NotNull MenuCategoryGroup item) {
            Intrinsics.checkNotNullParameter(item, "item");
            binding.titleView.setText(item.getCategoryStr());
            String salesDateStr = item.getSaleDateStr();
            PeriodRowBinding ngDate= binding.primaryAction;
            Intrinsics.checkNotNullExpressionValue(ngDate, "ngDate");
            bindPeriodRow("日期范围", salesDateStr,ngDate);

            String salesWeekStr = item.getSaleWeekStr();
            PeriodRowBinding ngWeek = binding.quinaryAction;
            Intrinsics.checkNotNullExpressionValue(ngWeek,"ngWeek");
            bindPeriodRow("星期范围", salesWeekStr,ngWeek);

            String saleTimeStr = item.getSaleTimeStr();
            PeriodRowBinding ngSaleTime = binding.quaternaryAction;
            Intrinsics.checkNotNullExpressionValue(ngSaleTime,"ngSaleTime");
            bindPeriodRow("销售时段", saleTimeStr,ngSaleTime);

            String availTimeStr = item.getExcludePeriodsStr();
            PeriodRowBinding ngExcludePeriods = binding.secondaryAction;
            Intrinsics.checkNotNullExpressionValue(ngExcludePeriods,"ngExcludePeriods");
            bindPeriodRow("不可用时期", availTimeStr,ngExcludePeriods);

            String specialAvailTimeStr = item.getForcePeriodsStr();
            PeriodRowBinding ngForcePeriods= binding.tertiaryAction;
            Intrinsics.checkNotNullExpressionValue(ngForcePeriods,"ngForcePeriods");
            bindPeriodRow("特殊可用时期", specialAvailTimeStr,ngForcePeriods);
        }

        public final void bindPeriodRow(@Nullable String l, @Nullable String r, @NotNull PeriodRowBinding row) {
            Intrinsics.checkNotNullParameter(row, "view");

            // Holders are recycled, so both branches set visibility. A row hidden for one item
            // must be made visible again when a later item has a value. A hidden row keeps its old
            // texts while it stays gone.
            if (StringUtils.isEmpty(r)) {
                row.getRoot().setVisibility(View.GONE);
            } else {
                row.getRoot().setVisibility(View.VISIBLE);

                row.ngTitle.setText(l);
                row.rootLayout.setText(r);
            }
        }

        /**
         * The holder's item view is the binding root, so the holder and its binding describe one
         * view tree.
         */
        public ChooseRoleGroupViewHolder(@NotNull MenuCategoryEditItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binder");
            this.binding = binding;
        }

        @NotNull
        public final MenuCategoryEditItemBinding getBinding() {
            return this.binding;
        }
    }
}
