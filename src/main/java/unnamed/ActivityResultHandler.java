package unnamed;

import android.content.Intent;

/**
 * An MSI API that starts an activity for a result through its container: the container hands
 * the result code and returned intent back here, with the context of the call.
 */
public interface ActivityResultHandler {
    void onActivityResult(int resultCode, Intent data, MsiApiContext context);
}
