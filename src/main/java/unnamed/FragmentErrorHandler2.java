/*
 * Default error hook for fragment activities that never intercepts and never handles anything,
 * since both methods return false.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

public class FragmentErrorHandler2 {

    public boolean shouldIntercept(FragmentActivity activity){
        return false;
    }

    public boolean handleError(FragmentActivity activity, Throwable t){
        return false;
    }


}
