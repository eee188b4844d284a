/*
 * Shows a read-only view of one display category and its dishes, with an optional delete action.
 * onInitBusinessView inflates the binding, reads the category id and delete permission from the
 * arguments, registers the two row binders and observes the view model's r(). Each detail object
 * that arrives there is flattened by bindDetail into one adapter list. The id is passed to the
 * view model's t when the fragment is added and again when the notice button is pressed. Deleting
 * reads the latest observed detail and confirms with one of two dialogs, chosen by canRelDish,
 * before calling q with 0 or 1.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.view;

import android.app.Dialog;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryDetailTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.SimpleSpuInfo;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel.DisplayCategoryDetailViewModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.DialogBuilder;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.view.DisplayCategoryItemBinder;
import unnamed.FragmentDisplayCategoryDetailBinding;
import unnamed.SpuItemBinder;
import me.drakeet.multitype.MultiTypeAdapter;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DisplayCategoryDetailFragment extends BaseStateFragment<DisplayCategoryDetailViewModel> {
    @NotNull
    public static final DisplayCategoryDetailFragment.Companion companion =
            new DisplayCategoryDetailFragment.Companion(null);
    /**
     * Assigned in onInitBusinessView; initView and the returned root both dereference it, so
     * nothing may use it before inflation.
     */
    private FragmentDisplayCategoryDetailBinding binding;
    /**
     * Stays 0 when the arguments are null or lack "key_id", and that 0 is then what t receives.
     */
    private long categoryId;
    @NotNull
    private MultiTypeAdapter adapter = new MultiTypeAdapter();

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // The binding has to exist before initView reads recyclerView from it.
        this.binding = FragmentDisplayCategoryDetailBinding.inflate(inflater, container, false);
        this.binding.setHost(this);
        this.initArguments();
        this.setTitle("查看分类");
        // The notice button sends the same id to t as onFragmentAdd does, so the load can be
        // repeated from the page.
        this.setNoticeButtonListener((view) -> onNoticeClick(this, view));
        this.initView();
        this.initData();
        View root = this.binding.getRoot();
        return root;
    }

    @Override
    public void onFragmentAdd() {
        this.getViewModel().t(this.categoryId);
    }

    private final void initView() {
        // Rows are matched to binders by class, so every item bindDetail puts into the list must
        // be one of these two types.
        this.adapter.h(DisplayCategoryDetailTO.DisplayCategory.class, new DisplayCategoryItemBinder());
        this.adapter.h(SimpleSpuInfo.class, new SpuItemBinder());
        RecyclerView recyclerView = this.binding.recyclerView;
        recyclerView.setAdapter(this.adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    }

    private final void initData() {
        this.getViewModel().r().observe(this, (to) -> bindDetail(this, to));
    }

    @Override
    @NotNull
    protected DisplayCategoryDetailViewModel obtainViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(DisplayCategoryDetailViewModel.class);
        return (DisplayCategoryDetailViewModel) viewModel;
    }

    /**
     * Without arguments no delete action is shown. The right-hand delete text and listener are
     * added only when "key_can_delete" is true.
     */
    public final void initArguments() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            this.categoryId = bundle.getLong("key_id", 0L);
            if (bundle.getBoolean("key_can_delete", false)) {
                this.setRightText("删除");
                this.setRightClickListener((view) -> onRightClick(this, view));
            }
        }

    }

    private static final void onRightClick(DisplayCategoryDetailFragment fragment, View view) {
        fragment.showDeleteDialog();
    }

    private static final void onNoticeClick(DisplayCategoryDetailFragment fragment, View view) {
        fragment.getViewModel().t(fragment.categoryId);
    }

    private final void showDeleteDialog() {
        // Uses the last value held by r(). If nothing has arrived yet, or the category or its id
        // is null, no dialog is shown.
        DisplayCategoryDetailTO detail = (DisplayCategoryDetailTO) this.getViewModel().r().getValue();
        DisplayCategoryDetailTO.DisplayCategory category = detail != null ? detail.getCategory() : null;
        if (category != null) {
            Number categoryIdValue = category.getCategoryId();
            if (categoryIdValue != null) {
                long categoryId = categoryIdValue.longValue();
                // canRelDish picks the flow: true shows the plain delete confirmation and later
                // passes 0 to q, false shows the second-level text and passes 1.
                if (category.canRelDish()) {
                    DisplayCategoryDetailFragment fragment = this;
                    DialogBuilder.create().setTitle(this.getResources().getString(R.string.ng_dish_category_confirmed_delete)).setNegativeText(this.getResources().getString(R.string.ng_cancel)).setPositiveText(this.getResources().getString(R.string.ng_confirm)).setOnConfirm((dialog) -> onDeleteConfirmed(fragment, categoryId, dialog)).setContext(this.getContext()).show();
                } else {
                    DisplayCategoryDetailFragment fragment = this;
                    DialogBuilder.create().setTitle(this.getResources().getString(R.string.ng_dish_category_confirmed_delete_second_lever)).setNegativeText(this.getString(R.string.ng_cancel)).setPositiveText(this.getString(R.string.ng_confirm)).setOnConfirm((dialog) -> onSecondLevelDeleteConfirmed(fragment, categoryId, dialog)).setContext(this.getActivity()).show();
                }
            }
        }

    }

    /**
     * The dialog is dismissed before q is called; a null dialog is skipped rather than
     * dereferenced.
     */
    private static final void onDeleteConfirmed(DisplayCategoryDetailFragment fragment, long categoryId, Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }

        fragment.getViewModel().q(categoryId, 0);
    }

    private static final void onSecondLevelDeleteConfirmed(DisplayCategoryDetailFragment fragment, long categoryId, Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }

        fragment.getViewModel().q(categoryId, 1);
    }

    /**
     * Builds the flat row list: the category first, then its dishes in order. For example, a
     * category with 3 dishes gives 4 rows with the category at position 0, and a null category
     * gives only the 3 dish rows. A null update leaves the current rows untouched.
     */
    private static final void bindDetail(DisplayCategoryDetailFragment fragment, DisplayCategoryDetailTO to) {
        if (to != null) {
            List items = new ArrayList();
            DisplayCategoryDetailTO.DisplayCategory category = to.getCategory();
            if (category != null) {
                items.add(category);
            }

            List<SimpleSpuInfo> spus = to.getSpus();
            if (spus != null) {
                items.addAll(spus);
            }

            fragment.adapter.j(items);
            // The whole list is swapped, so a full refresh is used rather than per-item
            // notifications.
            fragment.adapter.notifyDataSetChanged();
        }

    }

    /**
     * Holds no state; only its shared instance is exposed through the static companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
