package unnamed;

import java.nio.charset.Charset;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A parsed Content-Type header: type, subtype and charset.
 */
public final class ContentTypeInfo {
    private static final Pattern TYPE_SUBTYPE = Pattern.compile("([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)/([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)");
    private static final Pattern CHARSET = Pattern.compile(";\\s*charset=\"?([^\";\\s]+)\"?", Pattern.CASE_INSENSITIVE);

    private final String type;
    private final String subtype;
    private final String charset;

    private ContentTypeInfo(String type, String subtype, String charset) {
        this.type = type;
        this.subtype = subtype;
        this.charset = charset;
    }

    /**
     * Parses a Content-Type; null when it is not of the form type/subtype.
     */
    public static ContentTypeInfo parse(String contentType) {
        if (contentType == null) {
            return null;
        }
        Matcher typeSubtype = TYPE_SUBTYPE.matcher(contentType);
        if (!typeSubtype.lookingAt()) {
            return null;
        }
        Matcher charset = CHARSET.matcher(contentType);
        return new ContentTypeInfo(typeSubtype.group(1).toLowerCase(Locale.US), typeSubtype.group(2).toLowerCase(Locale.US),
                charset.find(typeSubtype.end()) ? charset.group(1) : null);
    }

    public String type() {
        return type;
    }

    public String subtype() {
        return subtype;
    }

    /**
     * The charset it names, or null when it names none or an unknown one.
     */
    public Charset charset() {
        try {
            return charset == null ? null : Charset.forName(charset);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
