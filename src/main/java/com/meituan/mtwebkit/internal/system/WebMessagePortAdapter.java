/*
 * Maps platform WebMessagePort objects to MT port wrappers and back, keeping one wrapper per
 * platform port in a static weak map, so an equal platform port resolves to the same wrapper while
 * that wrapper is still reachable. Ports coming from the platform pass through toAdapterPorts or
 * wrapPort, ports going to the platform are looked up with toPlatformPorts, and message callbacks
 * and postMessage convert payloads through WebMessageConverter. Every map access happens inside a
 * method synchronized on the class.
 */
package com.meituan.mtwebkit.internal.system;

import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.webkit.WebMessage;
import android.webkit.WebMessagePort;

import com.meituan.mtwebkit.MTWebMessage;
import com.meituan.mtwebkit.MTWebMessagePort;

import java.util.Map;
import java.util.WeakHashMap;

@RequiresApi(api = Build.VERSION_CODES.M)
class WebMessagePortAdapter extends MTWebMessagePort {
    private final WebMessagePort platformPort;

    //以MTWebMessagePort为弱引用key，缓存其对应的平台端口
    private static final WeakHashMap<MTWebMessagePort, WebMessagePort> portMap =
            new WeakHashMap<>();

    private WebMessagePortAdapter(WebMessagePort platformPort){
        this.platformPort = platformPort;
    }

    /**
     * Scans the values linearly because the map is keyed by wrapper, not by platform port; a miss
     * creates and registers a new adapter, and that entry can vanish once callers drop the
     * wrapper.
     */
    private static synchronized MTWebMessagePort wrapPort(WebMessagePort port){
        for(Map.Entry<MTWebMessagePort, WebMessagePort> entry : portMap.entrySet()){
            if(port.equals(entry.getValue())){
                return entry.getKey();
            }
        }
        WebMessagePortAdapter result = new WebMessagePortAdapter(port);
        portMap.put(result, port);
        return result;
    }

    static synchronized WebMessagePort[] toPlatformPorts(MTWebMessagePort[] mtPorts){
        if(mtPorts == null){
            return null;
        }
        WebMessagePort[] result = new WebMessagePort[mtPorts.length];
        for(int i=0, length=result.length; i<length; i++){
            // A wrapper that wrapPort never produced, or whose entry is gone, becomes null in the
            // result array.
            result[i] = portMap.get(mtPorts[i]);
        }
        return result;
    }

    static MTWebMessagePort[] toAdapterPorts(WebMessagePort[] ports){
        if(ports == null){
            return null;
        }
        MTWebMessagePort[] result = new MTWebMessagePort[ports.length];
        for(int i=0, length=result.length; i<length; i++){
            result[i] = wrapPort(ports[i]);
        }
        return result;
    }

    @Override
    public void setWebMessageCallback(final MTWebMessagePort.WebMessageCallback callback) {
        platformPort.setWebMessageCallback(new WebMessagePort.WebMessageCallback() {
            @Override
            public void onMessage(WebMessagePort port, WebMessage message) {
                // The platform port is passed back through wrapPort, so the callback receives the
                // cached wrapper when one exists instead of a fresh object.
                callback.onMessage(wrapPort(port), WebMessageConverter.toMTWebMessage(message));
            }
        });
    }

    @Override
    public void setWebMessageCallback(final MTWebMessagePort.WebMessageCallback callback, Handler handler) {
        platformPort.setWebMessageCallback(new WebMessagePort.WebMessageCallback() {
            @Override
            public void onMessage(WebMessagePort port, WebMessage message) {
                callback.onMessage(wrapPort(port), WebMessageConverter.toMTWebMessage(message));
            }
        }, handler);
    }

    @Override
    public void close() {
        platformPort.close();
    }

    @Override
    public void postMessage(MTWebMessage message) {
        platformPort.postMessage(WebMessageConverter.toWebMessage(message));
    }
}
