package com.sankuai.ng.retrofit2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * An ordered, unmodifiable list of headers. Names compare without regard to case.
 */
public final class Headers2 {
    private final List<Header2> headers;

    private Headers2(List<Header2> headers) {
        this.headers = Collections.unmodifiableList(new ArrayList<>(headers));
    }

    /**
     * Headers from a list; a null list gives no headers.
     */
    public static Headers2 of(List<Header2> headers) {
        return new Headers2(headers == null ? Collections.<Header2>emptyList() : headers);
    }

    /**
     * Headers from a map of names to values.
     */
    public static Headers2 of(Map<String, String> headers) {
        HeadersBuilder builder = new HeadersBuilder();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }

    /**
     * Headers from alternating names and values.
     */
    public static Headers2 of(String... namesAndValues) {
        if (namesAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("Expected alternating header names and values");
        }
        HeadersBuilder builder = new HeadersBuilder();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            builder.add(namesAndValues[i], namesAndValues[i + 1]);
        }
        return builder.build();
    }

    /**
     * The last value of the header, or null.
     */
    public String get(String name) {
        for (int i = headers.size() - 1; i >= 0; i--) {
            if (headers.get(i).getName().equalsIgnoreCase(name)) {
                return headers.get(i).getValue();
            }
        }
        return null;
    }

    public int size() {
        return headers.size();
    }

    public List<Header2> toList() {
        return headers;
    }

    public HeadersBuilder newBuilder() {
        HeadersBuilder builder = new HeadersBuilder();
        builder.headers.addAll(headers);
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Header2 header : headers) {
            sb.append(header).append('\n');
        }
        return sb.toString();
    }

    /**
     * Collects headers for {@link Headers2}.
     */
    public static final class HeadersBuilder {
        private final List<Header2> headers = new ArrayList<>();

        /**
         * Adds a header line in the form "Name: value".
         */
        public HeadersBuilder add(String line) {
            int index = line.indexOf(':');
            if (index == -1) {
                throw new IllegalArgumentException("Unexpected header: " + line);
            }
            return add(line.substring(0, index).trim(), line.substring(index + 1).trim());
        }

        public HeadersBuilder add(String name, String value) {
            if (name == null || name.isEmpty()) {
                throw new IllegalArgumentException("header name is empty");
            }
            if (value == null) {
                throw new NullPointerException("value for name " + name + " == null");
            }
            headers.add(new Header2(name, value));
            return this;
        }

        /**
         * Replaces every header of this name with one of this value.
         */
        public HeadersBuilder set(String name, String value) {
            removeAll(name);
            return add(name, value);
        }

        public HeadersBuilder removeAll(String name) {
            for (int i = headers.size() - 1; i >= 0; i--) {
                if (headers.get(i).getName().equalsIgnoreCase(name)) {
                    headers.remove(i);
                }
            }
            return this;
        }

        public Headers2 build() {
            return new Headers2(headers);
        }
    }
}
