/*
 * Shows the store's table areas in a list and sends each action to another page. Adding or
 * renaming an area opens TableAreaEditFragment, reordering opens TableAreaRankFragment with the
 * current list, and the dish-sale button opens a multi-select of areas that leads to the edit
 * page. onFragmentAdd asks the ViewModel for the rank switch and the area list. The two observers
 * set up in initViewModel copy the list into the local areas field, which the adapter, the name
 * lookup and the rank page all read. The rank button appears only when there are at least two
 * areas and ranking is enabled, whichever of the two values arrives last.
 */
package com.sankuai.ngboss.mainfeature.table.tablearea.view;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.base.BaseBusinessFragment;
import com.sankuai.ngboss.mainfeature.base.smartsupport.ServiceFloatHelper;
import com.sankuai.ngboss.mainfeature.common.select.SelectFragment;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.TableArea;
import com.sankuai.ngboss.mainfeature.table.tablearea.viewmodel.TableAreaViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.RecyclerViewUtils;
import unnamed.LoadingIndicator;
import unnamed.EventTracker;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.PriceSyncSelectState;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import com.sankuai.ngboss.baselibrary.utils.ListUtils;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.OnRegionConfirmListenerHelper;
import unnamed.FragmentTableAreaManagerBinding;
import com.sankuai.ngboss.mainfeature.table.tablearea.view.TableAreaAdapter;
import unnamed.OnRegionConfirmListener;

/**
 * <p>
 * - 新增区域
 * <p>
 * - 调整区域排序
 * <p>
 * - 修改区域名称
 */
public class TableAreaManagerFragment extends BaseBusinessFragment<TableAreaViewModel> implements View.OnClickListener {

    private FragmentTableAreaManagerBinding binding;

    /**
     * Local copy of the last list from the ViewModel, emptied when an empty list arrives. The same
     * instance is handed to the adapter and to the rank page, so it is refilled in place rather
     * than replaced.
     */
    private ArrayList<TableArea> areas = new ArrayList<>();
    private TableAreaAdapter areaAdapter;
    /**
     * Set from the result extra in onActivityResult and consumed by the next non-empty list
     * update, which scrolls to the last row and clears the flag so later refreshes keep their
     * position.
     */
    private boolean scrollToEnd = false;
    /**
     * Read from the "businessesMode" argument; it stays 0 when there are no arguments or the key
     * is absent.
     */
    public int businessMode;

    @Override
    @NonNull
    protected TableAreaViewModel obtainViewModel() {
        // Scoped to this fragment, so TableAreaRankFragment, which also uses
        // ViewModelProviders.of(this), gets a separate instance.
        return ViewModelProviders.of(this).get(TableAreaViewModel.class);
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        setTitle(ResourceUtils.getString(R.string.ng_table_area_manager));
        setRightVisibility(false);

        binding = FragmentTableAreaManagerBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        binding.setFragment(this);

        Bundle arguments = getArguments();
        if (arguments != null) {
            businessMode = arguments.getInt("businessesMode");
        }

        // initView creates areaAdapter, which onAreasChanged fills; running it first keeps list
        // updates from being skipped by the adapter null check.
        initView();
        initViewModel();

        return binding.getRoot();
    }


