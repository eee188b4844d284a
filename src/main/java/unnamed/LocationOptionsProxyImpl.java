package unnamed;

import android.content.Context;

/**
 * The installer's location options proxy for one page. LocationOptionsProxy has no members in
 * this tree; this keeps the application context and page name.
 */
public class LocationOptionsProxyImpl extends ContextHolder2 implements LocationOptionsProxy {

    public LocationOptionsProxyImpl(Context context, String pageName) {
        super(context, pageName);
    }
}
