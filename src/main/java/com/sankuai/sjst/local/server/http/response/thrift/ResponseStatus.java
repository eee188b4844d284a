/*
 * Thrift struct carrying a response status: an i32 code (field 1) that reading requires, and an
 * optional string message (field 2). read and write look up a scheme factory by the class the
 * protocol reports from getScheme(): a field-tagged standard scheme or a compact tuple scheme that
 * writes no field headers. The code's presence is a bit in setFlags, while the message's presence
 * is simply message != null. Java serialization goes through the same Thrift code by writing and
 * reading compact-protocol bytes on the object stream.
 */
package com.sankuai.sjst.local.server.http.response.thrift;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class ResponseStatus
        implements Serializable, Cloneable, TBase {

    /**
     * struct常量:structDesc
     */
    private static final TStruct structDesc = new TStruct(
            "Status");

    /**
     * field常量:codeField
     */
    private static final TField codeField = new TField(
            "code", (byte) 8, (short) 1);

    /**
     * field常量:messageField
     */
    private static final TField messageField = new TField(
            "message", (byte) 11, (short) 2);

    /**
     * Keyed by scheme class. read and write look up their factory here, and a lookup that finds nothing
     * returns null, after which the call throws NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap<>();

    static {
        // Field-tagged protocols report StandardScheme as their scheme and TTupleProtocol reports
        // TupleScheme, so these two entries cover both encodings.
        schemeFactories.put(StandardScheme.class, new StatusStandardSchemeFactory());
        schemeFactories.put(TupleScheme.class, new StatusTupleSchemeFactory());
    }

    /**
     * 错误码
     */
    public int code;

    /**
     * 可选返回的错误信息
     */
    public String message;

    /**
     * Filled once in the static block below and registered with FieldMetaData, which is where
     * Thrift's generic metadata lookups find it.
     */
    public static final Map<ResponseStatus.StatusField, FieldMetaData> metaDataMap;

    /**
     * Isset
     */
    private BitSet setFlags = new BitSet(1);

    /**
     * Optional Fields
     */

    private ResponseStatus.StatusField[] optionalFields = {ResponseStatus.StatusField.MESSAGE};

    /**
     * 字段
     */
    @SuppressWarnings("all")
    public enum StatusField implements TFieldIdEnum {
        /**
         * 错误码
         */
        CODE((short) 1, "code"),

        /**
         * 可选返回的错误信息
         */
        MESSAGE((short) 2, "message");

        /**
         * Filled once at class initialisation with every constant keyed by its wire field name.
         */
        private static final Map<String, ResponseStatus.StatusField> byName = new HashMap<>();

        static {
            for (final ResponseStatus.StatusField field : EnumSet.allOf(ResponseStatus.StatusField.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        private final short thriftId;

        private final String fieldName;

        StatusField(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

        @Override
        public short getThriftFieldId() {
            return thriftId;
        }

        @Override
        public String getFieldName() {
            return fieldName;
        }
    }

    static {
        Map<StatusField, FieldMetaData> tmpMap = new EnumMap<>(
                StatusField.class);
        // The requirement bytes are Thrift's TFieldRequirementType values, 1 for required (code)
        // and 2 for optional (message); the value types 8 and 11 are i32 and string.
        tmpMap.put(StatusField.CODE, new FieldMetaData("code",
                (byte) 1, new FieldValueMetaData((byte) 8)));
        tmpMap.put(StatusField.MESSAGE, new FieldMetaData("message",
                (byte) 2, new FieldValueMetaData((byte) 11)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(ResponseStatus.class,
                metaDataMap);
    }

    @Override
    public int compareTo(Object other) {
        // Casts without checking, so an argument of any other type throws ClassCastException.
        return compareStatus((ResponseStatus) other);
    }

    public boolean isSetCode() {
        // The code is a primitive, so 0 cannot mark it absent; bit 0 of setFlags records whether
        // it was set.
        return this.setFlags.get(0);
    }

    public void setCodeIsSet(boolean value) {
        this.setFlags.set(0, value);
    }

    public boolean isSetMessage() {
        // Presence follows the field's value alone; no flag bit backs it.
        return message != null;
    }

    public void setMessageIsSet(boolean value) {
        // Only false has an effect, clearing the message; true changes nothing, since presence is
        // read from the field itself.
        if (!value) {
            this.message = null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof ResponseStatus) {
            return this.equalsStatus((ResponseStatus) obj);
        }
        return false;
    }

    /**
     * equalsStatus
     *
     * @param other other
     */
    public boolean equalsStatus(ResponseStatus other) {
        if (other == null) {
            return false;
        }
        // Codes are compared by value without looking at their isset bit; messages must then be
        // both absent, or both present and equal.
        if (this.code != other.code) {
            return false;
        }

        boolean thisPresentMessage = this.isSetMessage();
        boolean otherPresentMessage = other.isSetMessage();
        if (thisPresentMessage || otherPresentMessage) {
            if (!(thisPresentMessage && otherPresentMessage)) {
                return false;
            }
            if (!this.message.equals(other.message)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Every instance returns 0, which stays consistent with equalsStatus whatever the fields
        // hold.
        return 0;
    }

    /**
     * compareStatus
     *
     * @param other other
     */
    public int compareStatus(ResponseStatus other) {
        // Objects of different runtime classes are ordered by class name before any field is
        // looked at.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison;
        // Boolean ordering puts unset before set: an unset code against a set one returns -1
        // before the values are compared.
        lastComparison = Boolean.valueOf(isSetCode()).compareTo(other.isSetCode());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCode()) {
            lastComparison = TBaseHelper.compareTo(this.code, other.code);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetMessage()).compareTo(
                other.isSetMessage());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetMessage()) {
            lastComparison = TBaseHelper.compareTo(this.message,
                    other.message);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * 字段消息读取
     *
     * @param iprot iprot
     */
    @Override
    public void read(TProtocol iprot) throws TException {
        // Throws NullPointerException if the protocol reports a scheme class with no registered
        // factory; otherwise a fresh scheme fills this object's fields.
        schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);

    }

    /**
     * 字段消息写入
     *
     * @param oprot oprot
     */
    @Override
    public void write(TProtocol oprot) throws TException {
        schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Returns the field of the given thrift id, or null when the struct has none.
     */
    @Override
    public ResponseStatus.StatusField fieldForId(int fieldId) {
        switch (fieldId) {
            case 1:
                return ResponseStatus.StatusField.CODE;
            case 2:
                return ResponseStatus.StatusField.MESSAGE;
            default:
                return null;
        }
    }

    @Override
    public boolean isSet(TFieldIdEnum field) {
        // The default branch cannot be reached with the two enum constants; a null field is
        // refused up front.
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch ((ResponseStatus.StatusField) field) {
            case CODE:
                return isSetCode();
            case MESSAGE:
                return isSetMessage();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public Object getFieldValue(TFieldIdEnum field) {
        switch ((ResponseStatus.StatusField) field) {
            case CODE:
                // Returns the boxed code even when its isset bit is clear.
                return this.code;
            case MESSAGE:
                return this.message;
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        switch ((ResponseStatus.StatusField) field) {
            case CODE:
                // A null value clears only the isset bit and leaves the previous number in code.
                if (value == null) {
                    setCodeIsSet(false);
                } else {
                    this.code = (Integer) value;
                    setCodeIsSet(true);
                }
                break;
            case MESSAGE:
                // Storing null removes the message, because its presence is derived from the
                // field.
                this.message = (String) value;
                break;
            default:
                break;
        }
    }

    @Override
    public ResponseStatus deepCopy() {
        ResponseStatus copy = new ResponseStatus();
        copy.code = this.code;
        copy.setCodeIsSet(isSetCode());
        // The String is immutable, so sharing the reference is enough for a deep copy.
        copy.message = this.message;
        return copy;
    }

    @Override
    public void clear() {
        setCodeIsSet(false);
        this.code = 0;
        this.message = null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Status(");
        boolean first = true;

        // The code is printed even when unset, and first is cleared so a following message gets a
        // separator: "Status(code:3, message:bad)".
        sb.append("code:");
        sb.append(this.code);
        first = false;
        if (isSetMessage()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("message:");
            if (this.message == null) {
                sb.append("null");
            } else {
                sb.append(this.message);
            }
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * writeObject
     *
     * @param out out
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            // Writes the struct as compact-protocol Thrift bytes directly into the object stream
            // instead of Java's own field encoding.
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * readObject
     *
     * @param in in
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Deserialization skips this class's field initializers, so setFlags would be null
            // here; it is recreated before read sets bit 0.
            this.setFlags = new BitSet(1);
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * 检查
     */
    public void validate() throws TException {
    }

    /**
     * StatusStandardSchemeFactory
     */
    private static class StatusStandardSchemeFactory implements SchemeFactory {

        public StatusStandardScheme getScheme() {
            // Every call builds a new scheme object.
            return new StatusStandardScheme();
        }
    }

    /**
     * StatusStandardScheme
     */
    private static class StatusStandardScheme extends StandardScheme {

        @Override
        public void write(TProtocol oprot, TBase struct) throws TException {
            writeStruct(oprot, (ResponseStatus) struct);
        }

        @Override
        public void read(TProtocol iprot, TBase struct) throws TException {
            readStruct(iprot, (ResponseStatus) struct);
        }

        public void readStruct(TProtocol iprot, ResponseStatus struct)
                throws TException {
            iprot.readStructBegin();
            while (true) {
                // Reads tagged fields until the stop marker; a field with an unexpected wire type
                // or an unknown id is skipped, so extra fields from a peer do not break the read.
                TField schemeField = iprot.readFieldBegin();
                // 类型 0 表示字段结束
                if (schemeField.type == 0) {
                    break;
                }
                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type == 8) {
                            struct.code = iprot.readI32();
                            struct.setCodeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == 11) {
                            struct.message = iprot.readString();
                            struct.setMessageIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            // The check runs only after the whole struct is consumed, and the exception text
            // includes the partly filled struct.
            if (!struct.isSetCode()) {
                throw new TProtocolException(
                        "Required field 'code' was not found in serialized data! Struct: "
                                + struct.toString());
            }
            struct.validate();
        }

        public void writeStruct(TProtocol oprot, ResponseStatus struct)
                throws TException {
            // The code is always written whatever its isset bit says, and the message only when
            // non-null; the nested isSetMessage check tests the same condition again.
            struct.validate();

            oprot.writeStructBegin(structDesc);
            oprot.writeFieldBegin(codeField);
            oprot.writeI32(struct.code);
            oprot.writeFieldEnd();
            if (struct.message != null) {
                if (struct.isSetMessage()) {
                    oprot.writeFieldBegin(messageField);
                    oprot.writeString(struct.message);
                    oprot.writeFieldEnd();
                }
            }
            // The stop marker is what ends readStruct's loop on the other side.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * StatusTupleSchemeFactory
     */
    private static class StatusTupleSchemeFactory implements SchemeFactory {

        public StatusTupleScheme getScheme() {
            return new StatusTupleScheme();
        }
    }

    /**
     * StatusTupleScheme
     */
    private static class StatusTupleScheme extends TupleScheme<ResponseStatus> {

        @Override
        public void write(TProtocol prot, ResponseStatus struct)
                throws TException {
            // Tuple layout: code, then a one-bit bitset for message presence, then the message if
            // present. A status with a message writes code, bit 0 set, then the string, and read must
            // read in exactly this order.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Tuple layout is the code with no header, a one-bit presence set for the message,
            // then the message if that bit is on; read must consume in exactly this order.
            oprot.writeI32(struct.code);
            BitSet optionals = new BitSet();
            if (struct.isSetMessage()) {
                optionals.set(0);
            }
            oprot.writeBitSet(optionals, 1);
            if (struct.isSetMessage()) {
                oprot.writeString(struct.message);
            }
        }

        @Override
        public void read(TProtocol prot, ResponseStatus struct)
                throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            struct.code = iprot.readI32();
            // The tuple form always carries the code, so it is marked set without any test.
            struct.setCodeIsSet(true);
            BitSet incoming = iprot.readBitSet(1);
            if (incoming.get(0)) {
                struct.message = iprot.readString();
                struct.setMessageIsSet(true);
            }
        }
    }
}
