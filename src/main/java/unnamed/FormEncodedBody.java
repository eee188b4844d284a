/*
 * An immutable form-urlencoded request body, built through its nested builder, which encodes each
 * name and value as it is added. Writing and measuring share one routine. It joins the pairs as
 * name=value with '&' between them and emits UTF-8 bytes, either to the caller's stream or to an
 * in-memory buffer whose size becomes the content length.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FormEncodedBody implements BodyWriter {
    private final List<String> names;
    private final List<String> values;

    /**
     * Example: pairs (a,1) and (b,2) produce "a=1&b=2", which is seven bytes, so measuring returns
     * 7. With no pairs, nothing is written and 0 is returned. When writing rather than measuring,
     * the return value is always 0.
     */
    private long writeOrMeasure(OutputStream out, boolean measure) throws IOException {
        if (measure) {
            // Measuring ignores the passed stream, which is why contentLength can pass null.
            out = new ByteArrayOutputStream();
        }
        int size = names.size();
        for (int i = 0; i < size; i++) {
            StringBuilder builder = new StringBuilder();
            if (i > 0) {
                builder.append('&');
            }
            builder.append(names.get(i));
            builder.append('=');
            builder.append(values.get(i));
            out.write(builder.toString().getBytes("UTF-8"));
        }
        long neededLength = 0;
        if (measure) {
            neededLength = ((ByteArrayOutputStream) out).size();
            out.close();
        }
        return neededLength;
    }

    private FormEncodedBody(List<String> names, List<String> values) {
        // The lists are copied, so builder changes after build() don't reach this body.
        this.names = Collections.unmodifiableList(new ArrayList(names));
        this.values = Collections.unmodifiableList(new ArrayList(values));
    }

    /** @return the number of name-value mappings. */
    public int size() {
        return names.size();
    }

    public String name(int index) {
        return names.get(index);
    }

    public String encodedName(int index) {
        // The stored name is already builder-encoded, and this percent-encodes it again.
        return HttpUrl2.percentEncode(name(index), true);
    }

    public String value(int index) {
        return values.get(index);
    }

    public String encodedValue(int index) {
        return HttpUrl2.percentEncode(value(index), true);
    }

    @Override
    public long contentLength() {
        try {
            return writeOrMeasure(null, true);
        } catch (Throwable e) {
            return -1;
        }
    }

    @Override
    public String contentType() {
        return "application/x-www-form-urlencoded";
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        writeOrMeasure(out, false);
    }

    /**
     * Names and values stay at matching indexes, because each add appends exactly one of each.
     */
    public static final class FormBodyBuilder {
        private final List<String> names = new ArrayList();
        private final List<String> values = new ArrayList();

        public FormBodyBuilder add(String name, String value) {
            this.names.add(HttpUrl2.encodeFormComponent(name, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true));
            this.values.add(HttpUrl2.encodeFormComponent(value, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true));
            return this;
        }

        public FormBodyBuilder addEncoded(String name, String value) {
            // Differs from add only in the third flag passed to encodeFormComponent.
            this.names.add(HttpUrl2.encodeFormComponent(name, " \"':;<=>@[]^`{}|/\\?#&!$(),~", true, false, true, true));
            this.values.add(HttpUrl2.encodeFormComponent(value, " \"':;<=>@[]^`{}|/\\?#&!$(),~", true, false, true, true));
            return this;
        }

        public FormEncodedBody build() {
            return new FormEncodedBody(this.names, this.values);
        }
    }
}
