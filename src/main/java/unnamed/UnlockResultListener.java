package unnamed;

import android.content.Intent;

/**
 * Hears the result of the unlock page, as broadcast to the unlock receiver.
 */
public interface UnlockResultListener {

    /** The account was unlocked; the intent carries the page's data. */
    void onUnlockSuccess(Intent intent);

    /** The unlock failed; the intent's data may hold an errorMessage. */
    void onUnlockFailure(Intent intent);

    /** The unlock ended in an API error (code, type, message and data in the intent's data). */
    void onUnlockError(Intent intent);
}
