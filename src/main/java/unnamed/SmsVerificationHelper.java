/*
 * Shows an SMS verification dialog fragment of a given class. The fragment is tagged with the
 * class's simple name, and any fragment already under that tag is removed first.
 */
package unnamed;

import com.meituan.epassport.base.CallbackFragment;
import com.meituan.epassport.base.error.EpassportException;
import android.os.Bundle;
import android.support.annotation.NonNull;

public class SmsVerificationHelper {
    public static <U> boolean showSmsVerificationFragment(android.support.v4.app.FragmentManager fragmentManager, Class<? extends CallbackFragment> cls, @NonNull CallbackFragment.ChangeListener<U> resultListener2, Bundle bundle) throws EpassportException {
        // Returns false without showing anything when the manager is destroyed.
        if (fragmentManager.isDestroyed()) {
            return false;
        }
        try {
            // Flushing pending transactions first means a fragment added by a just-committed
            // transaction is found by its tag and removed.
            fragmentManager.executePendingTransactions();
            CallbackFragment existingFragment = (CallbackFragment) fragmentManager.findFragmentByTag(cls.getSimpleName());
            if (existingFragment != null) {
                // Allowing state loss keeps the removal from throwing when the manager has already
                // saved its state.
                fragmentManager.beginTransaction().remove(existingFragment).commitAllowingStateLoss();
            }
            // Needs a public no-argument constructor. A failure here reaches the outer catch and
            // becomes an EpassportException.
            CallbackFragment newInstance = cls.newInstance();
            newInstance.setArguments(bundle);
            newInstance.setCallback(resultListener2);
            try {
                // Any exception from show is turned into a false result instead of being thrown.
                newInstance.show(fragmentManager, cls.getSimpleName());
                return true;
            } catch (Exception unused) {
                // showing failed; reported as false below
            }
            return false;
        } catch (Throwable unused2) {
            throw new EpassportException("cannot show SMS verification fragment");
        }
    }
}
