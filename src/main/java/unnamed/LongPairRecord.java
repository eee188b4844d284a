/*
 * Writes an int tag and then two longs. deserialize lets the parent consume its part first, then
 * reads the two longs in the same order.
 */
package unnamed;

public class LongPairRecord extends BaseParcelable {
   public long leftLong = 0L;
   public long rightLong = 0L;

   @Override
   public byte[] serialize() {
      this.writeInt(196728);
      this.writeLong(this.leftLong);
      this.writeLong(this.rightLong);
      return super.serialize();
   }

   @Override
   public void deserialize(byte[] data) {
      super.deserialize(data);
      this.leftLong = this.readLong();
      this.rightLong = this.readLong();
   }
}
