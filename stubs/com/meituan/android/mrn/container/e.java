// Stand-in for the MRN SDK's fragment-container delegate, under the shrunk name "e" that its
// callers use (the in-house React Native container is not in this build): as
// MRNSceneCompatDelegate, it holds the page's mrn link and reads the bundle and component from it.
package com.meituan.android.mrn.container;

import android.net.Uri;

public class e extends MRNSceneCompatDelegate {
    public e(Uri uri) {
        super(uri);
    }
}
