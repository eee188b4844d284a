package unnamed;

import java.lang.reflect.Array;

/**
 * Appends to an array that holds currentSize used slots, growing it when it is full, as the color
 * state list inflater fills its color and state-spec lists.
 */
final class ArrayAppendUtils {

    private ArrayAppendUtils() {
    }

    /**
     * Puts element at index currentSize, returning the same array when it has room, otherwise a
     * copy of twice the size (at least 8 slots) holding the first currentSize elements and element.
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] appendElement(T[] array, int currentSize, T element) {
        if (currentSize + 1 > array.length) {
            T[] newArray = (T[]) Array.newInstance(array.getClass().getComponentType(), growSize(currentSize));
            System.arraycopy(array, 0, newArray, 0, currentSize);
            array = newArray;
        }
        array[currentSize] = element;
        return array;
    }

    /**
     * The int form of {@link #appendElement}.
     */
    public static int[] appendInt(int[] array, int currentSize, int element) {
        if (currentSize + 1 > array.length) {
            int[] newArray = new int[growSize(currentSize)];
            System.arraycopy(array, 0, newArray, 0, currentSize);
            array = newArray;
        }
        array[currentSize] = element;
        return array;
    }

    private static int growSize(int currentSize) {
        return currentSize <= 4 ? 8 : currentSize * 2;
    }
}
