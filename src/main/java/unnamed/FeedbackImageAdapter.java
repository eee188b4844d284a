/*
 * Shows feedback images in a RecyclerView with an optional trailing upload tile that opens an
 * image picker, and a delete icon on each image. The images list is the one data source:
 * getItemCount decides whether the upload tile is appended, and getItemViewType recognises the
 * tile because it sits at index images.size(). Every add, delete or setImages call refreshes the
 * whole adapter. The tile and the delete icons appear only while the adapter is editable and not
 * locked. The picker callback appends each uploaded URL to the same list.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.upload.bean.ImageBean;

import java.util.ArrayList;
import java.util.List;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import com.sankuai.ngboss.R;
import com.sankuai.meituan.android.ui.widget.ToastBar;
import com.bumptech.glide.Glide;

public class FeedbackImageAdapter extends BaseRecyclerAdapter2<FeedbackImageAdapter.ImageViewHolder> {
    /**
     * Live list of image URLs or paths. getImages and getImagePaths return this same instance, so
     * changes a caller makes appear here once the adapter is notified.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Upper limit on images. With 0 the upload tile is always offered and the count hint is
     * hidden, but onAddClick then never opens the picker.
     */
    private int maxCount;
    /**
     * These drawable ids are applied when a holder is built, so changing them affects only holders
     * created afterwards.
     */
    public int deleteIconRes = DrawableRes3.ng_ic_text_delete;
    public int uploadBgRes = DrawableRes3.ng_feedback_img_upload_bg;
    public int uploadIconRes = DrawableRes3.ng_feedback_upload;
    /**
     * Works together with locked: the upload tile and delete icons need editable true and locked
     * false.
     */
    private boolean editable = true;
    private boolean locked = false;

    private OnImageClickListener listener;

    @FunctionalInterface
    public interface OnImageClickListener {
        void onImageClick(int position);
    }

    @Override
    public int getItemViewType(int position) {
        // The upload tile always sits right after the last image, so the index equal to the list
        // size is type 1. For example, with 3 images, positions 0–2 are images and position 3 is
        // the tile.
        if (position == images.size()) {
            return 1;
        } else {
            return 2;
        }
    }

    public FeedbackImageAdapter(Context context) {
        super(context);
    }

    /**
     * The paths of the images shown, in order; the feedback page sends them with its request.
     */
    public List<String> getImagePaths() {
        return images;
    }

    @Override
    public int getItemCount() {
        // Worked cases: maxCount 3 with 2 images gives 3 items, including the tile. With 3 images
        // it gives 3 items and no tile. maxCount 0 always adds the tile. When locked or not
        // editable, only the images count.
        if (editable && !locked) {
            if (CollectionUtils.isEmpty(images)) {
                return 1;
            } else if (maxCount == 0 || images.size() < maxCount) {
                return images.size() + 1;
            } else {
                return images.size();
            }
        }
        return images.size();
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == 1) {
            itemView = LayoutInflater.from(context).inflate(LayoutRes4.ng_feedback_img_upload_item, parent, false);
            // The view type is stored as a tag because ImageViewHolder's constructor reads it to
            // decide which views to wire, before any binding happens.
            itemView.setTag(1);
        } else {
            itemView = LayoutInflater.from(context).inflate(LayoutRes4.ng_feedback_img_item, parent, false);
            itemView.setTag(2);
        }
        return new ImageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        // Only image rows are bound here; the upload tile is fully set up in the holder
        // constructor.
        if (getItemViewType(position) == 2) {
            ImageView ivFeedImg = holder.getImageView(ViewIds8.ng_iv_feedback_img);
            Glide.with(ivFeedImg.getContext()).load(images.get(position)).into(ivFeedImg);
            ImageView iv = holder.getImageView(ViewIds8.ng_iv_feed_delete_img);
            // The delete icon carries its image path as a tag, so onDeleteClick removes by value
            // rather than by a position that may be stale.
            iv.setTag(images.get(position));
            if (editable && !locked) {
                iv.setVisibility(View.VISIBLE);
            } else {
                iv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Picker settings: one image at a time, no clipping, capped at 1200x1600, with compression set
     * to 100.
     */
    private ImageParams buildPickerParams(){
        return ImagePickerFactory.newBuilder()
                .setNeedClip(false)
                .setMaxWidth(1200)
                .setMaxHeight(1600)
                .setCompression(100)
                .setMaxNum(1)
                .build();
    }


    class ImageViewHolder extends BaseViewHolder {

        public ImageViewHolder(View itemView) {
            super(itemView);
            if (itemView.getTag() != null) {
                if ((int) itemView.getTag() == 1) {
                    final TextView tvMaxSize = getTextView(ViewIds8.ng_tv_max_size);
                    // maxCount is read when the holder is built; a value of 0 hides the limit
                    // hint.
                    tvMaxSize.setVisibility(maxCount == 0 ? View.GONE : View.VISIBLE);
                    tvMaxSize.setText(ResourceUtils.getFormattedString(R.string.ng_account_book_max_size_picture, maxCount));
                    findView(ViewIds8.ng_rl_feedback_img_upload).setBackground(ColorCompat.getDrawable(context, uploadBgRes));
                    getImageView(ViewIds8.ng_iv_feedback_img_upload).setImageDrawable(ColorCompat.getDrawable(context, uploadIconRes));
                    itemView.setOnClickListener(v -> onUploadClick(v));
                } else {
                    ImageView iv = getImageView(ViewIds8.ng_iv_feed_delete_img);
                    iv.setImageDrawable(ColorCompat.getDrawable(context, deleteIconRes));
                    iv.setOnClickListener(v -> onDeleteClick(iv, v));
                    getImageView(ViewIds8.ng_iv_feedback_img).setOnClickListener(v -> onImageClick(v));
                }
            }
        }

        private void onDeleteClick(ImageView iv, View view) {
            ELog.debug("SelectImageAdapter", "you click delete");
            String deleteUrl = (String) iv.getTag();
            // List.remove(Object) drops only the first equal entry, so with duplicate paths each
            // tap removes one copy.
            images.remove(deleteUrl);
            notifyDataSetChanged();
        }

        private void onImageClick(View v) {
            if (listener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the adapter is
                // updating, and that value is passed on unchanged.
                listener.onImageClick(getAdapterPosition());
            }
        }

        private void onUploadClick(View v) {
            pickImage(v);
        }
    }

    private void pickImage(View v) {
        ELog.debug("SelectImageAdapter", "you click upload");
        // This fixed cap of 10 is checked separately from maxCount. At 10 or more images the
        // picker is skipped and a toast bar shows the limit message.
        if (images.size() < 10) {
            ImageParams params = buildPickerParams();
            PickImageHelper.pickImageSimple(context, params, "/api/v1/cashier/images/ba-token", new ImageCallback() {
                @Override
                public void onImage(ImageBean imageBean) {
                    // A null result leaves the list and the display unchanged.
                    if (imageBean == null) {
                        return;
                    }
                    images.add(imageBean.url);
                    notifyDataSetChanged();
                }
            });
        } else {
            showMessage(v, ResourceUtils.getString(R.string.ng_feed_back_max_num));
        }
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> imgs) {
        // Because clear runs first, passing the list returned by getImages leaves it empty. A null
        // argument makes addAll throw.
        images.clear();
        images.addAll(imgs);
        notifyDataSetChanged();
    }



    public void onAddClick(View view) {
        // With maxCount 0 this condition is never true, so no picker opens from here.
        if (images.size() < maxCount) {
            pickImage(view);
        }
    }

    public void showMessage(View view, String message) {
        // Empty or null messages are dropped instead of showing a blank bar.
        if (StringUtils.isEmpty(message)) {
            return;
        }

        new ToastBar(view, message, 0).setType(1).show();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        // A refresh is needed because locking changes both the item count and the visibility of
        // the delete icons.
        notifyDataSetChanged();
    }

    public boolean isLocked() {
        return locked;
    }

    public void setMaxCount(int maxCount) {
        // This does not refresh the adapter. The new limit takes effect on the next notify, and
        // upload tiles already built keep their old hint text.
        this.maxCount = maxCount;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }
}
