/*
 * Checks an input's length against optional bounds, parses the input as an integer, and hands the
 * number with its digit count to a mapper that builds the result. Length checks run before
 * parsing, so the first rule that fails decides the error.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Objects;

public final class LengthBoundField<Receiver> extends FieldDefinition<Receiver> {
    @Nullable
    private final Integer minLength;
    @Nullable
    private final Integer maxLength;
    @NotNull
    private final NamedMapper<Receiver, Dimension> setter;

    public LengthBoundField(@Nullable Integer minLength,
                            @Nullable Integer maxLength,
                            @NotNull NamedMapper<? super Receiver, Dimension> setter,
                            @NotNull String name) {
        // The parent gets a fixed length only when both bounds match: (4, 4) passes 4, while (1,
        // 9) or (null, null) pass null.
        super(Objects.equals(minLength, maxLength) ? minLength : null, name, null);
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.setter = (NamedMapper<Receiver, Dimension>) setter;

        // 最小长度只允许 1..9
        if (minLength != null && !(minLength >= 1 && minLength <= 9)) {
            String s = "Invalid length for field " + this.getName() + ": " + this.getLength();
            throw new IllegalArgumentException(s);
        }
    }

    @Override
    @Nullable
    public Result4 validate(Receiver receiver, @NotNull String input) {
        Result4 result;
        if (minLength != null && input.length() < minLength.intValue()) {
            result = new Result4.MinLengthError(minLength);
        } else if (maxLength != null && input.length() > maxLength.intValue()) {
            result = new Result4.LengthError(maxLength);
        } else {
            // Input that is within bounds but does not parse, such as "12a" with bounds 1 and 9,
            // is reported as a length error carrying 9, whatever maxLength is.
            Integer parsed = StringUtils6.parseIntOrNull(input);
            if (parsed == null) {
                result = new Result4.LengthError(9);
            } else {
                result = ResultMapper2.transform(setter, receiver, new Dimension(parsed.intValue(), input.length()));
            }
        }
        return result;
    }
}
