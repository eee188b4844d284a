/*
 * Holds the state shared by map implementations: the owning view, render-callback state, camera
 * listeners and the engine type. The constructor records a start time, and reportShow compares
 * against it to report slow first displays. updateRenderState and resetLoadState coordinate
 * renderState with loadState. setEngineType both stores the engine and persists a numeric platform
 * code.
 */
package com.sankuai.meituan.mapsdk.maps;

import android.os.SystemClock;

import com.sankuai.meituan.mapsdk.mapcore.report.MapReport;
import com.sankuai.meituan.mapsdk.maps.interfaces.IMTMap;

import java.util.HashSet;
import java.util.Set;

import com.sankuai.meituan.mapsdk.mapcore.preference.PreferenceStore;
import com.sankuai.meituan.mapsdk.maps.business.ListenerRegistry;
import unnamed.MapCenterHelper;
import unnamed.MapPlatform;
import unnamed.RenderLoadState;

/**
 * 统一底层BaseMap抽象
 */
public abstract class BaseMap implements IMTMap {

    /**
     * 绑定当前实例的View
     */
    protected AbstractMapView mapView;


    protected MapCenterHelper mapCore;

    /**
     * 渲染回调事件处理状态
     */
    protected volatile int renderState = RENDER_STATE_IDLE;

    /**
     * 地图相机状态变化监听
     */
    protected MapWrapper.OnCameraChangeListener cameraListener;

    /**
     * 地图相机状态变化监听集合
     */
    protected Set<MapWrapper.OnCameraChangeListener> cameraListeners = new HashSet<>();

    protected ListenerRegistry projection = new ListenerRegistry();

    @Deprecated
    protected BaseMap() {
        // The start time comes from elapsedRealtime, so the difference in reportShow is unaffected
        // by wall-clock changes.
        startTime = SystemClock.elapsedRealtime();
    }


    /**
     * Map对象实例化的时间，用于统计地图展示耗时
     */
    private long startTime = 0;
    /**
     * 渲染事件状态
     */
    protected static final int RENDER_STATE_IDLE = 0;
    protected static final int RENDER_STATE_START = 1;
    protected static final int RENDER_STATE_END = 2;
    protected volatile RenderLoadState loadState = RenderLoadState.NONE;

    /**
     * 地图内核类型
     */
    protected MapPlatform engineType = MapPlatform.NATIVE;

    protected boolean interactive = false;

    /**
     * Reports only when a start time exists, a view is attached and more than 2000 ms have passed.
     * Example: built at 1000 ms and called at 3500 ms gives a ttl of 2500, which is reported;
     * called at 2500 ms, nothing is reported.
     */
    protected void reportShow(int renderType) {

        if (startTime > 0 && mapView != null) {
            long ttl = SystemClock.elapsedRealtime() - startTime;
            if (ttl > 2 * 1000) {
                MapReport.mapShow(mapView.getContext(), ttl, renderType, engineType);


            }
        }
    }

    /**
     * While a dispatch is in progress (START), loadState is kept; in IDLE or END it is cleared to
     * NONE.
     */
    protected void resetLoadState() {
        if (renderState != RENDER_STATE_START) {
            loadState = RenderLoadState.NONE;
        }
    }

    public void setEngineType(MapPlatform engineType) {
        this.engineType = engineType;
        // Codes: NATIVE 1, MRN 2, MMP 3, FLUTTER 4; any other engine, or null, stores 0.
        int platform = 0;
        if (engineType == MapPlatform.NATIVE) {
            platform = 1;
        } else if (engineType == MapPlatform.MRN) {
            platform = 2;
        } else if (engineType == MapPlatform.MMP) {
            platform = 3;
        } else if (engineType == MapPlatform.FLUTTER) {
            platform = 4;
        }
        PreferenceStore.getInstance().setPlatform(platform);
    }

    /**
     * START accepts any event, END accepts only IDLE, and IDLE or any other value accepts any
     * event. Example: a START event arriving in END is ignored, so renderState stays END until
     * IDLE arrives.
     */
    protected void updateRenderState(int event) {

        switch (renderState) {
            // 分发中，以最新的状态为准
            case RENDER_STATE_START:
                renderState = event;
                break;
            case RENDER_STATE_END:
                // 分发完毕后只接受回到空闲状态
                if (event == RENDER_STATE_IDLE) {
                    renderState = event;
                }
                break;
            default:
                renderState = event;
                break;
        }
    }

    protected AbstractMapView getMapView() {
        return mapView;
    }

    protected void setMapView(AbstractMapView mapView) {
        this.mapView = mapView;
    }


    public ListenerRegistry getProjectionListeners() {
        return projection;
    }

    public MapPlatform getEngineType() {
        return engineType;
    }


    public boolean isAvailable() {
        return true;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;

    }
}
