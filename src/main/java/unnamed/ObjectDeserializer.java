/*
 * Turns a stream of JSON-style tokens from a TokenReader into Java objects by reflection.
 * readValue dispatches on the token type, readObject creates an instance and fills fields by
 * member name, readCompound and readListElements build arrays and Lists, and readPrimitive
 * converts number text to the target type. All methods share one reader and consume its tokens in
 * order, each leaving it just past the value it read; malformed input is reported through
 * reader.fail().
 */
package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 ** Object deserializer.
 *
 */
class ObjectDeserializer<T> {

    private TokenReader reader;

    public ObjectDeserializer(TokenReader reader) {
        this.reader = reader;
    }

    /**
     * A null token means the value starts at the reader's next token; callers that already hold
     * the first token pass it in. The field is passed on so List values can find their element
     * type in its generic signature.
     */
    public Object readValue(Class<?> loadType, Field field, Token token) {
        if (null == token) {
            token = nextToken();
        }
        int type = token.type;
        if (type == 0) { // start of object
            return readObject(loadType, token);
        } else if (type == 6) { // string
            return token.value;
        } else if (type == 5) { // number
            return readPrimitive(loadType, token);
        } else if (type == 2) { // start of array
            return readCompound(loadType, field, token);
        } else if (type == 7) { // boolean
            // Boolean.parseBoolean yields true only for the text "true", ignoring case.
            return Boolean.parseBoolean(token.value);
        } else if (type == 4) { // null
            return null;
        } else {
            fail();
            return null;
        }
    }

    /**
     * Reads object.基本类型支持:byte、short、int、long、float、double，
     * 这些单值及对应的Wrapper类型。<br>
     * 集合类型目前只支持：数组和List。<br>
     *
     * @param loadType - load type
     * @param token    - token
     *
     * @return object <br>
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Object readObject(Class<?> loadType,
                              Token token) {
        if (token.type != 0) {
            fail();
        }
        // loadType needs a constructor that ReflectUtils.newInstance can call.
        Object obj = ReflectUtils.newInstance(loadType);
        token = nextToken();

        // end of object
        if (token.type == 1) {
            return obj;
        }

        while (true) {
            String memberName = null;
            if (token.type == 6) {
                memberName = token.value;
            } else {
                fail();
            }
            token = nextToken();
            // name/value separator
            if (token.type != 8) {
                fail();
            }

            if (memberName != null) {
                // Example: for {"a":1,"zz":[1,[2]]} with an int field a and no field zz, a is set
                // from Integer.decode("1") and zz is skipped whole.
                Field field = findField(obj, memberName);
                if (field != null) {
                    field.setAccessible(true);
                    Object val = readValue(field.getType(), field, null);
                    try {
                        field.set(obj, val);
                    } catch (IllegalAccessException e) {
                        // A field that rejects the assignment keeps its previous value and reading
                        // goes on.
                        e.printStackTrace();
                    }
                } else { // there is no field that can receives a value
                    // The unmatched value is still consumed so the next token is the comma or the
                    // end of object.
                    skipValue();
                }
            } else {
                fail();
                return null;
            }

            token = nextToken();
            int type = token.type;
            if (type == 9) { // comma
                token = nextToken();
            } else if (type == 1) { // end of object
                break;
            }
        }

        return obj;
    }

    /**
     * Consumes one value. A scalar is a single token; for an object or array only tokens of the
     * same bracket kind are counted, which suffices because the other kind is balanced inside.
     * Example: [1,[2]] goes to depth 1, 2, 1, 0 and stops at the outer ].
     */
    private void skipValue() {
        Token token = nextToken();
        int startTokenType = token.type;
        int endTokenType;
        if (startTokenType == 0) {
            endTokenType = 1;
        } else if (startTokenType == 2) {
            endTokenType = 3;
        } else {
            return;
        }

        int skipDeep = 1;
        while (true) {
            Token next = nextToken();
            int type = next.type;
            if (type == startTokenType) {
                skipDeep++;
            } else if (type == endTokenType) {
                skipDeep--;
                if (skipDeep == 0) {
                    break;
                }
            }
        }
    }

