/*
 * Binds a display-category item to a header row in a multitype RecyclerView list through a data
 * binding. onCreateViewHolder inflates the binding and wraps it in ViewHolder. onBindViewHolder
 * sets the item, applies its bindings, writes the related-count label, then calls ViewHolder.bind
 * to show or hide rows by category level. Clicks go through four nullable callbacks held by the
 * binder and read at click time, so a callback set after binding still takes effect, and an unset
 * one turns the click into a no-op. The two image callbacks receive the clicked row's auditing
 * flag and its original-image-shown flag, in that order.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryDetailTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryLevelKt;
import com.sankuai.ngboss.mainfeature.dish.view.widget.NgImageDisplayLineView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class DisplayCategoryViewBinder extends ItemViewBinder<DisplayCategoryDetailTO.DisplayCategory, DisplayCategoryViewBinder.ViewHolder> {

    /**
     * Fired only by a tap on noteText, through ViewHolder.onClick.
     */
    @Nullable
    private Function0<Unit> onItemClick;

    /**
     * Fired by the parent row, which gets its listener only for level-two items.
     */
    @Nullable
    private Function0<Unit> onParentClick;

    /**
     * Invoked with imageLine's isAuditing and isOriginalImageShown; wired only for level-one
     * items.
     */
    @Nullable
    private Function2<? super Boolean, ? super Boolean, Unit> onImageClick;

    /**
     * Same contract as onImageClick, but the flags come from coverImageLine.
     */
    @Nullable
    private Function2<? super Boolean, ? super Boolean, Unit> onMultiMediaClick;

    @Override
    protected void onBindViewHolder(@NotNull final ViewHolder holder, @NotNull final DisplayCategoryDetailTO.DisplayCategory item) {
        holder.getBinding().setItem(item);
        // Applies the item's binding expressions now instead of on the next frame, so the views
        // hold this item's values before the manual updates below.
        holder.getBinding().executePendingBindings();
        // The label is built from a fixed text around item.getRelSpuCount(), so the count is shown
        // as it comes, including null.
        holder.getBinding().relatedDishCountText.setText("\u5df2\u5173\u8054\u83dc\u54c1 (" + item.getRelSpuCount() + ")\u4e2a");
        holder.bind(item);
    }

    @Nullable
    public final Function0<Unit> getOnItemClick() {
        return this.onItemClick;
    }

    @Nullable
    public final Function2<Boolean, Boolean, Unit> getOnImageClick() {
        // The cast only narrows the stored wildcard type; with erasure it performs no runtime
        // check.
        return (Function2<Boolean, Boolean, Unit>) this.onImageClick;
    }

    @Nullable
    public final Function0<Unit> getOnParentClick() {
        return this.onParentClick;
    }

    @Nullable
    public final Function2<Boolean, Boolean, Unit> getOnMultiMediaClick() {
        return (Function2<Boolean, Boolean, Unit>) this.onMultiMediaClick;
    }

    @Override
    @NotNull
    protected ViewHolder onCreateViewHolder(@NotNull final LayoutInflater inflater, @NotNull final ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        final DishCategoryHeaderItemBinding binding = DishCategoryHeaderItemBinding.inflate(inflater, parent, false);
        return new ViewHolder(binding);
    }

    public final void setOnItemClick(@Nullable final Function0<Unit> onItemClick) {
        this.onItemClick = onItemClick;
    }

    public final void setOnImageClick(@Nullable final Function2<? super Boolean, ? super Boolean, Unit> onImageClick) {
        this.onImageClick = onImageClick;
    }

    public final void setOnParentClick(@Nullable final Function0<Unit> onParentClick) {
        this.onParentClick = onParentClick;
    }

    public final void setOnMultiMediaClick(@Nullable final Function2<? super Boolean, ? super Boolean, Unit> onMultiMediaClick) {
        this.onMultiMediaClick = onMultiMediaClick;
    }

    /**
     * An inner class, so it can read the enclosing binder's current callbacks when a click
     * happens.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @NotNull
        private final DishCategoryHeaderItemBinding binding;

        public ViewHolder(@NotNull final DishCategoryHeaderItemBinding mBinding) {
            super(mBinding.getRoot());
            this.binding = mBinding;
            // The holder is never placed in the recycled pool, so the views and listeners set by
            // bind stay with this holder.
            this.setIsRecyclable(false);
            // Only noteText is wired to onClick; taps elsewhere on the row do not fire
            // onItemClick.
            mBinding.noteText.setOnClickListener(this);
        }

        /**
         * Takes the binder explicitly and looks up its callback at click time, not when the
         * listener is attached.
         */
        private static final void onParentClicked(final DisplayCategoryViewBinder displayCategoryViewBinder, final View view) {
            final Function0<Unit> onParentClick = displayCategoryViewBinder.getOnParentClick();
            if (onParentClick == null) {
                return;
            }
            onParentClick.invoke();
        }

        private static final void onImageClicked(final DisplayCategoryViewBinder displayCategoryViewBinder, final ViewHolder viewHolder, final View view) {
            final Function2<Boolean, Boolean, Unit> onImageClick = displayCategoryViewBinder.getOnImageClick();
            if (onImageClick == null) {
                return;
            }
            // The flags are read when the click happens, so they reflect imageLine's state at that
            // moment.
            onImageClick.invoke(viewHolder.binding.imageLine.isAuditing(), viewHolder.binding.imageLine.isOriginalImageShown());
        }

        private static final void onMultiMediaClicked(final DisplayCategoryViewBinder displayCategoryViewBinder, final ViewHolder viewHolder, final View view) {
            final Function2<Boolean, Boolean, Unit> onMultiMediaClick = displayCategoryViewBinder.getOnMultiMediaClick();
            if (onMultiMediaClick == null) {
                return;
            }
            onMultiMediaClick.invoke(viewHolder.binding.coverImageLine.isAuditing(), viewHolder.binding.coverImageLine.isOriginalImageShown());
        }

        @NotNull
        public final DishCategoryHeaderItemBinding getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(@Nullable final View view) {
            final Function0<Unit> onItemClick = DisplayCategoryViewBinder.this.getOnItemClick();
            if (onItemClick == null) {
                return;
            }
            onItemClick.invoke();
        }

        /**
         * Called after the binding has been updated. It sets the level name, then sets the parent
         * row, the title row and the picture block for the item's level.
         */
        public final void bind(@NotNull final DisplayCategoryDetailTO.DisplayCategory item) {
            this.binding.priceText.setText(DisplayCategoryLevelKt.getLevelName(item));
            // A level-two item shows the parent row and its divider with the parent name, gets the
            // parent click, and has the row's edit state follow the PARENT_NAME control key; all
            // other levels hide both views.
            if (DisplayCategoryLevelKt.isLevelTwo(item)) {
                final NGSingleLineView dishCategoryParent = this.binding.dishCategoryParent;
                ViewUtils.setVisible(dishCategoryParent, true);
                this.binding.dishCategoryParent.setText(item.getParentName());
                final RelativeLayout dishCategoryParentLayout = this.binding.dishCategoryParent;
                final DisplayCategoryViewBinder parentBinder = DisplayCategoryViewBinder.this;
                dishCategoryParentLayout.setOnClickListener(v -> onParentClicked(parentBinder, v));
                final View dishCategoryParentDivider = this.binding.dishCategoryParentDivider;
                ViewUtils.setVisible(dishCategoryParentDivider, true);
                this.binding.dishCategoryParent.setEditAble(item.isControlEditable(CategoryKey.PARENT_NAME.getKey()));
            }
            else {
                final NGSingleLineView dishCategoryParent2 = this.binding.dishCategoryParent;
                ViewUtils.setVisible(dishCategoryParent2, false);
                final View dishCategoryParentDivider2 = this.binding.dishCategoryParentDivider;
                ViewUtils.setVisible(dishCategoryParentDivider2, false);
            }
            // The title row is hidden only for a first-level category that has children.
            if (DisplayCategoryLevelKt.isLevelOne(item)) {
                final Long childCategoriesCount = item.getChildCategoriesCount();
                // A null child count is treated as 0. For example, a level-one item with 3
                // children hides the title, while one with null or 0 shows it.
                if (((childCategoriesCount != null) ? childCategoriesCount : 0L) > 0L) {
                    final LinearLayout dishTitleContainer = this.binding.dishTitleContainer;
                    ViewUtils.setVisible(dishTitleContainer, false);
                }
                else {
                    final LinearLayout dishTitleContainer2 = this.binding.dishTitleContainer;
                    ViewUtils.setVisible(dishTitleContainer2, true);
                }
            }
            else {
                final LinearLayout dishTitleContainer3 = this.binding.dishTitleContainer;
                ViewUtils.setVisible(dishTitleContainer3, true);
            }
            // A level-one item shows the picture block and wires both image rows. Their edit state
            // follows the same MULTI_MEDIAS key, while other levels hide the whole block.
            if (DisplayCategoryLevelKt.isLevelOne(item)) {
                final LinearLayout categoryPicture = this.binding.categoryPicture;
                ViewUtils.setVisible(categoryPicture, true);
                final RelativeLayout imageLine = this.binding.imageLine;
                final DisplayCategoryViewBinder imageBinder = DisplayCategoryViewBinder.this;
                final ViewHolder holder = this;
                imageLine.setOnClickListener(v -> onImageClicked(imageBinder, holder, v));
                final RelativeLayout coverImageLine = this.binding.coverImageLine;
                final DisplayCategoryViewBinder coverBinder = DisplayCategoryViewBinder.this;
                coverImageLine.setOnClickListener(v -> onMultiMediaClicked(coverBinder, holder, v));
                final NgImageDisplayLineView imageLine2 = this.binding.imageLine;
                final CategoryKey multiMedias = CategoryKey.MULTI_MEDIAS;
                imageLine2.setImgEditable(item.isControlEditable(multiMedias.getKey()));
                this.binding.coverImageLine.setImgEditable(item.isControlEditable(multiMedias.getKey()));
            }
            else {
                final LinearLayout categoryPicture2 = this.binding.categoryPicture;
                ViewUtils.setVisible(categoryPicture2, false);
            }
        }
    }
}
