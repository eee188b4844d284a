package com.sankuai.ng.retrofit2;

import java.nio.charset.Charset;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A content type such as "application/json; charset=utf-8".
 */
public final class MediaType2 {
    private static final Pattern TYPE_SUBTYPE = Pattern.compile("([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)/([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)");
    private static final Pattern CHARSET = Pattern.compile(";\\s*charset=\"?([^\";\\s]+)\"?", Pattern.CASE_INSENSITIVE);

    private final String mediaType;
    private final String type;
    private final String subtype;
    private final String charset;

    private MediaType2(String mediaType, String type, String subtype, String charset) {
        this.mediaType = mediaType;
        this.type = type;
        this.subtype = subtype;
        this.charset = charset;
    }

    /**
     * Parses a content type; null when it is null or not of the form type/subtype.
     */
    public static MediaType2 parse(String string) {
        if (string == null) {
            return null;
        }
        Matcher typeSubtype = TYPE_SUBTYPE.matcher(string);
        if (!typeSubtype.lookingAt()) {
            return null;
        }
        Matcher charset = CHARSET.matcher(string);
        String charsetName = charset.find(typeSubtype.end()) ? charset.group(1) : null;
        return new MediaType2(string, typeSubtype.group(1).toLowerCase(Locale.US),
                typeSubtype.group(2).toLowerCase(Locale.US), charsetName);
    }

    public String type() {
        return type;
    }

    public String subtype() {
        return subtype;
    }

    /**
     * The charset it names, or {@code defaultValue}.
     */
    public Charset charset(Charset defaultValue) {
        try {
            return charset != null ? Charset.forName(charset) : defaultValue;
        } catch (IllegalArgumentException e) {
            return defaultValue;
        }
    }

    @Override
    public String toString() {
        return mediaType;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MediaType2 && ((MediaType2) o).mediaType.equals(mediaType);
    }

    @Override
    public int hashCode() {
        return mediaType.hashCode();
    }
}
