/*
 * Shows income and expense categories in an expandable list: each category is a group row with
 * name, icon and optional subtitle, and its rules are the child rows beneath it. The first child
 * of every group also carries the add and sort controls, so each group has at least one child even
 * when it has no rules. Taps on those controls set the view model's page index to the group
 * position and then pass the category to the edit or delete listener. setCategories replaces the
 * whole list and redraws.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.accountbook.model.IncomeExpenseCategoryTO;
import com.sankuai.ngboss.mainfeature.accountbook.model.IncomeExpenseSubCategoryTO;
import com.sankuai.ngboss.mainfeature.accountbook.viewmodel.AccountBookCategoryManageViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.bumptech.glide.Glide;

public final class AccountBookCategoryAdapter
        extends ExpandableRecyclerAdapter<AccountBookCategoryAdapter.SubCategoryViewHolder, AccountBookCategoryAdapter.CategoryViewHolder> {

    /**
     * Its page index is set to the tapped group before either listener runs.
     */
    @NotNull
    private final AccountBookCategoryManageViewModel viewModel;
    /**
     * The adapter's own list; setCategories swaps its contents while the reference stays the same.
     */
    @NotNull
    private final ArrayList<IncomeExpenseCategoryTO> categories;
    /**
     * Run on taps of the add control; when null, a tap only updates the page index.
     */
    @Nullable
    private Function1<? super IncomeExpenseCategoryTO, Unit> editListener;
    /**
     * Run on taps of the sort control; when null, a tap only updates the page index.
     */
    @Nullable
    private Function1<? super IncomeExpenseCategoryTO, Unit> deleteListener;
    /**
     * Read once in the constructor, so a later change to switch 10132 does not reach an adapter
     * already built.
     */
    private final boolean rulesEnabled;

    public AccountBookCategoryAdapter(@NotNull AccountBookCategoryManageViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.viewModel = viewModel;
        categories = new ArrayList<>();
        rulesEnabled = FeatureSwitch.getInstance().isEnabled(10132);
    }

    @Override
    public int getGroupId(int groupPosition) {
        // Ids are positions, so an id belongs to whatever category sits at that index after
        // setCategories.
        return groupPosition;
    }

    /**
     * Static helper given the adapter explicitly; the page index is written first so a listener
     * that reads it sees the tapped group.
     */
    private static final void onEditClicked(final AccountBookCategoryAdapter adapter,
                                            final int groupPosition,
                                            final IncomeExpenseCategoryTO category, View view) {
        adapter.viewModel.getPageIndex().setValue(groupPosition);
        Function1<? super IncomeExpenseCategoryTO, Unit> unaryFunction = adapter.editListener;
        if (unaryFunction != null) {
            unaryFunction.invoke(category);
        }
    }

    /**
     * Same order as onEditClicked, but for the delete listener.
     */
    private static final void onDeleteClicked(final AccountBookCategoryAdapter adapter,
                                              final int groupPosition,
                                              final IncomeExpenseCategoryTO category, View view) {
        adapter.viewModel.getPageIndex().setValue(groupPosition);
        Function1<? super IncomeExpenseCategoryTO, Unit> unaryFunction = adapter.deleteListener;
        if (unaryFunction != null) {
            unaryFunction.invoke(category);
        }
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    protected int getChildCount(int groupPosition) {
        // One child per rule, with a floor of one: three rules give 3, and null or empty rules
        // give 1. A null category or a position past the end also gives 1. The floor keeps a child
        // row to hold the header controls.
        if (categories.size() > groupPosition) {
            IncomeExpenseCategoryTO category = categories.get(groupPosition);
            if (category == null) {
                return 1;
            } else {
                return Math.max(category.getRules()==null?0:category.getRules().size(), 1);
            }
        } else {
            return 1;
        }
    }

    @Override
    public int getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within the group only, so they repeat across groups.
        return childPosition;
    }

    /**
     * True only when the category has a non-empty rule list; a position past the end counts as
     * having rules.
     */
    private boolean hasRules(int position){
        if (categories.size() > position){
            Collection<IncomeExpenseSubCategoryTO> rules = categories.get(position).getRules();
            return rules==null?false:!rules.isEmpty();
        }else {
            return true;
        }
    }

    @NotNull
    @Override
    public CategoryViewHolder onCreateChildViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Children use the header binding, whose header container holds the add and sort controls
        // and whose data container shows one rule.
        HeaderBindingBase mBinding = HeaderBindingBase.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(mBinding, "inflate(...)");
        return new CategoryViewHolder(mBinding);
    }

    @NotNull
    @Override
    public SubCategoryViewHolder onCreateGroupViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Groups use the category header binding with title, subtitle and the two icons.
        CategoryManageHeaderBinding mBinding = CategoryManageHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(mBinding, "inflate(...)");
        return new SubCategoryViewHolder(mBinding);
    }

    public final void setCategories(@NotNull List<IncomeExpenseCategoryTO> categories) {
        Intrinsics.checkNotNullParameter(categories, "categories");
        // Clearing then adding keeps the same list object; notifyDataSetChanged then rebinds every
        // row.
        this.categories.clear();
        this.categories.addAll(categories);
        notifyDataSetChanged();
    }

    @Override
    public void onBindGroupViewHolder(@NotNull SubCategoryViewHolder holder, int groupPosition, boolean expanded) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        holder.getBinding().titleText.setText(categories.get(groupPosition).getName());
        // The right icon's activated state follows expanded, so it flips as the group opens and
        // closes.
        holder.getBinding().rightIcon.setActivated(expanded);
        // A dealing value of 0 hides the subtitle; any other value shows it.
        if (categories.get(groupPosition).getDealing() == 0) {
            holder.getBinding().subtitleText.setVisibility(View.GONE);
        } else {
            holder.getBinding().subtitleText.setVisibility(View.VISIBLE);
        }
        // The same default icon serves as placeholder during the load and as the image on failure.
        Glide.with(holder.itemView.getContext())
                .load(categories.get(groupPosition).getImgUrl())
                .placeholder(DrawableRes3.ng_default_menu_icon)
                .error(DrawableRes3.ng_default_menu_icon)
                .into(holder.getBinding().leftIcon);
    }

    @Override
    public void onBindChildViewHolder(@NotNull final CategoryViewHolder holder, final int groupPosition, final int childPosition) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final IncomeExpenseCategoryTO category = categories.get(groupPosition);
        Intrinsics.checkNotNullExpressionValue(category, "get(...)");

        // Rows are recycled, so each visibility is set in both branches; only child 0 shows the
        // header.
        if (childPosition == 0) {
            holder.getBinding().headerContainer.setVisibility(View.VISIBLE);
            // Sort is shown only when the group has two or more children, for example two rules;
            // one rule or none hides it.
            if (getChildCount(groupPosition) <= 1) {
                holder.getBinding().ngSort.setVisibility(View.GONE);
            } else {
                holder.getBinding().ngSort.setVisibility(View.VISIBLE);
            }
            // canAdd changes only the text colour; the click listener below is set either way.
            if (category.getCanAdd()) {
                holder.getBinding().ngAdd.setTextColor(ResourceUtils.getColor(ColorRes.NGLinkColor));
            } else {
                holder.getBinding().ngAdd.setTextColor(ResourceUtils.getColor(ColorRes.NGDisableTextColor));
            }
            // The lambdas capture groupPosition and category from this bind, and a later bind of
            // the same holder replaces them.
            holder.getBinding().ngAdd.setOnClickListener(proxy -> onEditClicked(this, groupPosition, category, proxy));
            holder.getBinding().ngSort.setOnClickListener(proxy -> onDeleteClicked(this, groupPosition, category, proxy));
        } else {
            holder.getBinding().headerContainer.setVisibility(View.GONE);
        }
        // With no rules, the single child shows only its header and the data area is hidden.
        if (hasRules(groupPosition)){
            holder.getBinding().dataContainer.setVisibility(View.VISIBLE);
            IncomeExpenseSubCategoryTO subCategory = null;
            if (categories.get(groupPosition).getRules() != null){
                // childPosition stays below the rule count, since getChildCount returns that count
                // whenever the list is non-empty.
                subCategory = categories.get(groupPosition).getRules().get(childPosition);}
            if (subCategory != null){
                // Distributed rules are greyed whatever canOperate says; otherwise canOperate true
                // picks the subtitle colour and false picks grey.
                if (Intrinsics.areEqual(subCategory.getDistribute(), Boolean.TRUE)){
                    holder.getBinding().ngText.setTextColor(ResourceUtils.getColor(ColorRes.NGDisableTextColor));
                }else if (subCategory.getCanOperate()){
                    holder.getBinding().ngText.setTextColor(ResourceUtils.getColor(ColorRes.NGSubTitleColor));
                }else {
                    holder.getBinding().ngText.setTextColor(ResourceUtils.getColor(ColorRes.NGDisableTextColor));
                }
                holder.getBinding().ngText.setText(subCategory.getName());
            }
        }else {
            holder.getBinding().dataContainer.setVisibility(View.GONE);
        }
    }

    public final void setEditListener(@Nullable Function1<? super IncomeExpenseCategoryTO, Unit> onEditClicked) {
        editListener = onEditClicked;
    }

    public final void setDeleteListener(@Nullable Function1<? super IncomeExpenseCategoryTO, Unit> onDeleteClicked) {
        deleteListener = onDeleteClicked;
    }

    /**
     * Child row holder; clicks on the row reach ChildViewHolder only through the rule area.
     */
    public final class CategoryViewHolder extends ExpandableRecyclerAdapter<SubCategoryViewHolder, CategoryViewHolder>.ChildViewHolder {
        @NotNull
        private HeaderBindingBase binding;

        public CategoryViewHolder(@NotNull HeaderBindingBase mBinding) {
            super(mBinding.getRoot());
            Intrinsics.checkNotNullParameter(mBinding, "mBinding");
            binding = mBinding;
            super.itemView.setOnClickListener(null);
            // only the rule area toggles the item, not the whole row
            binding.dataContainer.setOnClickListener(proxy -> super.onClick(proxy));
        }

        @NotNull
        public final HeaderBindingBase getBinding() {
            return binding;
        }
    }

    /**
     * Group row holder around the category header binding.
     */
    public final class SubCategoryViewHolder extends ExpandableRecyclerAdapter<SubCategoryViewHolder, CategoryViewHolder>.GroupViewHolder {
        @NotNull
        private CategoryManageHeaderBinding binding;

        public SubCategoryViewHolder(@NotNull CategoryManageHeaderBinding mBinding) {
            super(mBinding.getRoot());
            Intrinsics.checkNotNullParameter(mBinding, "mBinding");
            binding = mBinding;
        }

        @NotNull
        public final CategoryManageHeaderBinding getBinding() {
            return binding;
        }
    }
}
