/*
 * Declares a page group's list activity class, detail and edit fragment classes, and navigation
 * from a context with an int.
 */
package unnamed;

import com.meituan.epassport.base.CallbackFragment;
import android.app.Activity;
import android.content.Context;

public interface PageNavigator {
    Class<? extends Activity> getListClass();

    Class<? extends CallbackFragment> getDetailClass();

    Class<? extends CallbackFragment> getEditClass();

    void navigate(Context context, int i);
}
