/*
 * Callbacks for sub-account registration; both return false by default, and subclasses override
 * them to handle the result.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.subaccount.registersubaccount.model.SubAccountModel;

/**
 * @关于注册子账户回调
 */
public class SubAccountRegisterListener {
    public boolean onRegisterError(final FragmentActivity activity, Throwable throwable) {
        return false;
    }

    public boolean onRegisterSuccess(final FragmentActivity activity, SubAccountModel subAccount) {
        return false;
    }
}
