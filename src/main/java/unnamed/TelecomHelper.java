/*
 * Keeps an account id, a new CallStateTracker and the system TelecomManager obtained from the
 * application context.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.telecom.TelecomManager;

public class TelecomHelper implements CallHelper {

    private CallStateTracker tracker;
    private TelecomManager telecomManager;
    private String accountId;

    @RequiresApi(api = 21)
    public TelecomHelper(@NonNull Context context, @NonNull String accountId) {
        this.accountId = accountId;
        this.tracker = new CallStateTracker();
        try {
            // If the lookup throws, the exception is swallowed and telecomManager stays null.
            telecomManager = (TelecomManager) context.getApplicationContext().getSystemService(Context.TELECOM_SERVICE);
        } catch (Exception e) {
        }


    }

}
