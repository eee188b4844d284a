// Stand-in for the MRN SDK's fragment-container delegate (the in-house React Native container is
// not in this build): as MRNSceneCompatDelegate, it holds the page's mrn link and reads the
// bundle and component from it.
package com.meituan.android.mrn.container;

import android.net.Uri;

public class MRNFragmentDelegate extends MRNSceneCompatDelegate {
    public MRNFragmentDelegate(Uri uri) {
        super(uri);
    }
}
