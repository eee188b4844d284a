/*
 * Writes date-time values as a one-byte code followed by the value's own writeTo output, and reads
 * them back by dispatching on the code to the matching readFrom. An instance is only a carrier.
 * Java serialization writes it through writeExternal, rebuilds it through the public no-arg
 * constructor and readExternal, and then readResolve replaces it with the decoded value.
 * Deserialization therefore yields the date-time object itself. readValue and writeTyped also
 * serve callers that work with plain DataInput and DataOutput.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.Externalizable;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.StreamCorruptedException;

/**
 * Externalizable form that writes a type code followed by the value.
 */
@SuppressWarnings("MagicConstant")
final class SerializableValue implements Externalizable {

    /**
     * Decides both the cast used on write and the reader used on read, so it must match the
     * runtime class of value.
     */
    private byte type;
    private Object value;

    public SerializableValue() {
    }

    SerializableValue(byte type, Object value) {
        this.type = type;
        this.value = value;
    }

    /**
     * Counterpart of writeTyped for a plain DataInput: it reads the code byte, then the body.
     */
    static Object readValue(DataInput in) throws IOException {
        final byte type = in.readByte();
        return readTyped(type, in);
    }

    private static Object readTyped(byte type, DataInput in) throws IOException {
        // Codes 1 to 8, 64 and 66 to 69 are mapped; any other byte ends the read with a
        // StreamCorruptedException.
        switch (type) {
            case 1:
                return DurationValue.readFrom(in);
            case 2:
                return InstantValue.readFrom(in);
            case 3:
                return EpochDayDate.readFrom(in);
            case 4:
                return TimeOfDayValue.readFrom(in);
            case 5:
                return LocalTimeValue.readFrom(in);
            case 6:
                return ZonedDateTimeValue.readFrom(in);
            case 7:
                return ZoneRegionValue.readFrom(in);
            case 8:
                return ZoneOffsetValue.readFrom(in);
            case 64:
                return MonthDayValue.readFrom(in);
            case 66:
                return OffsetTimeValue.readFrom(in);
            case 67:
                return YearValue.readFrom(in);
            case 68:
                return YearMonthValue.readFrom(in);
            case 69:
                return OffsetDateTimeValue.readFrom(in);
            default:
                throw new StreamCorruptedException("Unknown serialized type");
        }
    }

    static void writeTyped(byte type, Object v, DataOutput out) throws IOException {
        // The code byte is written before the switch, so for an unmapped code it is already in the
        // stream when InvalidClassException is thrown.
        out.writeByte(type);
        switch (type) {
            // A value whose class does not match the code fails with a ClassCastException after
            // the code byte has been written.
            case 1:
                ((DurationValue) v).writeTo(out);
                break;
            case 2:
                ((InstantValue) v).writeTo(out);
                break;
            case 3:
                ((EpochDayDate) v).writeTo(out);
                break;
            case 4:
                ((TimeOfDayValue) v).writeTo(out);
                break;
            case 5:
                ((LocalTimeValue) v).writeTo(out);
                break;
            case 6:
                ((ZonedDateTimeValue) v).writeTo(out);
                break;
            case 7:
                ((ZoneRegionValue) v).writeTo(out);
                break;
            case 8:
                ((ZoneOffsetValue) v).writeTo(out);
                break;
            case 64:
                ((MonthDayValue) v).writeTo(out);
                break;
            case 66:
                ((OffsetTimeValue) v).writeTo(out);
                break;
            case 67:
                ((YearValue) v).writeTo(out);
                break;
            case 68:
                ((YearMonthValue) v).writeTo(out);
                break;
            case 69:
                ((OffsetDateTimeValue) v).writeTo(out);
                break;
            default:
                throw new InvalidClassException("Unknown serialized type");
        }
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        writeTyped(type, value, out);
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        // Reads the code and then the body, in the same order that writeTyped writes them.
        type = in.readByte();
        value = readTyped(type, in);
    }

    /**
     * Called by serialization after readExternal; returning the decoded value means readers
     * receive it instead of this wrapper.
     */
    private Object readResolve() {
        return value;
    }

    private static final long serialVersionUID = -7683839454370182990L;

}
