package com.meituan.msi.api.network;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.msi.api.common.MtPrivacyParam;

/**
 * Arguments of getNetworkStatus: only the _mt privacy part, whose scene token the network type is
 * read under.
 */
@MsiSupport
public class GetNetworkStatusParam {
    public MtPrivacyParam _mt;
}
