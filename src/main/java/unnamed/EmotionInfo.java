/*
 * Serializes three strings through the ByteTable base, writing category, type and name in that
 * order and reading them back in the same order.
 */
package unnamed;

public class EmotionInfo extends ByteTable{
	public String category;
	public String type;
	public String name;

	public EmotionInfo(){
	}
	
	@Override
	public byte[] toBytes() {
		writeString(category);
		writeString(type);
		writeString(name);
		return super.toBytes();
	}
	
	@Override
	public void fromBytes(byte[] bytes) {
		// The base must load the bytes before the string reads start.
		super.fromBytes(bytes);
		category = readString();
		type = readString();
		name = readString();
	}
	
	@Override
	public String toString() {
		return  "PEmotionInfo{" +
				"uri='" + getVersion() + '\'' +
				"category='" + category + '\'' +
				", type='" + type + '\'' +
				", name='" + name + '\'' +
				'}';
	}
}
