/*
 * Pager adapter for share banners. Each position inflates ng_home_banner_item and loads the item's
 * image URL over a default background through GlideImageLoader. Taps on the banner_item view are
 * forwarded to an OnItemClickListener. getItemPosition returns POSITION_NONE, which makes
 * notifyDataSetChanged destroy and recreate every page, so setItems refreshes all visible banners.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meituan.sankuai.ImagePicker.impls.GlideImageLoader;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.R2;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import com.sankuai.ngboss.mainfeature.main.home.model.to.ShareBannerListTO;

import java.util.ArrayList;
import java.util.List;

public class ShareBannerPagerAdapter extends PagerAdapter {

    private List<ShareBannerListTO.ShareBannerItemTO> items = new ArrayList<>();
    private Context context;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        public void onItemClicked(ShareBannerListTO.ShareBannerItemTO item);
    }

    public ShareBannerPagerAdapter(Context context, List<ShareBannerListTO.ShareBannerItemTO> items) {
        // Keeps the caller's list itself, so setItems later clears and refills that same list
        // object.
        this.items = items;
        this.context = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent and added to the container below. The returned view is the
        // page key, which isViewFromObject compares by identity.
        View itemView = LayoutInflater.from(context).inflate(R.layout.ng_home_banner_item, null);
        ImageView img = (ImageView) itemView.findViewById(R2.IdRes.iv_banner_item);
        View item = itemView.findViewById(R2.IdRes.banner_item);


        final ShareBannerListTO.ShareBannerItemTO onePicItemTO = items.get(position);

        // A null entry still gets an inflated page, but with no image load and no click handler.
        if (onePicItemTO != null) {
            GlideImageLoader.create(context, img)
                    .loadUrlIfChanged(onePicItemTO.getImgUrl(), R2.DrawableRes.ng_brand_banner_default_bg, true);

            // The listener is read at tap time, so a listener set after the pages exist still gets
            // clicks.
            item.setOnClickListener(view -> dispatchItemClick(onePicItemTO, view));
        }
        container.addView(itemView);
        return itemView;
    }

    private void dispatchItemClick(ShareBannerListTO.ShareBannerItemTO onePicItemTO, View view) {
        if (listener != null) {
            listener.onItemClicked(onePicItemTO);
        }
    }

    @Override
    public int getCount() {
        return CollectionUtils2.isEmpty(items) ? 0 : items.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 替换数据并刷新，空数据时不处理
     */
    public void setItems(List<ShareBannerListTO.ShareBannerItemTO> data) {
        // Null or empty data returns early without notifying, so the current banners stay.
        if (CollectionUtils2.isEmpty(data)) {
            return;
        } else {
            // When the same list is passed in, the copy is skipped, because clearing first would
            // empty the source before addAll. The adapter still notifies in that case.
            if (items != data) {
                items.clear();
                items.addAll(data);
            }
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object == view;
    }
}
