/*
 * Delivers one String value to the caller through onValue.
 */
package com.sankuai.ng.component.devicesdk.callback;

public interface ValueCallback2 {

    void onValue(String unionId);

}
