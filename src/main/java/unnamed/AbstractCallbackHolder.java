/*
 * Bus event base class holding a single replaceable callback supplied through setCallback.
 */
package unnamed;

import com.sankuai.ng.rxbus.BusEvent;

public  abstract class AbstractCallbackHolder implements BusEvent {

    private ApiException3 callback;

    public  void setCallback(ApiException3 callback) {
        this.callback = callback;
    }
}
