/*
 * Pager adapter that shows one banner image per item, loads each image with GlideImageLoader and
 * passes taps on an item to an optional OnBannerClickListener. updateItems refreshes the item list
 * in place. Because getItemPosition returns POSITION_NONE, the pager rebuilds every page after
 * each refresh instead of reusing old ones.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meituan.sankuai.ImagePicker.impls.GlideImageLoader;
import com.sankuai.ngboss.mainfeature.main.home.model.to.ShareBannerListTO;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    private List<ShareBannerListTO.ShareBannerItemTO> items = new ArrayList<>();

    private Context context;
    private OnBannerClickListener listener;

    public BannerPagerAdapter(Context context, List<ShareBannerListTO.ShareBannerItemTO> items) {
        this.items = items;
        this.context = context;
    }

    public void updateItems(List<ShareBannerListTO.ShareBannerItemTO> items) {
        // An empty update keeps the current items and sends no change notification.
        if (CollectionUtils6.isCollectionEmpty(items)) {
            return;
        }
        // Skipping the same list avoids clearing it before copying it into itself, which would
        // leave it empty. The list mutated here is the one the constructor received.
        if (this.items != items) {
            this.items.clear();
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View inflate = LayoutInflater.from(context).inflate(LayoutRes4.ng_home_banner_item, null);
        ImageView imageView = (ImageView) inflate.findViewById(ViewIds8.iv_banner_item);
        View itemView = inflate.findViewById(ViewIds8.banner_item);

        // A null item still gets an inflated, added page, just without an image or click handling.
        ShareBannerListTO.ShareBannerItemTO item = items.get(position);
        if (item != null) {
            GlideImageLoader.create(context, imageView)
                    .loadUrlIfChanged(item.getImgUrl(), DrawableIds.ng_brand_banner_default_bg, true);
            itemView.setOnClickListener(view -> dispatchClick(item, view));
        }
        container.addView(inflate);
        return inflate;
    }

    private void dispatchClick(ShareBannerListTO.ShareBannerItemTO item, View view) {
        if (listener != null) {
            listener.onBannerClick(item);
        }
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return CollectionUtils6.isCollectionEmpty(items) ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view itself as the page key, so an identity
        // comparison is enough.
        return object == view;
    }

    public interface OnBannerClickListener {
        void onBannerClick(ShareBannerListTO.ShareBannerItemTO item);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
