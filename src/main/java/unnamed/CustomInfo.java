package unnamed;

/**
 * Custom template data
 */
public class CustomInfo extends ByteTable {
    /**** attributes ****/

    /**
     * Template name
     */
    public String templateName;

    /**
     * Content title
     */
    public String contentTitle;

    /**
     * Content text
     */
    public String content;

    /**
     * Link name
     */
    public String linkName;

    /**
     * Link
     */
    public String link;

    /**** methods ****/

    /**
     * writes the custom info fields in order
     */
    @Override
    public byte[] toBytes() {
        // Write order must match the read order in fromBytes, or the fields come back shifted.
        writeString(templateName);
        writeString(contentTitle);
        writeString(content);
        writeString(linkName);
        writeString(link);
        // Serializes after the five strings are written, so they are included in the returned
        // bytes.
        return super.toBytes();
    }

    /**
     * initiate custom template data from bytes
     *
     * @param octets - sources of bytes
     */
    @Override
    public void fromBytes(byte[] octets) {
        // The buffer is loaded first, so the readString calls below consume the fields in write
        // order.
        super.fromBytes(octets);
        templateName = readString();
        contentTitle = readString();
        content = readString();
        linkName = readString();
        link = readString();
    }

    @Override
    public String toString() {
        return "PCustomInfo{" +
                "uri='" + getVersion() + '\'' +
                "templateName='" + templateName + '\'' +
                ", contentTitle='" + contentTitle + '\'' +
                ", content='" + content + '\'' +
                ", linkName='" + linkName + '\'' +
                ", link='" + link + '\'' +
                '}';
    }
}
