/*
 * Holds a status record with a required int code and an optional message, and serialises it
 * through two encodings. read and write look up a scheme factory by the protocol's scheme class.
 * One scheme writes the code, then a one-bit presence set, then the message only when present. The
 * other writes tagged fields ending in a stop marker and rejects input that lacks a code. Java
 * serialisation goes through the same path by wrapping the object streams in a protocol. Code
 * presence is tracked in a bit set and message presence by non-null.
 */
package unnamed;

import java.io.IOException;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class Status2
        implements TBase<Status2, Status2.Field2>, java.io.Serializable, Cloneable {
    private static final TextValue STRUCT_DESC = new TextValue("Status");

    /**
     * Each descriptor names a field, its type code and its id. The read switch pairs type 8 with
     * readI32 and type 11 with readString.
     */
    private static final ThriftField CODE_FIELD_DESC = new ThriftField("code", (byte) 8, (short) 1);
    private static final ThriftField MESSAGE_FIELD_DESC = new ThriftField("message", (byte) 11, (short) 2);

    private static final Map<Class<? extends ThriftScheme>, SchemeFactory> SCHEMES = new HashMap<Class<? extends ThriftScheme>, SchemeFactory>();

    static {
        // Keys are what getSchemeClass returns. A TupleScheme input gets the scheme that reads and
        // writes the compact positional form, and a StandardScheme input gets the tagged-field
        // scheme.
        SCHEMES.put(TupleScheme.class, new StatusStandardSchemeFactory());
        SCHEMES.put(StandardScheme.class, new StatusTupleSchemeFactory());
    }

    /**
     * The set of fields this struct contains.
     */
    public enum Field2 {
        /**
         * 状态码
         */
        CODE((short) 1, "code"),

        /**
         * 状态附加信息
         */
        MESSAGE((short) 2, "message");

        /**
         * Name lookup, filled once from every constant's fieldName when the enum is initialised.
         */
        private static final Map<String, Status2.Field2> BY_NAME = new HashMap<String, Status2.Field2>();

        static {
            for (Status2.Field2 field : EnumSet.allOf(Status2.Field2.class)) {
                BY_NAME.put(field.getFieldName(), field);
            }
        }

        private final short thriftId;
        private final String fieldName;

        Field2(short fieldId, String fieldName) {
            this.thriftId = fieldId;
            this.fieldName = fieldName;
        }

        /**
         * Get the field alias.
         */
        public String getFieldName() {
            return fieldName;
        }
    }

    /**
     * 状态码
     */
    public int code;
    /**
     * 状态附加信息
     */
    public String message;

    /**
     * Fields' isset information.
     */
    private BitSet setFields = new BitSet(1);
    /**
     * Optional fields.
     */
    private Status2.Field2[] optionals = {Field2.MESSAGE};

    public static final Map<Status2.Field2, TypeEntry> META_DATA_MAP;

    static {
        // The EnumMap keeps entries in field order. It is wrapped as unmodifiable before being
        // published and registered under Status2.class.
        final Map<Status2.Field2, TypeEntry> tmpMap = new EnumMap<>(Status2.Field2.class);
        tmpMap.put(Status2.Field2.CODE, new TypeEntry("code", (byte) 1, new ByteCodeRecord((byte) 8)));
        tmpMap.put(Status2.Field2.MESSAGE,
                new TypeEntry("message", (byte) 2, new ByteCodeRecord((byte) 11)));
        META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
        TypeEntry.registerEntries(Status2.class, META_DATA_MAP);
    }

    /**
     * Bit 0 is set by setCodeIsSet, which both schemes call after reading a code.
     */
    public boolean isSetCode() {
        return setFields.get(0);
    }

    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Message presence is just non-null, so assigning a string marks it present.
     */
    public boolean isSetMessage() {
        return this.message != null;
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof Status2) {
            return this.deepEquals((Status2) that);
        }
        return false;
    }

    /**
     * Orders by class name first, then by presence with unset before set, then by value, taking
     * code before message. For example, with two objects of code 5 where only one has a message,
     * the one without a message sorts first.
     */
    @Override
    public int compareTo(Status2 other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = Boolean.valueOf(isSetCode()).compareTo(other.isSetCode());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCode()) {
            lastComparison = ObjectComparators.compareInts(code, other.code);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetMessage()).compareTo(other.isSetMessage());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetMessage()) {
            lastComparison = ObjectComparators.compareStrings(message, other.message);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    private void readObject(java.io.ObjectInputStream is) throws IOException, ClassNotFoundException {
        try {
            // Field initialisers do not run when a Serializable object is deserialised, so the bit
            // set is recreated before read fills it.
            setFields = new BitSet(1);
            read(new StreamProtocol(new StreamTransport(is)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Implement deep equal to specified object.
     */
    public boolean deepEquals(Status2 other) {
        if (other == null) {
            return false;
        }

        // code is compared by value only, and whether it was set is ignored.
        if (this.code != other.code) {
            return false;
        }

        boolean this_present_message = this.isSetMessage();
        boolean other_present_message = other.isSetMessage();
        // Messages match when both are null, or when both are non-null and equal.
        if (this_present_message || other_present_message) {
            if (!(this_present_message && other_present_message)) {
                return false;
            }
            if (!this.message.equals(other.message)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Readable string to print out the Object.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Status(");
        sb.append("code:");
        sb.append(this.code);

        // The message part is left out entirely when the message is null.
        if (this.isSetMessage()) {
            sb.append(", ");
            sb.append("message:");
            if (this.message == null) {
                sb.append("null");
            } else {
                sb.append(this.message);
            }
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void write(ThriftInput input) throws TException {
        // Only the two registered scheme classes have entries. Any other makes get return null,
        // and the call then throws NullPointerException.
        SCHEMES.get(input.getSchemeClass()).getScheme().write(input, this);
    }

    @Override
    public void read(ThriftInput input) throws TException {
        SCHEMES.get(input.getSchemeClass()).getScheme().read(input, this);
    }

    public void setCodeIsSet(boolean value) {
        setFields.set(0, value);
    }

    public void validate() throws TException {
    }

    /**
     * Passing true changes nothing, because presence follows the field. Passing false clears the
     * message.
     */
    public void setMessageIsSet(boolean value) {
        if (!value) {
            this.message = null;
        }
    }

    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
        try {
            // Writes through a protocol built around the raw stream, mirroring readObject, so the
            // two must stay in step.
            write(new StreamProtocol(new StreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private static class StatusStandardSchemeFactory implements SchemeFactory {
        @Override
        public StatusStandardScheme getScheme() {
            return new StatusStandardScheme();
        }
    }

    private static class StatusStandardScheme extends StandardScheme<Status2> {

        @Override
        public void read(ThriftInput iprot, Status2 struct)
                throws TException {
            // The cast requires a TupleProtocol, so this scheme works only with inputs of that
            // kind.
            TupleProtocol tupleIn = (TupleProtocol) iprot;
            struct.code = tupleIn.readI32();
            struct.setCodeIsSet(true);
            // One presence bit follows the code. The message is read only when bit 0 is set,
            // matching the bit that write sets below.
            BitSet incoming = tupleIn.readBitSet(1);
            if (incoming.get(0)) {
                struct.message = tupleIn.readString();
                struct.setMessageIsSet(true);
            }
        }

        @Override
        public void write(ThriftInput oprot, Status2 struct)
                throws TException {
            TupleProtocol tupleOut = (TupleProtocol) oprot;
            // The order is fixed as code, presence bits, then message. It must match read exactly,
            // since no field ids are written.
            tupleOut.writeI32(struct.code);
            BitSet optionals = new BitSet();
            if (struct.isSetMessage()) {
                optionals.set(0);
            }
            tupleOut.writeBitSet(optionals, 1);
            if (struct.isSetMessage()) {
                tupleOut.writeString(struct.message);
            }
        }

    }

    private static class StatusTupleSchemeFactory implements SchemeFactory {
        @Override
        public StatusTupleScheme getScheme() {
            return new StatusTupleScheme();
        }
    }

    private static class StatusTupleScheme extends TupleScheme<Status2> {

        @Override
        public void write(ThriftInput prot, Status2 struct)
                throws TException {
            // validate runs before anything is written. Fields are written by id, and a stop
            // marker ends the struct.
            struct.validate();
            prot.writeStructBegin(STRUCT_DESC);
            prot.writeFieldBegin(CODE_FIELD_DESC);
            prot.writeI32(struct.code);
            prot.writeFieldEnd();
            // A MESSAGE field is written only when message is non-null.
            if (struct.message != null) {
                if (struct.isSetMessage()) {
                    prot.writeFieldBegin(MESSAGE_FIELD_DESC);
                    prot.writeString(struct.message);
                    prot.writeFieldEnd();
                }
            }
            prot.writeFieldStop();
            prot.writeStructEnd();
        }

        @Override
        public void read(ThriftInput prot, Status2 struct) throws TException {
            prot.readStructBegin();
            for (; ; ) {
                final ThriftField schemeField = prot.readFieldBegin();
                final byte type = schemeField.type;
                // Type 0 is the stop marker written by writeFieldStop, and it ends the loop.
                if (type == 0) {
                    break;
                }
                // Unknown ids, and known ids with an unexpected type, are skipped, so extra or
                // changed fields do not break reading.
                switch (schemeField.id) {
                    case 1: // CODE
                        if (type == 8) {
                            struct.code = prot.readI32();
                            struct.setCodeIsSet(true);
                        } else {
                            SkipUtil.skip(prot, type);
                        }
                        break;
                    case 2: // MESSAGE
                        if (type == 11) {
                            struct.message = prot.readString();
                            struct.setMessageIsSet(true);
                        } else {
                            SkipUtil.skip(prot, type);
                        }
                        break;
                    default:
                        SkipUtil.skip(prot, type);
                }
                prot.readFieldEnd();
            }
            prot.readStructEnd();
            // code is required. Input that never carried field 1 with type 8 fails here, after the
            // whole struct has been consumed.
            if (!struct.isSetCode()) {
                throw new ThriftProtocolException(
                        "Required field 'code' was not found in serialized data! Struct: " + struct.toString());
            }
            struct.validate();
        }

    }
}
