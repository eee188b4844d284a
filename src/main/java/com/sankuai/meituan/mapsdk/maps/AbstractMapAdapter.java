/*
 * Picks and builds the concrete map provider when the view is created, then forwards calls to it.
 * getInnerMapView stores the context and runs createAdapter. createAdapter first lets loadConfig
 * override mapType and the tracking flag from the SDK configuration. It then builds one of two
 * adapter classes by reflection, passing requestedType as the only int argument, and falls back to
 * the other class when the first gives null. getMap and getMapView read the resulting adapter
 * field, so getInnerMapView must run before them. Each getInnerMapView call rebuilds the adapter
 * and re-reads the configuration.
 */
package com.sankuai.meituan.mapsdk.maps;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.sankuai.meituan.mapsdk.mapcore.config.SdkConfig;
import com.sankuai.meituan.mapsdk.mapcore.report.MapReport;
import com.sankuai.meituan.mapsdk.maps.model.MapViewOptionsBase;

import java.util.List;

import unnamed.MapViewProvider;
import unnamed.MapViewWrapper;
import unnamed.MtMapLogger;
import unnamed.ReflectionFactory;

abstract class AbstractMapAdapter implements MapViewProvider {

    /**
     * 构造函数类型
     */
    private static final Class[] constructorTypes = new Class[]{int.class};

    /**
     * 实际使用的业务adapter
     */
    protected MapViewProvider adapter;

    /**
     * 产品key
     */
    private String providerName;

    /**
     * 传入的地图类型
     */
    protected int requestedType;

    /**
     * 最终生效的地图类型 -- 由于支持远程配置，所以判断是否是指定的地图类型时，请用该属性
     */
    protected int mapType;

    /**
     * 开关
     */
    private boolean flagEnabled = false;

    protected AbstractMapAdapter(String providerName, int requestedType) {
        this.providerName = providerName;
        this.requestedType = requestedType;
    }

    protected Context context;

    /**
     * 使用反射加载地图sdk
     */
    private void createAdapter() {
        loadConfig();

        // Reports mapType as it stands after loadConfig, before the fallback below can still
        // switch it to 1 or 3.
        MapReport.userSelectProvider(context, mapType, providerName);

        // Only type 1 takes this branch. Every other value, including the -1 that MapsInitializer
        // starts with, is forced to 3 and goes to the native adapter; for example, a configured
        // supplier of 2 ends up as mapType 3.
        if (mapType == 1) {
            // 加载腾讯地图
            adapter = (MapViewProvider) ReflectionFactory.newInstance(
                    "com.sankuai.meituan.mapsdk.tencentadapter.TencentMapAdapter", constructorTypes,
                    requestedType);
        } else {
            // 其余类型均使用NativeMapAdapter
            mapType = 3;
            adapter = (MapViewProvider) ReflectionFactory.newInstance(
                    "com.sankuai.meituan.mapsdk.mtmapadapter.NativeMapAdapter", constructorTypes,
                    requestedType);

            // A null result from the factory is the failure signal; mapType is switched to 1 so it
            // matches the class tried next.
            if (adapter == null) {
                MtMapLogger.logErrorToFile(
                        "mtmap_adapter_create_fail: can't create NativeMapAdapter with MapsInitializer.MAP_MTMAP, try create TencentMapAdapter");

                // NativeMapAdapter创建失败，继续加载腾讯地图兜底
                mapType = 1;
                adapter = (MapViewProvider) ReflectionFactory.newInstance(
                        "com.sankuai.meituan.mapsdk.tencentadapter.TencentMapAdapter", constructorTypes,
                        requestedType);


            }
        }

        if (adapter == null) {
            // 只有前两个地图都不存在地图SDK才会走到这里
            MtMapLogger.logErrorToFile("mtmap_adapter_create_fail:" + mapType);

            // The exception propagates out of getInnerMapView, so no view is returned and adapter
            // stays null.
            throw new IllegalArgumentException("please check target module exist");
        }
        // Passes null options to the freshly built adapter; this class's own setMapViewOptions
        // does nothing with its argument.
        adapter.setMapViewOptions(null);

    }

    /**
     * Overrides mapType and flagEnabled from MapsInitializer's configuration. A business entry
     * whose product key equals providerName wins and ends the method, so the global entry is not
     * consulted; without a match, the global entry applies. A supplier of -2 leaves mapType
     * unchanged while the tracking flag is still copied. Example: a matching entry with supplier
     * -2 and tracking true leaves mapType as it was and sets flagEnabled to true. With no
     * configuration, both fields keep their values.
     */
    private void loadConfig() {
        SdkConfig sdkConfig = MapsInitializer.getConfig();
        // Reads are serialised on the SdkConfig class object, so adapters created on different
        // threads see the configuration one at a time.
        synchronized (SdkConfig.class) {
            if (sdkConfig == null) {
                return;
            }

            List<SdkConfig.BusinessConfig> businessConfigList = sdkConfig.getBusinessConfigs();
            if (businessConfigList != null && !businessConfigList.isEmpty()) {

                // 首先判断特定业务配置
                for (SdkConfig.BusinessConfig config : businessConfigList) {
                    if (TextUtils.equals(providerName, config.getProductKey())) {
                        int mapSupplier = config.getMapSupplier();
                        if (mapSupplier != -2) {
                            mapType = mapSupplier;
                        }
                        flagEnabled = config.isApiTracking();
                        return;
                    }
                }
            }

            // 再判断全局配置
            SdkConfig.AllConfig allConfig = sdkConfig.getAllConfig();
            if (allConfig != null) {
                if (allConfig.getMapSupplier() != -2) {
                    mapType = allConfig.getMapSupplier();
                }
                flagEnabled = allConfig.isApiTracking();
            }

        }

    }

    /**
     * 开关
     */
    protected boolean isFlagEnabled() {
        return flagEnabled;
    }

    @Override
    public View getInnerMapView(Context context) {
        // The context is stored before createAdapter because the provider report inside it reads
        // this field.
        this.context = context;
        createAdapter();
        return adapter.getInnerMapView(context);
    }

    @Override
    public BaseMap getMap() {
        return adapter.getMap();
    }

    @Override
    public MapViewWrapper getMapView() {
        return adapter.getMapView();
    }

    /**
     * 获取实际使用的地图底层
     *
     * @return 地图类型
     * adapter未创建时返回当前生效的地图类型
     */
    @Override
    public int getMapType() {
        return adapter != null ? adapter.getMapType() : mapType;
    }

    /**
     * 属性配置，此处不做处理
     */
    @Override
    public void setMapViewOptions(MapViewOptionsBase options) {
        return;
    }

    @Override
    public View getInnerMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Same order as the one-argument overload: store the context, build the adapter, then
        // delegate view creation with the attributes.
        this.context = context;
        createAdapter();

        return adapter.getInnerMapView(context, attrs, defStyleAttr);
    }
}
