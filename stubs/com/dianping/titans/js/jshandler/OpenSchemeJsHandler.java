// Stand-in for the KNB/Titans web container's openScheme bridge handler (the container is not in this
// build): it opens the call's "url" argument (a web address or an app link) in a new page through an
// ACTION_VIEW intent from the calling page's activity.
package com.dianping.titans.js.jshandler;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens the "url" argument as a new page.
 */
public class OpenSchemeJsHandler extends BaseJsHandler {

    @Override
    public void exec() {
        String url = jsBean() == null || jsBean().argsJson == null ? null : jsBean().argsJson.optString("url");
        if (TextUtils.isEmpty(url)) {
            jsCallbackError(-1, "url is empty");
            return;
        }
        Activity activity = jsHost() == null ? null : jsHost().getActivity();
        if (activity == null) {
            jsCallbackError(-1, "no page");
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            jsCallback();
        } catch (Exception e) {
            jsCallbackError(-1, "cannot open " + url);
        }
    }
}
