/*
 * Extends the picker's image model with a grid position, a media ID and a selected flag.
 * toImageItem copies the shared image fields into a plain ImageItem and leaves out these three
 * extras. toString prints the extras after the parent's own text.
 */
package com.meituan.sankuai.cep.component.nativephotokit.model;

import com.meituan.sankuai.ImagePicker.model.ImageItem;

public class NativePhotoItem extends ImageItem {
    private int position;
    /**
     * Only written here; it is read nowhere except toString.
     */
    private long imageId;
    private boolean selected;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setImageId(long imageId) {
        this.imageId = imageId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Copies size, URI, dimensions, MIME type, URL, clip URI, Base64 data and bitmap; position,
     * imageId and selected are not carried over.
     */
    public ImageItem toImageItem(){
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
}
