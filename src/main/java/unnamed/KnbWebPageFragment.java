/*
 * A web fragment that listens to its own WebView client callbacks. It passes content-view creation
 * and page start and finish handling to ViewHierarchyCleaner. It returns false for every URL from
 * shouldOverrideUrlLoading and leaves the error callbacks empty.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;

import com.sankuai.meituan.android.knb.KNBWebFragment;
import com.sankuai.meituan.android.knb.listener.OnWebClientListener;

public class KnbWebPageFragment extends KNBWebFragment implements OnWebClientListener {

    // 接收WebView的页面回调
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering after super.onCreate makes this fragment the receiver of the page callbacks
        // below.
        knbWebCompat.setOnWebViewClientListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The web component is told about activity creation only after the base fragment has
        // handled it.
        knbWebCompat.onActivityCreated(savedInstanceState);
    }

    @Override public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Requires arguments that hold a "url" string. A fragment created without arguments fails
        // here when getString is called on null.
        return ViewHierarchyCleaner.createContentView(getActivity(), view, knbWebCompat, getArguments().getString("url"));
    }

    @Override
    public boolean shouldOverrideUrlLoading(String url) {
        // Every URL gets false, so this listener takes over none of them.
        return false;
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        ViewHierarchyCleaner.handlePageStarted(getActivity(), knbWebCompat);

    }

    @Override
    public void onPageFinished(String url) {
        ViewHierarchyCleaner.handlePageFinished(getActivity());
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onReceivedSslError(SslErrorHandler handler, SslError error) {

    }



}
