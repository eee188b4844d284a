package unnamed;

import android.support.v4.app.FragmentActivity;

/**
 *customize some feature for loading view,such as display or hide loading progress
 */
public interface  LoadingView3{

    /**
     * show loading progress
     */
    void    showLoading();

    /**
     * hide loading progress
     */

    void    hideLoading2();

    /**
     *
     * @return  the attached activity
     */
    FragmentActivity getActivity2();
}
