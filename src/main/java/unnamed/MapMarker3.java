/*
 * Represents one map marker whose look lives in a render feature. Most setters write the value
 * three ways: into the MarkerOptions object, into a field, and as a named feature property that
 * the layer reads through the expressions set up in the constructor. The first marker built while
 * no shared layer or source exists makes its own layer and source the shared ones and wires them.
 * Later built-in markers then only write feature values. The constructor seeds defaults, then
 * bindOptions, setData and applyOptions replay every option through the setters. Once destroy sets
 * the destroyed flag, most setters return early; remove hands teardown to a RemoveMarkerTask on
 * the main thread.
 */
package unnamed;

import com.meituan.mtmap.rendersdk.BitmapDescriptor;
import android.animation.Animator;
import android.graphics.Color;
import android.graphics.PointF;
import android.support.annotation.ColorInt;
import android.text.TextUtils;

import com.meituan.mtmap.rendersdk.style.layer.PropertyConstant;
import com.sankuai.meituan.mapsdk.api.model.animation.FrameAnimator;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;
import com.sankuai.meituan.mapsdk.core.utils.SafeBlockingQueue;

public final class MapMarker3 extends MapLayerBase implements MapView {

    /**
     * Each key names a feature property. The constructor binds each key to a layer setting through
     * propertyExpression, so a marker changes its look by writing these keys on its own feature.
     */
    private static final String PROPERTY_WImg = "MapConstant.LayerPropertyFlag_IconImage";
    private static final String PROPERTY_WTEXTFIELD = "MapConstant.LayerPropertyFlag_TextField";
    private static final String PROPERTY_WTHEME = "MapConstant.LayerPropertyFlag_TextColor";
    private static final String PROPERTY_WTYPEFACE = "MapConstant.LayerPropertyFlag_TextSize";
    private static final String PROPERTY_WANCHOR = "MapConstant.LayerPropertyFlag_TextAnchor";
    private static final String PROPERTY_IROT = "MapConstant.LayerPropertyFlag_IconRotate";
    private static final String PROPERTY_T_OP = "MapConstant.LayerPropertyFlag_TextOpacity";
    private static final String PROPERTY_SCALE = "MapConstant.LayerPropertyFlag_IconSize";
    private static final String PROPERTY_IOP = "MapConstant.LayerPropertyFlag_IconOpacity";
    private static final String PROPERTY_ANC = "MapConstant.LayerPropertyFlag_IconAnchorXY";
    private static final String PROPERTY_WTEXTOVER = "MapConstant.LayerPropertyFlag_TextAllowOverlap";
    private static final String PROPERTY_WIGN = "MapConstant.LayerPropertyFlag_TextIgnorePlacement";
    private static final String PROPERTY_WIMGOVER = "MapConstant.LayerPropertyFlag_IconAllowOverlap";
    private static final String PROPERTY_WIGIN = "MapConstant.LayerPropertyFlag_IconIgnorePlacement";

    /**
     * The constructor writes the generated 20-character id under this key.
     */
    private static final String PROPERTY_ID = "id";

    /**
     * The constructor names this key as the layer's sort property (setting 4005). Built-in markers
     * write their rank to it.
     */
    private static final String PROPERTY_SORT_KEY = "sort-key";

    /**
     * Holds rank plus 100000; see setRank.
     */
    private static final String PROPERTY_RANK = "rank";


    public String label = null;

    public boolean flag = false;
    private MapOverlayRegistry host;
    private boolean fromTemplate;
    private StringBuilder buffer = new StringBuilder();
    /**
     * true: uses the shared layer and source
     * false: uses its own layer and source
     */
    private boolean builtIn = true;

    private String id;

    /**
     * Only stored and mirrored into the options; no code here writes it to the feature.
     */
    private boolean sizeLocked = false;

    private float rotation;

    @ColorInt
    private int textColor;

    private int textSize;

    private int offsetX;

    private int offsetY;

    private boolean overlapAllowed = true;

    private boolean ignorePlacement = true;

    private boolean hidden;

    private BitmapDescriptor icon;

    private boolean shown;

    private boolean enabled = true;

    /**
     * When true, updateVisibility treats the marker as requested shown, whatever show argument it
     * gets.
     */
    private boolean locked;

