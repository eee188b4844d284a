/*
 * Serializable bundle of album-preview state handed over as one object: select mode, the chosen
 * images and their count limit, the current album id and name, a start position, GIF, WebP and
 * size filters, a changed flag and the pick's params. Every field is public and mutable, so
 * readers and writers share it directly.
 */
package com.meituan.sankuai.ImagePicker.model.parse;

import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.meituan.sankuai.ImagePicker.model.ImageItem;

import java.io.Serializable;
import java.util.ArrayList;

public class PreviewAlbumImage implements Serializable {


    public boolean selectMode;
    public ArrayList<ImageItem> mSelectedImages;
    public int mSelectLimitCount;
    public String mCurAlbumId;
    public String mCurAlbumName;
    public int position;
    public boolean includeGif;
    public boolean includeWebp;
    public long limitSize;
    /**
     * Not set by the constructor, so it starts false until a caller assigns it.
     */
    public boolean changed;
    /**
     * The pick's params, so the preview can check each image it selects.
     */
    public ImageParams imageParams;

    /**
     * Stores each argument as given; the selected list is kept by reference, so later edits to
     * mSelectedImages are seen by whoever passed it in.
     */
    public PreviewAlbumImage(boolean selectMode, ArrayList<ImageItem> mSelectedImages, int mSelectLimitCount, String mCurAlbumId, String mCurAlbumName, int position, boolean includeGif,
                             boolean includeWebp, long limitSize, ImageParams imageParams) {
        this.selectMode = selectMode;
        this.mSelectedImages = mSelectedImages;
        this.mSelectLimitCount = mSelectLimitCount;
        this.mCurAlbumId = mCurAlbumId;
        this.mCurAlbumName = mCurAlbumName;
        this.position = position;
        this.includeGif = includeGif;
        this.includeWebp = includeWebp;
        this.limitSize = limitSize;
        this.imageParams = imageParams;
    }

    @Override
    public String toString() {
        // Prints only the first seven fields, stopping at includeGif.
        return "PreviewAlbumImage{" + "selectMode=" + selectMode + ", mSelectedImages=" + mSelectedImages + ", mSelectLimitCount=" + mSelectLimitCount + ", mCurAlbumId='" + mCurAlbumId +
                '\'' + ", mCurAlbumName='" + mCurAlbumName + '\'' + ", position=" + position + ", includeGif=" + includeGif + '}';
    }
}
