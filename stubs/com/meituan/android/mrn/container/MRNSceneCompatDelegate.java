// Stand-in for the MRN SDK's MRNSceneCompatDelegate (the in-house React Native container, not in
// this build): holds the page's mrn link and reads from it the bundle and component to show. It
// fetches and runs no JS bundle.
package com.meituan.android.mrn.container;

import android.net.Uri;

public class MRNSceneCompatDelegate {
    private Uri mUri;
    private String mBiz;
    private String mEntry;
    private String mComponent;

    public MRNSceneCompatDelegate(Uri uri) {
        setUri(uri);
        handleUri();
    }

    /** Sets the mrn link (…/mrn?mrn_biz=…&mrn_entry=…&mrn_component=…) of the page. */
    public void setUri(Uri uri) {
        mUri = uri;
    }

    public Uri getUri() {
        return mUri;
    }

    /** Reads mrn_biz, mrn_entry and mrn_component from the link; each is null when absent. */
    public void handleUri() {
        boolean hierarchical = mUri != null && mUri.isHierarchical();
        mBiz = hierarchical ? mUri.getQueryParameter("mrn_biz") : null;
        mEntry = hierarchical ? mUri.getQueryParameter("mrn_entry") : null;
        mComponent = hierarchical ? mUri.getQueryParameter("mrn_component") : null;
    }

    /** The bundle name "rn_" + biz + "_" + entry, or null without an entry. */
    public String getJSBundleName() {
        return mEntry == null ? null : "rn_" + mBiz + "_" + mEntry;
    }

    /** The component of the link, or null. */
    public String getMainComponentName() {
        return mComponent;
    }

    /** The link's mrn_biz, or null. */
    public String getBiz() {
        return mBiz;
    }

    /** The link's mrn_entry, or null. */
    public String getEntry() {
        return mEntry;
    }

    /** The link's mrn_component, or null. */
    public String getComponent() {
        return mComponent;
    }

    /** The tag of the page's RN root view; -1, since no root view runs here. */
    public int getRootTag() {
        return -1;
    }
}
