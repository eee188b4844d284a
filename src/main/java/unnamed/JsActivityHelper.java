/*
 * Looks up the page controller registered for the activity that hosts a JS handler.
 */
package unnamed;

import com.dianping.titans.js.jshandler.JsHandler;

public final class JsActivityHelper {
    public static WebPageController getActivityOf(JsHandler jsHandler) {
        return PageControllerRegistry.get(jsHandler.jsHost().getActivity());
    }
}
