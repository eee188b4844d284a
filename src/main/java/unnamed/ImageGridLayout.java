/*
 * Holds the data for a grid of images laid out as rows of item ids, with optional groups and
 * per-index checked flags, and caches each loaded bitmap by image id. bind starts one load per
 * image; each finished load stores its bitmap and calls the change listener so the owner can
 * redraw. getRowWidth gives a row's width from the item width and spacing. The PaintMeasurer hooks
 * do nothing and measure 0.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;

import android.support.annotation.Keep;

import java.util.LinkedHashMap;
import java.util.List;

@Keep
public class ImageGridLayout extends PaintMeasurer {
    /**
     * Used for either spacing whenever that spacing field is 0.
     */
    private static final int defaultSpacing = ResourceUtils3.getDimenPixels(DimenResources6.xn20);
    private float verticalSpacing;
    private float horizontalSpacing;
    private List<List<Integer>> rowItemIds;
    private List<ImageGroup> groups;
    private List<Boolean> checkedFlags;
    private List<ImageSource> images;
    /**
     * Keyed by image id, so getBitmap treats its argument as an id rather than a list index.
     */
    private LinkedHashMap<Integer, Bitmap> bitmapCache = new LinkedHashMap<>();

    public ImageGridLayout() {
    }

    private void cacheBitmap(Integer id, ItemManager.ChangeListener listener, Bitmap bitmap) {
        bitmapCache.put(id, bitmap);
        // The listener is optional; without it the bitmap is still cached.
        if (null != listener) {
            listener.onChanged();
        }
    }

    @Override
    public void bind(Context context, ImageLoader2 loader, ItemManager.ChangeListener listener) {
        if (CollectionUtils7.isNullOrEmpty(images)) {
            return;
        }
        final int horizontalSpacing = getHorizontalSpacing();
        final int verticalSpacing = getVerticalSpacing();
        for (final ImageSource image : images) {
            Integer id = image.getId();
            // The horizontal and vertical spacings are passed as the loader's two size arguments.
            loader.loadImage(context, image.getUrl(), horizontalSpacing, verticalSpacing,
                bitmap -> cacheBitmap(id, listener, bitmap));
        }
    }

    @Override
    public void applyPaint(Paint paint, int maxWidth) {

    }
    
    public int getRowWidth(int rowIndex, int itemWidth, int layoutWidth) {
        if (CollectionUtils7.isNullOrEmpty(rowItemIds)) {
            return 0;
        }
        // rowIndex must be within rowItemIds.
        List<Integer> row = rowItemIds.get(rowIndex);
        if (CollectionUtils7.isNullOrEmpty(row)) {
            return 0;
        }
        // 少于4张时按数量累加宽度
        if (row.size() < 4) {
            return (itemWidth + getHorizontalSpacing()) * row.size();
        }
        // Example: itemWidth 100, spacing 20. A 3-item row gives (100+20)*3 = 360. A 5-item row
        // with layoutWidth 50 gives 100+20+50*4 = 320.
        return itemWidth + getHorizontalSpacing() + layoutWidth * (row.size() - 1);
    }

    @Override
    public int measureWidth(Paint paint, int maxWidth) {
        return 0;
    }

    public List<ImageGroup> getGroups() {
        return groups;
    }

    public int getVerticalSpacing() {
        // A zero field means unset and falls back to the default; any other value is rounded to
        // whole pixels.
        return (int) (verticalSpacing == 0 ? defaultSpacing : MathUtils.round(verticalSpacing));
    }

    public int getHorizontalSpacing() {
        return (int) (horizontalSpacing == 0 ? defaultSpacing : MathUtils.round(horizontalSpacing));
    }

    public boolean hasGroup(int index) {
        if (CollectionUtils7.isNullOrEmpty(groups)) {
            return false;
        }
        // The index must be in range; a null entry means no group.
        return null != groups.get(index);
    }

    public boolean isChecked(int index) {
        if (CollectionUtils7.isNullOrEmpty(checkedFlags)) {
            return false;
        }
        // Null entries count as unchecked.
        return Boolean.TRUE.equals(checkedFlags.get(index));
    }

    public Bitmap getBitmap(int index) {
        return bitmapCache.get(index);
    }

    public List<List<Integer>> getRowItemIds() {
        return rowItemIds;
    }

    @Keep
    public static class ImageGroup {
        private Boolean selected;
        private String title;

        public Boolean isSelected() {
            return selected;
        }

        public String getTitle() {
            return title;
        }
    }

    @Keep
    public static class ImageSource {
        private Integer id;
        private String url;

        public ImageSource() {

        }

        public String getUrl() {
            return url;
        }

        public Integer getId() {
            return id;
        }
    }
}