    private void initView() {
        setNoticeButtonListener(this::onNoticeButtonClick);
        areaAdapter = new TableAreaAdapter(getContext());
        areaAdapter.setOnAreaClickListener(this::onAreaNameClick);
        // The adapter receives the same list instance that onAreasChanged later refills.
        areaAdapter.setData(areas);
        binding.areaList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.areaList.setItemAnimator(null);
        binding.areaList.setAdapter(areaAdapter);
        // 最后一项底部留出半个列表高度的空白
        binding.areaList.n(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the last row gets bottom space, half the list's measured height; for
                // example, a 1200px-high list leaves 600px below the final item. The adapter null
                // check guards the item count lookup.
                if (parent.getAdapter() != null
                        && parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = (parent.getMeasuredHeight() / 2);
                }
            }
        });

        binding.addButton.setOnClickListener(this);
        binding.dishSellButton.setOnClickListener(this);
        binding.rankButton.setOnClickListener(this);
    }


    private void initViewModel() {
        // Lists go to onAreasChanged, and the rank flag is combined with the current size of
        // areas, so the rank button ends up correct whichever value arrives first.
        getViewModel().getAreaList().observe(this, this::onAreasChanged);
        getViewModel().getRankEnabled().observe(
                this, b -> {
                    // A null flag counts as disabled.
                    final boolean rankButtonVisible = NumberUtils.toBoolean(b, false);
                    // Uses the local copy of the last area list.
                    int size = ListUtils.isEmpty(areas) ? 0 : areas.size();
                    updateRankButtonVisibility(size, rankButtonVisible);
                });
    }

    @Override
    public void onFragmentAdd() {
        // Both requests go out each time the fragment is added, and their results come back
        // through the observers in initViewModel.
        getViewModel().fetchRankEnabled();
        getViewModel().fetchAreaList();
    }

    @Override
    public void onFragmentRemove() {

    }

    @Nullable
    private TableArea findAreaByName(String name) {
        // Returns the first area whose name matches, so when names are duplicated the later areas
        // are never found. TextUtils.equals treats two nulls as equal, so a null name matches an
        // area with a null name.
        if (ListUtils.isEmpty(areas)) {
            return null;
        }

        for (TableArea area : areas) {
            if (TextUtils.equals(area.getName(), name)) {
                return area;
            }
        }
        return null;
    }

    private ArrayList<Integer> getAreaIds(List<TableArea> list) {
        // Collects ids in list order and skips null entries. A null or empty list gives an empty,
        // non-null list, so the result can always go into a Bundle.
        ArrayList<Integer> arrayList = new ArrayList<>();
        if (ListUtils.isEmpty(list)) {
            return arrayList;
        }
        for (TableArea tableArea : list) {
            if (tableArea != null) {
                arrayList.add(tableArea.getId());
            }
        }
        return arrayList;
    }

    private void onNoticeButtonClick(View v) {
        // 4：空页面，2：加载失败
        if (getStatus() == 4) {
            // On the empty page the notice button acts like the add button, including its
            // permission check.
            onClick(binding.addButton);
        } else if (getStatus() == 2) {
            // After a load failure the button retries both requests.
            getViewModel().fetchRankEnabled();
            getViewModel().fetchAreaList();
        }
    }

    private void onAreaNameClick(String name) {
        // 先校验权限
        if (!PermissionManager.getInstance().hasPermission(10098)) {
            return;
        }

        Bundle args = new Bundle();
        // KEY_TYPE 2, together with the area's name, id and table count, opens the edit page for
        // an existing area. The add action passes 1 and the dish-sale flow passes 3.
        args.putInt("KEY_TYPE", 2);
        args.putString("KEY_AREA_NAME", name);

        // The adapter reports only the name, so the area is looked up again in the local list. If
        // there is no match, no page opens and an error is logged.
        TableArea area = findAreaByName(name);
        if (area != null) {
            args.putInt("KEY_AREA_ID", area.getId());
            args.putInt("EDIT_AREA_TABLE_COUNT", area.getTableCount());
            startPage(TableAreaEditFragment.class, args);
        } else {
            ELog.error("TableAreaManagerFragment", "没有找到名称为" + name + "的桌台区域");
        }
    }

    /**
     * A null or empty list empties the held list and shows the empty status.
     */
    private void onAreasChanged(List<TableArea> list) {
        if (CollectionUtils2.isEmpty(list)) {
            areas.clear();
            if (areaAdapter != null) {
                areaAdapter.setData(areas);
            }
            showStatus(4);
        } else if (areaAdapter != null) {
            areas.clear();
            areas.addAll(list);
            areaAdapter.setData(areas);
            // For example, with 5 areas after an add, the list scrolls to position 4 and the flag
            // is cleared.
            if (scrollToEnd) {
                RecyclerViewUtils.scrollToPosition(binding.areaList, areaAdapter.getItemCount() - 1);
                scrollToEnd = false;
            }
        }

        // The dish-sale button is shown only when there is at least one area to select from.
        if (CollectionUtils2.isEmpty(list)) {
            binding.dishSellButton.setVisibility(View.GONE);
        } else {
            binding.dishSellButton.setVisibility(View.VISIBLE);
        }

        // Reads the rank flag's current value instead of waiting for it. A missing value keeps the
        // button hidden until the rank observer fires.
        boolean rankButtonVisible = getViewModel().getRankEnabled().getValue() != null && NumberUtils.toBoolean(
                getViewModel().getRankEnabled().getValue(), false);
        updateRankButtonVisibility(ListUtils.isEmpty(list) ? 0 : list.size(),
                rankButtonVisible);
    }

    private void updateRankButtonVisibility(int areaSize, boolean rankButtonVisible) {
        // For example, 1 area or a disabled flag hides the button, while 2 areas with the flag
        // enabled shows it.
        if (areaSize > 1 && rankButtonVisible) {
            binding.rankButton.setVisibility(View.VISIBLE);
        } else {
            binding.rankButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LoadingIndicator.start();
        super.onActivityResult(requestCode, resultCode, data);
        // Only the flag is stored here; the scroll itself happens on the next non-empty list
        // update in onAreasChanged.
        scrollToEnd = data.getBooleanExtra("SCROLL_TO_END", false);
        LoadingIndicator.stop();
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.ng_table_area_add) {
            // Each action checks its own permission code first and does nothing more if the check
            // fails.
            if (!PermissionManager.getInstance().hasPermission(10096)) {
                return;
            }

            EventTracker.trackClick("b_eco_ng010467_mc", getPageCid());

            Bundle args = new Bundle();
            args.putInt("KEY_TYPE", 1);
            TableAreaEditFragment fragment = startPage(TableAreaEditFragment.class, args);
            // Makes this fragment the edit page's target, so the edit page can call back into
            // onActivityResult.
            fragment.setTargetFragment(this, 0);

        } else if (id == R.id.ng_table_area_rank) {
            if (!PermissionManager.getInstance().hasPermission(10097)) {
                return;
            }

            Bundle args = new Bundle();
            // Passes the local list as parcelables under "edit_rank", the key
            // TableAreaRankFragment reads.
            args.putParcelableArrayList("edit_rank", areas);
            startPage(TableAreaRankFragment.class, args);
        } else if (id == R.id.ng_update_dish_sell) {
            EventTracker.trackClick("b_eco_58zzqh4i_mc", getPageCid());
            SelectFragment selectFragment = startPage(SelectFragment.class, null);

            // The selection starts with every area the ViewModel currently holds and nothing
            // selected.
            final PriceSyncSelectState<TableArea> selectState = new PriceSyncSelectState<>();

            selectState.setData(getViewModel().getAreaList().getValue());
            selectState.setSelectedData(null);
            selectFragment.setSelectData(selectState, "选择区域(%d)");
            selectFragment.setShowCount(true);
            selectFragment.setButtonText("下一步,设置菜品销售");
            selectFragment.setMultiSelect(true);
            // canConfirm refuses an empty selection with a toast. onConfirm sends the selected
            // areas' ids to the edit page with KEY_TYPE 3.
            selectFragment.setListener(new OnRegionConfirmListener() {
                @Override
                public void onConfirm() {
                    Bundle args = new Bundle();
                    args.putInt("KEY_TYPE", 3);
                    args.putIntegerArrayList("KEY_AREA_ID_LIST",
                            getAreaIds(selectState.getSelectedData()));
                    TableAreaManagerFragment.this.startPage(TableAreaEditFragment.class, args);

                }

                @Override
                public boolean canConfirm() {
                    if (selectState.getSelectedData().size() > 0) {
                        return true;
                    }
                    showToast(ResourceUtils.getString(R.string.ng_table_area_needed));
                    return false;
                }

                @Override
                public void onSelectCountChanged(int count) {
                    OnRegionConfirmListenerHelper.onSelectCountChanged(this, count);
                }
            });
        }
    }

    @Override
    protected String getPageCid() {
        return "c_eco_ng010184";
    }

    @Override
    protected String getNoticeButtonText() {
        return getString(R.string.ng_table_area_add);
    }

    @Override
    protected String getNoticeText() {
        return "点击新增区域按钮，快速创建区域吧";
    }

    @org.jetbrains.annotations.Nullable
    @Override
    protected Integer getRecordId() {
        return ServiceFloatHelper.ServiceType.DEFAULT.getCode();
    }
}
