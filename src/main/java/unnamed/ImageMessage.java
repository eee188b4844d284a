/*
 * Carries an image message's payload (raw bytes, size and URL) on top of the base message, whose
 * type is set to 17 in the constructor.
 */
package unnamed;

/**
 * 功能：图片消息
 *
 */
public class ImageMessage extends BaseMessage3 {
    private byte[] imageData;
    private int imageSize;
    private String imageUrl;

    public ImageMessage() {
        setMsgType(17);
    }

    @Override
    public void copyTo(BaseMessage3 vBaseMessage) {
        super.copyTo(vBaseMessage);
        // A target that is not an ImageMessage receives only the base fields.
        if (!(vBaseMessage instanceof ImageMessage)) {
            return;
        }
        ImageMessage target = (ImageMessage) vBaseMessage;
        // The byte array reference is shared, not cloned, so both messages see later changes to
        // its contents.
        target.imageData = imageData;
        target.imageSize = imageSize;
        target.imageUrl = imageUrl;
    }

    public byte[] getImageData() {
        return imageData;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImageSize() {
        return imageSize;
    }

    public ImageMessage setImageData(byte[] imageData) {
        this.imageData = imageData;
        return this;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }
}
