package com.meituan.msi.api.common;

import com.meituan.msi.annotations.MsiSupport;

/**
 * The _mt privacy part of an API's params: the scene token the privacy checks are made for.
 */
@MsiSupport
public class MtPrivacyParam {
    public String sceneToken;
}
