/*
 * Adapts EPassport screens to the PageNavigator interface. Navigation goes to EPassportNavigator's
 * find-password flow, and the list, detail and edit slots resolve to the bind-phone activity and
 * to the sensitive-modify and weak-password fragments.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.meituan.epassport.manage.loginbind.EPassportLoginBindPhoneActivity;
import com.meituan.epassport.base.CallbackFragment;
import com.meituan.epassport.manage.EPassportNavigator;
import com.meituan.epassport.manage.SensitiveModifyFragment;
import com.meituan.epassport.manage.WeakPasswordFragment;

public class NavigatorProvider {
    /**
     * Returns a new anonymous navigator on each call. navigate passes type unchanged to
     * EPassportNavigator.startFindPassword, and the class getters always return fixed classes.
     */
    public static PageNavigator createNavigator() {
        // The anonymous class holds no fields, so every instance behaves the same.
        return new PageNavigator() {
            @Override
            public void navigate(Context context, int type) {
                EPassportNavigator.startFindPassword(context, type);
            }

            @Override
            public Class<? extends Activity> getListClass() {
                // The list slot must be an Activity subclass, while the detail and edit slots must
                // extend CallbackFragment, as their return types require.
                return EPassportLoginBindPhoneActivity.class;
            }

            @Override
            public Class<? extends CallbackFragment> getDetailClass() {
                return SensitiveModifyFragment.class;
            }

            @Override
            public Class<? extends CallbackFragment> getEditClass() {
                return WeakPasswordFragment.class;
            }
        };
    }
}
