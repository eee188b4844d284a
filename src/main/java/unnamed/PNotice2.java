/*
 * Holds four notice strings and serializes them through ByteTable in a fixed order: title, image,
 * content, link. fromBytes reads in the same order that toBytes writes, so changing one order
 * without the other shifts every field.
 */
package unnamed;

public class PNotice2 extends ByteTable {
    public String title;
    public String image;
    public String content;
    public String link;

    @Override
    public byte[] toBytes() {
        writeString(this.title);
        writeString(this.image);
        writeString(this.content);
        writeString(this.link);
        return super.toBytes();
    }

    @Override
    public void fromBytes(byte[] bytes) {
        super.fromBytes(bytes);
        this.title = readString();
        this.image = readString();
        this.content = readString();
        this.link = readString();
    }

    @Override
    public String toString() {
        return String.format("PNotice{title='%s', image='%s', content='%s', link='%s'}", new Object[]{this.title, this.image, this.content, this.link});
    }
}
