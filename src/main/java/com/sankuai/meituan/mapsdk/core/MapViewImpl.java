/*
 * A FrameLayout that hosts the map's render surface and turns Android view and host lifecycle
 * calls into calls on a MapContext, a RenderEngine and a MapRenderer. The constructor initialises
 * the SDK and creates the engine and the MapContext. onCreate is expected next: it inflates the
 * layout, picks the surface type, applies the options and replays any saved MapMemo. Render
 * requests from onInvalidate and onUpdate reach the renderer only while the view is not destroyed,
 * and realDestroyMap tears everything down once, from onDestroy or from detaching. A shared
 * zoomMode drives both the zoom conversion in iZoomUtil and the limits set in setZoomMode.
 */
package com.sankuai.meituan.mapsdk.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.StorageScope;
import com.meituan.mtmap.rendersdk.IZoomUtil;
import com.meituan.mtmap.rendersdk.MapObserver;
import com.sankuai.meituan.mapsdk.api.MapInitializer;
import com.sankuai.meituan.mapsdk.api.MapViewOptions;
import com.sankuai.meituan.mapsdk.api.module.loader.LibraryLoader;
import com.sankuai.meituan.mapsdk.core.interfaces.OnMapChangedListener;
import com.sankuai.meituan.mapsdk.core.render.egl.ExtSurfaceMapRender;
import com.sankuai.meituan.mapsdk.core.render.egl.MTGLSurfaceView;
import com.sankuai.meituan.mapsdk.core.render.egl.SurfaceViewMapRender;
import com.sankuai.meituan.mapsdk.core.render.egl.TextureViewMapRender;
import com.sankuai.meituan.mapsdk.maps.UiSettings;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import unnamed.DrawFrameCostListener;
import unnamed.LayoutIds;
import unnamed.MapRenderer;
import unnamed.MapViewWrapper;
import unnamed.MtMapLogger;
import com.sankuai.meituan.mapsdk.core.render.RenderEngine;
import com.sankuai.meituan.mapsdk.core.utils.MathUtils;
import com.sankuai.meituan.mapsdk.core.utils.SafeBlockingQueue;
import unnamed.ZoomMode;

public class MapViewImpl extends FrameLayout implements MapObserver, MapViewWrapper {


    private final static String KEY_DETACHED_FROM_WINDOW = "DETACHED_FROM_WINDOW";

    private static final String MAP_FPS = "map_fps";
    private static final String RECORD_INIT_MAP_BEGIN = "record_init_map_begin";
    private static final String RECORD_INIT_MAP_END = "record_init_map_end";
    private static final String RECODE_RENDER_MAP_END = "recode_render_map_end";

    static {
        // Runs once, when the class is initialised, before any instance is constructed.
        LibraryLoader.load();
    }

    // opengl view renderer
    private MapRenderer mapRender;

    // the implementation of mapsdk
    private MapContext map;
    // Listeners notified on map changes
    private final CopyOnWriteArrayList<OnMapChangedListener> onMapChangedListeners = new CopyOnWriteArrayList<>();
    // Used to report the first map load only once
    private boolean isLoaded = false;
    // Used to cache the options configuration between Activity lifecycle
    private MapViewOptions mapViewOptions;
    // Holds the snapshot data
    private MapMemo mapMemo;
    // Used to track view lifecycle
    private volatile boolean destroyed = false;
    // View width and height
    private int mapWidth;
    /**
     * Last size accepted by onSizeChanged or onSurfaceChanged; both start at 0.
     */
    private int mapHeight;
    // Whether the map is destroyed when detached from the window
    private boolean didOnDetachedFromWindow = true;
    private long postStartTime = 0;
    /**
     * Time of the previous render request, used only for the debug interval log in onInvalidate
     * and onUpdate; it starts at 0.
     */
    private long mLastRequest = 0;
    /**
     * Style that setMapCustomEnable(false) switches back to; it is captured by
     * setCustomMapStylePath.
     */
    private String oldMapStyleName;
    private String mapStyleName;

