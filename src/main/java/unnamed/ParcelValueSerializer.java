/*
 * Writes a boxed primitive, String or Character to a Parcel as an int type tag followed by its
 * value, and reads it back by switching on that tag. Tags run from 1 to 8. Tag 0 marks null or an
 * unsupported value and reads back as null, so such values lose their content.
 */
package unnamed;

import android.os.Parcel;

/**
 * <p>支持的类型有 int-float-boolean-String-byte-long-double-char-null.</p>
 */
public class ParcelValueSerializer implements ParcelSerializer {

	@Override
	public void writeToParcel(Object value, Parcel out) {
		if (value instanceof Integer) {
			out.writeInt(1);
			out.writeInt((Integer) value);
		} else if (value instanceof Float) {
			out.writeInt(2);
			out.writeFloat((Float) value);
		} else if (value instanceof Boolean) {
			out.writeInt(3);
			// Booleans travel as int 1 or 0 and are read back by comparing with 1.
			out.writeInt((Boolean) value ? 1 : 0);
		} else if (value instanceof String) {
			out.writeInt(4);
			out.writeString((String) value);
		} else if (value instanceof Byte) {
			out.writeInt(5);
			out.writeByte((Byte) value);
		} else if (value instanceof Long) {
			out.writeInt(6);
			out.writeLong((Long) value);
		} else if (value instanceof Double) {
			out.writeInt(7);
			out.writeDouble((Double) value);
		} else if (value instanceof Character) {
			out.writeInt(8);
			// Chars are sent as one-character strings and restored with charAt(0).
			out.writeString(String.valueOf(value));
		} else {
			// null or unsupported type
			out.writeInt(0);
		}
	}

	@Override
	public boolean canSerialize(Object value) {
		if (value instanceof Integer) {
			return true;
		}
		if (value instanceof Float) {
			return true;
		}
		if (value instanceof Boolean) {
			return true;
		}
		if (value instanceof String) {
			return true;
		}
		if (value instanceof Byte) {
			return true;
		}
		if (value instanceof Long) {
			return true;
		}
		if (value instanceof Double) {
			return true;
		}
		if (value instanceof Character) {
			return true;
		}
		return false;
	}

	@Override
	public Object readFromParcel(Parcel in) {
		final int type = in.readInt();
		switch (type) {
			case 1:
				return in.readInt();
			case 2:
				return in.readFloat();
			case 3:
				return in.readInt() == 1;
			case 4:
				return in.readString();
			case 5:
				return in.readByte();
			case 6:
				return in.readLong();
			case 7:
				return in.readDouble();
			case 8:
				return in.readString().charAt(0);
			default:
				return null;
		}
	}
}
