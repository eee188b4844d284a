package com.sankuai.ng.retrofit2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Named extra values that travel with a request (its tag), for interceptors and call factories
 * to read.
 */
public final class Field2 {
    private final Map<String, Object> values;

    private Field2(Map<String, Object> values) {
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    /**
     * The value of the given name, or null.
     */
    public Object get(String name) {
        return values.get(name);
    }

    public Map<String, Object> values() {
        return values;
    }

    @Override
    public String toString() {
        return values.toString();
    }

    /**
     * Builds a {@link Field2}; starting from another one copies its values.
     */
    public static final class FieldBuilder {
        private final Map<String, Object> values = new LinkedHashMap<>();

        public FieldBuilder() {
        }

        public FieldBuilder(Field2 field) {
            if (field != null) {
                values.putAll(field.values);
            }
        }

        public FieldBuilder put(String name, Object value) {
            if (value == null) {
                values.remove(name);
            } else {
                values.put(name, value);
            }
            return this;
        }

        /**
         * Adds every value of the other builder, replacing values of the same name.
         */
        public FieldBuilder putAll(FieldBuilder other) {
            if (other != null) {
                values.putAll(other.values);
            }
            return this;
        }

        public Field2 build() {
            return new Field2(values);
        }
    }
}
