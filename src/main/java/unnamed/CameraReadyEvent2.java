/*
 * Builds React Native "camera ready" events for one camera view and sends them to the JavaScript
 * side with an empty payload. obtain takes an instance from a small synchronized pool, or creates
 * one when the pool is empty, and binds it to a view tag through init. dispatch later emits it
 * under the event name taken from the camera view manager's constant.
 */
package unnamed;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.sankuai.ng.business.common.mrn.ui.camera.CameraViewManager;
import com.facebook.react.uimanager.events.Event;
import android.support.v4.util.Pools;

public class CameraReadyEvent2 extends Event<CameraReadyEvent2> {

    /**
     * Holds up to three spare instances, and synchronizes every access, so obtain can be called
     * from any thread.
     */
    private static final Pools.SynchronizedPool<CameraReadyEvent2> POOL = new Pools.SynchronizedPool<>(3);

    /**
     * 从对象池获取相机准备就绪事件
     *
     * @param viewTag 视图标签
     * @return 相机准备就绪事件实例
     */
    public static CameraReadyEvent2 obtain(int viewTag) {
        CameraReadyEvent2 t = POOL.acquire();
        // acquire returns null when the pool holds nothing, which is the case before any instance
        // has been released into it.
        if (t == null) {
            t = new CameraReadyEvent2();
        }
        // Runs for recycled and fresh instances alike, so a reused event carries the new view tag
        // and not the one from its previous use.
        t.init(viewTag);
        return t;
    }

    /**
     * Private so that instances come only through obtain and therefore always pass through init.
     */
    private CameraReadyEvent2() {
    }

    /**
     * 构建相机准备就绪事件参数
     *
     * @return 构建的参数映射
     */
    private WritableMap buildParams() {
        return Arguments.createMap();
    }

    /**
     * 分发相机准备就绪事件
     * 将相机准备就绪事件发送到React Native层
     *
     * @param rctEventEmitter React Native事件发射器
     */
    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        // Each dispatch builds a new empty map, because a map handed to the emitter is not reused.
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), buildParams());
    }

    /**
     * 获取相机准备就绪事件名称
     *
     * @return 事件常量
     */
    @Override
    public String getEventName() {
        return CameraViewManager.a.EVENT_CAMERA_READY.toString();
    }

    /**
     * 获取事件如何合并
     *
     * @return 合并标识
     */
    @Override
    public short getCoalescingKey() {
        // Every instance returns the same key, so two camera-ready events for the same view cannot
        // be told apart when the queue coalesces events.
        return 0;
    }
}
