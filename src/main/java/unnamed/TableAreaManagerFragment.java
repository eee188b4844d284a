/*
 * Shows a store's table areas in a list and opens editing, ordering and dish-sale pages for them.
 * When the fragment is added, it asks the view model for the areas and an auth code. Two LiveData
 * observers then feed updateAreaList and updateButtonVisibility, which rebuild the held list, the
 * title and the count link. The held areas list is shared by the adapter, the name lookup and the
 * rank page, so it is refilled in place rather than replaced. A scroll request set in
 * onActivityResult is used once by the next list update.
 */
package unnamed;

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

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.base.LowVersionTipFragment;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.TableArea;
import com.sankuai.ngboss.mainfeature.table.tablearea.viewmodel.TableAreaViewModel;

import java.util.ArrayList;
import java.util.List;
import com.sankuai.ngboss.mainfeature.table.tablearea.view.TableAreaAdapter;
import com.sankuai.ngboss.mainfeature.table.tables.view.RecyclerViewScroller;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

public class TableAreaManagerFragment extends LowVersionTipFragment<TableAreaViewModel> implements View.OnClickListener {

    private static final String TAG = "TableAreaManagerFragment";
    /**
     * Single list instance handed to the adapter; updates clear and refill it so the adapter and
     * the rank page see the same object.
     */
    private ArrayList<TableArea> areas = new ArrayList<>();
    private TableAreaAdapter areaAdapter;
    /**
     * Set from the result extra in onActivityResult and reset to false after the next non-empty
     * list update scrolls to the last item.
     */
    private boolean scrollToEnd = false;
    private TableAreaFragmentBinding binding;
    /**
     * Read from the fragment arguments in onInitBusinessView; stays 0 when there are no arguments
     * or no such key.
     */
    public int businessesMode;

