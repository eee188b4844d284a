/*
 * Keeps accelerometer readings in one static, unsynchronized list shared by all code in the
 * process.
 */
package unnamed;

import com.meituan.android.common.fingerprint.info.AccelerometerInfo;

import java.util.ArrayList;
import java.util.List;

public class AccelerometerCache {
    public static final List<AccelerometerInfo> accelerometerInfos = new ArrayList<AccelerometerInfo>();
}
