/*
 * Immutable descriptor of a Thrift field: name, type code and numeric id. Equality and hashing use
 * only type and id, so two instances differing only in name are equal.
 */
package unnamed;

public class ThriftField {
    public final String name;
    public final byte type;
    public final short id;

    /**
     * Default field: empty name, type 0, id 0.
     */
    public ThriftField() {
        this("", (byte) 0, (short) 0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ThriftField other = (ThriftField) obj;
        if (this.type != other.type || this.id != other.id) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = 1;
        // Example: id 2 and type 11 give 31*(31+2)+11 = 1034.
        hashCode = 31 * hashCode + this.id;
        hashCode = 31 * hashCode + this.type;
        return hashCode;
    }

    public ThriftField(final String name, final byte type, final short id) {
        this.name = name;
        this.type = type;
        this.id = id;
    }

    @Override
    public String toString() {
        return "<TField name:'" + this.name + "' type:" + this.type + " field-id:" + this.id + ">";
    }
}
