/*
 * Link card data (title, image, content, link) written and read through ByteTable's string
 * helpers.
 */
package unnamed;

public class PimLinkInfo extends ByteTable {
    /**
     * 标题
     */
    public String title;
    /**
     * 图片
     */
    public String image;
    /**
     * 内容
     */
    public String content;
    /**
     * 跳转url
     */
    public String link;

    public PimLinkInfo() {
    }

    @Override
    public byte[] toBytes() {
        // Write order must match the read order in fromBytes; reordering either side shifts every
        // field.
        writeString(title);
        writeString(image);
        writeString(content);
        writeString(link);
        return super.toBytes();
    }

    @Override
    public void fromBytes(byte[] data) {
        // Loads the buffer first, so the readString calls below read from it.
        super.fromBytes(data);
        title = readString();
        image = readString();
        content = readString();
        link = readString();
    }

    @Override
    public String toString() {
        return "PIMLinkInfo{" + "title='" + title + '\'' + ", image='" + image + '\'' + ", content='" + content + '\'' + ", link='" + link + '\'' + '}';
    }
}
