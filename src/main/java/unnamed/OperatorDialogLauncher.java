package unnamed;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.meituan.passport.api.OperatorLoginDialogProvider;

import java.util.List;
import java.util.Map;

/**
 * Shows the carrier log-in dialog through the first registered "passport.operatorlogin.dialog"
 * service, as PassportServiceHelper reaches that service for the masked number.
 */
public class OperatorDialogLauncher {

    /**
     * Shows the dialog over the activity with the given arguments ("cate_page", "type", ...). Does
     * nothing when the activity is no FragmentActivity or no provider is registered.
     */
    public static void show(Activity activity, Map<String, String> args) {
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        List<OperatorLoginDialogProvider> providers = null;
        try {
            providers = ServiceRegistry2.getServices(OperatorLoginDialogProvider.class, "passport.operatorlogin.dialog");
        } catch (Exception e) {
            ;
        }
        if (!ListUtils2.isEmpty(providers) && providers.get(0) != null) {
            providers.get(0).showOperatorLoginDialog((FragmentActivity) activity, args);
        }
    }
}
