/*
 * Backs a picture grid in which the selected image URIs come first, followed by extra slots that
 * open the camera or add a picture. getCount caps the cell count at maxCount, and getUri maps each
 * position either to a picked image or to one of the two sentinel URIs. createView then builds a
 * fresh cell whose look depends on which kind of URI it got. The delete button of each image cell
 * carries that image's URI as its tag, so the one shared click listener can tell which picture to
 * remove.
 */
package com.meituan.sankuai.cep.component.nativephotokit.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meituan.sankuai.ImagePicker.impls.GlideImageLoader;
import com.meituan.sankuai.cep.component.nativephotokit.R;
import com.meituan.sankuai.cep.component.nativephotokit.utils.ImageFileUtils;
import com.meituan.sankuai.cep.component.nativephotokit.widgets.CircularProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Both sentinels use a custom scheme, so they can never equal a picked image URI; createView tells
 * them apart from real images with equals.
 */
public class ImageGridAdapter extends ItemListAdapter<Uri> {
    // 相机
    private static final Uri CAMERA_URI = Uri.parse("additional://camera");
    // 加号
    private static final Uri ADD_URI = Uri.parse("additional://plus");

    // 用来删除图片
    private View.OnClickListener clickListener;
    // 图片的宽高
    private int imageSize;
    // 最大图片数量
    private int maxCount;

    private List<View> createdViews = new ArrayList<>();

    public ImageGridAdapter(Context context, List<Uri> images, View.OnClickListener clickListener, int imageSize, int maxCount) {
        super(context, images);
        this.clickListener = clickListener;
        // A size of zero or less falls back to 90dp converted to pixels, so callers can pass 0 to
        // get the default square cell.
        this.imageSize = imageSize <= 0 ? ImageFileUtils.dp2px(context, 90.0F) : imageSize;
        this.maxCount = maxCount;
    }

    @Override
    public Uri getItem(int i) {
        // Routed through getUri rather than the base class, so positions past the real images
        // return a sentinel URI instead of indexing past the end of items.
        return getUri(i);
    }

    @Override
    public View createView(int pos) {

        // A new cell is inflated on every call and nothing is reused, so the per-cell state set
        // below always starts from the layout's defaults.
        View convertView = LayoutInflater.from(context).inflate(R.layout.nativephoto_take_picture_image, null);
        // 预览的图片
        ImageView previewImage = convertView.findViewById(R.id.imageview);
        previewImage.setLayoutParams(new FrameLayout.LayoutParams(imageSize, imageSize));

        // 清除按钮
        ImageView btnDelete = convertView.findViewById(R.id.btn_delete);

        // The same listener serves every delete button; it finds the target image from the
        // button's tag, which is non-null only on real image cells.
        btnDelete.setOnClickListener(clickListener);
        btnDelete.setPadding(0, 5, 5, 0);

        btnDelete.setImageResource(R.drawable.nativephoto_ic_del_for_camera);

        CircularProgressBar circularProgressBar = convertView.findViewById(R.id.image_progress);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) circularProgressBar.getLayoutParams();
        params.width = ImageFileUtils.dp2px(context, 40.0F);
        params.height = ImageFileUtils.dp2px(context, 40.0F);

        circularProgressBar.setLayoutParams(params);

        Uri imageUri = getUri(pos);

        // 这一步是初始化进度条状态，没错，预览里面的进度条也进行了初始化，不过进度条状态为 gone
        hideStatusViews(convertView);

        // The button starts hidden with a null tag, and only the real-image branch below shows it
        // and tags it, so camera and add cells cannot trigger a delete.
        btnDelete.setVisibility(View.INVISIBLE);
        // 这一步将删除按钮的tag设置为空
        btnDelete.setTag(null);

        // 第一步，相机事件
        if (CAMERA_URI.equals(imageUri)) {
            // 第一个格子显示相机
            previewImage.setImageResource(R.drawable.nativephoto_bg_comment_upload_camera_selector);
        } else if (ADD_URI.equals(imageUri)) {
            // The add cell in the final allowed slot gets its own drawable. For example, with 8
            // images and maxCount 9, position 8 is an add cell and 8 == 9 - 1.
            if (pos == maxCount - 1) {
                previewImage.setImageResource(R.drawable.nativephoto_bg_comment_upload_add_last_selector);
            } else {
                previewImage.setImageResource(R.drawable.nativephoto_bg_comment_upload_add_selector);
            }
        } else if (imageUri != null) {
            // 这里将按钮的 tag 设置为 imageUri ，便于后面进行删除
            btnDelete.setTag(imageUri);
            btnDelete.setVisibility(View.VISIBLE);

            int placeholder = R.drawable.nativephoto_album_pic_place_holder;

            // The image loads at imageSize by imageSize, with the placeholder shown until the load
            // finishes.
            GlideImageLoader.create(context, previewImage)
                    .loadUri(imageUri, placeholder, imageSize, imageSize);

        }

        // 添加
        createdViews.add(convertView);
        return convertView;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so scrolling inflates a new cell every time and each one is also
        // appended to createdViews.
        return createView(position);
    }

    public Uri getUri(int index) {

        // 取出被选中的照片的长度
        int dataSize = getDataSize();
        // With no images, slot 0 is the camera and every later slot is an add cell; for example,
        // with maxCount 9 the grid shows camera, add, add.
        if (dataSize == 0) {
            if (index == 0) {
                return CAMERA_URI;
            } else {
                return ADD_URI;

            }
        }
        // Once images exist, the camera slot is no longer shown; indexes from 0 to dataSize-1 are
        // images and any later index is an add cell.
        if (index < dataSize) {
            return items.get(index);
        }
        return ADD_URI;
    }

    /**
     * For example, 2 images with maxCount 9 gives min(5, 9) = 5 cells: two images and three add
     * cells. With 7 images, min(10, 9) caps the grid at 9.
     */
    @Override
    public int getCount() {
        // 已选图片数加上额外的三个格子，不超过最大数量
        return Math.min(getDataSize() + 3, maxCount);
    }

    /**
     * @return 返回已选图片的个数
     */
    private int getDataSize() {
        // A null list counts as empty, so getUri and getCount then follow the camera-first layout.
        return items != null ? items.size() : 0;
    }

    //隐藏进度和上传失败的状态视图
    private void hideStatusViews(View parentView) {
        parentView.findViewById(R.id.image_progress).setVisibility(View.GONE);
        parentView.findViewById(R.id.update_failed).setVisibility(View.GONE);
        parentView.findViewById(R.id.image_progress).setVisibility(View.GONE);
    }


}
