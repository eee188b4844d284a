/*
 * Accepts every incoming method call unchanged, because validateCall has an empty body.
 */
package com.sankuai.mtnetwork;

import io.flutter.plugin.common.MethodCall;

public class CallValidator {
    /**
     * 校验调用，目前不做任何限制
     */
    public static void validateCall(MethodCall call) {
    }
}
