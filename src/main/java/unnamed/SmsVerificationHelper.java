package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;

public class SmsVerificationHelper {
    public static <U> boolean showSmsVerificationFragment(android.support.v4.app.FragmentManager fragmentManager, Class<? extends BaseFragment2> cls, @NonNull BaseFragment2.ResultListener2<U> resultListener2, Bundle bundle) throws DetailedException {
        // Returns false without showing anything when l() is true.
        if (fragmentManager.isDestroyed()) {
            return false;
        }
        try {
            fragmentManager.executePendingTransactions();
            BaseFragment2 existingFragment = (BaseFragment2) fragmentManager.findFragmentByTag(cls.getSimpleName());
            // A fragment already present under the class's simple name is removed first, so only
            // one instance is shown.
            if (existingFragment != null) {
                fragmentManager.b().m(existingFragment).h();
            }
            BaseFragment2 newInstance = cls.newInstance();
            newInstance.setArguments(bundle);
            newInstance.setResultListener(resultListener2);
            try {
                newInstance.showDialog(fragmentManager, cls.getSimpleName());
                return true;
            } catch (Exception unused) {
                // showing failed; reported as false below
            }
            return false;
        } catch (Throwable unused2) {
            throw new DetailedException("cannot show SMS verification fragment");
        }
    }
}
