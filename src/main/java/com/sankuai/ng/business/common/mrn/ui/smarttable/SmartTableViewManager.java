/*
 * Exposes the table to React Native as SmartTable, creating ReactSmartTable views and
 * SmartTableShadowNode layout nodes. The data prop carries JSON strings for config, rows, columns
 * and title images. setData styles the view, forwards the whole map as a Bundle to the layout node
 * for measuring, then builds SmartTableData with columns, formats and click listeners.
 * addEventEmitters wires title, scroll and layout listeners, and onDropViewInstance removes the
 * layout listener. JavaScript commands map to flips on the view's flip strategy.
 */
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

import com.sankuai.ng.widget.form.data.table.BaseTableData;
import com.sankuai.ng.business.common.mrn.ui.smarttable.event.CellClickListener;
import com.sankuai.ng.business.common.mrn.ui.smarttable.format.DelegatingTitleFormat;
import com.sankuai.ng.business.common.mrn.ui.smarttable.event.TitleClickListener;
import com.sankuai.ng.widget.form.data.column.Column;
import com.sankuai.ng.business.common.mrn.ui.smarttable.event.ScrollDelayedListener;
import com.facebook.react.common.MapBuilder;
import com.sankuai.ng.business.common.mrn.ui.smarttable.format.ListItemFormat;
import com.sankuai.ng.business.common.mrn.ui.smarttable.parser.SmartTableParser;
import com.sankuai.ng.business.common.mrn.ui.smarttable.parser.JsonConverter;
import unnamed.LogUtils4;
import com.sankuai.ng.business.common.mrn.ui.smarttable.format.SequenceNumberFormat;
import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.data.SmartTableData;
import com.sankuai.ng.business.common.mrn.ui.smarttable.parser.StyleApplier;
import com.sankuai.ng.business.common.mrn.ui.smarttable.event.TableLayoutListener;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import com.facebook.react.uimanager.ThemedReactContext;
import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.TitleImgConfig;
import com.sankuai.ng.business.common.mrn.ui.smarttable.parser.ConfigParser;

public class SmartTableViewManager extends SimpleViewManager<ReactSmartTable<Object>> {


    /**
     * These key names are shared with SmartTableShadowNode, which reads the same entries from the
     * forwarded Bundle, so renaming one side breaks measurement.
     */
    public static final String KEY_CONFIG_JSON = "config";
    public static final String KEY_DATA_JSON = "data";
    public static final String KEY_COLUMNS_JSON = "columns";
    public static final String KEY_TITLE_IMG_JSON = "titleImgConfig";

    private static final String NAME = "SmartTable";

    /**
     * The view id is its React tag, and setViewLocalData routes the Bundle to the matching shadow
     * node's setLocalData. The cast holds because createViewInstance builds every view with a
     * ThemedReactContext.
     */
    private void notifyNodeUpdate(View view, Bundle data) {
        final int reactTag = view.getId();
        final ThemedReactContext ctx = (ThemedReactContext) view.getContext();
        ctx.getNativeModule(UIManagerModule.class).setViewLocalData(reactTag, data);
    }

