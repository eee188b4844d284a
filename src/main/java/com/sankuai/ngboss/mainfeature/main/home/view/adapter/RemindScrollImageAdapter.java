/*
 * Pages through reminder images that Glide loads from either a url list or a drawable resource id
 * list. Only one source drives the pager at a time: whenever the url list is non-empty it takes
 * priority in both getCount and instantiateItem. Each setter clears the other list before
 * installing its own and calling notifyDataSetChanged. Each page inflates the reminder item layout
 * and loads its single image into that item's ImageView.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sankuai.ngboss.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.Glide;

public final class RemindScrollImageAdapter extends PagerAdapter {

    @NotNull
    private final Context context;

    @Nullable
    private List<Integer> imageResIds;

    @Nullable
    private List<String> imageUrls;

    @NotNull
    private final String tag;

    /**
     * Both lists may be given here. While the url list is non-empty the resource ids go unused,
     * until setImageResIds clears the urls.
     */
    public RemindScrollImageAdapter(@NotNull Context context, @Nullable List<String> imageUrls, @Nullable List<Integer> imageResIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.imageUrls = imageUrls;
        this.imageResIds = imageResIds;
        this.tag = "RemindScrollImageAdapter";
    }

    public final void setImageResIds(@NotNull List<Integer> imageList) {
        Intrinsics.checkNotNullParameter(imageList, "imageList");
        // An empty list is ignored, leaving the current images and page count in place instead of
        // clearing the pager.
        if (CollectionUtils.isEmpty(imageList)) {
            return;
        }
        // Clearing the urls is required because urls take priority; without this, a non-empty url
        // list would keep hiding the new resource ids.
        this.imageUrls = null;
        this.imageResIds = imageList;
        notifyDataSetChanged();
    }

    public final void setImageUrls(@NotNull List<String> imageUrlList) {
        Intrinsics.checkNotNullParameter(imageUrlList, "imageUrlList");
        if (CollectionUtils.isEmpty(imageUrlList)) {
            return;
        }
        // The resource ids are cleared for the same reason, so only the new urls feed the count
        // and the pages.
        this.imageResIds = null;
        this.imageUrls = imageUrlList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        List<Integer> list;
        // For example, 3 urls and 5 ids give 3 pages, no urls and 5 ids give 5, and both lists
        // empty give 0.
        if (!CollectionUtils.isEmpty(this.imageUrls)) {
            List<String> urlList = this.imageUrls;
            if (urlList != null) {
                return urlList.size();
            }
            return 0;
        }
        if (CollectionUtils.isEmpty(this.imageResIds) || (list = this.imageResIds) == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    @NotNull
    public Object instantiateItem(@NotNull ViewGroup container, int position) {
        String url;
        Intrinsics.checkNotNullParameter(container, "container");
        // The view is inflated with no parent, and this same view is returned as the page key that
        // isViewFromObject compares by identity.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.ng_coupon_remind_item, null);
        Intrinsics.checkNotNullExpressionValue(itemView, "inflate(...)");
        ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_remind_item);
        if (!CollectionUtils.isEmpty(this.imageUrls)) {
            List<String> list = this.imageUrls;
            // A null entry in the list means nothing is loaded, but the page is still added, so
            // the count and the pages stay aligned.
            if (list == null || (url = list.get(position)) == null) {
                url = null;
            }
            if (url != null) {
                Glide.with(this.context).load(url).into(imageView);
            }
            container.addView(itemView);
        } else if (!CollectionUtils.isEmpty(this.imageResIds)) {
            List<Integer> resIdList = this.imageResIds;
            Integer resId = resIdList != null ? resIdList.get(position) : null;
            // A null resource id leaves the image empty while the page is still added to the
            // container.
            if (resId != null) {
                Glide.with(this.context).load(resId).into(imageView);
            }
            container.addView(itemView);
        }
        return itemView;
    }

    @Override
    public boolean isViewFromObject(@NotNull View view, @NotNull Object object) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(object, "object");
        return object == view;
    }

    @Override
    public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object item) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(item, "item");
        container.removeView((View) item);
    }
}
