/*
 * Binds image/status pairs to a RecyclerView as image tiles plus a trailing add tile. Each image
 * is loaded with Glide and styled by its AuditStatus through ImageViewHolder.updateStatus. Callers
 * replace the whole list with setImages and change one image's status with updateImage. Taps are
 * routed to the optional add, delete and image-click listeners. Deletion is left to the
 * DeleteListener, which must remove the entry itself, because the adapter only refreshes
 * afterwards.
 */
package unnamed;

import com.bumptech.glide.Glide;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;

/**
 * Shows up to 10 images followed by an add tile while fewer than 10 are present. Each entry's key
 * is the image and its value is that image's AuditStatus upload state.
 */
public class ImageUploadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 图片数据 这里复用为 key ->image; value -> State
     */
    private List<KeyValueHolder> images = new ArrayList<>();
    /**
     * The three listeners are optional; while one is null, the matching tap does nothing.
     */
    private ImageClickListener imageClickListener;
    private DeleteListener deleteListener;
    private AddListener addListener;

    /**
     * AUDITING counts as an upload in progress, which dims the tile, shows the uploading notice
     * and hides delete.
     */
    private static boolean isUploading(AuditStatus imageStatus) {
        return imageStatus == AuditStatus.AUDITING;
    }

    /**
     * FAIL and SUSPECTED_VIOLATION share one failure overlay and one error message.
     */
    public static boolean isFailed(AuditStatus imageStatus) {
        return imageStatus == AuditStatus.FAIL || imageStatus == AuditStatus.SUSPECTED_VIOLATION;
    }

    public ImageUploadAdapter() {
    }

    public List<KeyValueHolder> getImages() {
        // Returns the adapter's own list rather than a copy, so edits made through it show only
        // after a notify call.
        return this.images;
    }

    public void setImages(List<KeyValueHolder> images) {
        // Copying detaches the adapter from later edits to the caller's list, and null becomes an
        // empty list.
        this.images = (images != null) ? new ArrayList<>(images) : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An add tile is appended only while fewer than 10 images exist, so 3 images give 4 items
        // and 10 images give 10.
        return images.size() + (images.size() < 10 ? 1 : 0);
    }

    // 0 为图片项，1 为添加按钮
    @Override
    public int getItemViewType(int position) {
        return position < images.size() ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder.getItemViewType() == 0) {
            final ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
            final KeyValueHolder localPair = images.get(position);
            final String image = localPair.getKey();
            Glide.with(imageViewHolder.itemView.getContext())
                    .load(image)
                    .centerCrop()
                    .into(imageViewHolder.image);
            // updateStatus draws the status, while setStatus only records it on the holder.
            bindStatus(imageViewHolder, localPair.getValue());
            imageViewHolder.setStatus(localPair.getValue());
            // The lambdas capture this bind's position; a delete is followed by
            // notifyDataSetChanged, so the tiles are rebound with current positions.
            imageViewHolder.image.setOnClickListener(v -> dispatchImageClick(localPair, image, position, v));
            imageViewHolder.deleteButton.setOnClickListener(v -> dispatchDelete(position, v));
        } else if (viewHolder.getItemViewType() == 1) {
            AddViewHolder addViewHolder = (AddViewHolder) viewHolder;
            String text;
            // With no images the tile shows a plain upload label, otherwise a count against the
            // maximum of 10, e.g. 3 images show 上传3/10.
            if (images.isEmpty()) {
                text = "上传图片";
            } else {
                text = String.format("上传%d/%d", images.size(), 10);
            }
            addViewHolder.counterView.setText(text);
            addViewHolder.itemView.setOnClickListener(v -> dispatchAdd(v));
        }
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any view type other than 1 gets the image tile layout.
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.ng_image_add_item, parent, false);
            return new AddViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.ng_image_item, parent, false);
            return new ImageViewHolder(view);
        }
    }

    public void setAddListener(AddListener addListener) {
        this.addListener = addListener;
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    private void dispatchImageClick(KeyValueHolder keyValueHolder, String image, int position, View v) {
        // A tap on an image still being audited is swallowed instead of reaching the listener.
        if (imageClickListener != null && keyValueHolder.getValue() == AuditStatus.AUDITING) {
            return;
        }
        if (imageClickListener != null) {
            imageClickListener.onImageClick(image, position);
        }
    }

    private void dispatchAdd(View v) {
        if (addListener != null) {
            addListener.onAdd();
        }
    }

    private void dispatchDelete(int position, View v) {
        if (deleteListener != null) {
            deleteListener.onDelete(position);
            // The refresh runs only after a listener has handled the delete, so the listener must
            // already have removed the entry from the list returned by getImages.
            notifyDataSetChanged();
        }
    }

    /**
     * Sets the new status on every entry whose key equals the trimmed key of localPair and redraws
     * each changed row; null or empty keys and an empty list leave everything unchanged.
     */
    public void updateImage(KeyValueHolder localPair) {
        if (localPair == null) {
            return;
        }
        String tmpKey = localPair.getKey();
        if (StringUtils2.isEmpty(tmpKey)) {
            return;
        }
        // Only the incoming key is trimmed, so an update keyed " a.jpg " matches a stored "a.jpg",
        // but a stored key with spaces is never matched.
        tmpKey = tmpKey.trim();
        if (StringUtils2.isEmpty(tmpKey)) {
            return;
        }

        if (CollectionUtils6.isCollectionEmpty(images)) {
            return;
        }
        for (int i = 0; i < images.size(); ++i) {
            KeyValueHolder pair = images.get(i);
            // The loop has no break, so duplicate entries for one image all take the new status.
            if ((tmpKey).equals(pair.getKey())) {
                pair.setValue(localPair.getValue());
                notifyItemChanged(i);
            }
        }
    }

    private void bindStatus(ImageViewHolder imageViewHolder, AuditStatus imageStatus) {
        imageViewHolder.updateStatus(imageStatus);
    }

    public interface AddListener {
        void onAdd();
    }

    public interface DeleteListener {
        void onDelete(int index);
    }

    public interface ImageClickListener {
        void onImageClick(String url, int index);
    }

    /**
     * Holds the add tile's views from ng_image_add_item; the adapter writes only counterView.
     */
    static class AddViewHolder extends RecyclerView.ViewHolder {
        ImageView addButton;
        TextView counterView;

        AddViewHolder(View itemView) {
            super(itemView);
            addButton = itemView.findViewById(R.id.iv_add_button);
            counterView = itemView.findViewById(R.id.tv_counter);
        }
    }

    /**
     * Holds an image tile's views; errorMessage is set by updateStatus and shown as a toast when
     * the error icon is tapped.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView deleteButton;
        View foreground;
        ImageView errorIcon;
        TextView noticeView;
        String errorMessage = "";
        AuditStatus status;

        ImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_image);
            deleteButton = itemView.findViewById(R.id.iv_delete);
            foreground = itemView.findViewById(R.id.ng_img_fg);
            noticeView = itemView.findViewById(R.id.img_notice);
            errorIcon = itemView.findViewById(R.id.ng_img_error);
            // The click listener is attached once per holder and reads errorMessage at tap time,
            // so it shows the message from the latest bind.
            errorIcon.setOnClickListener(v -> onErrorClick(v));
        }

        public void updateStatus(AuditStatus imageStatus) {
            // Clearing the filter first undoes the dimming that an earlier failed bind may have
            // left on this recycled holder.
            image.clearColorFilter();
            if (isUploading(imageStatus)) {
                foreground.setVisibility(View.VISIBLE);
                errorIcon.setVisibility(View.GONE);
                showUploading();
                // Both views are disabled and delete is hidden, so an uploading image offers no
                // open or delete action.
                image.setEnabled(false);
                deleteButton.setEnabled(false);
                deleteButton.setVisibility(View.GONE);
            } else {
                image.setEnabled(true);
                deleteButton.setEnabled(true);
                deleteButton.setVisibility(View.VISIBLE);
                foreground.setVisibility(View.GONE);
                if (isFailed(imageStatus)) {
                    showFailed();
                    errorMessage = ResourceUtils.getString(R.string.ng_image_display_dialog_fail);
                } else if (imageStatus == AuditStatus.OVERTIME) {
                    showFailed();
                    errorMessage = ResourceUtils.getString(R.string.ng_image_display_fail);
                } else {
                    // Any other status, null included, shows the plain image with no notice,
                    // overlay or error icon.
                    noticeView.setVisibility(View.GONE);
                    foreground.setVisibility(View.GONE);
                    image.setVisibility(View.VISIBLE);
                    errorIcon.setVisibility(View.GONE);
                }
            }
        }

        private void onErrorClick(View v) {
            ToastUtils.show(errorMessage);
        }

        public void setStatus(AuditStatus status) {
            this.status = status;
        }

        private void showUploading() {
            noticeView.setVisibility(View.VISIBLE);
            noticeView.setTextColor(ResourceUtils.getColor(R.color.NGAssistTextColor));
            noticeView.setText("上传中...");
        }

        private void showFailed() {
            noticeView.setVisibility(View.VISIBLE);
            noticeView.setTextColor(ResourceUtils.getColor(R.color.ng_dish_img_fail));
            noticeView.setText("上传失败");
            // An alpha of 128 out of 255 gives a black filter at about half opacity, which dims
            // the failed image.
            image.setColorFilter(Color.argb(128, 000, 000, 000));
            errorIcon.setVisibility(View.VISIBLE);
        }
    }
}
