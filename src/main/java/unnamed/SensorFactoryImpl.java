package unnamed;

import com.meituan.android.privacy.interfaces.SensorFactory;

/**
 * The installer's sensor factory. SensorFactory has no members in this tree, so there is nothing
 * to pass on.
 */
public class SensorFactoryImpl implements SensorFactory {
}
