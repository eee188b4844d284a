/*
 * A RecyclerView adapter that shows a list of image URLs as Glide-loaded thumbnails, optionally
 * followed by one extra "add" cell. Positions below the URL count get view type 0 and bind a URL,
 * and any later position gets type 1 and binds the add cell. The item count is capped at 20, so
 * the add cell disappears once 20 URLs exist. Both kinds of click are debounced through ClickGuard
 * and ignored while showAddButton is false. Callers supply the list with setImageUrls and react
 * through the two optional callbacks.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import com.bumptech.glide.Glide;

public final class ImageAdapter
        extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
    @NotNull
    private final Context context;
    /**
     * When this is null, taps on the add cell do nothing.
     */
    @Nullable
    private Function0<Unit> onAddClickListener;
    /**
     * Receives a copy of the URL list and the tapped adapter position, and when it is null image
     * taps do nothing.
     */
    @Nullable
    private Function2<? super List<String>, ? super Integer, Unit> onImageClickListener;
    private boolean showAddButton = true;
    @NotNull
    private List<String> imageUrls = new ArrayList<String>();
    @NotNull
    public static final Companion Companion = new Companion(null);

    public ImageAdapter(@NotNull Context mContext) {
        this.context = mContext;
    }

    @Override
    public void onBindViewHolder(@NotNull ImageViewHolder viewHolder, int n) {
        // The add cell sits past the end of the list, so reading imageUrls at its position would
        // throw, and it binds an empty string instead.
        if (viewHolder instanceof AddViewHolder) {
            ((AddViewHolder) viewHolder).bind("");
        } else {
            viewHolder.bind(this.imageUrls.get(n));
        }
    }

    @Override
    @NotNull
    public ImageViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int n) {
        View view = LayoutInflater.from(this.context).inflate(LayoutRes4.ng_screen_img_item, parent, false);
        // Both view types inflate the same layout, and only binding tells them apart, so any type
        // other than 0 produces the add holder.
        return n == 0 ? new ImageViewHolder(view) : new AddViewHolder(view);
    }

    @Override
    public int getItemCount() {
        int n = this.imageUrls.size();
        // For example, 3 URLs with the add button give 4 items, 19 URLs give 20, and 20 or 25 URLs
        // give 20. In that last case no add cell appears and URLs after the twentieth are not
        // shown.
        return n < 20 ? n + (this.showAddButton ? 1 : 0) : 20;
    }

    public final void swapItems(int selfPos, int n) {
        // Indices outside the list, or an empty list, make this call do nothing without an error.
        if (this.imageUrls.size() > 0 && selfPos >= 0 && selfPos < this.imageUrls.size() && n >= 0 && n < this.imageUrls.size()) {
            Collections.swap(this.imageUrls, selfPos, n);
        }
    }

    public final boolean getShowAddButton() {
        return this.showAddButton;
    }

    @Nullable
    public final Function0<Unit> getOnAddClickListener() {
        return this.onAddClickListener;
    }

    @Nullable
    public final Function2<List<String>, Integer, Unit> getOnImageClickListener() {
        // The unchecked cast only narrows the wildcard generics and does nothing at runtime.
        return (Function2<List<String>, Integer, Unit>) (Function2) this.onImageClickListener;
    }

    @NotNull
    public final List<String> getImageUrls() {
        return this.imageUrls;
    }

    @Override
    public int getItemViewType(int n) {
        // With 3 URLs, positions 0 to 2 are images and position 3 is the add cell.
        return n < this.imageUrls.size() ? 0 : 1;
    }

    public final void setShowAddButton(boolean bl) {
        this.showAddButton = bl;
    }

    public final void setOnAddClickListener(@Nullable Function0<Unit> resultSupplier) {
        this.onAddClickListener = resultSupplier;
    }

    public final void setOnImageClickListener(@Nullable Function2<? super List<String>, ? super Integer, Unit> function2) {
        this.onImageClickListener = function2;
    }

    public final void setImageUrls(@NotNull List<String> list) {
        // The list is stored by reference, so swapItems reorders the caller's list in place.
        this.imageUrls = list;
    }

    public final class AddViewHolder
            extends ImageViewHolder {
        public AddViewHolder(@NotNull View itemView) {
            super(itemView);
        }

        private static final void onAddClick(ImageAdapter imageAdapter, View view) {
            // While the add button is hidden, taps are ignored even if this cell is still bound.
            if (!ClickGuard.isFastClick() && imageAdapter.getShowAddButton()) {
                Function0<Unit> listener = imageAdapter.getOnAddClickListener();
                if (listener != null) {
                    listener.invoke();
                }
            }
        }

        @Override
        public void bind(@NotNull String string) {
            this.getImageView().setImageResource(DrawableRes3.ng_double_screen_add);
            this.getImageView().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            this.getImageView().setBackgroundResource(DrawableRes3.ng_tag_select_bg_normal);
            ImageView imageView = this.getImageView();
            final ImageAdapter imageAdapter = ImageAdapter.this;
            // The listener is installed again on every bind, replacing the one from the holder's
            // previous use.
            imageView.setOnClickListener(view -> onAddClick(imageAdapter, view));
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public class ImageViewHolder
            extends RecyclerView.ViewHolder {
        @NotNull
        private ImageView imageView;

        public ImageViewHolder(@NotNull View view) {
            super(view);
            // The layout must contain an ng_img view that is an ImageView, or the cast below fails
            // during holder creation.
            view = view.findViewById(ViewIds8.ng_img);
            this.imageView = (ImageView) view;
        }

        private static final void onImageClick(ImageAdapter imageAdapter, ImageViewHolder imageViewHolder, View view) {
            // Image taps also depend on showAddButton, so hiding the add button disables image
            // taps as well.
            if (!ClickGuard.isFastClick() && imageAdapter.getShowAddButton()) {
                ArrayList<String> list = new ArrayList<>();
                // Copying into a new ArrayList keeps the listener from changing the adapter's own
                // list.
                list.addAll(imageAdapter.getImageUrls());
                Function2 function2 = imageAdapter.getOnImageClickListener();
                if (function2 != null) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the holder is no
                    // longer bound to an adapter position.
                    function2.invoke(list, imageViewHolder.getAdapterPosition());
                }
            }
        }

        @NotNull
        public final ImageView getImageView() {
            return this.imageView;
        }

        public void bind(@NotNull String string) {
            // The same drawable is shown while loading and when loading fails.
            Glide.with(this.imageView.getContext()).load(string).placeholder(DrawableRes3.ng_default_menu_icon).error(DrawableRes3.ng_default_menu_icon).into(this.imageView);
            View view = this.imageView;
            final ImageAdapter imageAdapter = ImageAdapter.this;
            final ImageViewHolder holder = this;
            view.setOnClickListener(clicked -> onImageClick(imageAdapter, holder, clicked));
        }
    }
}