    private String snippet;

    private String title;

    private List<BitmapDescriptor> icons;
    /**
     * Set to the inverse of the options' ready flag at the end of applyOptions.
     */
    private boolean pending;
    /**
     * Last opacity passed to setProgress. setVisible(false) preserves it so that setVisible(true)
     * can restore it.
     */
    private float opacity;
    private LatLng position;
    private MarkerRenderer renderer;
    /**
     * When non-null, setRotation asks this factory for a rotated icon instead of rotating through
     * the feature.
     */
    private MarkerApi.IconFactory iconSelector;
    private float scale;
    /**
     * Set to true by setPixelPosition and cleared by setPositionInternal.
     */
    private boolean positionChanged;

    private float anchorU;
    private float anchorV;

    private int pixelX;
    private int pixelY;

    /**
     * setPriority clamps this to at least 1. applyOptions applies the option value only when an
     * icon list is given.
     */
    private int priority = 20;
    private String textField;

    private Animator animator;
    private int counter = 0;

    private FrameAnimator frameAnimator;

    /**
     * Volatile makes the write in destroy, which RemoveMarkerTask runs on the main thread, visible
     * to other threads that call the setters.
     */
    protected volatile boolean destroyed = false;

    MapMarker3(MapOverlayRegistry host, MarkerOptions options) {
        // The layer and source options come from the registry's render context. this.feature,
        // this.layer and this.source are inherited from MapLayerBase.
        super(host, host.getRenderContext().getLayerOptions(), host.getRenderContext().getSourceOptions());
        this.host = host;
        this.icons = new ArrayList<>();
        this.position = null;
        this.scale = 1f;
        this.positionChanged = false;

        this.priority = 20;
        this.opacity = 1f;
        this.id = IdGenerator.randomString(20);

        // Every key gets a default before any setter runs, so the layer expressions always find a
        // value. The defaults are: anchor (0.5, 1), size 1, rotation 0, text size 16, black text,
        // full icon and text opacity, overlap allowed, placement not ignored.
        this.feature.setString(PROPERTY_ID, id);
        this.feature.setNumber(PROPERTY_SORT_KEY, 0);
        this.feature.setString(PROPERTY_WImg, "");
        this.feature.setNumber(PROPERTY_IROT, 0);
        this.feature.setNumber(PROPERTY_IOP, 1);
        this.feature.setNumber(PROPERTY_SCALE, 1);
        this.feature.setDoubleArray(PROPERTY_ANC, new double[]{0.5, 1});
        this.feature.setBoolean(PROPERTY_WIMGOVER, true);
        this.feature.setBoolean(PROPERTY_WTEXTOVER, true);//allow-overlap
        this.feature.setBoolean(PROPERTY_WIGIN, false);
        this.feature.setBoolean(PROPERTY_WIGN, false); //ignore-placement
        this.feature.setString(PROPERTY_WTEXTFIELD, "");
        this.feature.setNumber(PROPERTY_WTYPEFACE, 16);
        this.feature.setString(PROPERTY_WTHEME, RenderEngine.toColorString(Color.BLACK));
        this.feature.setNumber(PROPERTY_T_OP, 1);

        // The first marker that finds no comparator installs a ConstantComparator on the registry.
        if (host.comparator == null) {
            host.comparator = new ConstantComparator();
        }
        // The marker joins the registry's overlay list before its options are checked or applied.
        host.overlays.add(this);

        // This block runs only when no shared layer or source exists yet. This marker's layer and
        // source become the shared ones, and each feature key is bound to a numbered layer
        // setting. Later markers skip this block and reuse the wiring.
        if (LocationSnapshot.getSharedLayer() == null || LocationSnapshot.getSharedSource() == null) {
            LocationSnapshot.setSharedLayer(this.layer);
            LocationSnapshot.setSharedSource(this.source);
            layer.setStringProperty(4005, PROPERTY_SORT_KEY);
            layer.setIntProperty(4000, 0);
            layer.setExpression(4043, this.propertyExpression(PROPERTY_WImg));
            layer.setExpression(4044, this.propertyExpression(PROPERTY_IROT));
            layer.setExpression(4048, this.propertyExpression(PROPERTY_IOP));
            layer.setExpression(4052, this.propertyExpression(PROPERTY_ANC));
            layer.setExpression(4040, this.propertyExpression(PROPERTY_SCALE));
            layer.setExpression(4036, this.propertyExpression(PROPERTY_WIMGOVER));//allow-overlap
            layer.setExpression(4022, this.propertyExpression(PROPERTY_WTEXTOVER));//text-allow-overlap
            layer.setExpression(4037, this.propertyExpression(PROPERTY_WIGIN));//ignore-placement
            layer.setExpression(4023, this.propertyExpression(PROPERTY_WIGN));//text-ignore-placement
            layer.setIntProperty(4051, 9);
            layer.setExpression(4009, this.propertyExpression(PROPERTY_WTEXTFIELD));
            layer.setBooleanProperty(4035, false);
            layer.setExpression(4016, this.propertyExpression(PROPERTY_WANCHOR));
            layer.setExpression(4011, this.propertyExpression(PROPERTY_WTYPEFACE));
            layer.setExpression(4026, this.propertyExpression(PROPERTY_WTHEME));
            layer.setExpression(4025, this.propertyExpression(PROPERTY_T_OP));
            layer.setBooleanProperty(4024, true);
            // Passes 10000 straight to the base class's setRank, as setSortKey does everywhere.
            this.setSortKey(10000);
        }
        // A null options object is logged and rejected with IllegalStateException; any other
        // object continues to bindOptions.
        String error;
        if (options == null) {
            error = "MarkerOptions is null";
        } else {
            error = "";
        }
        if (!TextUtils.isEmpty(error)) {
            MtMapLogger.logError(error);
            throw new IllegalStateException(error);
        }
        bindOptions(options);
    }

