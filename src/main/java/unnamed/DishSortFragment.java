/*
 * Shows the dishes of one category in a list the user can reorder by dragging, then sends the new
 * order to the server. Arguments supply the dish list and category name, which flow through an
 * observable field into the adapter. The confirm button turns the adapter's current order into a
 * sort request for the view model. The view model's result either finishes the page or opens a
 * dialog whose retry resubmits the same order.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.sort.model.DishSortRequest;
import com.sankuai.ngboss.mainfeature.dish.sort.viewmodel.DishSortViewModel;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.ArrayList;
import java.util.List;
import com.sankuai.ngboss.mainfeature.dish.sort.DishSortAdapter;

public class DishSortFragment extends BaseStateFragment<DishSortViewModel> {

    /**
     * Defaults to "" so the title still formats when the argument is absent.
     */
    private String categoryName = "";
    private DishSortAdapter adapter;
    private DishSortFragmentBinding binding;
    /**
     * Buffers the list from the arguments until onInitBusinessView registers its observer.
     */
    private ObservableData<List<DishItemVO>> dishList = new ObservableData<>();

    private void initArguments() {
        Bundle args = getArguments();
        // Without arguments nothing is set, so the title stays unchanged and the list stays empty.
        if (args == null) return;
        dishList.setValue((ArrayList<DishItemVO>) args.getSerializable("dish_list"));
        categoryName = args.getString("dish_category_name", "");
        setTitle(getString(R.string.ng_dish_sort_title, categoryName));
    }

    private void initView() {
        adapter = new DishSortAdapter();
        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.list.setItemAnimator(null);
        binding.list.setAdapter(adapter);
        if (getContext() != null) {
            // The divider is added only when a context exists, since both the resource lookup and
            // the decoration need it.
            int divideHeight = getResources().getDimensionPixelSize(R.dimen.ng_px30);
            binding.list.addItemDecoration(ItemDecorations.createDivider(getContext(), divideHeight, 0));
        }

        // drag flags 3, swipe flags 0 (no swiping)
        ItemDragHelper itemTouchHelper = new ItemDragHelper(new ItemDragHelper.DragCallback(3, 0){

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int from = viewHolder.getAdapterPosition();
                int to = target.getAdapterPosition();
                // The adapter is notified once for the whole jump, then its backing list is
                // updated one neighbour at a time.
                adapter.notifyItemMoved(from, to);
                // Moving one step at a time shifts every item in between by one place. Example:
                // from 1 to 3 swaps (1,2) and then (2,3), so the dragged item ends at 3 and the
                // former items 2 and 3 move to 1 and 2.
                int step = from < to ? 1 : -1;
                for (int i = from; i != to; i += step) {
                    adapter.swapItems(i, i + step);
                }
                return true;
            }


            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // ignore
            }

            @Override
            public void onSelectedChanged(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.onSelectedChanged(recyclerView, viewHolder);
            }
        });
        // Without this attach call, dragging has no effect on the list.
        itemTouchHelper.attachToRecyclerView(binding.list);

        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSort();
            }
        });
    }

    private void showRetryDialog() {
        // Cancel only closes the dialog; confirm closes it and resubmits whatever order the
        // adapter holds at that moment.
        DialogBuilder builder = ConfirmDialog2.builder()
                .setMessage(getString(R.string.ng_dish_sort_failure_tip))
                .setCancelText(getString(R.string.ng_cancel))
                .setConfirmText(getString(R.string.ng_dish_sort_retry))
                .setCancelCallback(new DialogCallback() {
                    @Override
                    public void onDialog(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setConfirmCallback(new DialogCallback() {
                    @Override
                    public void onDialog(Dialog dialog) {
                        dialog.dismiss();
                        submitSort();
                    }
                });

        builder.build(getContext()).show();
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // initView must run before initArguments and the observer, because it creates the adapter
        // that updateDishList writes into.
        binding = DishSortFragmentBinding.inflate(inflater, container, false);
        initView();
        initArguments();

        dishList.observe(this, list -> updateDishList(list));

        initViewModel();
        return binding.getRoot();
    }

    private void initViewModel() {
        // The helper receives true as its default; a false result opens the retry dialog, and any
        // other result finishes the page.
        getViewModel().sortResult.observe(this, success -> {
            if (!NgBoxUtils.booleanOrDefault(success, true)) {
                showRetryDialog();
            } else {
                postFinishPage();
            }
        });
    }

    private void updateDishList(List<DishItemVO> list) {
        // A null list leaves the adapter's current items in place.
        if (list == null) {
            return;
        }
        adapter.setItems(list);
    }

    private void submitSort() {
        List<DishItemVO> list = adapter.getItems();
        // An empty or missing list sends no request, so the view model never reports a result.
        if (CollectionUtils6.isCollectionEmpty(list)) {
            return;
        }

        List<DishSortRequest.SortGoodsTO> sortGoodsTOs = new ArrayList<>();
        DishSortRequest dishSortRequest = new DishSortRequest();
        // The category id comes only from the first item, so every item is assumed to belong to
        // one category.
        dishSortRequest.setCategoryId(list.get(0).getCategoryId());

        for (int i = 0; i < list.size(); i++) {
            DishSortRequest.SortGoodsTO sortGoodsTO = new DishSortRequest.SortGoodsTO();
            sortGoodsTO.setGoodsId(list.get(i).getSpuId());
            // Ranks are 1-based positions in the current order. Example: three dishes shown as A,
            // B, C are sent as A=1, B=2, C=3.
            sortGoodsTO.setRank(i + 1);
            sortGoodsTOs.add(sortGoodsTO);
        }
        dishSortRequest.setSortGoodsTOs(sortGoodsTOs);
        getViewModel().submitSort(dishSortRequest);
    }

    @Override
    @NonNull
    protected DishSortViewModel obtainViewModel() {
        return ViewModelHelper.of(this).get(DishSortViewModel.class);
    }

    @Override
    public void onFragmentRemove() {

    }

    @Override
    public void onFragmentAdd() {

    }
}
