package unnamed;

import com.meituan.android.privacy.interfaces.TelephonyProxy;

/**
 * The installer's telephony proxy for one page. TelephonyProxy has no members in this tree.
 */
public class TelephonyProxyImpl implements TelephonyProxy {
    private final String pageName;

    public TelephonyProxyImpl(String pageName) {
        this.pageName = pageName;
    }
}
