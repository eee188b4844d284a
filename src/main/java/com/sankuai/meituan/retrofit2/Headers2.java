package com.sankuai.meituan.retrofit2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An ordered, unmodifiable list of headers. Names compare without regard to case.
 */
public final class Headers2 {
    private final List<Header> headers;

    private Headers2(List<Header> headers) {
        this.headers = Collections.unmodifiableList(new ArrayList<>(headers));
    }

    public List<Header> toList() {
        return headers;
    }

    /**
     * The last value of the header, or null.
     */
    public String get(String name) {
        for (int i = headers.size() - 1; i >= 0; i--) {
            if (headers.get(i).name().equalsIgnoreCase(name)) {
                return headers.get(i).value();
            }
        }
        return null;
    }

    /**
     * Collects headers for {@link Headers2}.
     */
    public static final class Builder {
        private final List<Header> headers = new ArrayList<>();

        public Builder add(String name, String value) {
            if (name == null || name.isEmpty()) {
                throw new IllegalArgumentException("header name is empty");
            }
            if (value == null) {
                throw new NullPointerException("value for name " + name + " == null");
            }
            headers.add(new Header(name, value));
            return this;
        }

        /**
         * Adds every header of the list; null adds none.
         */
        public Builder addAll(List<Header> list) {
            if (list != null) {
                for (Header header : list) {
                    add(header.name(), header.value());
                }
            }
            return this;
        }

        /**
         * Replaces every header of this name with one of this value.
         */
        public Builder set(String name, String value) {
            removeAll(name);
            return add(name, value);
        }

        public Builder removeAll(String name) {
            for (int i = headers.size() - 1; i >= 0; i--) {
                if (headers.get(i).name().equalsIgnoreCase(name)) {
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
