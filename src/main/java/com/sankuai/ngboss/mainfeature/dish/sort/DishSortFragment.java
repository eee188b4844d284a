/*
 * Shows the dishes of one category in a list the user can reorder by dragging, then submits the
 * new order through the view model. The list and the category name come from the fragment
 * arguments. The list passes through the dishList value into the adapter, which the drag callback
 * reorders in place. The button builds a request that ranks every dish by its current position.
 * The view model's sortResult then either closes the page or offers a retry dialog that resubmits
 * the order.
 */
package com.sankuai.ngboss.mainfeature.dish.sort;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.sort.model.DishSortRequest;
import com.sankuai.ngboss.mainfeature.dish.sort.viewmodel.DishSortViewModel;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.ArrayList;
import java.util.List;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.DialogBuilder;
import com.sankuai.ngboss.baselibrary.ui.dialog.DialogClickListener;
import com.sankuai.ngboss.mainfeature.dish.sort.DishSortAdapter;
import unnamed.DishSortFragmentBinding;
import com.sankuai.ngboss.ui.divider.DividerHelper;
import unnamed.LiveValue;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;

public class DishSortFragment extends BaseStateFragment<DishSortViewModel> {

    /**
     * binding
     */
    private DishSortFragmentBinding binding;

    /**
     * adapter
     */
    private DishSortAdapter adapter;

    /**
     * 菜品列表
     */
    private LiveValue<List<DishItemVO>> dishList = new LiveValue<>();

    /**
     * 分类名称
     */
    private String categoryName = "";

    private void initArguments() {

        Bundle bundle = getArguments();
        // Without arguments, neither the list nor the title is set.
        if (bundle == null) {
            return;
        }
        // The argument must be an ArrayList of DishItemVO stored under dish_list. When it is
        // missing, the value is null and onDishListChanged ignores it, leaving the list empty.
        dishList.setValue((ArrayList<DishItemVO>) bundle.getSerializable("dish_list"));
        // A missing name falls back to an empty string, which is still formatted into the title.
        categoryName = bundle.getString("dish_category_name", "");
        setTitle(getString(R.string.ng_dish_sort_title, categoryName));
    }

    /**
     * initView
     */
    private void initView() {
        adapter = new DishSortAdapter();
        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.list.setItemAnimator(null);
        binding.list.setAdapter(adapter);

        if (getContext() != null) {
            binding.list.addItemDecoration(DividerHelper.createInsetDivider(getContext(),
                    getResources().getDimensionPixelSize(R.dimen.ng_px30), 0));
        }
        // drag in both vertical directions, no swipe
        ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(3, 0) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Adapter positions of the dragged row and of the row it is hovering over.
                int from = viewHolder.getAdapterPosition();
                int to = target.getAdapterPosition();
                // The view is told about the move first. The data is then brought in line by
                // swapping neighbours one step at a time, which shifts every row between from and
                // to by one place instead of just exchanging the two ends.
                adapter.notifyItemMoved(from, to);
                int step = from < to ? 1 : -1;
                // Example: dragging from 1 to 4 swaps (1,2), (2,3) and (3,4). The dragged item
                // ends at 4 and the items formerly at 2 to 4 move up to 1 to 3; dragging from 4 to
                // 1 walks the other way.
                for (int i = from; i != to; i += step) {
                    adapter.swapItems(i, i + step);
                }
                // Returning true accepts every move; no bounds or type checks are made here.
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {

            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
            }
        });
        helper.attachToRecyclerView(binding.list);

        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap submits whatever order the adapter holds at that moment.
                submitSortOrder();
            }
        });

    }

    /**
     * show retry dialog
     */
    private void showRetryDialog() {
        DialogBuilder.create()
                .setContent(getString(R.string.ng_dish_sort_failure_tip))
                .setCancelText(getString(R.string.ng_cancel))
                .setConfirmText(getString(R.string.ng_dish_sort_retry))
                .setCancelListener(new DialogClickListener() {
                    @Override
                    public void onDialogClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setConfirmListener(new DialogClickListener() {
                    @Override
                    public void onDialogClick(Dialog dialog) {
                        dialog.dismiss();
                        // Retry rebuilds the request from the adapter's current items, so any
                        // drags made since the failure are included.
                        submitSortOrder();
                    }
                }).build(getContext()).show();
    }

    /**
     * 提交排序
     */
    private void submitSortOrder() {
        List<DishItemVO> list = adapter.getItems();
        // Nothing is sent for an empty list, which also guards the get(0) below.
        if (CollectionUtils2.isEmpty(list)) {
            return;
        }

        List<DishSortRequest.SortGoodsTO> sortGoodsTOList = new ArrayList<>();
        DishSortRequest request = new DishSortRequest();
        // The request carries a single category, taken from the first item.
        request.setCategoryId(list.get(0).getCategoryId());
        for (int i = 0; i < list.size(); i++) {
            DishSortRequest.SortGoodsTO sortGoodsTO = new DishSortRequest.SortGoodsTO();
            sortGoodsTO.setGoodsId(list.get(i).getSpuId());
            // Ranks start at 1 and follow list order: items A, B, C become ranks 1, 2, 3.
            sortGoodsTO.setRank(i + 1);
            sortGoodsTOList.add(sortGoodsTO);
        }
        request.setSortGoodsTOs(sortGoodsTOList);
        getViewModel().submitSort(request);
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = DishSortFragmentBinding.inflate(inflater, container, false);
        // initView runs first so the adapter exists before the dishList observer added below can
        // hand it data.
        initView();
        initArguments();
        dishList.observe(this, this::onDishListChanged);
        initViewModel();
        return binding.getRoot();
    }

    @Override
    public void onFragmentAdd() {

    }

    @Override
    public void onFragmentRemove() {

    }

    private void initViewModel() {
        getViewModel().sortResult.observe(this, b -> {
            // Any result that NumberUtils.isEqual does not match to true, such as false, shows the
            // retry dialog; a true result closes the page via postFinishPage.
            if (!NumberUtils.isEqual(b, true)) {
                showRetryDialog();
            } else {
                postFinishPage();
            }
        });
    }

    @NonNull
    @Override
    protected DishSortViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(DishSortViewModel.class);
    }

    private void onDishListChanged(List<DishItemVO> list) {
        // A null list, as when the argument was missing, is ignored.
        if (list == null) {
            return;
        }
        adapter.setItems(list);
    }
}
