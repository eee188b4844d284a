/*
 * SessionCallback that receives a result as four non-null strings: reqsn, amount, transNum and
 * tranDate.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ResultCallback41 extends SessionCallback {
    public void onResult(@NotNull final String reqsn, @NotNull final String amount, @NotNull final String transNum, @NotNull final String tranDate);
}