    private RenderEngine renderEngine;
    private Context context;

    /**
     * Read by iZoomUtil on every conversion, so changing it through setZoomMode changes how every
     * later zoom value is translated.
     */
    private ZoomMode zoomMode = ZoomMode.MEITUAN;

    /**
     * Offsets subtracted in toRenderZoom and added back in fromRenderZoom for the two modes that
     * clamp to 3..20.
     */
    private static final double AMAP_RATIO = 1.5849625007211563;
    private static final double TENCENT_RATIO = 0.9999325295624536;

    /**
     * toRenderZoom clamps before shifting, but fromRenderZoom only shifts. For example, in an
     * offset mode, 25 becomes 20 minus the ratio, and converting back gives 20. In the default
     * 2..19 mode, 1 becomes 2 and 21 becomes 19, and the reverse conversion returns its input
     * unchanged.
     */
    private IZoomUtil iZoomUtil = new IZoomUtil() {
        @Override
        public double toRenderZoom(double zoom) {
            switch (zoomMode) {
                case TENCENT:
                    return Math.max(3, Math.min(20, zoom)) - TENCENT_RATIO;
                case AMAP:
                    return Math.max(3, Math.min(20, zoom)) - AMAP_RATIO;
                case MEITUAN:
                    return Math.max(2, Math.min(19, zoom));
                default:
                    return zoom;
            }
        }

        @Override
        public double fromRenderZoom(double zoom) {
            switch (zoomMode) {
                case TENCENT:
                    return zoom + TENCENT_RATIO;
                case AMAP:
                    return zoom + AMAP_RATIO;
                case MEITUAN:
                default:
                    return zoom;
            }
        }
    };

    /**
     * Create an MapView.
     *
     * @param context the associated context
     */
    public MapViewImpl(@NonNull Context context, @Nullable MapViewOptions options, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Everything the map needs except the drawing surface is created here; the surface and the
        // applied options wait for onCreate.
        initView(context, options, attrs);
    }

    private void initView(@NonNull Context context, @Nullable MapViewOptions options, @Nullable AttributeSet attrs) {

        this.context = context;

        setClipChildren(false);
        setBackgroundColor(Color.parseColor("#faf9f8"));
        MapInitializer.initMapSDK(context);
        // Only the parent directories are created when the file is missing; the file itself is not
        // created here.
        File file = CIPStorageCenter.requestFilePath(context, "MDMap", "md_map.db", StorageScope.STORAGE_ONLY);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        }
        // renderEngine and the options are both assigned before the MapContext is constructed with
        // this view.
        renderEngine = new RenderEngine(this.context, this, iZoomUtil);

        // Check if we were configured from xml
        if (options != null) {

            this.mapViewOptions = options;
            // With an external surface the view's opaque background colour is replaced by a
            // transparent one.
            if (options.getExtSurface() != null) {
                setBackgroundColor(Color.TRANSPARENT);
            }
        } else {
            // Without explicit options, the settings are read from the XML attributes, which may
            // be null.
            this.mapViewOptions = MapViewOptions.createFromAttributes(context, attrs);
        }
        map = new MapContext(this);

