/*
 * Binds each display category item into a header row that shows its related-dish count and lets
 * the user switch the item between two levels with a pair of labels. onCreateViewHolder inflates
 * the binding and builds a DisplayCategoryHolder whose constructor wires the row's click handlers.
 * onBindViewHolder fills the binding and then calls updateLevel, so the labels, parent line,
 * divider and content area match the item's level. A label click writes the new level back into
 * the item and toggles the same views. Each of the four optional listeners is skipped when unset.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.ViewExtensionsKtKt;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryDetailTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryLevelKt;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import me.drakeet.multitype.MultiTypeAdapter;

public final class DisplayCategoryAdapter extends ItemViewBinder<DisplayCategoryDetailTO.DisplayCategory, DisplayCategoryAdapter.DisplayCategoryHolder> {
    /**
     * Run with no arguments when secondTextView is tapped, through the holder's onClick.
     */
    @Nullable
    private ResultSupplier<Unit> onClickListener;
    /**
     * Given firstImageLine's selected and enabled flags, in that order, on each tap of that view.
     */
    @Nullable
    private Function2<? super Boolean, ? super Boolean, Unit> onLineClickListener;
    /**
     * Run with no arguments when singleLineView, the parent-name line, is tapped.
     */
    @Nullable
    private ResultSupplier<Unit> onParentClickListener;
    /**
     * Given secondImageLine's selected and enabled flags, in that order, on each tap of that view.
     */
    @Nullable
    private Function2<? super Boolean, ? super Boolean, Unit> onSwitchClickListener;

    @Override
    protected void onBindViewHolder(@NotNull DisplayCategoryAdapter.DisplayCategoryHolder holder, @NotNull DisplayCategoryDetailTO.DisplayCategory item) {
        // Applies the data binding now rather than on the next frame, so the bound values are in
        // place before the manual text and visibility changes below.
        holder.getBinding().setDisplayCategory(item);
        holder.getBinding().executePendingBindings();
        // A fixed label is followed by the count in parentheses: a count of 3 ends in (3), and a
        // null count prints (null).
        holder.getBinding().thirdTextView.setText("\u5df2\u5173\u8054\u83dc\u54c1 (" + item.getRelSpuCount() + ')');
        RelativeLayout layout = holder.getBinding().relativeLayout;
        // A null count is treated like zero, so null or 0 hides the layout and 1 or more shows it.
        Integer relSpuCount = item.getRelSpuCount();
        // Only show the related dishes section when there is at least one
        layout.setVisibility(relSpuCount != null && relSpuCount>0 ? View.VISIBLE : View.GONE);
        // Runs last, so the label selection and the parent line, divider and content area follow
        // the item's current level.
        holder.updateLevel(item);
    }

    // Gives the holder's static callbacks access to the owning adapter
    public static final MultiTypeAdapter getAdapter(DisplayCategoryAdapter adapter){
        return adapter.getAdapter();
    }
    @Nullable
    public final ResultSupplier<Unit> getOnClickListener() {
        return this.onClickListener;
    }

    @Nullable
    public final Function2<Boolean, Boolean, Unit> getLineClickListener() {
        return (Function2)this.onLineClickListener;
    }

    @Nullable
    public final ResultSupplier<Unit> getParentClickListener() {
        return this.onParentClickListener;
    }

    @Nullable
    public final Function2<Boolean, Boolean, Unit> getSwitchClickListener() {
        return (Function2)this.onSwitchClickListener;
    }

    @Override
    @NotNull
    protected DisplayCategoryAdapter.DisplayCategoryHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        DisplayCategoryHeaderItemBinding binding = DisplayCategoryHeaderItemBinding.inflate(inflater, parent, false);
        return new DisplayCategoryAdapter.DisplayCategoryHolder(binding);
    }

    public final void setOnClickListener(@Nullable ResultSupplier<Unit> onClickListener) {
        this.onClickListener = onClickListener;
    }

    public final void setLineClickListener(@Nullable Function2<? super Boolean, ? super Boolean, Unit> onLineClickListener) {
        this.onLineClickListener = onLineClickListener;
    }

    public final void setParentClickListener(@Nullable ResultSupplier<Unit> onParentClickListener) {
        this.onParentClickListener = onParentClickListener;
    }

    public final void setSwitchClickListener(@Nullable Function2<? super Boolean, ? super Boolean, Unit> onSwitchClickListener) {
        this.onSwitchClickListener = onSwitchClickListener;
    }

    /**
     * Holds one inflated row and forwards its clicks to the outer adapter's listeners.
     */
    public final class DisplayCategoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @NotNull
        private final DisplayCategoryHeaderItemBinding binding;

        public DisplayCategoryHolder(@NotNull DisplayCategoryHeaderItemBinding mBinding) {
            super(mBinding.getRoot());
            this.binding = mBinding;
            // With recycling off, each row's view state, such as label selection and toggled
            // visibility, stays tied to this holder.
            this.setIsRecyclable(false);
            mBinding.secondTextView.setOnClickListener(this);
            mBinding.singleLineView.setOnClickListener((view)-> {
                invokeParentClick(DisplayCategoryAdapter.this, view);
            });
            mBinding.firstImageLine.setOnClickListener((view)-> {
                invokeLineClick(DisplayCategoryAdapter.this, this, view);
            });
            mBinding.secondImageLine.setOnClickListener((view)-> {
                invokeSwitchClick(DisplayCategoryAdapter.this, this, view);
            });
            // There are two level labels: index 0 is level one and index 1 is level two, matching
            // the positions handled in onLabelClick and updateLevel.
            mBinding.labelsView.setLabels(CollectionUtils5.listOf(new String[]{"\u4e00\u7ea7\u5206\u7c7b", "\u4e8c\u7ea7\u5206\u7c7b"}));
            // The row starts on the first label, with the parent line hidden below (the level-one
            // layout), until updateLevel runs on bind.
            mBinding.labelsView.setSelects(new int[]{0});
            mBinding.labelsView.setOnLabelClickListener((view, label, position)->
                    onLabelClick(DisplayCategoryAdapter.this, this, view, label, position));
            mBinding.singleLineView.setVisibility(View.GONE);
        }

        // Label 0 makes the category level one, any other label level two
        private static final void onLabelClick(DisplayCategoryAdapter adapter, DisplayCategoryAdapter.DisplayCategoryHolder holder, TextView view, Object label, int position) {
            // The item is looked up through the owning MultiTypeAdapter at the holder's position
            // at click time, rather than kept from binding.
            List list = getAdapter(adapter).getItems();
            Object item = CollectionUtils5.getOrNull(list, holder.getAdapterPosition());
            // Only a DisplayCategory found at that position gets its level written, so a later
            // rebind through updateLevel shows the same choice.
            if (item != null && item instanceof DisplayCategoryDetailTO.DisplayCategory) {
                DisplayCategoryDetailTO.DisplayCategory category = (DisplayCategoryDetailTO.DisplayCategory)item;
                Integer level;
                if (position == 0) {
                    level = 1 ;
                } else {
                    level = 2 ;
                }

                category.setLevel(level);
            }

            // The views toggle even when no item was found: position 1 shows the parent line and
            // divider and hides the content area, and position 0 does the reverse.
            if (position == 0) {
                holder.binding.singleLineView.setVisibility(View.GONE);
                holder.binding.divider.setVisibility(View.GONE);
                holder.binding.contentLayout.setVisibility(View.VISIBLE);
            } else {
                holder.binding.singleLineView.setVisibility(View.VISIBLE);
                holder.binding.divider.setVisibility(View.VISIBLE);
                holder.binding.contentLayout.setVisibility(View.GONE);
            }

        }

        /**
         * Syncs the label selection and visibility with the item's level; an item that is neither
         * level one nor level two leaves all of these views as they were.
         */
        public final void updateLevel(@NotNull DisplayCategoryDetailTO.DisplayCategory item) {
            if (DisplayCategoryLevelKt.isLevelOne(item)) {
                this.binding.labelsView.setSelects(new int[]{0});
                NGSingleLineView parentView = this.binding.singleLineView;
                ViewExtensionsKtKt.setVisible(parentView, false);
                // Clears the parent name, so text from an earlier level-two state does not linger
                // while the line is hidden.
                this.binding.singleLineView.setText("");
                View divider = this.binding.divider;
                ViewExtensionsKtKt.setVisible(divider, false);
                this.binding.contentLayout.setVisibility(View.VISIBLE);
            } else if (DisplayCategoryLevelKt.isLevelTwo(item)) {
                this.binding.labelsView.setSelects(new int[]{1});
                NGSingleLineView parentView = this.binding.singleLineView;
                ViewExtensionsKtKt.setVisible(parentView, true);
                parentView = this.binding.singleLineView;
                String parentName = item.getParentName();
                if (parentName == null) {
                    parentName = "";
                }
                parentView.setText(parentName);
                View divider = this.binding.divider;
                ViewExtensionsKtKt.setVisible(divider, true);
                this.binding.contentLayout.setVisibility(View.GONE);
            }

        }

        private static final void invokeParentClick(DisplayCategoryAdapter adapter, View view) {
            // The listener is read at click time, so one set after the row was created still
            // fires; null means the click is ignored.
            ResultSupplier<Unit> listener = adapter.getParentClickListener();
            if (listener != null) {
                listener.invoke();
            }
        }

        private static final void invokeLineClick(DisplayCategoryAdapter adapter, DisplayCategoryAdapter.DisplayCategoryHolder holder, View view) {
            Function2<Boolean, Boolean, Unit> listener = adapter.getLineClickListener();
            if (listener != null) {
                // Passes the image view's own selected and enabled flags; for example, a selected
                // but disabled view sends true, false.
                listener.invoke(holder.binding.firstImageLine.isSelected(), holder.binding.firstImageLine.isEnabled());
            }

        }

        private static final void invokeSwitchClick(DisplayCategoryAdapter adapter, DisplayCategoryAdapter.DisplayCategoryHolder holder, View view) {
            Function2<Boolean, Boolean, Unit> listener = adapter.getSwitchClickListener();
            if (listener != null) {
                listener.invoke(holder.binding.secondImageLine.isSelected(), holder.binding.secondImageLine.isEnabled());
            }

        }

        @NotNull
        public final DisplayCategoryHeaderItemBinding getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(@Nullable View v) {
            ResultSupplier<Unit> listener = DisplayCategoryAdapter.this.getOnClickListener();
            if (listener != null) {
                listener.invoke();
            }

        }
    }
}
