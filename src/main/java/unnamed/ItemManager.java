/*
 * Turns a JSON array of column configurations into table columns and later starts image loads for
 * them, all through one shared instance. parseItems reads the list with Gson, and buildItem makes
 * one TextItem per entry. The renderer and tree come from the registered factories when the entry
 * has extra data, and from the config otherwise. renderItems and loadImages walk the built columns
 * and start asynchronous loads on the shared image loader. A finished title image is stored on its
 * BitmapOverlay and reported to the change listener. init must run before parsing any column whose
 * title extra has type 1, because that path uses the stored config and context.
 */
package unnamed;

import com.sankuai.ng.widget.form.data.column.Column;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.gson.reflect.TypeToken;
import com.sankuai.ng.commonutils.GsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.TitleImgConfig;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

public class ItemManager {

    /**
     * 图片异步加载器
     */
    private final ImageLoader2 imageLoader = new ImageLoader2();
    /**
     * 数据项解析器注册表
     */
    private final TypedObjectRegistry parsers = new TypedObjectRegistry();
    /**
     * 标题图片配置
     */
    private TitleImgConfig locationInfo;
    /**
     * 上下文
     */
    private Context context;
    /**
     * 数据变化监听器
     */
    private ChangeListener changeListener;

    /**
     * 私有构造方法，注册默认的数据解析器
     */
    private ItemManager() {
        // The registry is filled exactly once, when SingletonHolder creates the single instance.
        parsers.register(new ChartItemFactory());
        parsers.register(new GroupItemFactory());
        parsers.register(new PromotionItemFactory());
        parsers.register(new DefaultItemFactory());
    }

    /**
     * 获取单例实例
     */
    public static ItemManager getInstance() {
        // The holder class is initialised on first access, so the instance and its factory
        // registration are built lazily and only once under the JVM's class-initialisation
        // guarantee.
        return SingletonHolder.instance;
    }

    /**
     * 构建单个数据项
     *
     * @param config 列配置
     * @return 数据项
     */
    private Column<String> buildItem(ColumnConfig config) {
        // 创建文本项
        TextItem<String> item = new TextItem<>(config.getTitle(), config.getFieldName());
        item.setContentAlignment(config.getContentAlignment());
        item.setTitleAlignment(config.getTitleAlignment());
        item.setFixed(config.isFixed());

        // With extra data, both the tree and the renderer come from the parser registry. The
        // renderer is cast to ChartRenderer, so a result of another type throws ClassCastException
        // here. Without extra data, the renderer comes from the config and the tree is explicitly
        // cleared.
        if (config.getExtra() != null) {
            item.setTree(parsers.deserializeTree(config));
            item.setRenderer((ChartRenderer) parsers.deserialize(config));
        } else {
            item.setRenderer(config.createRenderer(item));
            item.setTree(null);
        }
        if (config.getTitleExtra()!=null){
            // The title extra must carry a numeric "type". Type 1 becomes a bitmap overlay
            // decorated from the stored title config. Type 5 becomes a text extra whose decoration
            // width is the column width converted from dp. Any other type leaves the title
            // undecorated.
            if (config.getTitleExtra().get("type").getAsInt() ==1){
                item.setTitleExtra(GsonUtils.fromJson(config.getTitleExtra(),BitmapOverlay.class));
                // locationInfo and context are whatever init last stored, so init has to be called
                // before a type 1 column is built.
                item.setTitleDecoration(locationInfo.createDrawable(context));
            }else  if (config.getTitleExtra().get("type").getAsInt() ==5){
                item.setTitleExtra(GsonUtils.fromJson(config.getTitleExtra(),ItemExtras.class));
                // The (int) cast drops the fractional part of the converted width.
                item.setTitleDecoration(new TextWidthDecoration((int)MathUtils.dp2px(config.getWidth())));
            }
        }

        // The aggregator is only replaced when the config supplies one, so the item otherwise
        // keeps whatever it had.
        Sink2 sink = config.createAggregator(item);
        if (sink != null) {
            item.setAggregator(sink);
        }

        return item;
    }

