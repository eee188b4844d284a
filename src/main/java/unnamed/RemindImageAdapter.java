/*
 * ViewPager adapter that pages through images taken either from URLs or from drawable resource
 * ids, loading each one with Glide. Only one source is meant to be active: each setter clears the
 * other list. When both lists are non-empty, the URL list wins in getCount and instantiateItem
 * alike. getItemPosition returns POSITION_NONE, so every page is rebuilt after
 * notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.Glide;

public final class RemindImageAdapter extends PagerAdapter {

    @NotNull
    private final Context context;

    @Nullable
    private List<String> imageUrls;

    @Nullable
    private List<Integer> imageResIds;

    @NotNull
    private final String tag;

    /**
     * Both lists may be passed at once; the URL list then takes precedence until a setter replaces
     * it.
     */
    public RemindImageAdapter(
            @NotNull Context context,
            @Nullable List<String> imageUrls,
            @Nullable List<Integer> imageResIds
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.imageUrls = imageUrls;
        this.imageResIds = imageResIds;
        this.tag = "RemindScrollImageAdapter";
    }

    public final void setImageResIds(@NotNull List<Integer> imageList) {
        Intrinsics.checkNotNullParameter(imageList, "imageList");
        // An empty list is ignored, leaving the current images in place; otherwise the URL list is
        // cleared so resource ids become the only source.
        if (CollectionUtils6.isCollectionEmpty(imageList)) {
            return;
        }
        this.imageUrls = null;
        this.imageResIds = imageList;
        notifyDataSetChanged();
    }

    public final void setImageUrls(@NotNull List<String> imageUrlList) {
        Intrinsics.checkNotNullParameter(imageUrlList, "imageUrlList");
        // Mirrors setImageResIds: empty input is ignored, otherwise resource ids are dropped so
        // URLs alone drive the pager.
        if (CollectionUtils6.isCollectionEmpty(imageUrlList)) {
            return;
        }
        this.imageResIds = null;
        this.imageUrls = imageUrlList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The checks follow the same branch order as instantiateItem, so the page count and the
        // page content come from the same list; both lists empty gives 0.
        if (!CollectionUtils6.isCollectionEmpty(imageUrls)) {
            return imageUrls != null ? imageUrls.size() : 0;
        } else if (!CollectionUtils6.isCollectionEmpty(imageResIds)) {
            return imageResIds != null ? imageResIds.size() : 0;
        }
        return 0;
    }

    @NotNull
    @Override
    public Object instantiateItem(
            @NotNull ViewGroup container,
            int position
    ) {
        Intrinsics.checkNotNullParameter(container, "container");

        LayoutInflater inflater = LayoutInflater.from(context);
        int layoutId = LayoutRes4.ng_coupon_remind_item;
        View view = inflater.inflate(layoutId, null);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");

        ImageView ivRemindItem = (ImageView) view.findViewById(ViewIds8.iv_remind_item);

        // A null entry leaves the image view unset but still adds the page; if both lists are
        // empty, the view is returned without being added to the container.
        if (!CollectionUtils6.isCollectionEmpty(imageUrls)) {
            final String url = imageUrls != null ? imageUrls.get(position) : null;
            if (url != null) {
                Glide
                        .with(context)
                        .load(url)
                        .into(ivRemindItem);
            }
            container.addView(view);
        } else if (!CollectionUtils6.isCollectionEmpty(imageResIds)) {
            final Integer resId = imageResIds != null ? imageResIds.get(position) : null;
            if (resId != null) {
                Glide
                        .with(context)
                        .load(resId)
                        .into(ivRemindItem);
            }
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(
            @NotNull ViewGroup container,
            int position,
            @NotNull Object item
    ) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(item, "item");
        // The page object is the view itself, so removing it from the container releases the page.
        container.removeView((View) item);
    }

    @Override
    public int getItemPosition(@NotNull Object item) {
        // POSITION_NONE tells ViewPager that no existing page keeps its position, so after a data
        // change all pages are destroyed and instantiated again.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(
            @NotNull View view,
            @NotNull Object object
    ) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(object, "object");
        // Identity comparison works because instantiateItem returns the inflated page view as its
        // key.
        return object == view;
    }
}
