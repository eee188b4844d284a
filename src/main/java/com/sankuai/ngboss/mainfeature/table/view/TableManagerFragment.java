/*
 * The table management screen shows a sidebar of areas beside one combined list of area headers
 * and their tables, and keeps the two in step as the user scrolls or taps. Data comes from
 * LiveData on TableManagerViewModel, which is observed once the view is built; loadData runs when
 * the fragment is added and on reload. Child pages opened with this fragment as their target
 * report back through onActivityResult, which records a pending scroll request.
 * restoreScrollPosition applies that request the next time the table items are published. Position
 * maps in the view model translate between table-list positions and area indexes.
 */
package com.sankuai.ngboss.mainfeature.table.view;

import android.arch.lifecycle.ViewModelProviders;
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

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.base.BaseBusinessFragment;
import com.sankuai.ngboss.mainfeature.base.smartsupport.ServiceFloatHelper;
import com.sankuai.ngboss.mainfeature.setting.model.ConfigResponse;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.TableArea;
import com.sankuai.ngboss.mainfeature.table.tablearea.view.TableAreaManagerFragment;
import com.sankuai.ngboss.mainfeature.table.tables.model.request.UpdateTableTO;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.CombineAreaTableTO;
import com.sankuai.ngboss.mainfeature.table.tables.view.AddTableFragment;
import com.sankuai.ngboss.mainfeature.table.tables.view.BatchAddTableFragment;
import com.sankuai.ngboss.mainfeature.table.tables.view.BatchDeleteTableFragment;
import com.sankuai.ngboss.mainfeature.table.tables.view.EditTableFragment;
import com.sankuai.ngboss.mainfeature.table.tables.view.TableSortFragment;
import com.sankuai.ngboss.mainfeature.table.tables.viewmodel.EditTableViewModel;
import com.sankuai.ngboss.mainfeature.table.viewmodel.TableManagerViewModel;

import java.util.List;

import unnamed.AreaAdapter;
import unnamed.AreaItemBinder;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.EventTracker;
import com.sankuai.ngboss.baselibrary.utils.ListUtils;
import unnamed.LoadingIndicator;
import me.drakeet.multitype.MultiTypeAdapter;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import unnamed.ScrollUtils;
import unnamed.TableItemBinder;
import unnamed.TableManagerBinding;
import unnamed.TableMorePopupWindow;
import unnamed.WebPageLauncher;

/**
 * 桌台管理Fragment
 */
public class TableManagerFragment extends BaseBusinessFragment<TableManagerViewModel> {

  private static final String TAG = "TableManagerFragment";
  private TableManagerBinding binding;
  private TableMorePopupWindow popupMenu;
  private AreaAdapter tableAdapter;

  private MultiTypeAdapter multiTypeAdapter;
  /**
   * Name of the area to bring into view after a child page returns. It is set in onActivityResult
   * and read in restoreScrollPosition.
   */
  private String scrollToAreaName;

  /**
   * Pending scroll flag: onActivityResult sets it, and the next table list refresh clears it once
   * it has scrolled.
   */
  private boolean scrollToEnd = false;

  @Override
  protected String getPageCid() {
    // This page id is also passed with every click event tracked in this class.
    return "c_eco_ng010180";
  }

  @org.jetbrains.annotations.Nullable
  @Override
  protected Integer getRecordId() {
    return ServiceFloatHelper.ServiceType.TABLE_MANAGE.getCode();
  }

  @Override
  public void onFragmentAdd() {
    getViewModel().loadData();
  }

  @Override
  public void onFragmentRemove() {

  }

