/*
 * Parses text into a value in two stages. First it builds a parser from the subclass's token
 * formats and fills a copy of the subclass's template from the input. Then it hands the filled
 * token to the subclass's convert. Parse errors and conversion rejections both surface as
 * ValueParseException.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AbstractValueParser<T, U extends Copyable<U>> implements ValueParser<T> {

	@NotNull
	public abstract LazyFormatsList<U> getTokenSource();

	@NotNull
	public abstract U getValueTemplate();
    public abstract T convert(@NotNull U token);

    @Override
    public T parse(@NotNull CharSequence input) {
		String message;
        Copyable copyable;
        try {
            if (false) {
                throw (PositionedException) null;
            }
			copyable = ParserUtils.parseWithDefaults(ParserUtils.createParser(getTokenSource().getFormats()), input, getValueTemplate(), 0, 4, null);
		} catch (PositionedException e) {
            message = "Failed to parse value from '" + input + "'";
            throw new ValueParseException(message, e);
        }
        try {
            return convert((U) copyable);
        } catch (IllegalArgumentException e2) {
            // An IllegalArgumentException from convert is rethrown with only its message, without
            // the original exception as cause.
            message = e2.getMessage();
            throw new ValueParseException(message);
        }
	}

    private AbstractValueParser() {}

    public AbstractValueParser(DefaultConstructorMarker marker) {
        this();
    }
}
