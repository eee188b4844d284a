/*
 * Screen with two linked lists. The left list holds areas (TableAreaAdapter). The right list holds
 * area headers and their tables (MultiTypeAdapter). Both are filled by view-model LiveData
 * observed in observeViewModel, and tables are loaded when the fragment is added or reload is
 * tapped. Scrolling either list moves the other through the view model's area-to-row and
 * row-to-area index maps. Taps open other pages with argument bundles, mostly gated by
 * FeatureSwitch permission codes. A result returned to onActivityResult can ask the next
 * table-list update to jump to a named area.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.base.LowVersionTipFragment;
import com.sankuai.ngboss.mainfeature.base.smartsupport.ServiceFloatHelper;
import com.sankuai.ngboss.mainfeature.setting.model.ConfigResponse;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.TableArea;
import com.sankuai.ngboss.mainfeature.table.tables.model.request.UpdateTableTO;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.CombineAreaTableTO;
import com.sankuai.ngboss.mainfeature.table.tables.viewmodel.EditTableViewModel;
import com.sankuai.ngboss.mainfeature.table.viewmodel.TableManagerViewModel;

import java.util.List;
import com.sankuai.ngboss.mainfeature.table.tables.view.BatchDeleteTableFragment;
import com.sankuai.ngboss.mainfeature.table.view.TableAreaAdapter;
import com.sankuai.ngboss.mainfeature.table.view.TableItemAdapter;
import com.sankuai.ngboss.mainfeature.table.tables.view.RecyclerViewScroller;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import com.sankuai.ngboss.mainfeature.table.tables.view.TableSortFragment;
import me.drakeet.multitype.MultiTypeAdapter;
import android.arch.lifecycle.ViewModelProviders;

public class TableManagerFragment extends LowVersionTipFragment<TableManagerViewModel> {
    /**
     * Created in onInitBusinessView; every view handler below depends on it.
     */
    private TableManagerFragmentBinding binding;
    private TableAreaAdapter tableAdapter;
    private MultiTypeAdapter multiTypeAdapter;
    private TableBatchPopup menuPopup;
    /**
     * Set by onActivityResult and consumed once by the next table-list update, together with
     * scrollToAreaName.
     */
    private boolean scrollToEnd = false;
    private String scrollToAreaName;

    private void onTableListChanged(List<?> areaTables) {
        // Updates arriving before initView has built the adapter are dropped.
        if (multiTypeAdapter != null) {
            multiTypeAdapter.setItems(areaTables);
            multiTypeAdapter.notifyDataSetChanged();
            if (scrollToEnd) {
                // Selects the named area in the left list, then scrolls the right list to the
                // first row of the following area. If the area is last, it scrolls to the final
                // row instead. For example, with three areas, an area at position 2 scrolls to
                // areaTables.size() - 1, while position 0 uses itemIndexMap.get(1).
                int element = tableAdapter.findPositionByName(scrollToAreaName);
                RecyclerViewScroller.scrollToPosition(binding.ngSubImgsList, element);
                tableAdapter.setSelectedPosition(element);
                int nextElementItem;
                if (element == tableAdapter.getItemCount() - 1) {
                    nextElementItem = areaTables.size() - 1;
                } else {
                    nextElementItem = getViewModel().itemIndexMap.get(element + 1);
                }
                RecyclerViewScroller.scrollToPosition(binding.ngSubPicsList, nextElementItem);
                // Cleared so that later list updates from other sources don't jump again.
                scrollToEnd = false;
            }
        }
    }

    /**
     * 业务模式中包含 2 时，提示门店未启用桌台点餐
     */

    private void checkTableMenuConfig(final List<ConfigResponse.ConfigItem> businessModes) {
        // A null or empty list shows nothing.
        if (CollectionUtils.isEmpty(businessModes)) {
            return;
        }
        for (int i = 0; i < businessModes.size(); i++) {
            // Stops at the first mode whose value is "2", so the tip appears at most once per
            // update.
            if (businessModes.get(i).getValue().equals(String.valueOf(2))) {
                showTableMenuDisabledTip();
                return;
            }
        }
    }

    private void onOrderQrCodeClick(final View v) {
        WebNavigator2.openResolvedUrl(getActivity(), "/web/fe.rms-orderdish-mobile/index.html?#/orderqrcode");
        Analytics3.reportClick("b_eco_big2flpb_mc", getPageCid());
    }

    private void updateRightButton(Boolean switchOn) {
        // A null switch value leaves the button as it was.
        if (switchOn == null) {
            return;
        }
        setRightText(switchOn ? "桌台二维码" : "");
        // The listener is attached whether the text is set or cleared.
        setRightClickListener(v -> onOrderQrCodeClick(v));
    }

    private void updateTableList(List<CombineAreaTableTO.AreaTablesTO.TableAreaTO> areaTables) {
        // Status 3 shows the empty-state layout; status 1 shows the content and fills the left
        // list.
        if (CollectionUtils.isEmpty(areaTables)) {
            showStatus(3);
        } else if (tableAdapter != null) {
            showStatus(1);
            tableAdapter.setData(areaTables);
        }
    }

    private void onPopupMenuItemClick(int position) {
        // Each row needs its own permission code; without it the tap does nothing and the popup
        // stays open. Rows 2 and 3 have no permission check.
        if (position == 0 && FeatureSwitch.getInstance().hasPermission(10103)) {
            menuPopup.dismiss();
            Analytics3.reportClick("b_eco_ng010460_mc", getPageCid());
            startPage(BatchDeleteTableFragment.class, null);
        } else if (position == 1 && FeatureSwitch.getInstance().hasPermission(10100)) {
            if (!getViewModel().hasAreas()) {
                // The popup stays open here, because there is nothing to add tables into yet.
                showToast(getString(R.string.ng_table_add_table_area_first));
                return;
            }
            menuPopup.dismiss();
            Analytics3.reportClick("b_eco_ng010459_mc", getPageCid());
            final Bundle arguments = new Bundle();
            arguments.putBoolean("orderPermission", getViewModel().functionEnabled.get());
            final BatchAddTableFragment batchAddTableFragment = (BatchAddTableFragment) startPage(BatchAddTableFragment.class, arguments);
            // Makes this fragment the target, so results from the batch-add page arrive in
            // onActivityResult.
            batchAddTableFragment.setTargetFragment(TableManagerFragment.this, 0);
        } else if (position == 2) {
            final Bundle tableSelectArguments = new Bundle();
            // Both table-selection pages allow up to 500 tables and differ only in title and
            // page_type. The "{0}" title template is passed on as is.
            tableSelectArguments.putString("key_title", "批量设置助记码({0})");
            tableSelectArguments.putString("key_confirm_text", "确定");
            tableSelectArguments.putInt("key_max_count", 500);
            // 设置助记码的桌位
            tableSelectArguments.putInt("page_type", 2);
            startPage(TableSelectFragment.class, tableSelectArguments);
            menuPopup.dismiss();
        } else if (position == 3) {
            final Bundle tableSelectArguments = new Bundle();
            tableSelectArguments.putString("key_title", "选择桌台({0})");
            tableSelectArguments.putString("key_confirm_text", "确定");
            tableSelectArguments.putInt("key_max_count", 500);
            tableSelectArguments.putInt("page_type", 3);
            startPage(TableSelectFragment.class, tableSelectArguments);
            menuPopup.dismiss();
        }
    }

    private void onBusinessModeClick(final View v) {
        Analytics3.reportClick("b_eco_ng010456_mc", getPageCid());
        final Bundle arguments = new Bundle();
        // Sends 0 when the business data has not been loaded yet.
        arguments.putInt("businessesMode", getViewModel().businesses.getValue() == null ? 0 : getViewModel().businesses.getValue().getBusinessModes());
        startPage(TableAreaManagerFragment.class, arguments);
    }

    private void onCombineAreaClick(final View v) {
        if (!getViewModel().hasAreas()) {
            showToast(getString(R.string.ng_table_add_table_area_first));
            return;
        }
        if (FeatureSwitch.getInstance().hasPermission(10100)) {
            Analytics3.reportClick("b_eco_ng010457_mc", getPageCid());
            final Bundle arguments = new Bundle();
            arguments.putBoolean("orderPermission", getViewModel().functionEnabled.get());
            // Pre-selects the area highlighted in the left list, if any, as a TableArea
            // parcelable.
            final CombineAreaTableTO.AreaTablesTO.TableAreaTO tableAreaTO = tableAdapter.getSelectedArea();
            if (tableAreaTO != null) {
                final TableArea area = new TableArea();
                area.setId(tableAreaTO.getAreaId());
                area.setName(tableAreaTO.getName());
                arguments.putParcelable("SELECTED_AREA", area);
            }
            final AddTableFragment addTableFragment = (AddTableFragment) startPage(
                    AddTableFragment.class, arguments);
            // Results come back through onActivityResult, as with batch add.
            addTableFragment.setTargetFragment(TableManagerFragment.this, 0);
        }
    }

    private void onPopupToggleClick(final View v) {
        Analytics3.reportClick("b_eco_ng010458_mc", getPageCid());
        PopupWindow popWindow = menuPopup;
        if (popWindow == null) {
            ELog.error("TableManagerFragment", "popWindow为空");
            return;
        }
        if (popWindow.isShowing()) {
            menuPopup.dismiss();
        } else {
            // Batch delete and batch change are offered only when there is more than one table; a
            // null count counts as 0.
            menuPopup.setBatchDeleteVisible(NgBoxUtils.intOrDefault(getViewModel().tableCount.getValue(), 0) > 1);
            menuPopup.setBatchChangeVisible(NgBoxUtils.intOrDefault(getViewModel().tableCount.getValue(), 0) > 1);
            menuPopup.setEditImgVisible(getViewModel().functionEnabled.get());
            menuPopup.show(binding.ngLayout);
        }
    }

    /**
     * 选中区域并将桌台列表滚动到该区域对应的位置
     */
    private void scrollToAreaPosition(final int areaPosition) {
        // An area with no row index falls back to row 0.
        int itemPosition = getViewModel().getItemIndexMap().get(areaPosition) == null ? 0
                : getViewModel().getItemIndexMap().get(areaPosition);
        // The left list scrolls normally. The right list uses an offset of 0, so the area header
        // lands at the top of the view rather than just coming into view.
        RecyclerViewScroller.scrollToPosition(binding.ngSubImgsList, areaPosition);
        ((LinearLayoutManager) binding.ngSubPicsList.getLayoutManager())
                .scrollToPositionWithOffset(itemPosition, 0);
    }

    private void onAreaClick(final int itemPosition) {
        // The click position indexes the adapter's current items; only area-header rows open the
        // sort page.
        final Object item = multiTypeAdapter.getItems().get(itemPosition);
        if (item instanceof CombineAreaTableTO.AreaTablesTO) {
            final CombineAreaTableTO.AreaTablesTO.TableAreaTO tableAreaTO = ((CombineAreaTableTO.AreaTablesTO) item).getTableArea();
            if (FeatureSwitch.getInstance().hasPermission(10101)) {
                final Bundle arguments = new Bundle();
                arguments.putInt("area_id", tableAreaTO.getAreaId());
                startPage(TableSortFragment.class, arguments);
            }
        }
    }

    private void onTableClick(final int itemPosition) {
        final Object item = multiTypeAdapter.getItems().get(itemPosition);
        // Requires permission 10102 and only reacts to table rows.
        if (item instanceof CombineAreaTableTO.AreaTablesTO.TableTO && FeatureSwitch.getInstance().hasPermission(10102)) {
            CombineAreaTableTO.AreaTablesTO.TableTO table = (CombineAreaTableTO.AreaTablesTO.TableTO) item;
            UpdateTableTO updateTableTO = new UpdateTableTO();
            updateTableTO.setId(table.getTableId());
            updateTableTO.setNo(table.getNo());
            updateTableTO.setSeats(table.getSeats());
            updateTableTO.setMaxSeats(table.getMaxSeats());
            updateTableTO.setMinSeats(table.getMinSeats());
            updateTableTO.setName(table.getName());
            updateTableTO.setAreaName(table.getAreaName());
            updateTableTO.setAreaId(table.getAreaId());
            updateTableTO.setTableType(table.getTableType());
            updateTableTO.setTableResources(table.getTableResources());
            // The view model is scoped to the activity, so any fragment in the same activity that
            // asks for EditTableViewModel sees this table's data.
            ViewModelProviders.of(getActivity())
                    .get(EditTableViewModel.class)
                    .tableDetail
                    .setData(updateTableTO);
            final Bundle args = new Bundle();
            args.putBoolean("orderPermission", getViewModel().functionEnabled.get());
            startPage(EditTableFragment.class, args);
        }
    }

    private void initView() {
        binding.ngNextButton.setOnClickListener(v -> onRefreshClick(v));

        menuPopup = new TableBatchPopup(getActivity());
        menuPopup.setListener(pos -> onPopupMenuItemClick(pos));

        // Hidden until the function switch value arrives in updateRightButton.
        setRightVisibility(false);

        binding.selectCountLayout.setOnClickListener(v -> onBusinessModeClick(v));

        binding.ngRootLayout.setOnClickListener(v -> onCombineAreaClick(v));
        binding.ngLayout.setOnClickListener(v -> onPopupToggleClick(v));

        tableAdapter = new TableAreaAdapter(getContext());
        binding.ngSubImgsList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Removing the item animator stops rows from flashing when the selection or data is
        // redrawn.
        binding.ngSubImgsList.setItemAnimator(null);
        binding.ngSubImgsList.setAdapter(tableAdapter);
        // When the row is the last adapter position, the view gets a bottom offset of half the
        // list's measured height, e.g. 600 for 1200. This leaves room to scroll the final area
        // upward.
        binding.ngSubPicsList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getAdapter() != null && parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = parent.getMeasuredHeight() / 2;
                }
            }
        });
        // Tapping an area in the left list scrolls the right list to it.
        tableAdapter.setListener(position -> scrollToAreaPosition(position));

        multiTypeAdapter = new MultiTypeAdapter();
        AreaTableAdapter areaTableItem = new AreaTableAdapter();
        areaTableItem.setClickListener(position -> onAreaClick(position));
        TableItemAdapter tableItem = new TableItemAdapter();
        tableItem.setListener(position -> onTableClick(position));
        // Each registered class gets its own binder; rows of any other class have no binder.
        multiTypeAdapter.register(CombineAreaTableTO.AreaTablesTO.class, areaTableItem);
        multiTypeAdapter.register(CombineAreaTableTO.AreaTablesTO.TableTO.class, tableItem);

        binding.ngSubPicsList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.ngSubPicsList.setItemAnimator(null);
        binding.ngSubPicsList.setAdapter(multiTypeAdapter);

        // Keeps the left list's selection following the area of the first visible row while the
        // right list scrolls.
        binding.ngSubPicsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // scrollToPosition calls made by code report onScrolled while the list is idle.
                // Skipping those keeps programmatic jumps from overwriting the left-list
                // selection.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }

                int itemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                try {
                    // A row with no mapped area falls back to area 0; a mapped -1 leaves the
                    // selection unchanged.
                    int areaPosition = getViewModel().getAreaIndexMap().get(itemPosition) == null ? 0 : getViewModel().getAreaIndexMap().get(itemPosition);
                    if (areaPosition != -1) {
                        RecyclerViewScroller.scrollToPosition(binding.ngSubImgsList, areaPosition);
                        tableAdapter.setSelectedPosition(areaPosition);
                    }
                } catch (Exception e) {
                    // Any failure in this lookup is logged instead of interrupting scrolling.
                    ELog.error("TableManagerFragment", "onScrolled--" + e.getMessage());
                }
            }
        });
    }

    public void observeViewModel() {
        // Every observer is tied to this fragment's lifecycle, so no updates arrive after it is
        // destroyed.
        getViewModel().tableCount.observe(this, count -> setTableCountTitle(count));

        getViewModel().areaList.observe(this, area -> updateTableList(area));
        getViewModel().tableList.observe(this, tables -> onTableListChanged(tables));

        getViewModel().businessModes.observe(this, modes -> checkTableMenuConfig(modes));
        getViewModel().funcSwitchOn.observe(this, switchOn -> updateRightButton(switchOn));

    }

    /**
     * 显示门店未启用桌台点餐的提示
     */
    public void showTableMenuDisabledTip() {
        // Clears the title and shows the same message both inline and as a toast.
        setTitle("");
        getViewModel().postStatusCode(2);
        binding.selectCountText.setText("当前门店未启用桌台点餐，无法设置桌台，请先去【管家后台-业务开关】或【收银系统-收银基础设置】设置");
        showToast("当前门店未启用桌台点餐，无法设置桌台，请先去【管家后台-业务开关】或【收银系统-收银基础设置】设置");
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        ActivityResultTracker.begin();
        super.onActivityResult(requestCode, resultCode, data);
        // Only stores the request; it is acted on when the next table list is posted.
        scrollToEnd = data.getBooleanExtra("SCROLL_TO_END", false);
        scrollToAreaName = data.getStringExtra("SCROLL_TO_AREA_NAME");
        ELog.debug("TableManagerFragment", "onActivityResult() called with: data = [" + data + "]");
        ActivityResultTracker.end();
    }

    @NonNull
    @Override
    protected View onInitBusinessView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container) {
        binding = TableManagerFragmentBinding.inflate(inflater, container, false);
        // Setting the lifecycle owner lets LiveData-backed expressions in the layout refresh
        // themselves.
        binding.setLifecycleOwner(this);
        binding.setViewModel(getViewModel());
        // Must run before observeViewModel, since the observers call into the adapters and popup
        // that initView creates.
        initView();
        observeViewModel();
        return binding.getRoot();
    }

    @Override
    public void showStatus(int state) {
        // State 2 is the error layout with a reload button, 3 is the empty layout without one, and
        // 1 shows the content. Any other value changes nothing.
        switch (state) {
            case 2:
                binding.buttonContainer.setVisibility(View.GONE);
                binding.ngSubImgsLayout.setVisibility(View.VISIBLE);
                binding.ngQuestionImage.setImageDrawable(getResources().getDrawable(R.drawable.ng_state_error));
                binding.ngNextButton.setVisibility(View.VISIBLE);
                binding.ngNextButton.setText(R.string.ng_state_reload);
                binding.selectCountText.setText(getString(R.string.ng_state_network_error));
                break;
            case 3:
                binding.buttonContainer.setVisibility(View.GONE);
                binding.ngSubImgsLayout.setVisibility(View.VISIBLE);
                binding.ngQuestionImage.setImageDrawable(getResources().getDrawable(R.drawable.ng_state_empty));
                binding.selectCountText.setText(getString(R.string.ng_table_list_empty));
                binding.ngNextButton.setVisibility(View.GONE);
                break;
            case 1:
                binding.ngSubImgsLayout.setVisibility(View.GONE);
                binding.buttonContainer.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void setTableCountTitle(final Integer tableCount) {
        // Formats the title string resource with the count, which may be null.
        setTitle(getResources().getString(R.string.ng_table_table_count, tableCount));
    }

    private void onRefreshClick(final View v) {
        // Also wired to the reload button shown in error state 2.
        getViewModel().loadTables();
    }

    @NonNull
    @Override
    protected TableManagerViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(TableManagerViewModel.class);
    }

    @Override
    protected String getPageCid() {
        return "c_eco_ng010180";
    }

    @Override
    public void onFragmentAdd() {
        // Loads the table data on each add; the results arrive through the observers set up in
        // observeViewModel.
        getViewModel().loadTables();
    }

    @Override
    public void onFragmentRemove() {
    }

    @Nullable
    @Override
    protected Integer getServiceFloatPageId() {
        return ServiceFloatHelper.ServiceType.TABLE_MANAGE.getCode();
    }
}