    @Override
    @Nullable
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Maps each native event name to the JS prop that receives it; for example, a clickCell
        // event is delivered to onClickCell.
        return MapBuilder.<String, Object>builder()
                .put("clickTitle", MapBuilder.of("registrationName", "onClickTitle"))
                // 点击表头时图片的回调
                .put("clickTitleImg", MapBuilder.of("registrationName", "onClickTitleImg"))
                .put("clickOperation", MapBuilder.of("registrationName", "onClickOperation"))
                .put("clickCell", MapBuilder.of("registrationName", "onClickCell"))
                .put("scrollStateChange", MapBuilder.of("registrationName", "onScrollStateChange"))
                // 点击表头按钮的回调
                .put("clickTitleBtn", MapBuilder.of("registrationName", "onClickTitleBtn"))
                .build();
    }

    @ReactProp(name = "data")
    public void setData(ReactSmartTable<Object> view, ReadableMap data) {
        String config = data.getString(KEY_CONFIG_JSON);
        String tableData = data.getString(KEY_DATA_JSON);
        String columns = data.getString(KEY_COLUMNS_JSON);
        String titleImgConfig = data.getString(KEY_TITLE_IMG_JSON);

        // Styling runs on every update, even when rows or columns are empty.
        StyleApplier.applyStyle(view, StyleApplier.parseStyle(config));

        // Both rows and columns must be non-empty; otherwise the view keeps whatever table data it
        // had before.
        if (!StringUtils.isEmpty(tableData) && !StringUtils.isEmpty(columns)) {
            // 将数据以 Bundle 形式传给布局节点，用于测量
            notifyNodeUpdate(view, Arguments.toBundle(data));
            List<Object> rows = JsonConverter.parseJson(tableData);
            TitleImgConfig tic = ConfigParser.parseConfig(titleImgConfig);
            // 为 ItemManager 设置回调
            SmartTableParser.getInstance().setLoadListener(() -> view.post(new Runnable() {
                @Override
                public void run() {
                    view.refreshTable();
                }
            }));
            // 初始化
            SmartTableParser.getInstance().setConfig(tic, view.getContext());
            List<Column> columnInfos = SmartTableParser.getInstance().parseColumns(columns);
            BaseTableData<Object> tableDataModel = new SmartTableData(
                    "RCTSmartTable",
                    rows,
                    columnInfos
            );
            tableDataModel.setTitleDrawFormat(new DelegatingTitleFormat());
            SmartTableParser.getInstance().loadImages(view.getContext(), columnInfos, tic);
            SmartTableParser.getInstance().applyExtras(view.getContext(), columnInfos);
            // A null data list counts as 0 rows for the sequence number format.
            int rowCount = tableDataModel.getDataList() != null ? tableDataModel.getDataList().size() : 0;
            tableDataModel.setYSequenceFormat(new SequenceNumberFormat(rowCount, tableDataModel.isShowCount()));
            LogUtils4.info(NAME, "为每一列的列配置设置单元格的点击事件");
            // Each column gets its own CellClickListener bound to this view, so cell taps are
            // reported through this table.
            for (Column columnInfo : columnInfos) {
                columnInfo.setCellClickListener(new CellClickListener(view));
            }
            // 设置行标题的绘制器
            view.getProvider().setTipFormat(ListItemFormat.applyTint());
            // Table data is handed to the view last, after formats and listeners are in place.
            view.setTableData(tableDataModel);
        }
    }

    @Override
    protected void addEventEmitters(@NonNull ThemedReactContext reactContext, @NonNull ReactSmartTable<Object> view) {
        // 绑定表头的点击事件
        LogUtils4.info(NAME, "绑定表头的点击事件");
        view.setOnColumnClickExactListener(new TitleClickListener(view));
        view.setScrollListener(new ScrollDelayedListener(view));
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new TableLayoutListener(view);
        view.setGlobalLayoutListener(layoutListener);
        // The layout listener is added while the view is attached to a window and removed from
        // that window's observer when the view detaches.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
        });
        // The attach callback only fires on later attachments, so a view already in a window gets
        // the listener added here directly.
        if (view.getWindowToken() != null) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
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
        // Removes the listener stored by addEventEmitters from the current observer; a view with
        // no stored listener is skipped.
        if (null != view.getGlobalLayoutListener()) {
            ViewTreeObserver.OnGlobalLayoutListener kewLayoutListener = view.getGlobalLayoutListener();
            view.getViewTreeObserver().removeOnGlobalLayoutListener(kewLayoutListener);
        }
    }

    @Override
    public void receiveCommand(@NonNull ReactSmartTable<Object> root, String commandId, @Nullable ReadableArray args) {
        // Command names arrive from JavaScript as strings; any name other than these four is
        // ignored.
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
        // JavaScript uses this name to look up the native component.
        return NAME;
    }

    // 重写该方法，返回自定义布局节点的类型
    @Override
    public Class getShadowNodeClass() {
        return SmartTableShadowNode.class;
    }
}
