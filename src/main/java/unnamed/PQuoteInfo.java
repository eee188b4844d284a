/*
 * Serializes three strings through ByteTable in a fixed order: selectedMessage, quotedMessages,
 * searchText. fromBytes reads them back in that same order after super.fromBytes loads the buffer,
 * so the write and read sequences must change together.
 */
package unnamed;

public class PQuoteInfo extends ByteTable {
    public String quotedMessages;
    public String searchText;
    public String selectedMessage;

    @Override
    public byte[] toBytes() {
        writeString(this.selectedMessage);
        writeString(this.quotedMessages);
        writeString(this.searchText);
        return super.toBytes();
    }

    @Override
    public void fromBytes(byte[] bArr) {
        super.fromBytes(bArr);
        this.selectedMessage = readString();
        this.quotedMessages = readString();
        this.searchText = readString();
    }

    @Override
    public String toString() {
        return "PQuoteInfo{selectedMessage=" + this.selectedMessage + ", quotedMessages='" + this.quotedMessages + ", searchText='" + this.searchText + "}";
    }
}
