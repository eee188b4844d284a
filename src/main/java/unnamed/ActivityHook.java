package unnamed;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.base.network.model.TokenBaseModel;

/**
 * Hook for the add-account page, held by ServiceLocator3 (getEighthInstance). Both hooks return
 * false by default, which lets the page show its own toast; subclasses override to take over.
 */
public class ActivityHook {

    public boolean handleError(FragmentActivity activity, Throwable throwable) {
        return false;
    }

    public boolean handleAddAccount(FragmentActivity activity, TokenBaseModel tokenInfo) {
        return false;
    }
}
