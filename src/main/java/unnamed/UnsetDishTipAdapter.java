/*
 * Binds UnsetDishItem rows in a MultiType list. Each row inflates a
 * NoRelatedCategoryHeaderBinding, then shows the category name as its title and a message whose
 * dish count is drawn in the link color.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

public final class UnsetDishTipAdapter
        extends ItemViewBinder<UnsetDishItem, UnsetDishTipAdapter.ViewHolder> {

    @Override
    protected void onBindViewHolder(@NotNull ViewHolder holder, @NotNull UnsetDishItem item) {
        // Tags the row view with its current item, replacing the tag left by any earlier item when
        // the holder is reused.
        holder.itemView.setTag(item);
        holder.bind(item);
    }

    @NotNull
    @Override
    protected ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater,
                                          @NotNull ViewGroup parent) {
        NoRelatedCategoryHeaderBinding binding = NoRelatedCategoryHeaderBinding.inflate(inflater, parent, false);
        return new ViewHolder(binding);
    }

    public final class ViewHolder
            extends RecyclerView.ViewHolder {

        @NotNull
        private final NoRelatedCategoryHeaderBinding binding;

        public final void bind(@NotNull UnsetDishItem item) {
            Integer countValue = item.getCount();
            // A null count is shown as 0 and a null category name as an empty string, so the
            // message never contains "null".
            int count = countValue == null ? 0 : countValue;

            String name = item.getCategoryName();
            String categoryName = name == null ? "" : name;

            String message = "您有 " + count + " 个菜品未设置" + categoryName;
            // For example, a count of 12 gives a span from index 3 to 5, covering "12"; a count of
            // -3 gives 3 to 5 as well, so the minus sign is highlighted too. EXCLUSIVE_INCLUSIVE
            // makes text inserted at the span's end take the color.
            SpannableStringBuilder spanStr = new SpannableStringBuilder(message);
            // highlight the count that follows the three-character prefix
            spanStr.setSpan(
                    new ForegroundColorSpan(ResourceUtils.getColor(R.color.NGLinkColor)),
                    3,
                    String.valueOf(count).length() + 3,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            );
            binding.messageView.setText(spanStr);
            // The title is the same normalized name used in the message, so it is empty when the
            // item has no name.
            binding.titleView.setText(categoryName);
        }

        public ViewHolder(@NotNull NoRelatedCategoryHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
