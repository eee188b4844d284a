package unnamed;

import android.os.Bundle;

/**
 * Callback that receives a player controller, an int state and an extra Bundle.
 */
public interface ResultListener5 {

    void onResult(PlayerController player, int state, Bundle extra);
}
