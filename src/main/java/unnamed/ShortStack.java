/*
 * Stack of shorts in a growable array. top indexes the last pushed value and is -1 when empty, so
 * clear only resets top and leaves old values in place.
 */
package unnamed;

public class ShortStack {

    private int top = -1;
    private short[] elements;

    public ShortStack(int maxSize) {
        this.elements = new short[maxSize];
    }

    private void grow() {
        int oldSize = this.elements.length;
        // Doubles the capacity, or makes it 1 when it was 0, since 0 * 2 would stay 0.
        short[] tmp = new short[Math.max(oldSize * 2, 1)];
        System.arraycopy(this.elements, 0, tmp, 0, oldSize);
        this.elements = tmp;
    }

    public void push(short value) {
        if (elements.length == top + 1) {
            grow();
        }
        elements[++top] = value;
    }

    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder();
        ret.append('<');
        ret.append("ShortStack");
        ret.append(" vector:");
        ret.append('[');
        for (int i = 0; i < elements.length; i++) {
            if (i != 0) ret.append(' ');
            if (i == top) ret.append(">>");
            ret.append(elements[i]);
            if (i == top) ret.append("<<");
        }
        ret.append(']');
        ret.append('>');
        return ret.toString();
    }

    public void clear() {
        top = -1;
    }

    public short pop() {
        // Has no empty check: on an empty stack this reads index -1 and throws
        // ArrayIndexOutOfBoundsException.
        return elements[top--];
    }
}