    /**
     * Searches the runtime class, then each superclass, so a subclass field hides a same-named
     * superclass field; null when no class declares it.
     */
    private Field findField(Object obj, String name) {
        Class<?> clazz = obj.getClass();
        Field field = null;
        do {
            try {
                field = clazz.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                ;
            }
            if (field != null)
                break;
            clazz = clazz.getSuperclass();
        } while (clazz != null);
        return field;
    }

    private Token nextToken() {
        Token token = reader.read();
        // end of input
        if (token.type == 10) {
            // Running out of input mid-value is reported as a failure; the token is still
            // returned.
            fail();
        }
        return token;
    }

    /**
     * Reads primitive.
     *
     * @param loadType - load type
     * @param token    - token
     *
     * @return object
     */
    private Object readPrimitive(Class<?> loadType, Token token) {
        // decode accepts decimal, hex and octal text, so "0x10" gives 16 and "010" gives 8;
        // out-of-range values throw NumberFormatException.
        if (loadType == byte.class || loadType == Byte.class) {
            return Byte.decode(token.value);
        } else if (loadType == short.class || loadType == Short.class) {
            return Short.decode(token.value);
        } else if (loadType == int.class || loadType == Integer.class) {
            return Integer.decode(token.value);
        } else if (loadType == long.class || loadType == Long.class) {
            return Long.decode(token.value);
        } else if (loadType == float.class || loadType == Float.class) {
            return Float.valueOf(token.value);
        } else if (loadType == double.class || loadType == Double.class) {
            return Double.valueOf(token.value);
        } else {
            // A number read into any other type, such as a String or Object field, becomes null.
            return null;
        }
    }

    /**
     * Reads compound.
     *
     * @param loadType - load type
     * @param token    - token
     *
     * @return object
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Object readCompound(Class<?> loadType, Field field, Token token) {
        // Elements go into a list first because the count is known only at the closing bracket;
        // Array.set then unboxes them for primitive arrays, so [1,2] into int[] gives {1, 2}.
        if (loadType.isArray()) {
            Class<?> elementType = loadType.getComponentType();
            List elements = new ArrayList();
            readListElements(elements, elementType, token);
            Object array = Array.newInstance(elementType, elements.size());
            for (int i = 0; i < elements.size(); i++) {
                Array.set(array, i, elements.get(i));
            }
            return array;
        } else if (ReflectUtils.implementsList(loadType) && !loadType.isInterface()) {
            List collection = (List) ReflectUtils.newInstance(loadType);
            readListElements(collection, ReflectUtils.getGenericArgType(field), token);
            return collection;
        } else if (loadType.isInterface() && loadType == List.class) {
            Class<?> genericArgType = ReflectUtils.getGenericArgType(field);
            if (genericArgType == null) fail();
            List collection = new ArrayList();
            readListElements(collection, genericArgType, token);
            return collection;
        } else {
            fail();
            return null;
        }
    }

    /**
     * Reads list elements.
     *
     * @param collection  - collection
     * @param elementType - element type
     * @param token       - token
     *
     * @return List
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private List readListElements(List collection,
                                  Class<?> elementType, Token token) {
        // Expects the opening token of the array; an immediately following ] returns the
        // collection unchanged.
        if (token.type != 2) {
            fail();
        }
        token = nextToken();
        // end of array
        if (token.type == 3) {
            return collection;
        }

        while (true) {
            // Elements get a null field, so their type comes only from elementType.
            Object result = readValue(elementType, null, token);
            collection.add(result);

            token = nextToken();
            int type = token.type;
            if (type == 9) { // comma
                token = nextToken();
            } else if (type == 3) { // end of array
                break;
            } else {
                // After an element only a comma or ] may follow; anything else fails and returns
                // null.
                fail();
                return null;
            }
        }
        return collection;
    }

    private void fail() {
        reader.fail();
    }
}
