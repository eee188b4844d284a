/*
 * Reads the base message fields first, then a long version and two shorts, major and minor, in
 * that order from the same buffer.
 */
package unnamed;

public class ReadableState extends BaseMessage {
   public long version = 0L;
   public short major = 0;
   public short minor = 0;

   @Override
   public void readFrom(byte[] buffer) {
      super.readFrom(buffer);
      this.version = this.readLong();
      this.major = this.readShort();
      this.minor = this.readShort();
   }
}
