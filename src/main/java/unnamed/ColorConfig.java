/*
 * Extends BufferController with a getter and setter pair for each of four int values: offset,
 * length, count and size.
 */
package unnamed;

public interface ColorConfig extends BufferController
{
    void setOffset(final int offset);

    int getOffset();

    int getLength();

    void setLength(final int length);

    int getCount();

    void setCount(final int count);

    int getSize();

    void setSize(final int size);
}
