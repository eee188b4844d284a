package unnamed;

import android.content.Context;
import android.content.Intent;

public class SplitVerifyCallback {
    final SplitInstallService owner;
    final SplitInstallTask task;
    final Intent intent;
    final Context context;

    SplitVerifyCallback(SplitInstallService owner, SplitInstallTask task, Intent intent, Context context) {
        this.owner = owner;
        this.task = task;
        this.intent = intent;
        this.context = context;
    }

    /**
     * Reports that the splits have been verified and copied.
     */
    public void onSuccess() {
        owner.updateTaskState(task, 5, 0);
    }

    /**
     * Reports that the verification failed with the given error code.
     */
    public void onFailure(int exceptionErrorCode) {
        owner.updateTaskState(task, 6, exceptionErrorCode);
    }

    /**
     * Re-sends the intent once, flagged as triggered after verification.
     */
    public void sendVerifiedBroadcast() {
        boolean flagPresent = intent.getBooleanExtra("triggered_from_app_after_verification", false);
        if (!flagPresent) {

            intent.putExtra("triggered_from_app_after_verification", true);
            context.sendBroadcast(intent);
        } else {
            owner.logger.error("Splits copied and verified more than once.");
        }
    }
}
