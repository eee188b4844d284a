/*
 * Feeds a pager with banner pages: each page is inflated from a layout, its image is loaded by
 * Glide from the item's image URL with a default background as placeholder, and a click on it is
 * passed to the registered OnBannerClickListener with that item. updateItems replaces the list
 * contents and calls notifyDataSetChanged. Because getItemPosition always answers POSITION_NONE,
 * the pager then rebuilds every page instead of keeping the old ones.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.main.home.model.to.ShareBannerListTO;

import java.util.ArrayList;
import java.util.List;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import com.bumptech.glide.Glide;

/**
 *@Description: 轮播图Adapter
 */
public class BannerPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Backing list of banner items; the constructor replaces it with the caller's own list object,
     * so both refer to one list.
     */
    private List<ShareBannerListTO.ShareBannerItemTO> items = new ArrayList<>();
    /**
     * Null until setListener is called, and clicks are dropped while it is null.
     */
    private OnBannerClickListener listener;

    public BannerPagerAdapter(Context context, List<ShareBannerListTO.ShareBannerItemTO> items) {
        this.items = items;
        this.context = context;
    }

    public void updateItems(List<ShareBannerListTO.ShareBannerItemTO> items) {
        // Null or empty input is ignored and no refresh happens, so the current pages stay on
        // screen.
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        // When handed the very list already held, clearing it first would also empty the source,
        // so the copy is skipped and only the refresh runs.
        if (this.items != items) {
            this.items.clear();
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent; addView below attaches it, and the same view is returned as
        // the page key.
        View itemView = LayoutInflater.from(context).inflate(R.layout.ng_home_banner_item, null);
        ImageView ivBanner = itemView.findViewById(R.id.iv_banner_item);
        View bannerItem = itemView.findViewById(R.id.banner_item);
        ShareBannerListTO.ShareBannerItemTO item = items.get(position);
        // A null entry still gets a page, but with no image and no click handling.
        if (item != null) {
            Glide.with(context).load(item.getImgUrl()).placeholder(R.drawable.ng_brand_banner_default_bg).into(ivBanner);
            bannerItem.setOnClickListener(v -> dispatchBannerClick(item, v));
        }
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private void dispatchBannerClick(ShareBannerListTO.ShareBannerItemTO item, View v) {
        if (listener != null) {
            listener.onBannerClick(item);
        }
    }

    public void setListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Also zero when the list is null.
        return CollectionUtils.isEmpty(items) ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Page keys are the page views themselves, as returned by instantiateItem.
        return (object == view);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    public interface OnBannerClickListener {
        void onBannerClick(ShareBannerListTO.ShareBannerItemTO item);
    }
}
