package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.sankuai.ehcore.module.core.EHViewGroup;

/**
 * The enhance layer's controller of one web page: it holds the page's {@link EHViewGroup} (the container's view
 * with its snapshot layer) and carries out the eh.* bridge commands on it: eh.showSkeleton loads an address,
 * eh.show marks the page ready, eh.trans moves the page by steps behind a snapshot, eh.transComplete plays the
 * move's transition.
 */
final class EhPageController extends WebPageController {

    private final WebView webView;
    private final EHViewGroup viewGroup;

    EhPageController(Activity activity, WebView webView, EHViewGroup viewGroup) {
        super(activity, webView);
        this.webView = webView;
        this.viewGroup = viewGroup;
    }

    @Override
    public EHViewGroup getViewGroup() {
        return viewGroup;
    }

    /**
     * The page has loaded: it no longer counts as loading.
     */
    @Override
    public void onLoad() {
        loading = false;
    }

    /**
     * Loads the address in the page's WebView; an empty address loads nothing.
     */
    @Override
    public void loadUrl(String url) {
        if (webView != null && !TextUtils.isEmpty(url)) {
            loading = true;
            webView.loadUrl(url);
        }
    }

    /**
     * The page's content is ready: loading ends and a loading dialog closes.
     */
    @Override
    public void onReady() {
        loading = false;
        dismissDialog();
    }

    /**
     * Moves the page by the steps (a snapshot stands in for the content until the transition); a move back past
     * the first step is refused with an exception.
     */
    @Override
    public void onProgressChanged(int step) {
        if (!viewGroup.canMove(step)) {
            throw new IllegalArgumentException("cannot move " + step + " steps");
        }
        viewGroup.advance(step);
    }

    /**
     * Plays the transition of a move of the steps, animated or not.
     */
    @Override
    public void onProgress(int step, boolean animated) {
        viewGroup.playTransition(step, animated);
    }
}
