// Stand-in for the web container's step-counter module (device sensor, not in this build): see StepManager.
package com.sankuai.titans.submodule.step.core;

public interface IStepPermissionCallback {
    void onSuccess();

    void onFail(int code, String msg);
}
