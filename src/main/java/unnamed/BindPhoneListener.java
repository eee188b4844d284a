package unnamed;

import android.support.v4.app.FragmentActivity;

/**
 * Hook for the bind/rebind-phone pages, held by ServiceLocator3 (set/getSixthInstance). Every hook
 * returns false by default, which lets the page go on with its own handling; subclasses override
 * to take over.
 */
public class BindPhoneListener {

    public boolean onBindPhoneSuccess(FragmentActivity activity, String info, String phone) {
        return false;
    }

    public boolean handleOldPhoneError(FragmentActivity activity, Throwable throwable) {
        return false;
    }

    public boolean handleNewPhoneError(FragmentActivity activity, Throwable throwable) {
        return false;
    }

    public boolean handleCaptchaError(FragmentActivity activity, Throwable throwable) {
        return false;
    }

    public boolean handleGeneralError(FragmentActivity activity, Throwable throwable) {
        return false;
    }

    public boolean handleUploadError(FragmentActivity activity, Throwable throwable) {
        return false;
    }
}
