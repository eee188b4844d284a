package unnamed;

import android.hardware.SensorEventListener;
import android.os.Handler;

/**
 * Android 传感器监听的注册接口
 */
interface SensorRegistry2 {

    /*** 取消注册 */
    void unregister(SensorEventListener listener, int type);

    /*** 注册监听 */
    boolean register(SensorEventListener listener, int type, int args, Handler handler);
}
