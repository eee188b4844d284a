/*
 * Binds items that each hold a drawable resource id to an image row in a multi-type RecyclerView
 * list. onCreateViewHolder inflates the row binding. bind first decodes the resource only to size
 * the image view to the bitmap's pixel dimensions, then has Glide load the same id into it without
 * animation.
 */
package unnamed;

import com.bumptech.glide.Glide;
import me.drakeet.multitype.ItemViewBinder;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoTeachAdapter extends ItemViewBinder<PhotoTeachAdapter.PhotoTeachVO, PhotoTeachAdapter.PhotoTeachViewHolder> {
    @NotNull
    private final Context context;

    @NotNull
    public final Context getContext() {
        return context;
    }


    public PhotoTeachAdapter(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(@NotNull  PhotoTeachAdapter.PhotoTeachViewHolder holder, @NotNull  PhotoTeachVO item) {
        holder.bind(item);
    }

    @Override
    @NotNull
    protected  PhotoTeachAdapter.PhotoTeachViewHolder onCreateViewHolder(@NotNull  LayoutInflater inflater, @NotNull  ViewGroup parent) {
        PhotoTeachItemBinding binding =  PhotoTeachItemBinding.inflate(inflater, parent, false);
        return new PhotoTeachViewHolder(binding);
    }

    public final class PhotoTeachViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final PhotoTeachItemBinding binding;

        /**
         * The decoded bitmap is used only for its width and height; if decoding returns null, as
         * it does for a resource BitmapFactory cannot decode, the view is sized 0 by 0.
         */
        public final void bind(@NotNull PhotoTeachVO item) {
            Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), item.getId());
            binding.teachImage.setLayoutParams(new  ViewGroup.LayoutParams( (bitmap != null)? bitmap.getWidth() : 0, (bitmap != null)? bitmap.getHeight() : 0));
            // getContext here is the adapter's context, which this inner class reaches through its
            // enclosing instance.
            Glide.with(getContext()).load(item.getId()).dontAnimate().into(binding.teachImage);
        }

        public PhotoTeachViewHolder(@NotNull PhotoTeachItemBinding mBinding) {
            super(mBinding.getRoot());
            Intrinsics.checkNotNullParameter(mBinding, "mBinding");
            this.binding = mBinding;
        }
    }

    /**
     * equals and hashCode both depend only on the resource id, so two items with the same id are
     * equal.
     */
    public static final class PhotoTeachVO {
        private final int id;

        public final int getId() {
            return id;
        }


        public PhotoTeachVO(int id) {
            super();
            this.id = id;
        }

        public boolean equals(@Nullable Object  other) {
            if (this == other) return true;
            if (!(other instanceof PhotoTeachVO)) return false;
            PhotoTeachVO that = (PhotoTeachVO)other;
            return id == that.id;
        }

        public int hashCode() {
            return id;
        }

        @NotNull
        public String toString() {
            return "PhotoTeachVO(id=" + id + ')';
        }
    }
}
