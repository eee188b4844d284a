/*
 * Value holder for the outcome of three lookups (app home, layout and the Mrn home switch), each
 * as a result and an error, both nullable. equals, hashCode and toString cover all six fields.
 * Each field is compared or hashed null-safely.
 */
package unnamed;

import com.sankuai.ng.rms.boss.home.kmp.ab.RmsBossHomeGrayResp;
import com.sankuai.ng.rms.boss.home.kmp.ab.SmartSupportEntranceResp;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class CheckAllGrayscaleResult {
    @Nullable
    private final RmsBossHomeGrayResp appHomeResult;
    @Nullable
    private final Throwable appHomeError;
    @Nullable
    private final SmartSupportEntranceResp layoutResult;
    @Nullable
    private final Throwable layoutError;
    @Nullable
    private final MrnHomeSwitchResult mrnHomeSwitchResult;
    @Nullable
    private final Throwable mrnHomeSwitchError;

    /**
     * Arguments come as the three results followed by the three errors, not as result and error
     * pairs per lookup, so positional callers must keep that order.
     */
    public CheckAllGrayscaleResult(@Nullable RmsBossHomeGrayResp appHomeResult, @Nullable SmartSupportEntranceResp layoutResult, @Nullable MrnHomeSwitchResult mrnHomeSwitchResult, @Nullable Throwable appHomeError, @Nullable Throwable layoutError, @Nullable Throwable mrnHomeSwitchError) {
        this.appHomeResult = appHomeResult;
        this.layoutResult = layoutResult;
        this.mrnHomeSwitchResult = mrnHomeSwitchResult;
        this.appHomeError = appHomeError;
        this.layoutError = layoutError;
        this.mrnHomeSwitchError = mrnHomeSwitchError;
    }

    /**
     * Throwable does not override equals, so two results holding different but identical-looking
     * exceptions compare unequal.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CheckAllGrayscaleResult)) {
            return false;
        } else {
            CheckAllGrayscaleResult that = (CheckAllGrayscaleResult)other;
            if (!Intrinsics.areEqual(this.appHomeResult, that.appHomeResult)) {
                return false;
            } else if (!Intrinsics.areEqual(this.layoutResult, that.layoutResult)) {
                return false;
            } else if (!Intrinsics.areEqual(this.mrnHomeSwitchResult, that.mrnHomeSwitchResult)) {
                return false;
            } else if (!Intrinsics.areEqual(this.appHomeError, that.appHomeError)) {
                return false;
            } else if (!Intrinsics.areEqual(this.layoutError, that.layoutError)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.mrnHomeSwitchError, that.mrnHomeSwitchError);
            }
        }
    }

    /**
     * Each step folds in one field's hash (0 for null) and multiplies by 31, with int overflow
     * wrapping. Example: if only appHomeResult is set, with hash h, the result is h times 31 to
     * the fifth power.
     */
    @Override
    public int hashCode() {
        RmsBossHomeGrayResp appHomeResult = this.appHomeResult;
        int result = (appHomeResult == null ? 0 : appHomeResult.hashCode()) * 31;
        SmartSupportEntranceResp layoutResult = this.layoutResult;
        result = (result + (layoutResult == null ? 0 : layoutResult.hashCode())) * 31;
        MrnHomeSwitchResult mrnHomeSwitchResult = this.mrnHomeSwitchResult;
        result = (result + (mrnHomeSwitchResult == null ? 0 : mrnHomeSwitchResult.hashCode())) * 31;
        Throwable appHomeError = this.appHomeError;
        result = (result + (appHomeError == null ? 0 : appHomeError.hashCode())) * 31;
        Throwable layoutError = this.layoutError;
        result = (result + (layoutError == null ? 0 : layoutError.hashCode())) * 31;
        Throwable mrnHomeSwitchError = this.mrnHomeSwitchError;
        return result + (mrnHomeSwitchError == null ? 0 : mrnHomeSwitchError.hashCode());
    }

    /**
     * Lists the fields in constructor order, results first and errors last.
     */
    @Override
    @NotNull
    public String toString() {
        return "CheckAllGrayscaleResult(appHomeResult=" + this.appHomeResult + ", " + "layoutResult=" + this.layoutResult + ", mrnHomeSwitchResult=" + this.mrnHomeSwitchResult + ", " + "appHomeError=" + this.appHomeError + ", layoutError=" + this.layoutError + ", mrnHomeSwitchError=" + this.mrnHomeSwitchError + ')';
    }
}
