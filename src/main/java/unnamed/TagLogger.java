/*
 * Logger that prefixes lines with a tag and prints them to standard output only when the level is
 * exactly 2, so the constructor's level of 6 keeps it silent until setLogLevel(2).
 */
package unnamed;

public class TagLogger implements Logger9 {
    private final String tag;

    private int logLevel;

    public TagLogger(final String tag) {
        this.logLevel = 6;
        this.tag = tag;
    }

    /**
     * Each argument follows a space, with null written as the text null: ("a", 1, null) gives "a 1
     * null".
     */
    private String formatMessage(final String allMessage, final Object... messages) {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(allMessage);
        for (final Object o : messages) {
            stringBuilder.append(' ');
            if (o == null) {
                stringBuilder.append("null");
            } else {
                stringBuilder.append(o.toString());
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Prints with the tag argument rather than the field; d passes the field.
     */
    public void log(final String tag, final String format, final Object... args) {
        if (this.logLevel == 2) {
            System.out.println(tag + ": " + this.formatMessage(format, args));
        }
    }

    @Override
    public void d(final String format, final Object... array) {
        this.log(this.tag, format, array);
    }

    @Override
    public void setLogLevel(final int logLevel) {
        this.logLevel = logLevel;
    }
}
