/*
 * Binds display-category items into list rows. onCreateViewHolder inflates a
 * DisplayCategoryDetailItemBinding and wraps it in a ViewHolder, and onBindViewHolder passes each
 * item to ViewHolder.bind. bind fills the name, level and parent-name texts. It shows the
 * belongs-type block only for level-two items and the dish title only for a positive linked count.
 * For level-one items it also shows the image area and loads the checked and unchecked images
 * through loadCheckImage.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryDetailTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryLevelKt;

import org.jetbrains.annotations.NotNull;

public final class DisplayCategoryAdapter extends
        ItemViewBinder<DisplayCategoryDetailTO.DisplayCategory, DisplayCategoryAdapter.ViewHolder> {
    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindViewHolder(@NotNull ViewHolder holder, @NotNull DisplayCategoryDetailTO.DisplayCategory item) {
        holder.bind(item);
    }

    @NotNull
    @Override
    protected ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        // attachToParent is false because the RecyclerView attaches item views itself.
        DisplayCategoryDetailItemBinding mBinding = DisplayCategoryDetailItemBinding.inflate(inflater, parent, false);
        return new ViewHolder(mBinding);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final DisplayCategoryDetailItemBinding binding;

        public ViewHolder(@NotNull DisplayCategoryDetailItemBinding mBinding) {
            super(mBinding.getRoot());
            this.binding = mBinding;
            // A non-recyclable holder is discarded rather than reused for another item, so views
            // keep no state from an earlier item.
            setIsRecyclable(false);
        }

        /**
         * Empty URLs are skipped. Otherwise typeCheck is tested against each image type with
         * NgBoxUtils.matches, and every type it matches gets the URL loaded into its own
         * ImageView.
         */
        private final void loadCheckImage(String imgUrl, int typeCheck) {
            if (!StringUtils2.isEmpty(imgUrl)) {
                if (NgBoxUtils.matches(typeCheck, CheckImageType.CHECKED_IMG.getValue())) {
                    ImageLoader4.with(binding.checkedImage.getContext())
                            .load(imgUrl)
                            .into(binding.checkedImage);
                }

                if (NgBoxUtils.matches(typeCheck, CheckImageType.UNCHECKED_IMG.getValue())) {
                    ImageLoader4.with(binding.uncheckedImage.getContext())
                            .load(imgUrl)
                            .into(binding.uncheckedImage);
                }
            }
        }

        public final void bind(@NotNull DisplayCategoryDetailTO.DisplayCategory item) {
            // A null name falls back to an empty string, as does a null parent name below.
            binding.nameText.setText(item.getName() == null ? "" : item.getName());
            binding.levelText.setText(DisplayCategoryLevelKt.getLevelName(item));
            binding.parentNameText.setText(item.getParentName() == null ? "" : item.getParentName());
            LinearLayout belongsTypeContainer = binding.belongsTypeContainer;
            ViewUtils2.setVisible(belongsTypeContainer, DisplayCategoryLevelKt.isLevelTwo(item));
            LinearLayout dishTitleContainer = binding.dishTitleContainer;
            // A null relSpuCount counts as 0, and so does any item where canRelDish is false. For
            // example, a count of 3 shows the title only when canRelDish is true.
            ViewUtils2.setVisible(dishTitleContainer, (item.canRelDish() ? (item.getRelSpuCount() != null ? item.getRelSpuCount() : 0) : 0) > 0);
            // The count text is set on every bind, even while its title is hidden, with a null
            // count shown as 0. It reads as linked dishes (N items).
            binding.dishCountText.setText("已关联菜品 (" + (item.getRelSpuCount() != null ? item.getRelSpuCount() : 0) + "个)");
            boolean actualImage = DisplayCategoryLevelKt.isLevelOne(item);
            if (actualImage) {
                binding.imageLabel.setVisibility(View.VISIBLE);
                binding.imageContainer.setVisibility(View.VISIBLE);
                // Each call uses the same type value both as the key for the item's URL and as
                // typeCheck.
                loadCheckImage(item.getImgUrl(CheckImageType.CHECKED_IMG.getValue()), CheckImageType.CHECKED_IMG.getValue());
                loadCheckImage(item.getImgUrl(CheckImageType.UNCHECKED_IMG.getValue()), CheckImageType.UNCHECKED_IMG.getValue());
            } else {
                binding.imageLabel.setVisibility(View.GONE);
                binding.imageContainer.setVisibility(View.GONE);
            }
        }
    }
}
