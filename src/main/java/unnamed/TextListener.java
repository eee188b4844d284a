/*
 * ViewCallback that receives text changes as a non-null String.
 */
package unnamed;

import android.support.annotation.NonNull;

public interface TextListener extends ViewCallback {
    void onTextChanged(@NonNull String text);
}