  @NonNull
  @Override
  protected View onInitBusinessView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container) {
    // The binding must exist before initView and observeViewModel run, because both reach into its
    // views.
    binding = TableManagerBinding.inflate(inflater, container, false);
    // Gives the binding a lifecycle owner so that LiveData bound in the layout updates the views.
    binding.setLifecycleOwner(this);
    binding.setViewModel(getViewModel());
    initView();
    observeViewModel();
    return binding.getRoot();
  }

  private void initView() {
    binding.reloadButton.setOnClickListener(this::onReloadClick);

    // 初始化桌台管理下拉菜单
    popupMenu = new TableMorePopupWindow(getActivity());
    popupMenu.setOnItemClickListener(this::onAddMenuItemSelected);

    // 隐藏右上角菜单
    setRightVisibility(false);

    // 桌台区域管理
    binding.areaManageButton.setOnClickListener(this::openTableAreaManager);
    // 新增桌台
    binding.addTableButton.setOnClickListener(this::openAddTable);

    binding.moreButton.setOnClickListener(this::togglePopupMenu);

    // 初始化区域列表
    tableAdapter = new AreaAdapter(getContext());
    binding.areaList.setLayoutManager(new LinearLayoutManager(getContext()));
    // With no item animator, full refreshes and selection changes redraw at once instead of
    // animating.
    binding.areaList.setItemAnimator(null);
    binding.areaList.setAdapter(tableAdapter);
    // Only the last row gets extra space below it, equal to half the list's measured height, so
    // the list can scroll the final area further up. For example, a list 1200 px tall gets a 600
    // px bottom offset on its last row.
    binding.tableList.n(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
          @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getAdapter() != null && parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
          // 最后一项底部留出半个列表高度的间距
          outRect.bottom = parent.getMeasuredHeight() / 2;
        }
      }
    });
    // Tapping an area in the sidebar jumps the table list to that area's first row.
    tableAdapter.setOnAreaClickListener(position -> {
      scrollToAreaIndex(position);
    });


    // 初始化桌台列表
    multiTypeAdapter = new MultiTypeAdapter();
    AreaItemBinder areaBinder = new AreaItemBinder();
    areaBinder.setOnItemClickListener(this::openTableSort);
    TableItemBinder tableBinder = new TableItemBinder();
    tableBinder.setOnItemClickListener(this::openEditTable);
    // Area headers and tables share one adapter. Each item class is bound by the binder registered
    // for it, so only these two classes can appear in the items list.
    multiTypeAdapter.register(CombineAreaTableTO.AreaTablesTO.class,
        areaBinder);
    multiTypeAdapter.register(CombineAreaTableTO.AreaTablesTO.TableTO.class,
        tableBinder);
    binding.tableList.setLayoutManager(new LinearLayoutManager(getContext()));
    binding.tableList.setItemAnimator(null);
    binding.tableList.setAdapter(multiTypeAdapter);

    // 桌台列表滚动时联动区域列表
    binding.tableList.r(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx,
          int dy) {
        // Callbacks that arrive while the list is idle are ignored. This way, programmatic jumps
        // such as the one in scrollToAreaIndex do not overwrite the sidebar selection; only
        // dragging or flinging does.
        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
          return;
        }
        LinearLayoutManager linearLayoutManager =
            (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisibleItemPosition =
            linearLayoutManager.k2();
        try {
          int index;
          // The view model maps the first visible table-list position to an area index. A missing
          // entry means area 0, and -1 leaves the sidebar unchanged. For example, if position 7
          // maps to 2, the third area is scrolled into view and selected.
          if (((TableManagerViewModel) getViewModel()).getTableAreaIndexMap()
              .get(firstVisibleItemPosition) == null) {
            index = 0;
          } else {
            index = (Integer) ((TableManagerViewModel) getViewModel()).getTableAreaIndexMap()
                .get(firstVisibleItemPosition);
          }
          if (index != -1) {
            ScrollUtils.scrollToPosition(binding.areaList, index);
            tableAdapter.setSelectedPosition(index);
          }
        } catch (Exception e) {
          ELog.error(TAG, "onScrolled--" + e.getMessage());
        }
      }
    });
  }

  /**
   * 监听ViewModel
   */
  public void observeViewModel() {
    ((TableManagerViewModel) getViewModel()).tableCount.observe(this, this::updateTitleCount);
    ((TableManagerViewModel) getViewModel()).areaList.observe(this, this::onTableListChanged);
    (((TableManagerViewModel) getViewModel()).tableItems).observe(this,
        this::restoreScrollPosition);
        ((TableManagerViewModel) getViewModel()).configList.observe(this,
            resp -> checkTableOrderEnabled(resp));
    ((TableManagerViewModel) getViewModel()).showOrderQrCode.observe(this,
        (Boolean hasOrderQrCode) -> updateRightButton(hasOrderQrCode));
  }

  /**
   * 校验是否启用桌台点餐
   */
  private void checkTableOrderEnabled(List tables) {
    // A null or empty config list leaves the screen as it is.
    if (ListUtils.isEmpty(tables)) {
      return;
    }
    for (int i = 0; i < tables.size(); i++) {
      final String key = ((ConfigResponse.ConfigItem) tables.get(i)).getKey();
      // The first config item whose key is "2" switches the page to the disabled state, and the
      // loop stops there.
      if (key.equals(String.valueOf(2))) {
        showTableOrderDisabled();
        break;
      }
    }
  }

  /**
   * 展示桌台点餐未启用
   */
  public void showTableOrderDisabled() {
    setTitle("");
    ((TableManagerViewModel) getViewModel()).updateStatus(2);
    binding.stateText.setText(
        "当前门店未启用桌台点餐，无法设置桌台，请先去【管家后台-业务开关】或【收银系统-收银基础设置】设置");
    // 弹窗提示告知
    showToast(
        "当前门店未启用桌台点餐，无法设置桌台，请先去【管家后台-业务开关】或【收银系统-收银基础设置】设置");
  }


  /**
   * 更新区域列表
   *
   * @param tables 区域列表
   */
  private void onTableListChanged(List tables) {
    // An empty area list shows the empty state (3). A non-empty list shows the content (1) and
    // fills the sidebar. If the adapter has not been created, a non-empty list does nothing.
    if (CollectionUtils2.isEmpty(tables)) {
      showStatus(3);
    } else if (tableAdapter != null) {
      // 展示桌台列表和侧边栏
      showStatus(1);
      tableAdapter.setData(tables);
    }
  }

  /**
   * The map goes from sidebar index to that area's first position in the table list, with 0 when
   * missing. For example, if index 2 maps to 15, row 15 is pinned to the top with no offset.
   */
  private void scrollToAreaIndex(int index) {
    // 点击区域后桌台列表滚动到该区域的第一个桌台
    int firstVisibleItemPosition =
        (((TableManagerViewModel) getViewModel()).getAreaPositionMap().get(index) == null) ? 0
            : (Integer) ((TableManagerViewModel) getViewModel()).getAreaPositionMap().get(index);


    // 滚动到对应区域
    ScrollUtils.scrollToPosition(binding.areaList, index);
    ((LinearLayoutManager) binding.tableList.getLayoutManager()).scrollToPositionWithOffset(
        firstVisibleItemPosition, 0);
  }

  /**
   * 刷新桌台列表，需要时滚动到指定区域
   *
   * @param tableAreas 桌台列表数据
   */
  private void restoreScrollPosition(List tableAreas) {
    // Replaces all rows and refreshes the whole list. Then, if a child page asked for it, selects
    // the named area and scrolls to the row just past its last table.
    if(multiTypeAdapter != null){
      multiTypeAdapter.setItems(tableAreas);
      multiTypeAdapter.notifyDataSetChanged();
      if(scrollToEnd){
        int index = tableAdapter.indexOfArea(scrollToAreaName);
        // 滚动到对应区域
        ScrollUtils.scrollToPosition(binding.areaList, index);
        tableAdapter.setSelectedPosition(index);
        int firstVisibleItemPosition;
        // For the last area the target is the final row. Otherwise it is the first row of the next
        // area. For example, with first positions [0, 4, 9] and the second area selected, the list
        // scrolls to row 9.
        if(index ==  tableAdapter.getItemCount() - 1){
          firstVisibleItemPosition = tableAreas.size() - 1;
        }else{
          firstVisibleItemPosition = ((TableManagerViewModel) getViewModel()).areaFirstTablePositions.get(index + 1);
        }
        ScrollUtils.scrollToPosition(binding.tableList, firstVisibleItemPosition);
        // Clears the request so later refreshes keep the user's position.
        scrollToEnd = false;
      }
    }
  }

  /**
   * 更新桌台总数标题
   *
   * @param count 桌台总桌数
   */
  private void updateTitleCount(Integer count) {
    // The table count is placed into the title format string.
    setTitle(getResources().getString(R.string.ng_table_table_count, count));
  }

  /**
   * 刷新
   */
  private void onReloadClick(View v) {
    getViewModel().loadData();
  }

  /**
   * popupWindow中item点击事件
   *
   * @param position popupMenu点击按钮
   */
  private void onAddMenuItemSelected(int position) {
    // Menu slots: 0 is batch delete and needs permission 10103; 1 is batch add and needs
    // permission 10100 plus at least one area; 2 is the batch mnemonic-code selection, capped at
    // 500 tables and with no permission check. If a check fails, the menu stays open and nothing
    // opens.
    if (position == 0 && PermissionManager.getInstance().hasPermission(10103)) {
      // 批量删除桌台
      popupMenu.dismiss();
      EventTracker.trackClick("b_eco_ng010460_mc", getPageCid());
      startPage(BatchDeleteTableFragment.class, null);
    } else if (position == 1 && PermissionManager.getInstance().hasPermission(10100)) {
      if (!getViewModel().hasTableArea()) {
        showToast(getString(R.string.ng_table_add_table_area_first));
      } else {
        // 批量新增桌台
        popupMenu.dismiss();
        EventTracker.trackClick("b_eco_ng010459_mc", getPageCid());
        BatchAddTableFragment fragment = (BatchAddTableFragment) startPage(
            BatchAddTableFragment.class, null);
        // As target fragment, this fragment receives the page's onActivityResult, which can carry
        // a scroll request.
        fragment.setTargetFragment(this, 0);
      }
    } else if (position == 2) {
      Bundle args = new Bundle();
      args.putString("key_title", "批量设置助记码({0})");
      args.putString("key_confirm_text", "下一步，设置桌台助记码");
      args.putInt("key_max_count", 500);
      startPage(TableSelectFragment.class, args);
      popupMenu.dismiss();
    }
  }


  /**
   * Each tap tracks a click, then either closes the open menu or opens it below the more button.
   */
  private void togglePopupMenu(View view) {
    EventTracker.trackClick("b_eco_ng010458_mc", getPageCid());
    PopupWindow popupWindow = this.popupMenu;
    if (popupWindow == null) {
      ELog.error(TAG, "popWindow为空");
    } else if (popupWindow.isShowing()) {
      popupMenu.dismiss();
    } else {
      // Both options are enabled only when the table count, defaulting to 0, is above 1. For
      // example, a count of 1 leaves both disabled.
      popupMenu.setPrimaryOptionEnabled(
          NumberUtils.getInt(getViewModel().tableCount.getValue(),
              0) > 1);
      popupMenu.setSecondaryOptionEnabled(
          NumberUtils.getInt(getViewModel().tableCount.getValue(),
              0) > 1);
      popupMenu.showBelow(this.binding.moreButton);
    }
  }

  private void openAddTable(View view) {

    // A table needs an area, so the area check comes before the permission check. Without
    // permission 10100, the tap does nothing.
    if (!getViewModel().hasTableArea()) {
      showToast(getString(R.string.ng_table_add_table_area_first));
    } else if (PermissionManager.getInstance().hasPermission(10100)) {
      EventTracker.trackClick("b_eco_ng010457_mc", getPageCid());

      // 携带当前选中的区域进入新增页面
      Bundle bundle = new Bundle();
      CombineAreaTableTO.AreaTablesTO.TableAreaTO selectArea = tableAdapter.getSelectedArea();
      // With no area selected, the bundle carries no SELECTED_AREA entry.
      if (selectArea != null) {
        TableArea tableArea = new TableArea();
        tableArea.setId(selectArea.getAreaId());
        tableArea.setName(selectArea.getName());
        bundle.putParcelable("SELECTED_AREA", tableArea);
      }

      AddTableFragment addTableFragment = (AddTableFragment) startPage(AddTableFragment.class,
          bundle);
      // Lets the add page report back through onActivityResult, which can request a scroll to the
      // new table's area.
      addTableFragment.setTargetFragment(this, 0);
    }
  }

  private void openTableAreaManager(View view) {
    EventTracker.trackClick("b_eco_ng010456_mc", getPageCid());
    Bundle bundle = new Bundle();
    // Passes 0 while the business info has no value yet.
    bundle.putInt("businessesMode",
        getViewModel().businessInfo.getValue() == null ? 0
            : getViewModel().businessInfo.getValue().getBusinessModes());
    startPage(TableAreaManagerFragment.class, bundle);
  }

  /**
   * The position indexes the combined list, so only area header rows open sorting, and only with
   * permission 10101.
   */
  private void openTableSort(int areaPosition) {
    Object o = multiTypeAdapter.getItems().get(areaPosition);
    if (o instanceof CombineAreaTableTO.AreaTablesTO) {
      CombineAreaTableTO.AreaTablesTO.TableAreaTO tableArea =
          ((CombineAreaTableTO.AreaTablesTO) o).getTableArea();
      if (PermissionManager.getInstance().hasPermission(10101)) {
        Bundle args = new Bundle();
        args.putInt("area_id", tableArea.getAreaId());
        startPage(TableSortFragment.class, args);
      }
    }
  }

  /**
   * Only table rows open the editor, and only with permission 10102. The row's fields are copied
   * into a new UpdateTableTO.
   */
  private void openEditTable(int tablePosition) {
    Object o = multiTypeAdapter.getItems().get(tablePosition);
    if (o instanceof CombineAreaTableTO.AreaTablesTO.TableTO) {
      if (PermissionManager.getInstance().hasPermission(10102)) {
        CombineAreaTableTO.AreaTablesTO.TableTO tableTO =
            (CombineAreaTableTO.AreaTablesTO.TableTO) o;
        UpdateTableTO updateTableTO = new UpdateTableTO();
        updateTableTO.setId(tableTO.getTableId());
        updateTableTO.setNo(tableTO.getNo());
        updateTableTO.setSeats(tableTO.getSeats());
        updateTableTO.setName(tableTO.getName());
        updateTableTO.setAreaName(tableTO.getAreaName());
        updateTableTO.setAreaId(tableTO.getAreaId());
        updateTableTO.setTableType(tableTO.getTableType());

        // The view model is scoped to the activity, so EditTableFragment, opened in the same
        // activity, gets this instance. The value is set before the page starts and no arguments
        // are passed.
        EditTableViewModel editTableViewModel =
            ViewModelProviders.of(getActivity())
                .get(EditTableViewModel.class);
        editTableViewModel.editingTable.setValue(updateTableTO);

        startPage(EditTableFragment.class, null);
      }
    }
  }

  /**
   * State codes: 1 shows the content; 2 shows the error image with a reload button; 3 shows the
   * empty message without one. Any other value changes nothing.
   */
  @Override
  public void showStatus(int state) {
    switch (state) {
      case 1:
        binding.stateLayout.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.VISIBLE);
        break;
      case 2:
        binding.contentLayout.setVisibility(View.GONE);
        binding.stateLayout.setVisibility(View.VISIBLE);
        binding.stateImage.setImageDrawable(
            getResources().getDrawable(R.drawable.ng_state_error));
        binding.reloadButton.setVisibility(View.VISIBLE);
        binding.reloadButton.setText(R.string.ng_state_reload);
        binding.stateText.setText(getString(R.string.ng_state_network_error));
        break;
      case 3:
        binding.contentLayout.setVisibility(View.GONE);
        binding.stateLayout.setVisibility(View.VISIBLE);
        binding.stateImage.setImageDrawable(
            getResources().getDrawable(R.drawable.ng_state_empty));
        binding.stateText.setText(getString(R.string.ng_table_list_empty));
        binding.reloadButton.setVisibility(View.GONE);
        break;
    }
  }

  /**
   * A null value is ignored. False clears the right text but still installs the click listener.
   */
  private void updateRightButton(Boolean hasOrderQrCode) {
    if (hasOrderQrCode == null) {
      return;
    }
    setRightText(hasOrderQrCode ? "桌台二维码" : "");
    setRightClickListener(this::openOrderQrCode);
  }

  @NonNull
  @Override
  protected TableManagerViewModel obtainViewModel() {
    // This view model is scoped to this fragment, unlike the activity-scoped edit view model.
    return ViewModelProviders.of(this).get(TableManagerViewModel.class);
  }

  /**
   * Stores the scroll request from the returning page. SCROLL_TO_END defaults to false, and the
   * request is applied when the table items next emit.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    LoadingIndicator.start();
    super.onActivityResult(requestCode, resultCode, data);
    scrollToEnd = data.getBooleanExtra("SCROLL_TO_END", false);
    scrollToAreaName = data.getStringExtra("SCROLL_TO_AREA_NAME");
    ELog.debug(TAG, "onActivityResult() called with: data = [" + data + "]");
    LoadingIndicator.stop();
  }

  /**
   * Opens the order QR code web page in the activity, then tracks the click.
   */
  private void openOrderQrCode(View v) {
    WebPageLauncher.open(getActivity(),"/web/fe.rms-orderdish-mobile/index.html?#/orderqrcode");
    EventTracker.trackClick("b_eco_big2flpb_mc", getPageCid());
  }
}
