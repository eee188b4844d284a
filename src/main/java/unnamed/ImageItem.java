/*
 * Serializable image record holding a content uri, a clip uri, a base64 body, an in-memory bitmap,
 * a remote url, the mime type, a byte size and pixel dimensions, all reached through plain getters
 * and setters. Java serialization writes only the fields listed in serialPersistentFields.
 * writeObject then appends the two uris as strings, and readObject must read them back in the same
 * order. The bitmap is never serialized, so it is null after deserialization.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;

public class ImageItem implements Serializable {
    private Uri uri;
    private Uri clipUri;
    private String base64;
    /**
     * Held only in memory; a deserialized copy must rebuild it from uri, url or base64 if needed.
     */
    private transient Bitmap bitmap;

    private String url;
    private String mimeType;

    private long size;

    private int width;
    private int height;


    public ImageItem() {
    }

    public ImageItem(Uri uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        // Prints only the base64 length, not its content; for a 2048-character body this shows
        // "base64.length : 2048".
        return "ImageItem{" +
                "uri=" + uri +
                ", clipUri=" + clipUri +
                ", base64=" + (base64 != null ? ("base64.length : " + base64.length()) : base64) +
                ", bitmap=" + bitmap +
                ", url='" + url + '\'' +
                ", mimeType='" + mimeType + '\'' +
                ", size='" + size + '\'' +
                ", width='" + width + '\'' +
                ", height='" + height + '\'' +
                '}';
    }

    public String getBase64() {
        return base64;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Uri getClipUri() {
        return clipUri;
    }

    public int getHeight() {
        return height;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getSize() {
        return size;
    }

    public Uri getUri() {
        return uri;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setClipUri(Uri clipUri) {
        this.clipUri = clipUri;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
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
     * Order is fixed: default fields first, then uri, then clipUri, each as a string or null.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // A null uri is written as a null object, so readObject can restore it as null instead of
        // parsing it.
        out.writeObject(uri != null ? uri.toString() : null);
        out.writeObject(clipUri != null ? clipUri.toString() : null);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Reads must mirror writeObject exactly; swapping the two readObject calls would swap uri
        // and clipUri.
        in.defaultReadObject();
        String u = (String) in.readObject();
        String c = (String) in.readObject();
        uri = u != null ? Uri.parse(u) : null;
        clipUri = c != null ? Uri.parse(c) : null;
    }
}
