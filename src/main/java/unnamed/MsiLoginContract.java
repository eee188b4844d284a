package unnamed;

import android.content.Intent;

/**
 * A log-in API that opens the host's log-in page and hears how it ended.
 */
public interface MsiLoginContract {

    /** The log-in page closed with {@code resultCode} and {@code data}; {@code context} is the calling API's. */
    void onLoginActivityResult(int resultCode, Intent data, MsiApiContext context);
}
