/*
 * Hosts one content fragment chosen by a URL from the arguments. onCreate reads the "url" argument
 * and, by its path, either appends the other arguments as query parameters (path "/webview") or
 * rebuilds the URL through ModalInfoUtils (any other path). onInitView inflates the container and
 * loads the content fragment for the resulting URL. It asks the delegate first and falls back to a
 * default fragment. mCurrentFragment is then read by getJSBundleName and getRootViewTag2, and
 * onDestroy releases the delegate.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment;
import com.sankuai.ngboss.mainfeature.main.ruyiAi.viewModel.MEPDynamicContainerViewModel;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import com.sankuai.ngboss.mainfeature.router.DefaultFragment;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import com.sankuai.ngboss.baselibrary.utils.ListUtils;
import com.meituan.android.mrn.container.MRNBaseFragment;
import com.sankuai.ngboss.R;
import android.arch.lifecycle.ViewModelProviders;

public class MepDynamicContainerFragment extends BaseFragment<MEPDynamicContainerViewModel> {
    private static final String TAG = "MEPDynamicContainerFragment";
    private SlideModalContentProvider mContainerDelegate;
    private volatile Fragment mCurrentFragment;
    private String mUrl = "";
    /**
     * Random tag from 1 to 10000, fixed for the fragment's lifetime. It is appended to web URLs as
     * rootTag and returned by getRootViewTag2 for web content.
     */
    private final AtomicInteger mRootTag = new AtomicInteger(new Random().nextInt(10000) + 1);

    /**
     * Adds each argument except "url" as a query parameter, followed by rootTag. With arguments
     * url and id = 5, for example, the URL gains id=5 and rootTag=<tag>. Nothing is appended when
     * the bundle has no keys.
     */
    private void appendBundleParams(Bundle bundle) {
        Set<String> keySet = bundle.keySet();
        if (ListUtils.isEmpty(keySet)) {
            return;
        }
        Uri.Builder buildUpon = Uri.parse(this.mUrl).buildUpon();
        for (String str : keySet) {
            if (!"url".equals(str)) {
                buildUpon.appendQueryParameter(str, getBundleValueAsString(bundle, str));
            }
        }
        buildUpon.appendQueryParameter("rootTag", String.valueOf(this.mRootTag.get()));
        this.mUrl = buildUpon.build().toString();
    }

    private String getBundleValueAsString(Bundle bundle, String key) {
        String valueText;
        Object value = bundle.get(key);
        if (value instanceof String) {
            valueText = (String) value;
        } else {
            // Non-string values go through String.valueOf, so an int 5 becomes "5" and a null
            // value becomes "null".
            valueText = String.valueOf(value);
        }
        return valueText;
    }

    public static MepDynamicContainerFragment newInstance(SlideModalContentProvider slideModalContentProvider) {
        MepDynamicContainerFragment mepDynamicContainerFragment = new MepDynamicContainerFragment();
        mepDynamicContainerFragment.setContainerDelegate(slideModalContentProvider);
        return mepDynamicContainerFragment;
    }

    private void loadContentFragment(String url) {
        Fragment contentFragment;
        SlideModalContentProvider slideModalContentProvider = this.mContainerDelegate;
        if (slideModalContentProvider != null) {
            contentFragment = slideModalContentProvider.getContentView2(url);
        } else {
            contentFragment = null;
        }
        if (contentFragment == null) {
            // Falls back to a default fragment with argument "1" when there is no delegate or the
            // delegate gives no fragment.
            contentFragment = DefaultFragment.newInstance("1");
        }
        this.mCurrentFragment = contentFragment;
        // commitAllowingStateLoss lets the replace go ahead even after the host's state has been
        // saved.
        getChildFragmentManager().beginTransaction().replace(R.id.ng_base_fragment_content, contentFragment).commitAllowingStateLoss();
    }

    /**
     * Returns an empty string unless the content is a MRNBaseFragment.
     */
    public String getJSBundleName() {
        Fragment fragment = this.mCurrentFragment;
        if (fragment != null && (fragment instanceof MRNBaseFragment)) {
            return ((MRNBaseFragment) fragment).getJSBundleName();
        }
        return "";
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        char c;
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // Without a non-empty url argument, mUrl stays "" and nothing more happens here.
        if (arguments != null && !StringUtils.isEmpty(arguments.getString("url"))) {
            this.mUrl = arguments.getString("url");
            // Returns early when UriParser cannot parse the URL or its path is empty, leaving mUrl
            // as the raw argument.
            if (UriParser.parse(this.mUrl) == null) {
                return;
            }
            String path = UriParser.parse(this.mUrl).getPath();
            if (StringUtils.isEmpty(path)) {
                return;
            }
            // Matches the path by hashCode and then equals. c is 0 only for "/webview"; "/mrn"
            // gives 1 and any other path 65535, and every nonzero value takes the decode branch.
            switch (path.hashCode()) {
                case 1508570:
                    if (path.equals("/mrn")) {
                        c = 1;
                        break;
                    }
                    c = 65535;
                    break;
                case 1532131562:
                    if (path.equals("/webview")) {
                        c = 0;
                        break;
                    }
                    c = 65535;
                    break;
                default:
                    c = 65535;
                    break;
            }
            if (c != 0) {
                decodeUrlFromBundle(arguments);
            } else {
                appendBundleParams(arguments);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SlideModalContentProvider slideModalContentProvider = this.mContainerDelegate;
        if (slideModalContentProvider != null) {
            slideModalContentProvider.release();
        }
    }

    @Override
    protected View onInitView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        ViewGroup rootView = (ViewGroup) layoutInflater.inflate(R.layout.ng_boss_activity_web_mrn_view, viewGroup, false);
        // The content fragment is loaded each time the view is created, using the mUrl settled in
        // onCreate.
        loadContentFragment(this.mUrl);
        return rootView;
    }

    /**
     * Returns the React root tag for MRN content, the random mRootTag for a TitansWebFragment, and
     * 0 for other content or before any content is loaded.
     */
    public int getRootViewTag2() {
        Fragment fragment = this.mCurrentFragment;
        if (fragment == null) {
            return 0;
        }
        if (fragment instanceof MRNBaseFragment) {
            return ((MRNBaseFragment) fragment).getReactRootView().getRootViewTag();
        }
        if (fragment instanceof TitansWebFragment) {
            return this.mRootTag.get();
        }
        return 0;
    }

    @Override
    @NonNull
    protected MEPDynamicContainerViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(MEPDynamicContainerViewModel.class);
    }

    private void decodeUrlFromBundle(Bundle bundle) {
        try {
            this.mUrl = URLDecoder.decode(this.mUrl.trim(), "utf-8").trim();
            this.mUrl = ModalInfoUtils.buildUrl(bundle).trim();
        } catch (UnsupportedEncodingException e) {
            // If decoding throws, mUrl keeps the raw argument and the error is logged together
            // with it.
            ELog.error(TAG, "get Mrn url err, url = " + this.mUrl, e);
        }
    }

    /**
     * The delegate must be set before onInitView to supply content; newInstance sets it.
     */
    public void setContainerDelegate(SlideModalContentProvider slideModalContentProvider) {
        this.mContainerDelegate = slideModalContentProvider;
    }
}
