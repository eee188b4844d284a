/*
 * Pairs a Bitmap with a string id, caches its width and height, and carries a settable rotated
 * flag. The object can be sent through a Parcel: writeToParcel writes bitmap, id, width, height
 * and the flag as 1 or 0, and the Parcel constructor must read them back in exactly that order.
 * Failures go to SdkExceptionHandler instead of being thrown, so a broken read or write leaves the
 * remaining fields at their defaults.
 */
package com.meituan.mtmap.rendersdk;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

@Deprecated
public class BitmapDescriptor implements Parcelable {

    private Bitmap mBitmap;
    private String mId;

    private int mWidth = 0;
    private int mHeight = 0;
    private boolean hasRotated = false;


    /**
     * Width and height are read once here. If reading them throws, the handler is called and both
     * stay 0.
     */
    public BitmapDescriptor(@NonNull String id, @NonNull Bitmap bitmap) {
        try {
            mId = id;
            mBitmap = bitmap;
            mWidth = bitmap.getWidth();
            mHeight = bitmap.getHeight();
        } catch (Throwable throwable) {
            SdkExceptionHandler.handleException(throwable);
        }
    }

    /**
     * Equality uses only the bitmap and the id; width, height and the rotated flag are ignored,
     * and hashCode combines the same two fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        BitmapDescriptor that = (BitmapDescriptor) o;

        if (!mBitmap.equals(that.mBitmap)) {
            return false;
        }
        return mId.equals(that.mId);
    }

    @Override
    public int hashCode() {
        int result = mBitmap != null ? mBitmap.hashCode() : 0;
        result = 31 * result + (mId != null ? mId.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            dest.writeParcelable(mBitmap, flags);
            dest.writeString(mId);
            dest.writeInt(mWidth);
            dest.writeInt(mHeight);
            dest.writeInt(hasRotated ? 1 : 0);
        } catch (Throwable e) {
            SdkExceptionHandler.handleException(e);
        }

    }

    protected BitmapDescriptor(Parcel in) {
        // mId is preset to "" so that a failure before readString leaves it non-null.
        mId = "";
        try {
            mBitmap = in.readParcelable(Bitmap.class.getClassLoader());
            mId = in.readString();
            mWidth = in.readInt();
            mHeight = in.readInt();
            // Any stored int other than 1 reads back as false.
            hasRotated = in.readInt() == 1;
        } catch (Throwable e) {
            SdkExceptionHandler.handleException(e);
        }
    }

    public static final Creator<BitmapDescriptor> CREATOR = new Creator<BitmapDescriptor>() {
        @Override
        public BitmapDescriptor createFromParcel(Parcel source) {
            return new BitmapDescriptor(source);
        }

        @Override
        public BitmapDescriptor[] newArray(int size) {
            try {
                return new BitmapDescriptor[size];
            } catch (Throwable e) {
                SdkExceptionHandler.handleException(e);
                // Falls back to an empty array if allocation fails.
                return new BitmapDescriptor[0];
            }
        }
    };

    public Bitmap getBitmap() {
        return mBitmap;
    }


    public int getHeight() {
        return mHeight;
    }

    public String getId() {
        return mId;
    }


    public int getWidth() {
        return mWidth;
    }


    public boolean isHasRotated() {
        return hasRotated;
    }

    public void setHasRotated(boolean hasRotated) {
        this.hasRotated = hasRotated;
    }
}
