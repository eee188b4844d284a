/*
 * Adapts a HybridFragment to the URL update listener so each updated URL is loaded into that
 * fragment; instances come from the static create factory.
 */
package unnamed;

import com.meituan.android.mwallet.hybridentrance.fragment.HybridFragment;

final class HybridFragmentCallbackImpl implements HybridEntranceHelper.UrlUpdateListener {

    private final HybridFragment fragment;

    private HybridFragmentCallbackImpl(HybridFragment fragment) {
        this.fragment = fragment;
    }

    public static HybridEntranceHelper.UrlUpdateListener create(HybridFragment fragment) {
        return new HybridFragmentCallbackImpl(fragment);
    }

    @Override
    public void onUrlUpdated(String url) {
        fragment.loadUrl(url);
    }
}