    /**
     * fromTemplate is assigned only after the main constructor has applied the options, so it
     * reads false during that replay.
     */
    MapMarker3(MapOverlayRegistry host, MarkerOptions options, boolean fromTemplate) {
        this(host, options);
        this.fromTemplate = fromTemplate;
    }

    /**
     * Applies name, namecolor and namesize through the text setters. It then copies every Boolean,
     * Integer or String value onto the feature under its own key, including those three keys;
     * other value types, such as doubles, are skipped. namecolor is parsed as hex after dropping
     * its first character, so "#FF0000" gives 16711680.
     */
    private void applyJson(JSONObject mMarkerJSONObjectl) {
        if (mMarkerJSONObjectl.has("name")) {
            this.setText(mMarkerJSONObjectl.optString("name"));
        }
        if (mMarkerJSONObjectl.has("namecolor")) {
            String mNAMECOLOR = mMarkerJSONObjectl.optString("namecolor");
            this.setTextColor(Integer.parseInt(mNAMECOLOR.substring(1), 16));
        }
        if (mMarkerJSONObjectl.has("namesize")) {
            this.setTextSize(mMarkerJSONObjectl.optInt("namesize"));
        }
        if (this.feature != null) {
            Iterator<String> iterator = mMarkerJSONObjectl.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = mMarkerJSONObjectl.opt(key);
                if (value instanceof Boolean) {
                    this.feature.setBoolean(key, (Boolean) value);
                } else if (value instanceof Integer) {
                    this.feature.setNumber(key, (Integer) value);
                } else if (value instanceof String) {
                    this.feature.setString(key, (String) value);
                }
            }
        }
    }

    /**
     * Computes shown as locked OR show, forces it to false when disabled, then clears it if
     * ensureRenderer cannot show the renderer. Example: locked true, show false, enabled true
     * gives shown true, subject to the renderer check.
     */
    private void updateVisibility(boolean show) {
        if (isDestroyed()) {
            return;
        }
        shown = locked || show;

        if (!enabled) {
            shown = false;
        }

        // When not shown, ensureRenderer hides any existing renderer. Its return value then does
        // not matter, because shown is already false.
        boolean valid = ensureRenderer();
        if (shown && !valid) {
            shown = false;
        }
    }

    /**
     * When enabled and shown, creates the renderer on first use and returns renderer.show().
     * Otherwise it hides an existing renderer and returns true, or returns false when there is no
     * renderer.
     */
    private boolean ensureRenderer() {
        if (enabled && shown) {
            if (renderer == null) {
                renderer = map.getRendererManager().createRenderer(this);
            }
            return renderer.show();
        } else if (renderer != null) {
            renderer.hide();
            return true;
        }
        return false;
    }

    /**
     * 通过option设置
     */
    private void applyOptions() {
        MarkerOptions markerOption = (MarkerOptions) this.getOptions();
        if (markerOption != null) {
            // An option id replaces the generated id only when the option id is non-empty.
            if (!TextUtils.isEmpty(markerOption.getId())) {
                this.id = markerOption.getId();
            }
            // Runs before the icon setters so icons are bound to the source the marker ends up
            // using.
            this.setBuiltIn(markerOption.isBuiltIn());
            // A missing icon is filled with the default icon on the options object itself.
            if (markerOption.getIcon() == null) {
                markerOption.icon(MarkerIcons.defaultIcon());
            }
            // A non-empty icon list takes precedence over the single icon and starts frame
            // animation. Priority is applied only in this case.
            if (markerOption.getIcons() != null && markerOption.getIcons().size() != 0) {
                this.setPriority(markerOption.getPriority());
                this.setIcons(markerOption.getIcons());
            } else {
                this.setIcon(markerOption.getIcon());
            }

            if (markerOption.getPosition() != null) {
                this.setPositionInternal(markerOption.getPosition());
            }
            this.setAnchor(markerOption.getAnchorU(),
                    markerOption.getAnchorV());
            this.setTitle(markerOption.getTitle());
            this.setSnippet(markerOption.getSnippet());
            this.setRank(markerOption.getRank());
            this.setZIndex(markerOption.getZIndex());
            this.setClickable(markerOption.isClickable());
            this.setSizeLocked(markerOption.isSizeLocked());
            this.setRotation(markerOption.getRotation());
            this.setOffset(markerOption.getOffsetX(),
                    markerOption.getOffsetY());
            // Enabled and locked are set before hidden and visible, because setVisible(false)
            // calls updateVisibility, which reads both.
            this.setEnabled(markerOption.isEnabled());
            this.setLocked(markerOption.isLocked());
            this.setHidden(markerOption.isHidden());
            this.setVisible(markerOption.isVisible());
            this.setOverlapAllowed(markerOption.isOverlapAllowed());
            this.setIgnorePlacement(markerOption.isIgnorePlacement());
            this.setExtraData(markerOption.getExtraData());
            // JSON goes last, so its keys override feature values written by the setters above.
            if (markerOption.getJson() != null) {
                this.applyJson(markerOption.getJson());
            }
            this.pending = !markerOption.isReady();
        }
    }

    @Override
    public void setZIndex(int zIndex) {
        if (isDestroyed()) {
            return;
        }
        ((MarkerOptions) this.getOptions()).zIndex(zIndex);
        // After the base class stores the z-index, the current rank is pushed again as the layer
        // sort key.
        super.setZIndex(zIndex);
        this.setSortKey(this.rank);
    }

    @Override
    public void setData(Object markerOption) {
        // A null argument is ignored. Otherwise the base class receives the options, and
        // applyOptions reads them back through getOptions, so each call re-applies every option.
        if (markerOption != null) {
            if (isDestroyed()) {
                return;
            }
            super.setData(markerOption);
            this.applyOptions();
        }

    }

    @Override
    public void setRank(float startLevel) {
        if (isDestroyed()) {
            return;
        }
        ((MarkerOptions) this.getOptions()).rank(startLevel);
        this.rank = startLevel;
        this.feature.setNumber(PROPERTY_RANK, this.rank + 100000.0F);
        if (this.builtIn) {
            this.feature.setNumber(PROPERTY_SORT_KEY, this.rank);
        } else {
            setSortKey(this.rank);
        }
    }

    /**
     * Cancels the animators and releases the renderer and all icons.
     */
    public void destroy() {
        if (isDestroyed()) {
            return;
        }
        // The flag is set before teardown so setters called during or after it return early.
        destroyed = true;
        if(animator!=null){
            animator.cancel();
        }
        if(frameAnimator!=null){
            frameAnimator.cancel();
        }
        if(renderer!=null) {
            renderer.remove();
            renderer = null;
        }

        // Each frame icon is removed from the icon manager and unbound from this marker's source.
        if (icons.size() > 0) {
            for (BitmapDescriptor descriptor : icons){
                map.getIconManager().removeIcon(descriptor);
                if (source != null) {
                    map.getIconManager().unbindIcon(source.getId(), descriptor.getId());
                }
            }
        }
        icons.clear();
        if (icon != null) {
            map.getIconManager().removeIcon(icon);
            if (source != null) {
                map.getIconManager().unbindIcon(source.getId(), icon.getId());
            }
        }
    }

    /**
     * 强制刷新
     */
    void refreshRenderer() {
        // Does nothing until ensureRenderer has created a renderer.
        if (renderer != null) {
            renderer.invalidate();
        }
    }

    public void refreshIfVisible() {
        // Refreshes only when the computed shown state and the base class's visible flag are both
        // true and a renderer exists. setTitle and setSnippet use this.
        if (shown && isVisible()) {
            if (renderer != null) {
                renderer.refresh();
            }
        }
    }

    public void setOverlapAllowed(boolean allowed) {
        if (isDestroyed()) {
            return;
        }
        ((MarkerOptions) this.getOptions()).allowOverlap(allowed);
        this.overlapAllowed = allowed;
        // One flag drives both the icon and the text overlap properties.
        this.feature.setBoolean(PROPERTY_WIMGOVER, allowed);
        this.feature.setBoolean(PROPERTY_WTEXTOVER, allowed);
    }

    public void setSizeLocked(boolean locked) {
        ((MarkerOptions) this.getOptions()).sizeLocked(locked);
        this.sizeLocked = locked;
    }

    public void setHidden(boolean hidden) {
        if (isDestroyed()) {
            return;
        }
        this.hidden = hidden;
        ((MarkerOptions) this.getOptions()).hidden(hidden);
        // The value goes to the layer rather than the feature: 1 when not hidden, 0 when hidden.
        // While built-in, that layer is the shared one.
        this.layer.setIntProperty(4047, !this.hidden ? 1 : 0);
    }

    public void setIcons(List<BitmapDescriptor> icons) {
        // A null or empty list is ignored and leaves the current frames and animator in place.
        if (isDestroyed() || icons == null || icons.size() == 0) {
            return;
        }

        if (this.icons.size() > 0) {
            for (BitmapDescriptor descriptor : this.icons){
                map.getIconManager().removeIcon(descriptor);
                map.getIconManager().unbindIcon(source.getId(), descriptor.getId());
            }
        }
        this.icons.clear();

        MapLayerManager ff = map.getIconManager();

        // Null entries are skipped, so a list containing only nulls leaves no frames and starts no
        // animator.
        for (BitmapDescriptor icon : icons) {
            if (icon != null) {
                this.icons.add(icon);
                ff.addIcon(icon);
                ff.bindIcon(source.getId(), icon.getId());
            }
        }

        // The source image set is rebuilt from the manager after binding, so it includes the new
        // frames.
        source.setImages(map.getIconManager().getImages(source.getId()));

        if (this.icons.size() != 0) {
            if (frameAnimator != null) {
                frameAnimator.cancel();
                frameAnimator = null;
            }
            // A new FrameAnimator over the current frames replaces any running one.
            frameAnimator = new FrameAnimator(this, this.icons);
            frameAnimator.start();
        }
    }

    public void setIgnorePlacement(boolean ignore) {
        if (isDestroyed()) {
            return;
        }
        ((MarkerOptions) this.getOptions()).ignorePlacement(ignore);
        this.ignorePlacement = ignore;
        // One flag drives both the icon and the text placement properties.
        this.feature.setBoolean(PROPERTY_WIGIN, ignore);
        this.feature.setBoolean(PROPERTY_WIGN, ignore);
    }

    @Override
    public float getAnchorU() {
        return anchorU;
    }

    @Override
    public float getAnchorV() {
        return anchorV;
    }

    @Override
    public void setAnchor(float anchorU, float anchorV) {
        if (isDestroyed()) {
            return;
        }
        ((MarkerOptions) this.getOptions()).anchor(anchorU, anchorV);
        this.anchorU = anchorU;
        this.anchorV = anchorV;
        // Stored as a two-element array, the same shape as the (0.5, 1) default.
        this.feature.setDoubleArray(PROPERTY_ANC, new double[]{anchorU, anchorV});
    }

    public void setLocked(boolean locked) {
        ((MarkerOptions) this.getOptions()).locked(locked);
        // Only stored; it takes effect the next time updateVisibility runs.
        this.locked = locked;
    }

    public void setEnabled(boolean enabled) {
        if (isDestroyed()) {
            return;
        }
        ((MarkerOptions) this.getOptions()).enabled(enabled);
        this.enabled = enabled;
        // Disabling clears shown, and updateState then hides any renderer. Enabling while shown
        // re-runs updateVisibility with show true. Enabling while not shown goes through
        // updateState, which shows the marker only when it is locked.
        if (!enabled) {
            this.shown = false;
        }
        if (enabled && shown) {
            this.forceVisible();
        } else {
            this.updateState();
        }
    }

    public void setOffset(int x, int y) {
        if (isDestroyed()) {
            return;
        }
        ((MarkerOptions) this.getOptions()).offset(x, y);
        this.offsetX = x;
        this.offsetY = y;
        // Offsets are not feature properties. They are kept in fields read through getOffsetX and
        // getOffsetY, and any renderer is invalidated.
        if (this.renderer != null) {
            this.renderer.invalidate();
        }
    }

    @Override
    public boolean isClustered() {
        return false;
    }

    /**
     * 强制可见
     */
    public void forceVisible() {
        updateVisibility(true);
    }

    @Override
    public void setScale(float scale) {
        if (isDestroyed()) {
            return;
        }
        // Negative values are clamped to 0, e.g. -2 becomes 0. The options object is not updated
        // here.
        this.scale = scale < 0 ? 0 : scale;
        this.feature.setNumber(PROPERTY_SCALE, this.scale);
    }

    @Override
    public float getScale() {
        return scale;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        // Values below 1 become 1, e.g. 0 or -5 give 1.
        this.priority = priority < 1 ? 1 : priority;
    }

    public Object getExtraData() {
        return this.getObject();
    }

    public boolean isSizeLocked() {
        return sizeLocked;
    }

    public boolean isFromTemplate() {
        return fromTemplate;
    }

    public boolean isShown() {
        return shown;
    }

    public boolean isBuiltIn() {
        return builtIn;
    }

    public void bindOptions(MarkerOptions options) {
        setData(options);
    }

    @Override
    public void updateState() {
        updateVisibility(false);
    }

    @Override
    public boolean isPending() {
        return pending;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof MapMarker3)) {
            return false;
        }

        MapMarker3 otherMarker = (MapMarker3) other;

        // Equal only when both identity hash codes and options match.
        return (this.hashCode() != otherMarker.hashCode()
                || !otherMarker.getOptions().equals(this.getOptions())) ? false : true;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    @Override
    public String getSnippet() {
        return this.snippet;
    }

    public void setSnippet(String snippet) {
        if(isDestroyed()){
            return;
        }
        ((MarkerOptions) this.getOptions()).snippet(snippet);
        this.snippet = snippet;
        refreshIfVisible();
    }

    private boolean isDestroyed() {
        return destroyed;
    }

    int getPixelX() {
        return pixelX;
    }

    int getPixelY() {
        return pixelY;
    }

    @Override
    public void setPixelPosition(int pixelX, int pixelY) {
        // The pixel point is converted to a LatLng by the native map, and the feature moves
        // through setPosition. A RenderThreadTask source is first switched to render-thread mode.
        this.pixelX = pixelX;
        this.pixelY = pixelY;
        positionChanged = true;
        if(source instanceof RenderThreadTask){
            ((RenderThreadTask) source).setThreadMode(ThreadMode.RenderThread);
        }
        PointF p_point = new PointF(pixelX, pixelY);
        LatLng latLng = map.getNativeMap().fromScreenLocation(p_point);
        setPosition(latLng);
    }

    boolean isPositionChanged() {
        return positionChanged;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        if(isDestroyed()){
            return;
        }
        ((MarkerOptions) this.options).title(title);
        this.title = title;
        this.refreshIfVisible();
    }

    @Override
    public int getOffsetX() {
        return offsetX;
    }

    @Override
    public int getOffsetY() {
        return offsetY;
    }

    @Override
    public List<BitmapDescriptor> getIcons() {
        return this.icons;
    }

    @Override
    public BitmapDescriptor getIcon() {
        return icon;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public void setExtraData(Object object) {
        this.setObject(object);
        ((MarkerOptions) this.getOptions()).extraData(object);
    }

    /**
     * Switches between the shared layer and a layer of its own, keeping the feature properties.
     */
    public void setBuiltIn(boolean builtIn) {
        //如果前后没变，直接返回
        if (this.builtIn == builtIn) {
            return;
        }
        ((MarkerOptions) this.getOptions()).builtIn(builtIn);

        // The properties are saved first because both branches below replace the feature.
        HashMap<String, Object> callouts = feature.getProperties();

        // To leave the shared layer, the feature is removed from the shared source and a new
        // source is created. A layer is derived from the current one, registered with the map
        // under its id for this marker, and given sort key 10000.
        if (this.builtIn && !builtIn) {
            source.removeFeature(feature);
            source = new RenderThreadTask(map.getNativeMap(), null, false);
            layer = LocationSnapshot.createLayer(layer, null, (RenderThreadTask) source);
            map.registerOverlay(layer.getId(), this);
            feature = source.createFeature();
            setSortKey(10000);
        }

        // To return to the shared layer, the marker's own layer and source are each released only
        // when a shared one exists to replace them.
        if (!this.builtIn && builtIn) {
            if (LocationSnapshot.getSharedLayer() != null) {
                LocationSnapshot.releaseLayer(layer);
                layer = LocationSnapshot.getSharedLayer();
            }
            if (LocationSnapshot.getSharedSource() != null) {
                LocationSnapshot.releaseSource(source);
                source = LocationSnapshot.getSharedSource();
            }
            feature = source.createFeature();
        }

        // The saved properties are copied onto whichever feature is now current.
        feature.setProperties(callouts);
        this.builtIn = builtIn;
    }

    @Override
    public void setProgress(float opacity) {
        if (isDestroyed()) {
            return;
        }
        // Values above zero are ignored while invisible, so opacity can only come back through
        // setVisible(true), which sets visible first.
        if (opacity > 0 && !visible) {
            return;
        }
        ((MarkerOptions) this.getOptions()).alpha(opacity);
        super.setProgress(opacity);
        this.opacity = opacity;
        // Both icon and text opacity take the base class's alpha field after super.setProgress has
        // run.
        this.feature.setNumber(PROPERTY_IOP, this.alpha);
        this.feature.setNumber(PROPERTY_T_OP, this.alpha);
    }

    void setPosition(LatLng position) {
        // Skips null and unchanged positions. Unlike setPositionInternal, it neither updates the
        // options nor clears positionChanged.
        if (position != null && !this.position.equals(position)) {
            this.position = position;
            feature.setGeometry(GeometryType.Point, position);

            if (this.renderer != null) {
                this.renderer.invalidate();
            }
        }
    }

    @Override
    public void setPositionInternal(LatLng position) {
        if (isDestroyed()) {
            return;
        }
        if (position == null) {
            return;
        }
        // Copies the position into the options unless it is the same object. The feature geometry
        // is set even when the position is unchanged.
        if (position != ((MarkerOptions) this.getOptions()).getPosition()) {
            ((MarkerOptions) this.getOptions()).position(position);
        }
        positionChanged = false;
        this.position = position;

        if (this.renderer != null) {
            this.renderer.invalidate();
        }

        feature.setGeometry(GeometryType.Point, this.position);
    }

    @Override
    public void remove() {
        if (isDestroyed()) {
            return;
        }
        // The one-slot queue goes to RemoveMarkerTask, which destroys the marker on the main
        // thread and then puts an empty string into the queue.
        SafeBlockingQueue<String> outbound = new SafeBlockingQueue<>(1);
        map.getThreadHelper().postToMainThread(outbound, new RemoveMarkerTask(this,this,outbound));
    }

    @Override
    public void setRotation(float rotation) {
        if (isDestroyed()) {
            return;
        }
        ((MarkerOptions) this.getOptions()).rotation(rotation);
        // Negative angles are raised by 360 until they are non-negative, then reduced modulo 360,
        // e.g. -450 becomes -90, then 270.
        for (; rotation < 0.0F; rotation += 360.0F) {
            // shift negative angles into the positive range
        }
        this.rotation = rotation % 360.0F;

        // With an icon selector, the selector receives the angle after the negative shift but
        // before the modulo (450 stays 450), and the feature rotation stays 0.
        if (this.iconSelector != null) {
            BitmapDescriptor icon = this.iconSelector.createIcon(rotation);
            if (icon != null) {
                setIcon(icon);
            }
            this.feature.setNumber(PROPERTY_IROT, 0);
        } else {
            this.feature.setNumber(PROPERTY_IROT, this.rotation);
        }
    }

    @Override
    public boolean isLocked() {
        return locked;
    }

    @Override
    public void setVisible(boolean visible) {
        if (isDestroyed()) {
            return;
        }
        ((MarkerOptions) this.getOptions()).visible(visible);
        this.visible = visible;
        // Hiding writes 0 opacity while keeping the stored value, then updates visibility. Showing
        // replays the stored value. Example: with opacity 0.6, setVisible(false) writes 0 and
        // keeps 0.6, and setVisible(true) writes 0.6 back.
        if (!visible) {
            float workingOpacity = this.opacity;
            // 如果invisible,将opacity置为0
            setProgress(0);
            // 再恢复opacity
            this.opacity = workingOpacity;
            updateVisibility(false);
        } else {
            setProgress(opacity);
        }
    }

    @Override
    public void setIcon(BitmapDescriptor icon) {
        if (isDestroyed()) {
            return;
        }
        // A null icon or one equal to the current icon is ignored.
        if (icon == null || icon.equals(this.icon)) {
            return;
        }
        ((MarkerOptions) this.getOptions()).icon(icon);
        BitmapDescriptor oldIcon = null;
        // While frame icons exist, only the feature image key and the icon field change. Otherwise
        // the new icon is added and bound, and the old one is removed and unbound.
        if (this.icons.size() > 0) {
            this.feature.setString(PROPERTY_WImg, icon.getId());
            this.feature.setString(PROPERTY_WImg, "park");
            this.icon = icon;
        } else {
            oldIcon = this.icon;
            MapLayerManager ff = map.getIconManager();
            ff.addIcon(icon);
            ff.bindIcon(source.getId(), icon.getId());
            this.feature.setString(PROPERTY_WImg, icon.getId());
            this.icon = icon;
        }
        if (oldIcon != null) {
            map.getIconManager().removeIcon(oldIcon);
            map.getIconManager().unbindIcon(source.getId(), oldIcon.getId());
        }
        // The source images are rebuilt from the manager so they match the bindings above.
        source.setImages(map.getIconManager().getImages(source.getId()));
        if (options != null) {
            ((MarkerOptions) this.options).icon(icon);
        }
    }

    public void setTextSize(int textSize) {
        if (isDestroyed()) {
            return;
        }
        this.textSize = textSize;
        this.feature.setNumber(PROPERTY_WTYPEFACE, textSize);
    }

    public void setTextColor(int textColor) {
        if (isDestroyed()) {
            return;
        }
        this.textColor = textColor;
        // The colour is stored on the feature as the string that RenderEngine.toColorString
        // produces.
        this.feature.setString(PROPERTY_WTHEME, RenderEngine.toColorString(textColor));
    }

    public void setText(String text) {
        if (isDestroyed()) {
            return;
        }
        this.textField = text;
        this.feature.setString(PROPERTY_WTEXTFIELD, text);
        // Setting text also sets the text anchor key to Top.
        this.feature.setString(PROPERTY_WANCHOR, PropertyConstant.SymbolAnchorType.Top.value());
    }

    /**
     * Calls MapLayerBase.setRank directly. This bypasses this class's setRank override, which
     * would rewrite the options and feature again.
     */
    private void setSortKey(float sortKey) {
        super.setRank(sortKey);
    }

}
