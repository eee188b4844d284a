/*
 * Holds data about one picked image: the source and clipped URIs, base64 text, an in-memory
 * Bitmap, a URL, the MIME type, the byte size and the pixel dimensions, each reached through plain
 * getters and setters. Java serialization is customized: serialPersistentFields limits the default
 * pass to six fields, and writeObject then appends both URIs as strings. readObject must read them
 * back in that same order to rebuild them. The Bitmap is never written, so a deserialized item
 * always has a null bitmap.
 */
package com.meituan.sankuai.ImagePicker.model;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;

public class ImageItem implements Serializable {
    /**
     * 图片的URI
     */
    private Uri uri;
    /**
     * 图片裁剪后的 URI
     */
    private Uri clipUri;

    /**
     * 图片的BASE64
     */
    private String base64;

    /**
     * 图片的Bitmap
     */
    private transient Bitmap bitmap;

    /**
     * 图片的URL
     */
    private String url;
    private String mimeType;

    /**
     * 图片的大小 Byte
     */
    private long size;
    /**
     * 宽、高
     */
    private int width;

    private int height;

    public ImageItem() {
    }

    public ImageItem(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public Uri getClipUri() {
        return clipUri;
    }

    public void setClipUri(Uri uri) {
        this.clipUri = uri;
    }

    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Uri is not serializable, so only these fields go through default serialization;
     * the uris follow as strings. Gson still sees every field.
     */
    private static final ObjectStreamField[] serialPersistentFields = {
            new ObjectStreamField("base64", String.class),
            new ObjectStreamField("url", String.class),
            new ObjectStreamField("mimeType", String.class),
            new ObjectStreamField("size", long.class),
            new ObjectStreamField("width", int.class),
            new ObjectStreamField("height", int.class)
    };

    /**
     * After the six declared fields, writes uri and then clipUri as strings; a null Uri is written
     * as null rather than as the text "null".
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(uri != null ? uri.toString() : null);
        out.writeObject(clipUri != null ? clipUri.toString() : null);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Must mirror writeObject exactly: the default fields first, then the uri string, then the
        // clipUri string; reading in any other order would swap or misalign them.
        in.defaultReadObject();
        String u = (String) in.readObject();
        String c = (String) in.readObject();
        // Uri.parse rebuilds each URI from its string, and a null string leaves the field null;
        // the bitmap is not restored.
        uri = u != null ? Uri.parse(u) : null;
        clipUri = c != null ? Uri.parse(c) : null;
    }

    @Override
    public String toString() {
        // Prints the base64 length instead of its content, so a 2048-character string shows as
        // "base64.length : 2048"; a null base64 prints as null.
        return "ImageItem{" +
                "uri=" + uri +
                ", clipUri=" + clipUri +
                ", base64=" + (base64 != null ? "base64.length : " + base64.length() : base64) +
                ", bitmap=" + bitmap +
                ", url='" + url + '\'' +
                ", mimeType='" + mimeType + '\'' +
                ", size='" + size + '\'' +
                ", width='" + width + '\'' +
                ", height='" + height + '\'' +
                '}';
    }
}
