/*
 * ImageItem that adds list UI state (position, image id and selection flag) and can produce a
 * plain ImageItem copy of itself.
 */
package unnamed;

import com.meituan.sankuai.ImagePicker.model.ImageItem;

public class UIImageItem extends ImageItem {

    private int position;
    private long imageId;
    private boolean selected;

    /**
     * Builds a new plain ImageItem holding size, uri, width, height, MIME type, url, clip uri,
     * base64 and bitmap; position, imageId and selected are not carried over.
     */
    public ImageItem copy() {
        ImageItem imageItem = new ImageItem();
        imageItem.setSize(getSize());
        imageItem.setUri(getUri());
        imageItem.setWidth(getWidth());
        imageItem.setHeight(getHeight());
        imageItem.setMimeType(getMimeType());
        imageItem.setUrl(getUrl());
        imageItem.setClipUri(getClipUri());
        imageItem.setBase64(getBase64());
        imageItem.setBitmap(getBitmap());

        return imageItem;
    }

    @Override
    public String toString() {
        return "UIImageItem{" +
                "super=" + super.toString() +
                "position=" + position +
                ", imageId=" + imageId +
                ", selected=" + selected +
                '}';
    }

    public int getPosition() {
        return position;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * imageId has a setter but no getter, and it is read only in toString.
     */
    public void setImageId(long imageId) {
        this.imageId = imageId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
