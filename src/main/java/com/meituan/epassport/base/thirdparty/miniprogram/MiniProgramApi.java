/*
 * Launches a mini program by app id, path and type, with loading hooks.
 */
package com.meituan.epassport.base.thirdparty.miniprogram;

import com.meituan.epassport.base.LoadingCallback;

public interface MiniProgramApi extends LoadingCallback {

    void launchMiniProgram(String appId, String path, int miniProgramType);
}
