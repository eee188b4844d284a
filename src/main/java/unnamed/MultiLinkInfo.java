/*
 * Serialises a link count and a link string as a byte table. fromBytes must read the fields in the
 * same order that toBytes writes them.
 */
package unnamed;

/**
 * 多条数据集合
 */
public class MultiLinkInfo extends ByteTable {

  public short linkNum;

  public String links;

  @Override
  public byte[] toBytes() {
    writeShort(linkNum);
    writeString(links);
    return super.toBytes();
  }

  @Override
  public void fromBytes(byte[] buf) {
    super.fromBytes(buf);
    linkNum = readShort();
    links = readString();
  }

  @Override
  public String toString() {
    return "PIMMultiLinkInfo{" + "num=" + linkNum + ", links=" + links + '}';
  }
}
