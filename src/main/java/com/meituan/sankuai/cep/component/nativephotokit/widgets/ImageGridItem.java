/*
 * One cell of an image picker grid. Position 0 shows a camera tile; every other position shows a
 * thumbnail with a selection toggle. setData binds a UIImageItem, loading its thumbnail at 110dp
 * or showing a placeholder when it has no URI. Taps on the thumbnail or camera, and user changes
 * to the toggle, are forwarded to an ItemActionListener together with the bound item.
 */
package com.meituan.sankuai.cep.component.nativephotokit.widgets;

import com.meituan.sankuai.cep.component.nativephotokit.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import unnamed.BitmapUtil;
import com.meituan.sankuai.ImagePicker.impls.GlideImageLoader;
import com.meituan.sankuai.cep.component.nativephotokit.model.UIImageItem;

/**
 * Grid Item widgets
 *
 */
public class ImageGridItem extends RelativeLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private RecyclerImageView imageView=null;
    private ImageView cameraView=null;
    private GlideImageLoader imageLoader;
    private CompoundButton selectView = null;
    private UIImageItem item = new UIImageItem();
    /**
     * While true, toggle changes are not reported, so setChecked calls made by this class do not
     * look like user selections.
     */
    private boolean preventSelect;//プロパグラム反転CompoundButtonでオンクリックを回避
    private ItemActionListener listener;
    private int thumbnailSize;
    private boolean hideSelect;


    public interface ItemActionListener {
        void onSelectChanged(CompoundButton selectView, UIImageItem imageItem);
        void onItemClick(View view, UIImageItem item);
    }

    public ImageGridItem(Context context, boolean hideSelect) {
        // The chained constructor runs first with hideSelect still false, so the toggle is shown
        // and its listener attached there. The flag only takes effect later, in setData.
        this(context, null, 0);
        this.hideSelect = hideSelect;
    }

    public ImageGridItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageGridItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.nativephoto_image_upload_grid_item, this);
        imageView = (RecyclerImageView) findViewById(R.id.image);
        cameraView = (ImageView) findViewById(R.id.camera);
        selectView = (CompoundButton) findViewById(R.id.preview_select);
        if (hideSelect) {
            selectView.setVisibility(GONE);
        } else {
            selectView.setVisibility(VISIBLE);
            // イベント追加
            selectView.setOnCheckedChangeListener(this);
        }
        imageView.setOnClickListener(this);
        cameraView.setOnClickListener(this);
        imageLoader = GlideImageLoader.create(context, imageView);
        thumbnailSize = BitmapUtil.dpToPx(context, 110);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Changes are ignored while suppressed, with no listener, or for an item without a URI;
        // otherwise the item's selected state follows the toggle before the listener is told.
        if (!preventSelect && null != listener && null != item.getUri()) {
            item.setSelected(isChecked);
            listener.onSelectChanged(buttonView, item);
        }
    }

    @Override
    public void onClick(View view) {
        if (null != listener) {
            listener.onItemClick(view, item);
        }
    }

    public void setData(UIImageItem uiImageItem) {
        item = uiImageItem;
        // Suppression wraps setChecked so binding a recycled cell to a new item does not fire
        // onSelectChanged.
        preventSelect=true;
        selectView.setChecked(uiImageItem.isSelected());
        preventSelect=false;
        // Position 0 is the camera tile: the thumbnail and toggle are hidden and the camera view
        // is shown.
        imageView.setVisibility(uiImageItem.getPosition() == 0 ? GONE : VISIBLE);
        cameraView.setVisibility(uiImageItem.getPosition() == 0 ? VISIBLE : GONE);
        if (!hideSelect) {
            selectView.setVisibility(uiImageItem.getPosition() == 0 ? GONE : VISIBLE);
        } else {
            selectView.setVisibility(GONE);
        }
        // With no URI the previous drawable is cleared so a recycled cell does not keep an old
        // thumbnail, and the placeholder is shown as background.
        if (null==uiImageItem.getUri()) {
            imageView.setImageDrawable(null);
            imageView.setBackgroundResource(R.drawable.nativephoto_album_pic_place_holder);
        }else {
            imageLoader.loadUri(uiImageItem.getUri(), R.drawable.nativephoto_album_pic_place_holder, thumbnailSize,   thumbnailSize);
        }
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public void setPreventSelectListener(boolean enable) {
        preventSelect = enable;
    }
}
