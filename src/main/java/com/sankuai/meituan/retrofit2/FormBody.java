package com.sankuai.meituan.retrofit2;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A form body (application/x-www-form-urlencoded): name/value pairs kept as given and written
 * URL-encoded as name=value joined by '&', in UTF-8.
 */
public final class FormBody implements RequestBody {

    private static final String CONTENT_TYPE = "application/x-www-form-urlencoded";

    private final List<String> names;
    private final List<String> values;

    public FormBody(List<String> names, List<String> values) {
        this.names = Collections.unmodifiableList(new ArrayList<>(names));
        this.values = Collections.unmodifiableList(new ArrayList<>(values));
    }

    /** @return the number of name-value pairs. */
    public int size() {
        return names.size();
    }

    public String name(int index) {
        return names.get(index);
    }

    public String value(int index) {
        return values.get(index);
    }

    private byte[] encoded() throws IOException {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < names.size(); i++) {
            if (i > 0) {
                builder.append('&');
            }
            builder.append(URLEncoder.encode(names.get(i), "UTF-8"));
            builder.append('=');
            builder.append(URLEncoder.encode(values.get(i), "UTF-8"));
        }
        return builder.toString().getBytes("UTF-8");
    }

    @Override
    public String contentType() {
        return CONTENT_TYPE;
    }

    @Override
    public long contentLength() {
        try {
            return encoded().length;
        } catch (IOException e) {
            return -1;
        }
    }

    @Override
    public void writeTo(OutputStream os) throws IOException {
        os.write(encoded());
    }
}
