// Stand-in for the web container's step-counter module (device sensor, not in this build): see StepManager.
package com.sankuai.titans.submodule.step.core.params;

/** What a step count is asked for: the privacy scene token. */
public class GetStepCountParam {
    public final String sceneToken;

    public GetStepCountParam(String sceneToken) {
        this.sceneToken = sceneToken;
    }
}
