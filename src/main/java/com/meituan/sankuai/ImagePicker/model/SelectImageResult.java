/*
 * Serializable result of a pick: a growing list of chosen ImageItems plus the ImageParams that
 * governed the pick.
 */
package com.meituan.sankuai.ImagePicker.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;

public class SelectImageResult implements Serializable {
    /**
     * Created empty and never reassigned, so getSelectImageList always returns a list, and it
     * hands out this live list rather than a copy.
     */
    private ArrayList<ImageItem> selectImageList = new ArrayList<>();
    private ImageParams params;

    /**
     * Appends in the given order; an input the helper reports as empty is skipped, while
     * addImageItem adds any single item, duplicates included.
     */
    public void addSelectImageList(List<ImageItem> selectImageList) {
        if (CollectionUtils.isEmpty(selectImageList)) {
            return;
        }

        this.selectImageList.addAll(selectImageList);
    }

    public void addImageItem(ImageItem imageItem) {
        this.selectImageList.add(imageItem);
    }

    public ImageParams getParams() {
        return params;
    }

    public ArrayList<ImageItem> getSelectImageList() {
        return selectImageList;
    }

    public void setParams(ImageParams params) {
        this.params = params;
    }

    @Override
    public String toString() {
        return "SelectImageResult{" + "selectImageList=" + selectImageList + ", params=" + params + '}';
    }
}
