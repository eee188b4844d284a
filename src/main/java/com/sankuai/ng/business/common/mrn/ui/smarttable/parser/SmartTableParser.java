/*
 * A process-wide singleton that turns column-config JSON into Column objects for the table widget
 * and later starts image loading for them. parseColumns builds one ReactColumn per config entry.
 * It uses the chain of extra parsers for cell and draw formats, and the title extra's type for
 * title elements. setConfig has to run before any column with a type 1 title is built, because
 * that path reads sizeConfig and context. loadImages and applyExtras share one BitmapLoader and
 * report finished images through the single LoadListener.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.parser;

import android.content.Context;

import com.facebook.react.uimanager.PixelUtil;
import com.google.gson.reflect.TypeToken;
import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.BaseCellConfig;
import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.ColumnConfig;
import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.LabelConfig;
import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.TitleItem;
import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.TitleImgConfig;
import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.data.ReactColumn;
import com.sankuai.ng.business.common.mrn.ui.smarttable.format.RightAlignedTextFormat;
import com.sankuai.ng.business.common.mrn.ui.smarttable.parser.extra.ExtraParserChain;
import com.sankuai.ng.business.common.mrn.ui.smarttable.parser.extra.ImageExtraParser;
import com.sankuai.ng.business.common.mrn.ui.smarttable.parser.extra.ItemExtraParser;
import com.sankuai.ng.business.common.mrn.ui.smarttable.parser.extra.LabelExtraParser;
import com.sankuai.ng.business.common.mrn.ui.smarttable.parser.extra.TitleExtraParser;
import com.sankuai.ng.commonutils.CollectionUtils2;
import com.sankuai.ng.commonutils.GsonUtils;
import com.sankuai.ng.commonutils.StringUtils;
import com.sankuai.ng.widget.form.data.column.Column;
import com.sankuai.ng.widget.form.data.format.count.CountFormatter;
import com.sankuai.ng.widget.form.data.format.draw.DrawFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能表格解析器
 * 用于把表格配置信息转换为列表数据结构
 */
public class SmartTableParser {
    private final BitmapLoader bitmapLoader = new BitmapLoader(); // 图片加载器
    private final ExtraParserChain extraParsers; // 处理列的配置数据
    private LoadListener loadListener;
    private TitleImgConfig sizeConfig;
    private Context context;

    private SmartTableParser() {
        extraParsers = new ExtraParserChain();
        extraParsers.register(new TitleExtraParser());
        extraParsers.register(new ImageExtraParser());
        extraParsers.register(new LabelExtraParser());
        extraParsers.register(new ItemExtraParser());
    }

    private static class InstanceHolder {
        /**
         * The holder class is initialized on the first getInstance call, and the JVM runs that
         * initialization once even under concurrent calls.
         */
        private static final SmartTableParser INSTANCE = new SmartTableParser();
    }

    public static SmartTableParser getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Each call overwrites these fields for every user of the singleton.
     */
    public void setConfig(TitleImgConfig config, Context context) {
        this.sizeConfig = config;
        this.context = context;
    }

    public void setLoadListener(LoadListener listener) {
        this.loadListener = listener;
    }

    /**
     * 解析列配置
     */
    public List<Column> parseColumns(String json) {
        List<Column> columns = new ArrayList<>();

        List<ColumnConfig> reactColumns = GsonUtils.fromJson(json, new TypeToken<List<ColumnConfig>>() {
        }.getType());
        // A null or empty parse result yields an empty list rather than null.
        if (CollectionUtils2.isEmpty(reactColumns)) {
            return columns;
        }

        fillColumns(columns, reactColumns);
        return columns;
    }

    private void fillColumns(List<Column> columns, List<ColumnConfig> reactColumns) {
        for (int i = 0; i < reactColumns.size(); i++) {
            Column<String> column = buildColumn(reactColumns.get(i));
            // The id is the position in the config list. StyleApplier indexes its per-column
            // background lists by this id, so both must follow the same order.
            column.setId(i);
            columns.add(column);
        }
    }


