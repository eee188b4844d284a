/*
 * Extends the MRN base fragment so that, before the superclass s3() builds its delegate, the
 * runtime data is serialized to JSON, URL-encoded as UTF-8 and stored in the fragment arguments
 * under "userInfo".
 */
package com.sankuai.ngboss.mainfeature.mrn;

import android.os.Bundle;

import com.meituan.android.mrn.container.MRNBaseFragment;
import com.meituan.android.mrn.container.MRNFragmentDelegate;
import com.sankuai.ngboss.baselibrary.log.ELog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jetbrains.annotations.NotNull;

import com.sankuai.ng.tts.util.JsonHelper;
import unnamed.MRNRuntimeHelper;

public class MrnBundleContainerFragment extends MRNBaseFragment {

    @NotNull
    @Override
    protected MRNFragmentDelegate s3() {
        try {
            String userInfo = URLEncoder.encode(JsonHelper.toJson(MRNRuntimeHelper.getRuntimeData()), "UTF-8");
            Bundle arguments = getArguments();
            // When the fragment has no arguments Bundle, the encoded data is dropped, and the
            // delegate is still created.
            if (arguments != null) {
                arguments.putString("userInfo", userInfo);
            }
        } catch (UnsupportedEncodingException e) {
            ELog.error("MrnActivity", e.toString(), e);
        }
        MRNFragmentDelegate delegate = super.s3();
        return delegate;
    }
}
