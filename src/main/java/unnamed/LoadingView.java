package unnamed;

import android.support.v4.app.FragmentActivity;

/**
 * A passport page that a helper (the WeChat mini-program launcher) starts things from.
 */
public interface LoadingView {

    /**
     * The activity that hosts the page, or null once it left it.
     */
    FragmentActivity getActivity();
}
