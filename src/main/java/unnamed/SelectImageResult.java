/*
 * Gathers the images picked in one selection together with the ImageParams of the request that
 * produced them.
 */
package unnamed;

import com.meituan.sankuai.ImagePicker.model.ImageParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;

public class SelectImageResult implements Serializable {
    private ArrayList<ImageItem> selectImageList = new ArrayList<>();

    //请求参数
    private ImageParams params;

    public void addImages(List<ImageItem> images) {
        // An empty batch adds nothing, so an empty selection leaves the list unchanged.
        if (!CollectionUtils2.isEmpty(images)) {
            selectImageList.addAll(images);
        }
    }

    public void addImage(ImageItem imageItem) {
        // There is no filtering here, so a null item is added as is.
        selectImageList.add(imageItem);
    }

    public ImageParams getParams() {
        return params;
    }

    /**
     * Returns the live list rather than a copy, so changes a caller makes show up in this result.
     */
    public ArrayList<ImageItem> getSelectImageList() {
        return selectImageList;
    }

    public void setParams(ImageParams params) {
        this.params = params;
    }

    @Override
    public String toString() {
        return "SelectImageResult{" +
                "selectImageList=" + selectImageList +
                ", params=" + params +
                '}';
    }
}
