// Stand-in for the web container's step-counter module (device sensor, not in this build): see StepManager.
package com.sankuai.titans.submodule.step.core.params;

/** A permission request for the step counter: whether to ask the user, and the privacy scene token. */
public class RequestPermissionParam {
    public final boolean request;
    public final String sceneToken;

    public RequestPermissionParam(boolean request, String sceneToken) {
        this.request = request;
        this.sceneToken = sceneToken;
    }
}
