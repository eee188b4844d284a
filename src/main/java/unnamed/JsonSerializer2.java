/*
 * Writes a Java value as JSON text into a caller's StringBuilder. appendValue chooses how to write
 * numbers, booleans, strings and chars, lists, arrays or other objects. Lists, arrays and objects
 * call appendValue again for each element or field, so nesting is handled by recursion. Objects
 * are read by reflection across their whole class chain, and only non-null instance fields that
 * are neither static, transient nor final are written. Strings are escaped, and control
 * characters, U+2028, U+2029 and five markup-sensitive characters become backslash-u escapes.
 */
package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

class JsonSerializer2 {

    /**
     * Escapes one character at a time without adding quotes, which appendQuotedString supplies.
     * Example: a, a double quote, b and a newline come out as a\"b\n.
     */
    private void appendEscaped(final String value, StringBuilder stringBuilder) {
        for (int i = 0, len = value.length(); i < len; i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\':
                    stringBuilder.append("\\\\");
                    break;
                case '"':
                    stringBuilder.append("\\\"");
                    break;
                case '\b':
                    stringBuilder.append("\\b");
                    break;
                case '\n':
                    stringBuilder.append("\\n");
                    break;
                case '\t':
                    stringBuilder.append("\\t");
                    break;
                case '\f':
                    stringBuilder.append("\\f");
                    break;
                case '\r':
                    stringBuilder.append("\\r");
                    break;
                // Characters below U+0020 without a short escape, the two line separators, and the
                // five characters listed below get a four-digit hex escape; all other characters,
                // including non-ASCII letters, are copied unchanged.
                default: {
                    // Control characters and the line/paragraph separators
                    if (c <= '\u001F' || c == '\u2028' || c == '\u2029') {
                        appendUnicodeEscape(c, stringBuilder);
                    } else if (c == '<' || c == '>' || c == '&' || c == '=' || c
                            == '\'') {
                        // These characters are written as unicode escapes too.
                        appendUnicodeEscape(c, stringBuilder);
                    } else {
                        stringBuilder.append(c);
                    }
                }

            }
        }
    }

    /**
     * Pads the hex code to four digits. Example: '<' is 60, which is hex 3c, so two zeros are
     * added, giving a backslash, u, then 003c.
     */
    private void appendUnicodeEscape(char c, StringBuilder stringBuilder) {
        String hex = Integer.toHexString(c);
        stringBuilder.append("\\u");
        for (int i = 0, len = 4 - hex.length(); i < len; i++) {
            stringBuilder.append('0');
        }
        stringBuilder.append(hex.toLowerCase());
    }

    /**
     * java.lang.reflect.Array lets arrays of primitives work as well as object arrays. Each
     * element comes back boxed and goes through appendValue, and an empty array gives [].
     */
    private void appendArray(Object value, StringBuilder stringBuilder) {
        int length = Array.getLength(value);
        stringBuilder.append("[");
        for (int i = 0; i < length; i++) {
            appendValue(stringBuilder, Array.get(value, i));
            if (i != length - 1) {
                stringBuilder.append(",");
            }
        }
        stringBuilder.append("]");
    }

    private void appendFieldName(Field field, StringBuilder stringBuilder) {
        stringBuilder.append("\"");
        stringBuilder.append(field.getName());
        stringBuilder.append("\"");
    }

    private void appendFieldValue(Field field, Object value,
            StringBuilder stringBuilder) {
        try {
            Object fieldValue = field.get(value);
            appendValue(stringBuilder, fieldValue);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void appendList(Object value, StringBuilder stringBuilder) {
        List<?> list = (List<?>) value;
        if (list == null) {
            throw new RuntimeException("list not support");
        }
        stringBuilder.append("[");
        for (int i = 0; i < list.size(); i++) {
            appendValue(stringBuilder, list.get(i));
            if (i != list.size() - 1) {
                stringBuilder.append(",");
            }
        }
        stringBuilder.append("]");
    }

    /**
     * Collects fields from the runtime class and then each superclass up to Object, with subclass
     * fields first. appendFields leaves a comma after each field, so the last one is trimmed here.
     * An object with no written fields gives {}, since the last character is then the opening
     * brace.
     */
    private void appendObject(Object value, StringBuilder stringBuilder) {
        stringBuilder.append("{");
        Class<?> fieldsContainer = value.getClass();
        do {
            appendFields(fieldsContainer, value, stringBuilder);
            fieldsContainer = fieldsContainer.getSuperclass();
        } while (fieldsContainer != null);
        if (stringBuilder.charAt(stringBuilder.length() - 1) == ',') {
            stringBuilder.setLength(stringBuilder.length() - 1);
        }
        stringBuilder.append("}");
    }

    private void appendFields(Class<?> fieldContainer, Object value,
            StringBuilder stringBuilder) {
        for (Field field : fieldContainer.getDeclaredFields()) {
            // This must come before isSkippedField, which reads the field's value; it is what lets
            // private fields be read.
            field.setAccessible(true);
            if (isSkippedField(value, field)) {
                continue;
            }
            appendFieldName(field, stringBuilder);
            stringBuilder.append(":");
            appendFieldValue(field, value, stringBuilder);
            stringBuilder.append(",");
        }
    }

    /**
     * A field is skipped when its value is null, when reading it throws (fieldValue stays null),
     * or when it is static, transient or final.
     */
    private boolean isSkippedField(Object value, Field field) {
        int fieldModifiers = field.getModifiers();
        Object fieldValue = null;
        try {
            fieldValue = field.get(value);
        } catch (IllegalAccessException e) {
        }
        return fieldValue == null || Modifier.isStatic(fieldModifiers)
                || Modifier.isTransient(fieldModifiers)
                || Modifier.isFinal(fieldModifiers);
    }

    private void appendQuotedString(String value, StringBuilder stringBuilder) {
        stringBuilder.append("\"");
        appendEscaped(value, stringBuilder);
        stringBuilder.append("\"");
    }

    /**
     * Entry point, and also the dispatcher that every element and field passes through. The checks
     * run in order: null, numeric types, String, Boolean, Character, List types via ReflectUtils,
     * then arrays, and anything left is written as an object. Numbers and booleans are unquoted,
     * and a char becomes a one-character string, so 'x' is written as "x".
     */
    public void appendValue(StringBuilder stringBuilder, Object value) {
        if (value == null) {
            stringBuilder.append("null");
            return;
        }
        Class<?> type = value.getClass();
        if (type == byte.class || type == Byte.class) {
            stringBuilder.append((byte) value);
        } else if (type == short.class || type == Short.class) {
            stringBuilder.append((short) value);
        } else if (type == int.class || type == Integer.class) {
            stringBuilder.append((int) value);
        } else if (type == long.class || type == Long.class) {
            stringBuilder.append((long) value);
        } else if (type == float.class || type == Float.class) {
            stringBuilder.append((float) value);
        } else if (type == double.class || type == Double.class) {
            stringBuilder.append((double) value);
        } else if (type == String.class) {
            appendQuotedString((String) value, stringBuilder);
        } else if (type == boolean.class || type == Boolean.class) {
            stringBuilder.append((boolean) value);
        } else if (type == char.class || type == Character.class) {
            appendQuotedString(String.valueOf((char) value), stringBuilder);
        } else if (ReflectUtils.implementsList(value.getClass())) {
            appendList(value, stringBuilder);
        } else if (type.isArray()) {
            appendArray(value, stringBuilder);
        } else {
            appendObject(value, stringBuilder);
        }

    }
}