    /**
     * Must run after binding is inflated, since it wires the list, its decoration and the click
     * listeners onto binding's views.
     */
    private void initView() {
        setNoticeButtonListener(view -> onNoticeButtonClick(view));
        areaAdapter = new TableAreaAdapter(getContext());
        areaAdapter.setItemClickListener(tableAreaName -> openAreaEditor(tableAreaName));
        areaAdapter.setAreas(areas);
        binding.tableAreaList.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, refilling the list through setAreas redraws items without change
        // animations.
        binding.tableAreaList.setItemAnimator(null);
        binding.tableAreaList.setAdapter(areaAdapter);
        // leaves half the list height as free space below the last item
        binding.tableAreaList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the last adapter position gets the offset; for example, a list measured at
                // 1200 pixels gives its last item a 600 pixel bottom gap.
                if (parent.getAdapter() == null || parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
                    return;
                }
                outRect.bottom = parent.getMeasuredHeight() / 2;
            }
        });
        binding.addButton.setOnClickListener(this);
        binding.titleText.setOnClickListener(this);
        binding.countText.setOnClickListener(this);
    }

    private void initViewModel() {
        // Both observers recompute the count link from the latest of the other value: the list
        // observer reads the auth result's current value, and the auth observer uses the held
        // list's size.
        getViewModel().getTableAreas().observe(this, list -> updateAreaList(list));
        getViewModel().getAuthCodeResult().observe(this, autoCodeResult -> {
            // A null auth result counts as false, which hides the count link.
            boolean bool = NgBoxUtils.booleanOrDefault(autoCodeResult, false);
            updateButtonVisibility(CollectionUtils6.isCollectionEmpty(areas) ? 0 : areas.size(), bool);
        });
    }

    /**
     * Takes the freshly fetched list; the parameter shadows the field, so the title and count
     * checks below test the new list, not this.areas.
     */
    private void updateAreaList(List<TableArea> areas) {
        // An empty or null result switches to status 4 and empties the held list;
        // onNoticeButtonClick then treats the notice button as add.
        if (CollectionUtils6.isCollectionEmpty(areas)) {
            this.areas.clear();
            if (areaAdapter != null) {
                areaAdapter.setAreas(this.areas);
            }
            showStatus(4);
        } else {
            if (areaAdapter != null) {
                this.areas.clear();
                this.areas.addAll(areas);
                areaAdapter.setAreas(this.areas);
                if (scrollToEnd) {
                    // Scrolls to the last item once after a page returned SCROLL_TO_END, then
                    // clears the flag so later refreshes keep the current position.
                    RecyclerViewScroller.scrollToPosition(binding.tableAreaList, areaAdapter.getItemCount() - 1);
                    scrollToEnd = false;
                }
            }
        }
        if (CollectionUtils6.isCollectionEmpty(areas)) {
            binding.titleText.setVisibility(View.GONE);
        }else{
            binding.titleText.setVisibility(View.VISIBLE);
        }
        // A missing auth value is passed as false.
        updateButtonVisibility(CollectionUtils6.isCollectionEmpty(areas) ? 0 : areas.size(), getViewModel().getAuthCodeResult().getValue() == null ? false
                : NgBoxUtils.booleanOrDefault(getViewModel().getAuthCodeResult().getValue(), false));
    }

    /**
     * Shows the count link only when there are at least two areas and the auth flag is true; for
     * example, 3 areas with true shows it, while 0 or 1 area hides it either way.
     */
    private void updateButtonVisibility(int count, boolean bool) {
        if (count <= 1 || !bool) {
            binding.countText.setVisibility(View.GONE);
        } else {
            binding.countText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the first held area whose name matches by TextUtils.equals, so a null name matches
     * an area with a null name; returns null when none match or the list is empty.
     */
    @Nullable
    private TableArea findAreaByName(String name) {
        if (CollectionUtils6.isCollectionEmpty(areas)) {
            return null;
        }
        for (TableArea area : areas) {
            if (TextUtils.equals(area.getName(), name)) {
                return area;
            }
        }
        return null;
    }

    /**
     * Opens the picker in type 2 with the area's id and table count. It does nothing when feature
     * switch 10098 is off and only logs when no held area has that name.
     */
    private void openAreaEditor(String name) {
        if (!FeatureSwitch.getInstance().isEnabled(10098)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_TYPE", 2);
        bundle.putString("KEY_AREA_NAME", name);
        TableArea area = findAreaByName(name);
        if (area != null) {
            bundle.putInt("KEY_AREA_ID", area.getId());
            bundle.putInt("EDIT_AREA_TABLE_COUNT", area.getTableCount());
            startPage(PickerFragment.class, bundle);
        } else {
            ELog.debug(TAG, "没有找到名称为" + name + "的桌台区域");
        }

    }


    /**
     * Returns a new, possibly empty list of ids in input order, never null, skipping null entries.
     */
    private ArrayList<Integer> collectAreaIds(List<TableArea> areas) {
        ArrayList<Integer> areaIdList = new ArrayList<>();
        if (CollectionUtils6.isCollectionEmpty(areas)) {
            return areaIdList;
        }
        for (TableArea item : areas) {
            if (item != null) {
                areaIdList.add(item.getId());
            }
        }
        return areaIdList;
    }

    /**
     * Status 4 reuses the add button's click handling, including its feature switch check and
     * click tracking. Status 2 refetches both the areas and the auth code; any other status does
     * nothing.
     */
    private void onNoticeButtonClick(View view) {
        if (getStatus() == 4) {
            onClick(binding.addButton);
        } else if (getStatus() == 2) {
            getViewModel().fetchTableAreas();
            getViewModel().fetchAuthCode();
        }
    }

    @Override
    protected String getPageCid() {
        // Same page id is sent with each click tracked in onClick.
        return "c_eco_ng010184";
    }

    @Override
    @org.jetbrains.annotations.Nullable
    protected Integer getServiceFloatPageId() {
        return FloatingAsrButton.PageId.DEFAULT.getCode();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultTracker.traceStartFragmentV4();
        super.onActivityResult(requestCode, resultCode, data);
        // The picker opened from the add button targets this fragment, so its result lands here.
        // The SCROLL_TO_END extra, false when absent, is applied by the next list update.
        scrollToEnd = data.getBooleanExtra("SCROLL_TO_END", false);
        ActivityResultTracker.traceEndFragmentV4();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Add: checks feature switch 10096, tracks the click, then opens the picker in type 1 with
        // this fragment as its target so onActivityResult receives the result.
        if (id == R.id.ng_table_area_add) {
            if (!FeatureSwitch.getInstance().isEnabled(10096)) {
                return;
            }
            Analytics3.trackClick("b_eco_ng010467_mc", getPageCid());
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_TYPE", 1);
            PickerFragment fragment = (PickerFragment) startPage(PickerFragment.class, bundle);
            fragment.setTargetFragment(this, 0);
        } else if (id == R.id.ng_table_area_rank) {
            if (!FeatureSwitch.getInstance().isEnabled(10097)) {
                return;
            }
            Bundle args = new Bundle();
            // Rank: passes the held areas list as a parcelable list under edit_rank.
            args.putParcelableArrayList("edit_rank", areas);
            startPage(TableAreaRankEditFragment.class, args);
        } else if (id == R.id.ng_update_dish_sell) {
            // Dish sale: opens a multi-select area filter over the view model's current areas,
            // with nothing preselected.
            Analytics3.trackClick("b_eco_58zzqh4i_mc", getPageCid());
            SelectFilterFragment selectFilterFragment = (SelectFilterFragment) startPage(SelectFilterFragment.class, null);
            AreaSelection areaSelection = new AreaSelection();
            areaSelection.setData(getViewModel().getTableAreas().getValue());
            areaSelection.setSelectedItems(null);
            selectFilterFragment.setItemsAndTitle(areaSelection, "选择区域(%d)");
            selectFilterFragment.setShowCountInTitle(true);
            selectFilterFragment.setButtonText("下一步,设置菜品销售");
            selectFilterFragment.setMultiSelectMode(true);
            selectFilterFragment.setListener(new ConnectionController2() {
                @Override
                public void close() {
                    Bundle bundle = new Bundle();
                    bundle.putInt("KEY_TYPE", 3);
                    // Collects the ids of the areas selected in the filter and opens the picker in
                    // type 3 with them.
                    bundle.putIntegerArrayList("KEY_AREA_ID_LIST", collectAreaIds(areaSelection.getSelectedItems()));
                    startPage(PickerFragment.class, bundle);
                }

                @Override
                public boolean isRunning() {
                    // Returns true only when at least one area is selected; otherwise it shows a
                    // toast asking for an area and returns false.
                    if (areaSelection.getSelectedItems().size() > 0) {
                        return true;
                    }
                    showToast(ResourceUtils.getString(R.string.ng_table_area_needed));

                    return false;
                }
            });
        }
    }


    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        setTitle(ResourceUtils.getString(R.string.ng_table_area_manager));
        setRightVisibility(false);
        // Order matters: binding must exist before initView and initViewModel use it, and the
        // observers are registered with this fragment as lifecycle owner.
        binding = TableAreaFragmentBinding.inflate(layoutInflater, viewGroup, false);
        binding.setLifecycleOwner(this);
        binding.setModel(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            businessesMode = bundle.getInt("businessesMode");
        }
        initView();
        initViewModel();
        return binding.getRoot();
    }

    @Override
    public void onFragmentAdd() {
        // Starts both fetches; their results arrive through the observers registered in
        // initViewModel.
        getViewModel().fetchTableAreas();
        getViewModel().fetchAuthCode();

    }

    @Override
    public void onFragmentRemove() {

    }

    @NonNull
    @Override
    protected TableAreaViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(TableAreaViewModel.class);
    }

    @Override
    protected String getNoticeButtonText() {
        return getString(R.string.ng_table_area_add);
    }

    @Override
    protected String getNoticeText() {
        return "点击新增区域按钮，快速创建区域吧";
    }
}
