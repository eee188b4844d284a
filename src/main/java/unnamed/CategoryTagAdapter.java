/*
 * Binds MenuCategoryGroup items into list rows built from MenuCategoryItemBinding.
 * onCreateViewHolder inflates the layout. onBindViewHolder has the holder fill seven label and
 * value rows and wire three image clicks. Each click reaches whatever LifecycleListener is set at
 * click time and passes the bound item to onChanged, onStarted or onFinished.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

public final class CategoryTagAdapter extends ItemViewBinder<MenuCategoryGroup, CategoryTagAdapter.ViewHolder> {

    /**
     * Optional, and read on each click, so it may be set or changed after rows are bound; while it
     * is null, clicks do nothing.
     */
    @Nullable
    private LifecycleListener listener;

    @Override
    protected void onBindViewHolder(@NotNull ViewHolder holder, @NotNull MenuCategoryGroup item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.bind(item);
        // Applies the pending binding changes now rather than on the next frame, so a recycled row
        // shows the new item's values at once.
        holder.getBinding().executePendingBindings();
    }

    @Nullable
    public final LifecycleListener getListener() {
        return this.listener;
    }

    @Override
    @NotNull
    protected ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because the RecyclerView adds the row itself.
        MenuCategoryItemBinding inflate = MenuCategoryItemBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new ViewHolder(inflate);
    }

    public final void setListener(@Nullable LifecycleListener listener) {
        this.listener = listener;
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final MenuCategoryItemBinding binding;

        /**
         * Rows are paired with binding fields by position in this method. headerRow shows the base
         * category, and editRow and nameRow show display categories A and B. priceRow shows the
         * date range and footerRow the weekday range. actionRow shows the sale time, removeRow the
         * unavailable periods and moveRow the special available periods. The labels are the
         * Chinese captions passed to bindRow.
         */
        public final void bind(@NotNull final MenuCategoryGroup item) {
            Intrinsics.checkNotNullParameter(item, "item");
            String baseCategoryStr = item.getBaseCategoryStr();
            final MenuCategoryItemBinding menuCategoryItemBinding = this.binding;
            PeriodRowBinding ngBaseCategory = menuCategoryItemBinding.headerRow;
            Intrinsics.checkNotNullExpressionValue(ngBaseCategory, "ngBaseCategory");
            bindRow("基础分类", baseCategoryStr, ngBaseCategory);
            String categoryAStr = item.getCategoryAStr();
            PeriodRowBinding ngCategoryA = menuCategoryItemBinding.editRow;
            Intrinsics.checkNotNullExpressionValue(ngCategoryA, "ngCategoryA");
            bindRow("展示分类A", categoryAStr, ngCategoryA);
            String categoryBStr = item.getCategoryBStr();
            PeriodRowBinding ngCategoryB = menuCategoryItemBinding.nameRow;
            Intrinsics.checkNotNullExpressionValue(ngCategoryB, "ngCategoryB");
            bindRow("展示分类B", categoryBStr, ngCategoryB);
            String saleDateStr = item.getSaleDateStr();
            PeriodRowBinding ngDate = menuCategoryItemBinding.priceRow;
            Intrinsics.checkNotNullExpressionValue(ngDate, "ngDate");
            bindRow("日期范围", saleDateStr, ngDate);
            String saleWeekStr = item.getSaleWeekStr();
            PeriodRowBinding ngWeek = menuCategoryItemBinding.footerRow;
            Intrinsics.checkNotNullExpressionValue(ngWeek, "ngWeek");
            bindRow("星期范围", saleWeekStr, ngWeek);
            String saleTimeStr = item.getSaleTimeStr();
            PeriodRowBinding ngSaleTime = menuCategoryItemBinding.actionRow;
            Intrinsics.checkNotNullExpressionValue(ngSaleTime, "ngSaleTime");
            bindRow("销售时段", saleTimeStr, ngSaleTime);
            String excludePeriodsStr = item.getExcludePeriodsStr();
            PeriodRowBinding ngExcludePeriods = menuCategoryItemBinding.removeRow;
            Intrinsics.checkNotNullExpressionValue(ngExcludePeriods, "ngExcludePeriods");
            bindRow("不可用时期", excludePeriodsStr, ngExcludePeriods);
            String forcePeriodsStr = item.getForcePeriodsStr();
            PeriodRowBinding ngForcePeriods = menuCategoryItemBinding.moveRow;
            Intrinsics.checkNotNullExpressionValue(ngForcePeriods, "ngForcePeriods");
            bindRow("特殊可用时期", forcePeriodsStr, ngForcePeriods);
            ImageView arrowImage = menuCategoryItemBinding.arrowImage;
            final CategoryTagAdapter categoryTagAdapter = CategoryTagAdapter.this;
            // Each bind replaces the click listeners, so a recycled holder reports its newest
            // item, not an earlier one; arrowImage goes to onChanged.
            arrowImage.setOnClickListener(view -> {
                LifecycleListener listener = categoryTagAdapter.getListener();
                if (listener != null) {
                    listener.onChanged(item);
                }
            });
            ImageView iconImage = menuCategoryItemBinding.iconImage;
            final CategoryTagAdapter categoryTagAdapter2 = CategoryTagAdapter.this;
            // iconImage reports the item to onStarted.
            iconImage.setOnClickListener(view -> {
                LifecycleListener listener = categoryTagAdapter2.getListener();
                if (listener != null) {
                    listener.onStarted(item);
                }
            });
            ImageView thumbImage = menuCategoryItemBinding.thumbImage;
            final CategoryTagAdapter categoryTagAdapter3 = CategoryTagAdapter.this;
            // thumbImage reports the item to onFinished.
            thumbImage.setOnClickListener(view -> {
                LifecycleListener listener = categoryTagAdapter3.getListener();
                if (listener != null) {
                    listener.onFinished(item);
                }
            });
        }

        /**
         * Hides the whole row with GONE, so it takes no space, when StringUtils.isEmpty reports
         * the value empty. Otherwise it shows the row, with the label in ngTitle and the value in
         * rootLayout.
         */
        public final void bindRow(@Nullable String label, @Nullable String value, @NotNull PeriodRowBinding view) {
            Intrinsics.checkNotNullParameter(view, "view");
            if (StringUtils.isEmpty(value)) {
                view.view0.setVisibility(View.GONE);
                return;
            }
            // Set back to VISIBLE every time, since a recycled row may have been hidden for an
            // earlier item.
            view.view0.setVisibility(View.VISIBLE);
            view.ngTitle.setText(label);
            view.rootLayout.setText(value);
        }

        @NotNull
        public final MenuCategoryItemBinding getBinding() {
            return this.binding;
        }

        /**
         * Passes the binding's root view to RecyclerView.ViewHolder and keeps the binding for bind
         * and getBinding.
         */
        public ViewHolder(@NotNull MenuCategoryItemBinding binder) {
            super(binder.getRoot());
            Intrinsics.checkNotNullParameter(binder, "binder");
            this.binding = binder;
        }
    }
}
