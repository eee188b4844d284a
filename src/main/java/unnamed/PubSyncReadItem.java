/*
 * Fixed-layout record: toBytes writes a leading constant int and then seven fields, and fromBytes
 * reads those fields back in the same order.
 */
package unnamed;

public class PubSyncReadItem extends AbstractRecord {

	@Override
	public byte[] toBytes() {
		// The write order here must match the read order in fromBytes field for field; after the
		// parent's fromBytes, reading resumes at time.
		writeInt(26869802);
		writeLong(time);
		writeLong(count);
		writeByte(flag);
		writeLong(duration);
		writeShort(level);
		writeLong(size);
		writeShort(code);
		return super.toBytes();
	}

	@Override
	public void fromBytes(byte[] array) {
		super.fromBytes(array);
		time = readLong();
		count = readLong();
		flag = readByte();
		duration = readLong();
		level = readShort();
		size = readLong();
		code = readShort();
	}

	@Override
	public String toString() {
		return "PPubSyncReadItem{" +
				"chatId=" + time +
				", stamp=" + count +
				", type=" + (int) flag +
				", peerUid=" + duration +
				", peerAppId=" + (int) level +
				", sts=" + size +
				", channel=" + (int) code +
				"}";
	}
}