    /**
     * 追加项
     * @param items 项
     * @param listInfo 列信息
     */
    private void appendItems(List<Column> items, List<ColumnConfig> listInfo) {
        // Each column's index is its position in the parsed list, so indexes run 0 to n-1 in JSON
        // order.
        for (int i = 0; i < listInfo.size(); i++) {
            ColumnConfig columnInfo = listInfo.get(i);
            Column<String> item = buildItem(columnInfo);
            item.setIndex(i);
            items.add(item);
        }
    }

    /**
     * 解析数据项
     * @param json json
     * @return 数据项
     */
    public List<Column> parseItems(final String json) {
        List<Column> items = new ArrayList<>();

        // The anonymous TypeToken subclass keeps the generic type List<ColumnConfig>, which a
        // plain class literal would lose to erasure.
        Type listType = new TypeToken<List<ColumnConfig>>(){}.getType();
        List<ColumnConfig> listInfo = GsonUtils.fromJson(json, listType);
        // A null or empty parse result returns the fresh empty list, so callers never receive null
        // from this method.
        if (CollectionUtils5.isEmpty(listInfo)) {
            return items;
        }

        appendItems(items, listInfo);

        return items;
    }

    /**
     * 渲染数据项
     * @param ctx 上下文
     * @param items 数据项
     */
    public void renderItems(Context ctx, List<Column> items) {
        for (Column item : items) {
            // Only TextItems that carry a loadable start a load; every other column is skipped.
            if (item instanceof TextItem) {
                TextItem textItem = (TextItem) item;
                if (textItem.getLoadable() == null) {
                    continue;
                }
                textItem.getLoadable().load(ctx, imageLoader, changeListener);
            }
        }
    }

    /**
     * 加载标题图片
     * @param context 上下文
     * @param itemList 数据项
     * @param titleImgConfig 标题图片配置
     */
    public void loadImages(Context context,List<Column> itemList, TitleImgConfig titleImgConfig){
        // The target size is computed once for all title images. Note that the loader receives the
        // height before the width.
        final int height = (int) MathUtils.dp2px(titleImgConfig.getHeight());
        final int width = (int) MathUtils.dp2px(titleImgConfig.getWidth());
        for (final Column ent : itemList) {
            if (ent instanceof TextItem) {
                TextItem textItem = (TextItem) ent;
                // Only title extras parsed as BitmapOverlay (type 1 in buildItem) have an image.
                // The overlay's text is used as the image URL, and an empty URL skips the column.
                if (textItem.getTitleExtra() != null && textItem.getTitleExtra() instanceof BitmapOverlay) {
                    final BitmapOverlay overlay = (BitmapOverlay) textItem.getTitleExtra();
                    String imgUrl = overlay.getText();
                    if (StringUtils.isEmpty(imgUrl)) continue;
                    imageLoader.loadImage(context, imgUrl, height, width, new ImageLoader2.LoadCallback() {
                        @Override
                        public void onLoaded(Bitmap bitmap) {
                            // changeListener is read when the load finishes, not when it starts,
                            // so the listener set at that moment is the one notified.
                            overlay.setBitmap(bitmap);
                            if (changeListener!=null){
                                changeListener.onChanged();
                            }
                        }
                    });
                }
            }
        }
    }


    /**
     * 初始化
     * @param config 标题图片配置
     * @param context 上下文
     */
    public void init(TitleImgConfig config,Context context) {
        // The context is held by the singleton for as long as the process keeps it. A later call
        // replaces both values for columns built afterwards.
        this.locationInfo = config;
        this.context = context;
    }

    /**
     * 单例持有者
     */
    public static class SingletonHolder {

        private static final ItemManager instance = new ItemManager();
    }

    /**
     * 设置数据变化监听器
     * @param changeListener 数据变化监听器
     */
    public void setChangeListener(ChangeListener changeListener) {
        // Only one listener is kept; each call replaces the previous one. Passing null stops
        // notifications from loadImages, and renderItems then passes null to each load.
        this.changeListener = changeListener;
    }

    /**
     * 数据变化监听器
     */
    public interface ChangeListener {

        void onChanged();
    }
}
