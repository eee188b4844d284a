/*
 * Shows banquet classifications as an expandable two-level list: each entry of categories is a
 * group row, and the entries of its getSubCategoryTo list are that group's child rows. The base
 * ExpandableRecyclerAdapter asks for counts, view types, holders and bindings through the
 * overridden methods, all of which index into the same categories list by group and child
 * position. Group and child rows inflate the same item layout and differ only in how their holder
 * styles it and which view takes the click. Each row's click is passed to onItemClickListener,
 * which is read at click time, so it may be set before or after binding.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.dish.banquetclassification.model.BanquetClassificationTO;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.sankuai.ngboss.baselibrary.utils.DensityUtils;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BanquetClassificationAdapter extends ExpandableRecyclerAdapter<BanquetClassificationAdapter.CategoryViewHolder, BanquetClassificationAdapter.SubCategoryViewHolder> {
    /**
     * Click handler shared by group and child rows; null means clicks do nothing.
     */
    @Nullable
    private Function1<? super BanquetClassificationTO, Unit> onItemClickListener;
    /**
     * Adapter-owned copy of the group data; it is replaced only through setCategories.
     */
    @NotNull
    private final ArrayList<BanquetClassificationTO> categories = new ArrayList<>();

    @Override // unnamed.ExpandableRecyclerAdapter
    public void onBindChildViewHolder(@NotNull BanquetClassificationAdapter.SubCategoryViewHolder subCategoryViewHolder, int groupPosition, int childPosition) {
        BanquetClassificationTO banquetClassificationTO;
        Intrinsics.checkNotNullParameter(subCategoryViewHolder, "holder");
        // A null sub-list, or a null entry in it, skips binding, so no exception is thrown for
        // such rows.
        List<BanquetClassificationTO> subCategoryTo = this.categories.get(groupPosition).getSubCategoryTo();
        if (!(subCategoryTo == null || (banquetClassificationTO = subCategoryTo.get(childPosition)) == null)) {
            subCategoryViewHolder.bindSubCategory(banquetClassificationTO);
        }
    }

    /**
     * Copies the caller's entries into the owned list, so later changes to the caller's list
     * object are not seen until the next call. An empty list leaves zero groups.
     * notifyDataSetChanged makes the list redraw every row.
     */
    public final void setCategories(@NotNull List<BanquetClassificationTO> list) {
        Intrinsics.checkNotNullParameter(list, "categories");
        this.categories.clear();
        this.categories.addAll(list);
        notifyDataSetChanged();
    }

    @Nullable
    public final Function1<BanquetClassificationTO, Unit> getOnItemClickListener() {
        // The cast narrows the stored wildcard type to the form that callers invoke.
        return (Function1<BanquetClassificationTO, Unit>) this.onItemClickListener;
    }

    @Override // unnamed.ExpandableRecyclerAdapter
    public void onBindGroupViewHolder(@NotNull BanquetClassificationAdapter.CategoryViewHolder categoryViewHolder, int groupPosition, boolean expanded) {
        Intrinsics.checkNotNullParameter(categoryViewHolder, "holder");
        BanquetClassificationTO banquetClassificationTO = this.categories.get(groupPosition);
        // Throws if the stored entry at this position is null.
        Intrinsics.checkNotNullExpressionValue(banquetClassificationTO, "get(...)");
        categoryViewHolder.bindCategory(banquetClassificationTO, expanded);
    }

    @Override // unnamed.ExpandableRecyclerAdapter
    @NotNull
    public SubCategoryViewHolder onCreateChildViewHolder(@NotNull ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        BanquetClassificationItemBinding inflate = BanquetClassificationItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new SubCategoryViewHolder(inflate);
    }

    @Override // unnamed.ExpandableRecyclerAdapter
    @NotNull
    public CategoryViewHolder onCreateGroupViewHolder(@NotNull ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        BanquetClassificationItemBinding inflate = BanquetClassificationItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new CategoryViewHolder(inflate);
    }

    /** Number of first-level classifications held (group rows). */
    public final int getDataCount() {
        return this.categories.size();
    }

    public final void setOnItemClickListener(@Nullable Function1<? super BanquetClassificationTO, Unit> listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Styles the shared layout as a top-level row; the check box mirrors the group's expanded
     * state.
     */
    public final class CategoryViewHolder extends ExpandableRecyclerAdapter<CategoryViewHolder, SubCategoryViewHolder>.GroupViewHolder {
        @NotNull
        private BanquetClassificationItemBinding binding;

        public final void bindCategory(@NotNull BanquetClassificationTO banquetClassificationTO, boolean expanded) {
            Intrinsics.checkNotNullParameter(banquetClassificationTO, "item");
            this.binding.checkBox.setChecked(expanded);
            this.binding.setClassification(banquetClassificationTO);
            List<BanquetClassificationTO> subCategoryTo = banquetClassificationTO.getSubCategoryTo();
            // Only a group with at least one child shows the check box. Its click goes to the
            // divider, so the rest of the row is left to the base adapter's expand handling.
            if (subCategoryTo != null && !subCategoryTo.isEmpty()) {
                this.binding.checkBox.setVisibility(View.VISIBLE);
                this.binding.divider.setOnClickListener(view -> {
                    Function1<BanquetClassificationTO, Unit> listener = BanquetClassificationAdapter.this.getOnItemClickListener();
                    if (listener != null) {
                        listener.invoke(banquetClassificationTO);
                    }
                });
                // Holders are reused, so a listener set on checkedContainer by an earlier bind may
                // remain; making it unclickable stops that old listener from firing.
                this.binding.checkedContainer.setClickable(false);
            } else {
                this.binding.checkBox.setVisibility(View.GONE);
                // A group with no children (null or empty list) is itself the selectable item, so
                // the whole container reports the click.
                this.binding.checkedContainer.setOnClickListener(view -> {
                    Function1<BanquetClassificationTO, Unit> listener = BanquetClassificationAdapter.this.getOnItemClickListener();
                    if (listener != null) {
                        listener.invoke(banquetClassificationTO);
                    }
                });
                // Disables any divider listener left over from a reused holder that once showed a
                // group with children.
                this.binding.divider.setClickable(false);
            }
            // The count tag's background depends on enabled(): ng_enable_tag_bg when true,
            // ng_dish_sale_tag_bg when false.
            this.binding.countText.setBackground(ResourceUtils.getDrawable(banquetClassificationTO.enabled() ? DrawableIds15.ng_enable_tag_bg : DrawableIds15.ng_dish_sale_tag_bg));
            // Applies the data-binding changes now, not on the next frame, so a recycled row never
            // briefly shows the previous item.
            this.binding.executePendingBindings();
        }

        public CategoryViewHolder(@NotNull BanquetClassificationItemBinding banquetClassificationItemBinding) {
            super(banquetClassificationItemBinding.getRoot());
            this.binding = banquetClassificationItemBinding;
        }
    }

    /**
     * Styles the shared layout as an indented child row, which is always a selectable leaf.
     */
    public final class SubCategoryViewHolder extends ExpandableRecyclerAdapter<CategoryViewHolder, SubCategoryViewHolder>.ChildViewHolder {
        @NotNull
        private BanquetClassificationItemBinding binding;

        public final void bindSubCategory(@NotNull BanquetClassificationTO banquetClassificationTO) {
            Intrinsics.checkNotNullParameter(banquetClassificationTO, "item");
            // Each child reports a click on its whole container with the bound item.
            this.binding.checkedContainer.setOnClickListener(view -> {
                Function1<BanquetClassificationTO, Unit> listener = BanquetClassificationAdapter.this.getOnItemClickListener();
                if (listener != null) {
                    listener.invoke(banquetClassificationTO);
                }
            });
            this.binding.setClassification(banquetClassificationTO);
            this.binding.checkBox.setVisibility(View.GONE);
            // Resets the name to the default typeface, so a child row shows a plain name.
            this.binding.nameText.setTypeface(Typeface.DEFAULT);
            // Indents the child's content by 50 dp (through DensityUtils.dp2px) on the left and
            // clears the other padding.
            this.binding.clickContainer.setPadding(DensityUtils.dp2px(50.0f), 0, 0, 0);
            this.binding.countText.setBackground(ResourceUtils.getDrawable(banquetClassificationTO.enabled() ? DrawableIds15.ng_enable_tag_bg : DrawableIds15.ng_dish_sale_tag_bg));
            this.binding.executePendingBindings();
        }

        public SubCategoryViewHolder(@NotNull BanquetClassificationItemBinding banquetClassificationItemBinding) {
            super(banquetClassificationItemBinding.getRoot());
            this.binding = banquetClassificationItemBinding;
        }
    }

    @Override // unnamed.ExpandableRecyclerAdapter
    protected int getChildCount(int groupPosition) {
        List<BanquetClassificationTO> subCategoryTo = this.categories.get(groupPosition).getSubCategoryTo();
        return subCategoryTo != null ? subCategoryTo.size() : 0;
    }

    @Override // unnamed.ExpandableRecyclerAdapter
    public int getChildViewType(int groupPosition, int childPosition) {
        // The view type is the child's own index, for example child 3 gets type 3.
        return childPosition;
    }

    @Override // unnamed.ExpandableRecyclerAdapter
    public int getGroupCount() {
        return this.categories.size();
    }

    @Override // unnamed.ExpandableRecyclerAdapter
    public int getGroupViewType(int groupPosition) {
        // The view type is the group's own index, for example group 2 gets type 2.
        return groupPosition;
    }
}
