/*
 * Holds an integer result code and an optional Bundle of extras. The extras stay null unless the
 * two-argument constructor supplies them, and no setter changes either value afterwards.
 */
package unnamed;

import android.os.Bundle;

import org.jetbrains.annotations.Nullable;

public final class ActivityResult {
    private final int resultCode;
    @Nullable
    private Bundle extras;

    @Nullable
    public final Bundle getExtras() {
        return this.extras;
    }

    public final int getResultCode() {
        return this.resultCode;
    }

    public ActivityResult(int resultCode) {
        super();
        this.resultCode = resultCode;
    }

    public ActivityResult(int resultCode, @Nullable Bundle extras) {
        this(resultCode);
        this.extras = extras;
    }
}
