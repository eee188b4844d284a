package com.meituan.msi.yoda;

import com.google.gson.JsonObject;
import com.meituan.msi.annotations.MsiSupport;

/**
 * Arguments of yodaVerify and startFacialRecognitionVerify: the verification request code, the
 * network environment name ("PPE", "Beta", "Stage", "Dev", "Test") and the _mt extras (page texts,
 * theme and face-mask settings).
 */
@MsiSupport
public class YodaParam {
    public String requestCode;
    public String env;
    public JsonObject _mt;
}
