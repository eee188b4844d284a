/*
 * Immutable holder for the outcome of a challenge check: a verified flag, optional challenge info,
 * a code and a message, any of which may be null. Values are fixed at construction and only read
 * back through getters.
 */
package unnamed;

import com.sankuai.rms.kmp.account.base.net.ChallengeInfo;

import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChallengeResult {

    @Nullable
    private final ChallengeInfo challengeInfo;

    @Nullable
    private final Integer code;

    @Nullable
    private final String message;

    @Nullable
    private final Boolean verified;

    public ChallengeResult() {
        // Mask 15 sets all four bits, so verified becomes Boolean.FALSE while challengeInfo, code
        // and message stay null.
        this(null, null, null, null, 15, null);
    }

    public ChallengeResult(@Nullable Boolean verified, @Nullable ChallengeInfo challengeInfo, @Nullable Integer code, @Nullable String message) {
        this.verified = verified;
        this.challengeInfo = challengeInfo;
        this.code = code;
        this.message = message;
    }

    @Nullable
    public final ChallengeInfo getChallengeInfo() {
        return this.challengeInfo;
    }

    @Nullable
    public final Integer getCode() {
        return this.code;
    }

    @Nullable
    public final String getMessage() {
        return this.message;
    }

    @Nullable
    public final Boolean getVerified() {
        return this.verified;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public ChallengeResult(Boolean verified, ChallengeInfo challengeInfo, Integer code, String message, int mask, DefaultConstructorMarker marker) {
        // Example: mask 6 keeps verified and message but nulls challengeInfo and code; the marker
        // argument is not read.
        this((mask & 1) != 0 ? Boolean.FALSE : verified, (mask & 2) != 0 ? null : challengeInfo, (mask & 4) != 0 ? null : code, (mask & 8) != 0 ? null : message);
    }
}
