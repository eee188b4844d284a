/*
 * On/off flag; bindToken returns early when the push switch reports false.
 */
package com.sankuai.ng.common.push.config;

public interface PushSwitch {

    boolean isEnabled();

}