    private Column<String> buildColumn(ColumnConfig reactColumn) {
        // create react column
        ReactColumn<String> column = new ReactColumn<>(reactColumn.getTitle(), reactColumn.getFieldName());

        column.setTextAlign(reactColumn.getContentAlignment());
        column.setTitleAlign(reactColumn.getTitleAlignment());
        column.setFixed(reactColumn.isFixed());

        // 设置列和标题的数据渲染样式
        if (reactColumn.getExtra() != null) {
            column.setCellElement(extraParsers.createCellElement(reactColumn));
            column.setDrawFormat((DrawFormat) extraParsers.createTitleElement(reactColumn));
        } else {
            column.setDrawFormat(reactColumn.createFormatter(column));
            column.setCellElement((BaseCellConfig) null);
        }

        if (reactColumn.getTitleExtra() != null) {
            // The title extra must carry a numeric type. Type 1 becomes a TitleItem with a title
            // format from sizeConfig. Type 5 becomes a label right-aligned within the column width
            // converted from dp to px. Any other type leaves the title element unset.
            if (reactColumn.getTitleExtra().get("type").getAsInt() == 1) {
                column.setTitleElement(GsonUtils.fromJson(reactColumn.getTitleExtra(), TitleItem.class));
                column.setTitleFormat(sizeConfig.createDrawable(context));
            } else if (reactColumn.getTitleExtra().get("type").getAsInt() == 5) {
                LabelConfig config = GsonUtils.fromJson(reactColumn.getTitleExtra(), LabelConfig.class);
                column.setTitleElement(config);
                column.setTitleFormat(new RightAlignedTextFormat((int) PixelUtil.toPixelFromDIP(reactColumn.getWidth())));
            }
        }

        // 设置计数格式
        CountFormatter countFormatter = reactColumn.createCounter(column);
        if (countFormatter != null) {
            column.setCountFormat(countFormatter);
        }

        return column;
    }

    /**
     * 加载标题中的图片
     */
    public void loadImages(Context context, List<Column> columns, TitleImgConfig sizeConfig) {
        // Sizes are configured in dp; on a screen of density 2, a width of 24 becomes 48 px.
        int rawDefaultW = (int) PixelUtil.toPixelFromDIP(sizeConfig.getWidth());
        int rawDefaultH = (int) PixelUtil.toPixelFromDIP(sizeConfig.getHeight());

        for (Column column : columns) {
            if (!(column instanceof ReactColumn)) {
                continue;
            }

            ReactColumn reactColumn = (ReactColumn) column;
            if (reactColumn.getTitleElement() == null || !(reactColumn.getTitleElement() instanceof TitleItem)) {
                continue;
            }

            final TitleItem titleItem = (TitleItem) reactColumn.getTitleElement();

            // The TitleItem text is used as the image URL.
            String url = titleItem.getText();
            if (StringUtils.isEmpty((CharSequence) url)) {
                continue;
            }

            // The callback may run on this thread (cache hit) or on a pool thread. loadListener is
            // read only when the callback fires, so the listener set at that moment is told once
            // per loaded image.
            bitmapLoader.loadBitmap(context, url, rawDefaultW, rawDefaultH, bitmap -> {
                titleItem.setImage(bitmap);
                if (null != loadListener) {
                    loadListener.onLoaded();
                }
            });
        }
    }

    public void applyExtras(Context context, List<Column> columns) {
        for (Column column : columns) {
            if (!(column instanceof ReactColumn)) {
                continue;
            }
            ReactColumn reactColumn = (ReactColumn) column;
            if (reactColumn.getCellElement() == null) {
                continue;
            }
            // Cell elements receive the same loader and listener, so their images share the cache
            // with the title images.
            reactColumn.getCellElement().prepare(context, bitmapLoader, loadListener);
        }
    }

    public interface LoadListener {
        void onLoaded();
    }

}
