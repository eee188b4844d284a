/*
 * Fixes the JS bundle name and the main component name that the MRN base fragment loads for the
 * message-center page.
 */
package com.sankuai.ngboss.mainfeature.mrn;

import com.meituan.android.mrn.container.MRNBaseFragment;

public class NotificationMRNFragment extends MRNBaseFragment {
    @Override
    public String getJSBundleName() {
        return "rn_rms_boss-message-center";
    }

    @Override
    public String getMainComponentName() {
        return "boss-message-center";
    }
}
