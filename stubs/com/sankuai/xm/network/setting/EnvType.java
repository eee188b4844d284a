// Stand-in for the IM SDK's server environment setting (the IM SDK is not in this build).
package com.sankuai.xm.network.setting;

/**
 * The IM server environment.
 */
public enum EnvType {
    ENV_RELEASE
}
