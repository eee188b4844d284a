/*
 * ImageItem subclass that adds a list position, a media id and a selected flag for the UI, and can
 * turn itself back into a plain ImageItem.
 */
package com.meituan.sankuai.cep.component.nativephotokit.model;

import com.meituan.sankuai.ImagePicker.model.ImageItem;

public class UIImageItem extends ImageItem {

    private int position;
    private long imageId;
    private boolean selected;

    /**
     * Builds a new base ImageItem and copies nine properties across through the getters and
     * setters; position, imageId and selected are not carried, so the result no longer knows where
     * it sat or whether it was chosen.
     */
    public ImageItem getImageItem() {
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
        // Prints the parent's string first, with no separator before position.
        return "UIImageItem{" + "super=" + super.toString() + "position=" + position + ", imageId=" + imageId +
                ", selected=" + selected + '}';
    }

    /**
     * Getter & Setter
     */
    public long getImageId() {
        return imageId;
    }

    public int getPosition() {
        return position;
    }

    public boolean isSelected() {
        return selected;
    }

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
