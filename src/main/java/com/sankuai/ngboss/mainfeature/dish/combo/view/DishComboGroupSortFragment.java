/*
 * Shows combo groups in a sort view and hands back the new order once the user confirms. Groups
 * come from the "combo_group_list" argument, and each one is cloned into sortedGroups. The sort
 * view displays and reorders that copy while originalGroups stays as it was. On confirm,
 * originalGroups is refilled with the sorted clones, the listener is told, and the page closes.
 * loadGroupsFromArguments must run before initView, because initView reads sortedGroups.
 */
package com.sankuai.ngboss.mainfeature.dish.combo.view;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.combo.DishComboViewModel;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboGroupTO;
import com.sankuai.ngboss.ui.sort.NGSortView;

import java.util.ArrayList;

import unnamed.CollectionUtils6;
import unnamed.ViewDataBindingBase3;
import unnamed.SortHelper;

public class DishComboGroupSortFragment extends BaseStateFragment<DishComboViewModel> {
    /**
     * Created in onInitBusinessView; the lifecycle owner is set so bound LiveData expressions
     * update with this fragment.
     */
    private ViewDataBindingBase3 binding;

    /**
     * When null, confirming still reorders originalGroups and closes the page.
     */
    private OnComboGroupSortListener sortListener;

    /**
     * The list from the arguments; it is refilled in place on confirm and passed to the listener.
     */
    private ArrayList<DishComboGroupTO> originalGroups;
    /**
     * Clones of the original groups; this is the list the sort view shows and reorders.
     */
    private ArrayList<DishComboGroupTO> sortedGroups;

    @Override
    protected @NonNull
    DishComboViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(DishComboViewModel.class);
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = ViewDataBindingBase3.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);

        loadGroupsFromArguments();

        initView();

        return binding.getRoot();
    }

    private void loadGroupsFromArguments() {
        Bundle args = getArguments();
        // With no arguments, both lists stay unset.
        if (args == null) {
            return;
        }

        originalGroups = args.getParcelableArrayList("combo_group_list");
        sortedGroups = new ArrayList<>();
        // Work on copies so the original list only changes once sorting is confirmed
        io.reactivex.Observable.fromIterable(originalGroups)
                .forEach(this::copyGroup);
    }

    /**
     * Declares Exception so it can serve as an RxJava Consumer, whose accept may throw.
     */
    private void copyGroup(DishComboGroupTO group) throws Exception {
        sortedGroups.add(group.clone());
    }

    private void initView() {
        // For an empty list, neither data nor a sort listener is installed, so there is no confirm
        // action.
        if (CollectionUtils6.isCollectionEmpty(sortedGroups)) {
            return;
        }

        binding.ngDishComboGroupSort.setData(sortedGroups);

        binding.ngDishComboGroupSort.setOnSortListener(new NGSortView.OnSortListener() {
            @Override
            public void onSortTapped() {
                // Clear then addAll replaces the contents but keeps the list object; for example,
                // original [A, B] with sorted [B', A'] becomes [B', A'].
                originalGroups.clear();
                originalGroups.addAll(sortedGroups);

                if (sortListener != null) {
                    sortListener.onSorted(originalGroups);
                }

                // Runs after the listener, so the listener gets the reordered list before the page
                // closes.
                finishPage();
            }

            @Override
            public void onSortChanged(String id, int rank) {
                // Each rank change is passed on with this sort listener, the moved group's id and
                // its new rank.
                SortHelper.handleSortChanged(this, id, rank);
            }
        });
    }

    /**
     * Receives the reordered groups when the user confirms.
     */
    interface OnComboGroupSortListener {
        void onSorted(ArrayList<DishComboGroupTO> groups);
    }
}
