/*
 * Checks password strings against three letter-and-digit patterns and exposes hint texts for the
 * two stricter checks. Each check builds its regex anew on every call. The two hint-backed checks
 * first turn null or blank input into false, while isAlphanumeric requires a non-null argument.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class AccountValidator {
    private AccountValidator() {
    }

    @NotNull
    public static final AccountValidator INSTANCE = new AccountValidator();
    @NotNull
    private static final String TAG = "AccountUtils";
    @NotNull
    private static final String STRONG_HINT = "8-16位，必须包含大写字母、小写字母、数字";
    @NotNull
    private static final String LETTER_DIGIT_HINT = "6-16位，必须包含数字和字母";

    @NotNull
    public final String getStrongHint() {
        return STRONG_HINT;
    }

    @NotNull
    public final String getLetterDigitHint() {
        return LETTER_DIGIT_HINT;
    }

    /**
     * Accepts only ASCII letters and digits, 8 to 16 long, with at least one uppercase letter, one
     * lowercase letter and one digit: "Abcdefg1" passes, while "abcdefg1" fails for lack of an
     * uppercase letter.
     */
    public final boolean isStrongPassword(@Nullable String password) {
        kotlin.text.Regex pattern = new kotlin.text.Regex("^(?=.*[A-Z])(?=.*[a-z])(?=.*[0-9])[A-Za-z0-9]{8,16}$");

        boolean p = (password == null || kotlin.text.StringsKt.isBlank(password)) ? true : false;
        return !p && pattern.matches(password);
    }

    public final boolean isLetterAndDigit(@Nullable String password) {
        boolean p = (password == null || kotlin.text.StringsKt.isBlank(password)) ? true : false;

        // The negative lookaheads reject strings made only of digits or only of letters, so
        // "123456" and "abcdef" fail and "abc123" passes, with length 6 to 16.
        return (!p) && new kotlin.text.Regex("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$").matches(password);
    }

    public final boolean isAlphanumeric(@NotNull String password) {
        Intrinsics.checkNotNullParameter(password, "password");
        // Allows up to 16 letters or digits, with no minimum length and no required mix.
        return (new kotlin.text.Regex("^[A-Za-z0-9]{0,16}$")).matches(password);
    }
}
