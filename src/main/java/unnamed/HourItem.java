/*
 * Stores an hour string and turns it into a full time string through getContent.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class HourItem implements ContentSource {

    @NotNull
    private String hourContent;

    public HourItem(@NotNull String hourContent) {
        // Null is rejected here, so hourContent is never null.
        Intrinsics.checkNotNullParameter(hourContent, "hourContent");
        this.hourContent = hourContent;
    }

    @NotNull
    public final String getHourContent() {
        return hourContent;
    }

    @Override
    @NotNull
    public String getContent() {
        // Appends minutes and seconds; for example, "09" becomes "09:00:00".
        return hourContent + ":00:00";
    }
}
