package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.meituan.android.mrn.container.MRNBaseFragment;

/**
 * Makes the content of a slide-up panel (MEPSlideModalActivity) from its link: the MRN page of an
 * ".../mrn?..." link, the web page of a ".../webview?url=..." link, and nothing for other links.
 */
public final class SlideModalContentProvider {
    private Activity activity;

    public SlideModalContentProvider(Activity activity) {
        this.activity = activity;
    }

    /**
     * The content fragment for the link, or null (also after release()). The MRN page gets the
     * link as its "mrn_arg"; the web page gets the link's "url" and its "notitlebar" flag (0 when
     * absent or not a number).
     */
    public Fragment getContentView2(String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        Bundle arguments = new Bundle();
        Fragment fragment = null;
        if ("/mrn".equals(uri.getPath())) {
            arguments.putParcelable("mrn_arg", uri);
            fragment = new MRNBaseFragment();
        } else if ("/webview".equals(uri.getPath()) && !TextUtils.isEmpty(uri.getQueryParameter("url"))) {
            arguments.putString("url", uri.getQueryParameter("url"));
            arguments.putInt("notitlebar", SafeNumberParser.parseIntOrDefault(uri.getQueryParameter("notitlebar"), 0));
            fragment = new TitansWebFragment();
        }
        if (fragment != null) {
            fragment.setArguments(arguments);
        }
        return fragment;
    }

    /** Forgets the panel; no content is made after this. */
    public void release() {
        activity = null;
    }
}
