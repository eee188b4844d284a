package com.sankuai.ng.business.common.mrn.ui.smarttable;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewTreeObserver;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.List;
import java.util.Map;

import unnamed.BaseTableData;
import com.sankuai.ng.business.common.mrn.ui.smarttable.event.CellClickListener;
import unnamed.CellDecorationDrawer;
import unnamed.ColumnClickListener;
import com.sankuai.ng.widget.form.data.column.Column;
import unnamed.DelayedTableRefresher;
import unnamed.EventMaps;
import unnamed.ItemLabelRenderer;
import unnamed.ItemManager;
import unnamed.JsonParser2;
import unnamed.LogUtils4;
import unnamed.RowLabelFormatter;
import unnamed.SimpleTableData;
import unnamed.SmartTableConfigs;
import unnamed.SmartTableLayoutListener;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import com.facebook.react.uimanager.ThemedReactContext;
import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.TitleImgConfig;
import unnamed.TitleImgConfigParser;

public class SmartTableViewManager extends SimpleViewManager<ReactSmartTable<Object>> {


    /**
     * These keys are shared with SmartTableShadowNode, which reads the same strings from the
     * local-data bundle.
     */
    public static final String KEY_CONFIG_JSON = "config";
    public static final String KEY_DATA_JSON = "data";
    public static final String KEY_COLUMNS_JSON = "columns";
    public static final String KEY_TITLE_IMG_JSON = "titleImgConfig";

    private static final String NAME = "SmartTable";

    /**
     * The bundle goes to the layout node that has the view's react tag and arrives in
     * SmartTableShadowNode.setLocalData.
     */
    private void notifyNodeUpdate(View view, Bundle data) {
        final int reactTag = view.getId();
        // The cast relies on the view having been created with a ThemedReactContext, as
        // createViewInstance does.
        final ThemedReactContext ctx = (ThemedReactContext) view.getContext();
        ctx.getNativeModule(UIManagerModule.class).setViewLocalData(reactTag, data);
    }

    @Override
    @Nullable
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return EventMaps.mapOf(
                "clickTitle", EventMaps.entry("registrationName", "onClickTitle"),
                // 点击表头时图片的回调
                "clickTitleImg", EventMaps.entry("registrationName", "onClickTitleImg"),
                "clickOperation", EventMaps.entry("registrationName", "onClickOperation"),
                "clickCell", EventMaps.entry("registrationName", "onClickCell"),
                "scrollStateChange", EventMaps.entry("registrationName", "onScrollStateChange"),
                // 点击表头按钮的回调
                "clickTitleBtn", EventMaps.entry("registrationName", "onClickTitleBtn")
        );
    }

    @ReactProp(name = "data")
    public void setData(ReactSmartTable<Object> view, ReadableMap data) {
        String config = data.getString(KEY_CONFIG_JSON);
        String tableData = data.getString(KEY_DATA_JSON);
        String columns = data.getString(KEY_COLUMNS_JSON);
        String titleImgConfig = data.getString(KEY_TITLE_IMG_JSON);

        // Config is applied on every prop update, even when data or columns are empty and the
        // table content stays unchanged.
        SmartTableConfigs.applyConfig(view, SmartTableConfigs.parseConfig(config));

        if (!StringUtils.isEmpty(tableData) && !StringUtils.isEmpty(columns)) {
            // 将数据以 Bundle 形式传给布局节点，用于测量
            notifyNodeUpdate(view, Arguments.toBundle(data));
            List<Object> rows = JsonParser2.parseList(tableData);
            TitleImgConfig tic = TitleImgConfigParser.parse(titleImgConfig);
            // 为 ItemManager 设置回调
            ItemManager.getInstance().setChangeListener(() -> view.post(new Runnable() {
                @Override
                public void run() {
                    view.refreshTable();
                }
            }));
            // 初始化
            ItemManager.getInstance().init(tic, view.getContext());
            List<Column> columnInfos = ItemManager.getInstance().parseItems(columns);
            BaseTableData<Object> tableDataModel = new SimpleTableData(
                    "RCTSmartTable",
                    rows,
                    columnInfos
            );
            tableDataModel.setCellDecorationDrawer(new CellDecorationDrawer());
            ItemManager.getInstance().loadImages(view.getContext(), columnInfos, tic);
            ItemManager.getInstance().renderItems(view.getContext(), columnInfos);
            // When rows are null, the row count is 0.
            int rowCount = tableDataModel.getRows() != null ? tableDataModel.getRows().size() : 0;
            tableDataModel.setRowLabelFormatter(new RowLabelFormatter(rowCount, tableDataModel.isShowTotal()));
            LogUtils4.info(NAME, "为每一列的列配置设置单元格的点击事件");
            for (Column columnInfo : columnInfos) {
                // Each column gets its own click listener bound to this view.
                columnInfo.setCellClickListener(new CellClickListener(view));
            }
            // 设置行标题的绘制器
            view.getProvider().setItemLabelRenderer(ItemLabelRenderer.createDefault());
            // Table data is set last, after the decoration drawer, row label formatter, click
            // listeners and label renderer are in place.
            view.setTableData(tableDataModel);
        }
    }

    @Override
    protected void addEventEmitters(@NonNull ThemedReactContext reactContext, @NonNull ReactSmartTable<Object> view) {
        // 绑定表头的点击事件
        LogUtils4.info(NAME, "绑定表头的点击事件");
        view.setOnColumnClickExactListener(new ColumnClickListener(view));
        view.setScrollListener(new DelayedTableRefresher(view));
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new SmartTableLayoutListener(view);
        view.setGlobalLayoutListener(layoutListener);
        // Adding the layout listener is deferred through post. onDropViewInstance removes the same
        // stored instance, also through post.
        view.post(() -> {
            view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        });
    }

    @Override
    public LayoutShadowNode createShadowNodeInstance() {
        // 重写该方法，目的是返回自定义布局节点
        return new SmartTableShadowNode();
    }

    @NonNull
    @Override
    protected ReactSmartTable<Object> createViewInstance(@NonNull ThemedReactContext reactContext) {
        return new ReactSmartTable<>(reactContext);
    }

    @Override
    public void onDropViewInstance(@NonNull ReactSmartTable<Object> view) {
        // The listener is removed only if addEventEmitters stored one.
        if (null != view.getGlobalLayoutListener()) {
            ViewTreeObserver.OnGlobalLayoutListener kewLayoutListener = view.getGlobalLayoutListener();
            view.post(() -> {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(kewLayoutListener);
            });
        }
    }

    @Override
    public void receiveCommand(@NonNull ReactSmartTable<Object> root, String commandId, @Nullable ReadableArray args) {
        // Unknown command ids are ignored silently.
        switch (commandId) {
            case "flipUp":
                root.getFlipStrategy().flipUp();
                break;
            case "flipLeft":
                root.getFlipStrategy().flipLift();
                break;
            case "flipRight":
                root.getFlipStrategy().flipRight();
                break;
            case "flipDown":
                root.getFlipStrategy().flipDown();
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public String getName() {
        // JS refers to this component by this name.
        return NAME;
    }

    // 重写该方法，返回自定义布局节点的类型
    @Override
    public Class getShadowNodeClass() {
        // Must name the same class that createShadowNodeInstance returns.
        return SmartTableShadowNode.class;
    }
}