        // Start time for the loading duration logged in onMapChange and the lifetime logged in
        // realDestroyMap.
        mtmapsdkInit = System.currentTimeMillis();
        MtMapLogger.logEvent("mtmapsdk_init", null);
    }

    /**
     * Creates the render surface for the configured render type.
     */
    private void initialiseDrawingSurface() {

        // Type 1 uses a TextureView, type 2 an external surface from the options, and 0 or any
        // other value a GL surface view. Surface views are added at index 0, so they sit below the
        // children inflated in onCreate. With an external surface no view is added, since drawing
        // goes to the surface held by the options.
        int rendererType = mapViewOptions.getRenderType();
        switch (rendererType) {
            case 1:
                TextureView textureView = new TextureView(getContext());
                mapRender = new TextureViewMapRender(this, getContext(), textureView);
                if (mapRender.isRenderReady()) {
                    addView(textureView, 0);
                }

                break;
            case 2:
                measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                mapRender = new ExtSurfaceMapRender(this, mapViewOptions.getExtSurface(), mapViewOptions.getSurfaceWidth(), mapViewOptions.getSurfaceHeight());
                break;
            case 0:
            default:
                MTGLSurfaceView mglSurfaceView = new MTGLSurfaceView(getContext());
                mapRender = new SurfaceViewMapRender(this, mglSurfaceView);
                if (mapRender.isRenderReady()) {
                    addView(mglSurfaceView, 0);
                }

                break;
        }

        // This applies to every surface type: when the renderer is not ready, an empty placeholder
        // view takes index 0 instead. onSizeChanged later sizes it to the whole view.
        if (mapRender != null && !mapRender.isRenderReady()) {
            placeHolderView = new View(getContext());
            addView(placeHolderView, 0);
        }
    }

    private void initialiseMap() {
        // Set clickable
        setClickable(true);
        setLongClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestDisallowInterceptTouchEvent(true);
        // Initialise map
        initialize(mapViewOptions);
        if (mapMemo != null) {
            restoreInstanceState(mapMemo);
        }
    }

    private void realDestroyMap() {
        // Makes teardown run at most once, whether it is reached from onDestroy, from detaching,
        // or from both.
        if (destroyed) {
            return;
        }
        destroyed = true;

        // The renderer is destroyed first; the MapContext is then released and nulled before the
        // engine, and only when an engine still exists.
        if (mapRender != null) {
            mapRender.destroy();
        }
        if (renderEngine != null) {
            if (map != null) {
                map.release();
                map = null;
            }
            renderEngine.release();
            renderEngine = null;
        }

        long destroyTime = System.currentTimeMillis();
        Map<String, Object> extra = new HashMap<>();
        // Logs the time from construction to teardown.
        extra.put("duration", destroyTime - mtmapsdkInit);
        MtMapLogger.logEvent("mtmapsdk_lifecycle_duration", extra);
    }

    /**
     * Placeholder view shown when the render surface is not ready.
     */
    private View placeHolderView;

    /**
     * Created on first use by getBlockingQueue; putToBlockingQueue feeds it.
     */
    private BlockingQueue<String> blockingQueue;

    /**
     * Lazily creates the queue used to hand values between threads.
     */
    public BlockingQueue<String> getBlockingQueue() {
        if (blockingQueue == null) {
            blockingQueue = new LinkedBlockingQueue<>();
        }
        return blockingQueue;
    }

    /**
     * Requests a screenshot of the map and triggers a render.
     */
    public void getScreenShot() {
        if (mapRender == null) {
            return;
        }
        // requestScreenShot is not guarded by destroyed; onInvalidate then asks for a frame only
        // while the view is not destroyed.
        mapRender.requestScreenShot();
        onInvalidate();
    }

    // lifecycle management
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // Inflate view
        LayoutInflater.from(getContext()).inflate(LayoutIds.mtmapsdk_mapview_internal, this);
        // The memo must be read before initialiseMap, which restores it. A bundle without the
        // detach key keeps the default of true.
        if (savedInstanceState != null) {
            // Get snapshot: it is restored during initialisation
            mapMemo = savedInstanceState.getParcelable("mtmapsdk_map_memo");
            didOnDetachedFromWindow = savedInstanceState.getBoolean(KEY_DETACHED_FROM_WINDOW, true);
        }
        // Init drawing surface
        initialiseDrawingSurface();
        // Init map
        initialiseMap();
        // Clears the will-not-draw flag that a FrameLayout sets by default, so the view's own draw
        // pass runs.
        setWillNotDraw(false);

    }

    public void onDestroy() {
        realDestroyMap();


        // Runs even when the map was already torn down by detaching, so the SDK context is
        // released on every onDestroy call.
        MapInitializer.destroyContext();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (didOnDetachedFromWindow) {
            realDestroyMap();
        }
    }

    /**
     * Requests a new frame from the renderer.
     */
    protected void onInvalidate() {

        if (destroyed) {
            return;
        }

        // Same steps as onUpdate: log the gap since the last request, then request a render.
        long currentTime = System.currentTimeMillis();
        MtMapLogger.logDebug("request render interval: " + (currentTime - mLastRequest));
        mLastRequest = currentTime;

        if (mapRender != null) {
            mapRender.requestRender();
        }
    }

    /**
     * Gets called if the map state changes. Reports the first load and
     * notifies the registered listeners.
     */
    @Override
    public void onMapChange(int change) {
        // Change code 7 records the loading duration only the first time per view instance;
        // isLoaded keeps later code-7 changes from logging again.
        if (change == 7 && !isLoaded) {
            mtmapsdkLoaded = System.currentTimeMillis();
            Map<String, Object> extra = new HashMap<>();
            extra.put("duration", mtmapsdkLoaded - mtmapsdkInit);
            MtMapLogger.logEvent("mtmapsdk_loading_duration", extra);

            isLoaded = true;
        }
        // Notify listeners
        CameraPosition cameraPosition = map.getCameraPosition();
        // Listeners are skipped while the map has no camera position, though a first load above is
        // still logged.
        if (cameraPosition == null) {
            return;
        }
        // The copy-on-write list lets a listener add or remove listeners during this loop without
        // a concurrent-modification error.
        for (OnMapChangedListener onMapChangedListener : onMapChangedListeners) {
            onMapChangedListener.onMapChanged(change, cameraPosition);
        }
    }


    /**
     * Pauses both the surface and the engine; onResume undoes both in the same order.
     */
    public void onPause() {
        if (mapRender != null) {
            mapRender.onPause();
        }
        if (renderEngine != null) {
            renderEngine.setPaused(true);
        }
    }

    public void onResume() {
        if (mapRender != null) {
            mapRender.onResume();
        }
        if (renderEngine != null) {
            renderEngine.setPaused(false);
        }
    }

    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Store a snapshot
        saveInstanceState(mapMemo);
        // Includes a snapshot of the map into the bundle
        outState.putParcelable("mtmapsdk_map_memo", mapMemo);
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Negative sizes are ignored, and so is a size equal to the stored one. Because both start
        // at 0, a first 0x0 call leaves mapViewSizeReady false. For example, a first 1080x1920
        // layout stores the size, marks it ready and resizes the engine.
        if (w < 0 || h < 0) {
            return;
        }

        if (w == mapWidth && h == mapHeight) {
            return;
        }

        mapWidth = w;
        mapHeight = h;
        mapViewSizeReady = true;

        if (renderEngine != null) {
            renderEngine.resize(mapWidth, mapHeight);
        }
        if (map != null) {
            map.onSurfaceSizeChanged();
        }
        // An external surface is not a child view, so it gets the new size explicitly, and
        // overlays are laid out again for it.
        if (mapRender instanceof ExtSurfaceMapRender) {
            ((ExtSurfaceMapRender) mapRender).onSizeChanged(mapWidth, mapHeight, oldw, oldh);
            if (map != null) {
                map.getUiController().layoutOverlays(w, h, oldw, oldh);
            }
        }
        if (mapRender != null && !mapRender.isRenderReady()) {
            if (placeHolderView != null) {
                ViewGroup.LayoutParams layoutParams = placeHolderView.getLayoutParams();
                // The cast holds because the placeholder was added to this FrameLayout with
                // addView, which gives it FrameLayout params.
                FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) layoutParams;
                frameLayoutParams.width = w;
                frameLayoutParams.height = h;
                placeHolderView.setLayoutParams(frameLayoutParams);
            }
        }
    }

    public void onStart() {
        if (map != null) {
            map.attach();
        }
    }

    public void onStop() {
        if (map != null) {
            map.detach();
        }
    }

    // 绘制控件发生变化
    public void onSurfaceChanged(Object surface, int w, int h) {

        // Only an external surface reports changes through here. Unlike onSizeChanged, this does
        // not resize the engine or set mapViewSizeReady.
        if (!(mapRender instanceof ExtSurfaceMapRender)) {
            return;
        }
        mapWidth = w;
        mapHeight = h;

        ((ExtSurfaceMapRender) mapRender).onSurfaceChanged(surface, w, h);
    }

    // 地图手势处理
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Once destroyed, touches are not handled, since the map may already be released. An
        // IllegalArgumentException from gesture handling is treated as an unhandled event.
        try {
            if (destroyed) {
                return false;
            }
            return map.getGestureDelegate().onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Props 变化时间方法，进行渲染绘制
     */
    @Override
    public void onUpdate() {

        if (destroyed) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        MtMapLogger.logDebug("request render interval: " + (currentTime - mLastRequest));
        mLastRequest = currentTime;

        if (mapRender != null) {
            mapRender.requestRender();
        }
    }

    /**
     * Off the main thread, the runnable is posted and the caller blocks on take until some value
     * is put into the given queue; the value is discarded. If the caller's interrupt flag was set,
     * Thread.interrupted clears it and the wait is skipped. On the main thread, the runnable runs
     * inline and the result is always true.
     */
    public boolean postToMainThread(SafeBlockingQueue<String> blockingQueue, final Runnable runnable) {
        boolean result = false;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            result = post(runnable);
            if (blockingQueue != null && !Thread.interrupted()) {
                try {
                    String message = blockingQueue.take();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } else {
            runnable.run();
            result = true;
        }
        return result;
    }

    /**
     * A LinkedBlockingQueue rejects null, so null and empty messages are replaced by a marker
     * string. The queue is unbounded, so put does not block.
     */
    public void putToBlockingQueue(String message) {
        try {
            if (message == null || message.isEmpty()) {
                message = "empty_value";
            }
            getBlockingQueue().put(message);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Volatile so other threads see it. onSizeChanged sets it on the first non-zero size, and
     * nothing here resets it.
     */
    private volatile boolean mapViewSizeReady = false;
    public boolean isMapViewSizeReady() {
        return mapViewSizeReady;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void onLowMemory() {

    }

    @Override
    public void onMapSyncGeojsonSource() {
        getMap().getGeojsonSource().syncGeoJsonSource();
    }

    /**
     * After the normal request, a posted task re-measures at the current width and height as exact
     * specs and lays out at the current bounds on a later main-loop turn, so children are measured
     * and positioned then.
     */
    @Override
    public void requestLayout() {
        super.requestLayout();
        post(new Runnable() {
            @Override
            public void run() {
                measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
                layout(getLeft(), getTop(), getRight(), getBottom());
            }
        });
    }

    /**
     * Save instance state
     */
    public void saveInstanceState(MapMemo mapMemo) {
        // The argument is only checked for null; state is always saved into the field, which is
        // created here when the argument is null.
        try {
            if (mapMemo == null) {
                this.mapMemo = new MapMemo();
            }
            map.saveState(this.mapMemo);
        } catch (Exception exception) {
            // skip the state save if the map is not available
        }
    }

    @Override
    public void setCustomMapStylePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // The current style is remembered only when it differs from the last custom one. For
        // example, if the map shows base, a first path A records base as the old style and applies
        // the hash of A. A second path B finds the map already on the hash of A, so base stays the
        // style to restore.
        if (map != null) {
            if (!TextUtils.equals(map.getMapStyleName(), mapStyleName)) {
                oldMapStyleName = map.getMapStyleName();
            }
            // The MD5 hex of the path's bytes, in the platform default charset, is the style name,
            // so the same path always maps to the same name.
            mapStyleName = MathUtils.md5Hex(path.getBytes());
            if (!TextUtils.isEmpty(mapStyleName)) {
                map.addStyle(mapStyleName, path);
                map.setStyle(mapStyleName);
            }
        }
    }

    @Override
    public void setOnDrawFrameCostListener(DrawFrameCostListener llistener) {
        mapRender.setOnDrawFrameCostListener(llistener);
    }

    @Override
    public void setMapCustomEnable(boolean isEnable) {
        if (map != null) {
            // true switches to the last custom style and false to the style remembered before it.
            map.setStyle(isEnable ? mapStyleName : oldMapStyleName);
        }
    }

    public void postGLThread(Runnable runnable) {
        // Both GL helpers go through getMapRender, which is null until onCreate creates a surface.
        getMapRender().queueEvent(runnable);
    }

    public void postMyGLThread(Runnable runnable) {
        getMapRender().postEvent(runnable);
    }

    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only SurfaceView children receive the new visibility explicitly; other children, such as
        // a TextureView, just follow the parent.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof SurfaceView) {
                child.setVisibility(visibility);
            }
        }
    }

    public void setZoomMode(ZoomMode zoomMode) {


        // A null mode keeps the current one, but the limits are still reapplied. The limits match
        // the clamp ranges in toRenderZoom: 3..20 for the two offset modes, and 2..19 otherwise.
        if (zoomMode != null) {
            this.zoomMode = zoomMode;
        }

        float maxZoom;
        float minZoom;

        switch (this.zoomMode) {
            case TENCENT:
            case AMAP:
                maxZoom = 20;
                minZoom = 3;
                break;

            default:
                maxZoom = 19;
                minZoom = 2;
                break;
        }

        map.setMaxZoom(maxZoom);
        map.setMinZoom(minZoom);
    }

    // package private
    void addOnMapChange(OnMapChangedListener onMapChangedListener) {
        onMapChangedListeners.add(onMapChangedListener);
    }

    // getter&setter
    public MapContext getMap() {
        // Returns the same MapContext as getMapImpl; it is null after realDestroyMap.
        return map;
    }

    public int getMapHeight() {
        return mapHeight;
    }

    public MapContext getMapImpl() {
        return map;
    }

    public MapRenderer getMapRender() {
        return mapRender;
    }

    public int getMapWidth() {
        return mapWidth;
    }

    public RenderEngine getRenderEngine() {
        return renderEngine;
    }

    public UiSettings getUiSettings() {
        return map.getUiSettings();
    }

    public ViewGroup getViewGroup() {
        return this;
    }

    public IZoomUtil getZoomUtil() {
        return iZoomUtil;
    }

    // initialize (just must be after @MapViewOptions created)
    public void initialize(MapViewOptions options) {
        map.setOptions(options);
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    // restore
    public void restoreInstanceState(MapMemo instanceState) {
        try {
            // Any exception, for example from a map that no longer exists, is swallowed, so a
            // failed restore leaves the map in its option-based state.
            map.restoreState(instanceState);
        } catch (Exception exception) {
            // skip the state restore if the map is not available
        }
    }

    public void sendMessage(Message message) {
        // Delivered through the map's Handler, so it runs on whatever thread that Handler's looper
        // belongs to.
        map.getHandler().sendMessage(message);
    }

    // set
    public void setDidOnDetachedFromWindow(boolean didOnDetachedFromWindow) {
        this.didOnDetachedFromWindow = didOnDetachedFromWindow;
    }

    // package private
    void removeOnMapChange(@Nullable OnMapChangedListener listener) {
        if (listener != null) {
            onMapChangedListeners.remove(listener);
        }
    }

    /**
     * Timestamps in milliseconds: construction time and the first code-7 change time.
     */
    private long mtmapsdkInit, mtmapsdkLoaded;
}
