/*
 * Pair of byte arrays, built from strings or raw bytes. Pairs order by key, then by value, and
 * compare equal by content. Each pair also gives a rough size estimate from its two lengths.
 */
package unnamed;

public class ByteArrayPair implements Comparable<ByteArrayPair> {

    public final byte[] key;

    public final byte[] value;

    public ByteArrayPair(String key, String value) {
        // Both strings are encoded with ByteUtils.CHARSET; a null string throws
        // NullPointerException at getBytes.
        this(key.getBytes(ByteUtils.CHARSET), value.getBytes(ByteUtils.CHARSET));
    }

    public ByteArrayPair(byte[] key, byte[] value) {
        this.key = ByteUtils.normalize(key);
        this.value = ByteUtils.normalize(value);
    }

    /**
     * Adds a fixed 32 to both lengths, so a 3-byte key with a 5-byte value gives 40.
     */
    public static int estimateSize(byte[] key, byte[] value) {
        return 32 + key.length + value.length;
    }

    public int getSize() {
        return estimateSize(key, value);
    }

    private int compareBytes(byte[] one, byte[] two) {
        int oneLen = one.length;
        int twoLen = two.length;
        int minLen = Math.min(oneLen, twoLen);
        for (int i = 0; i < minLen; i++) {
            // Bytes widen to int with their sign, so 0x80 (-128) sorts before 0x01.
            int one2 = one[i];
            int two2 = two[i];
            if (one2 != two2) {
                return one2 - two2;
            }
        }
        // When one array is a prefix of the other, the shorter sorts first; equal lengths here
        // mean equal contents.
        return oneLen - twoLen;
    }

    @Override // java.lang.Comparable
    public int compareTo(ByteArrayPair another) {
        // The key decides the order; the value only breaks ties between equal keys.
        int keyCmp = compareBytes(this.key, another.key);
        if (keyCmp == 0) {
            return compareBytes(this.value, another.value);
        }
        return keyCmp;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ByteArrayPair)) {
            return false;
        }
        ByteArrayPair that = (ByteArrayPair) obj;
        return ByteUtils.bytesEqual(this.key, that.key) && ByteUtils.bytesEqual(this.value, that.value);
    }

    @Override
    public int hashCode() {
        // Hashes array contents rather than array identity, so pairs with equal contents land in
        // the same bucket.
        return 31 * java.util.Arrays.hashCode(this.key) + java.util.Arrays.hashCode(this.value);
    }

    @Override
    public String toString() {
        // Decodes with the platform default charset rather than ByteUtils.CHARSET.
        return new String(this.key) + ": " + new String(this.value);
    }
}
