/*
 * Supplies one pager page per banner notice, each showing a title, content and an optional action
 * button. Pages are inflated new in instantiateItem and removed in destroyItem, and the inflated
 * view itself serves as the page key. Tapping the button first records a tracking event carrying
 * the notice's ad id. It then opens the notice's url, either from the host's activity or from the
 * host itself, depending on the notice's needHost flag.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.BannerNoticeVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import unnamed.EventTracker;
import unnamed.BaseView;
import com.sankuai.ngboss.mainfeature.router.Router;

public class BannerNoticePagerAdapter extends PagerAdapter {
    private Context context;
    private BaseView host;
    private List<BannerNoticeVO> notices;

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
        // Comparing by identity works because instantiateItem returns the very view it adds to the
        // container.
        return obj == view;
    }

    public BannerNoticePagerAdapter(Context context, BaseView host, List<BannerNoticeVO> list) {
        this.context = context;
        this.host = host;
        this.notices = list;
    }

    @Override
    public int getCount() {
        // A null or empty list reports zero pages, so the pager never asks instantiateItem for a
        // position.
        return CollectionUtils.isEmpty(this.notices) ? 0 : this.notices.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup viewGroup, int i, @NonNull Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup viewGroup, int i) {
        final BannerNoticeVO bannerNoticeVO;
        // The view is inflated with no parent, so its layout params come from the container when
        // it is added below.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.ng_home_data_banner_item_layout, (ViewGroup) null);
        TextView textView = (TextView) itemView.findViewById(R.id.ng_banner_notice_title);
        TextView textView2 = (TextView) itemView.findViewById(R.id.ng_banner_notice_content);
        Button button = (Button) itemView.findViewById(R.id.ng_banner_notice_btn);
        if ((bannerNoticeVO = this.notices.get(i)) != null) {
            textView.setText(bannerNoticeVO.getTitle());
            textView2.setText(bannerNoticeVO.getContent());
            button.setText(bannerNoticeVO.getUrlTitle());
            final String url = bannerNoticeVO.getUrl();
            // A null or empty url hides the button, so the page shows only text.
            if (!TextUtils.isEmpty(url)) {
                button.setVisibility(View.VISIBLE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("ad_id", bannerNoticeVO.getAdId());
                        EventTracker.trackEvent("b_eco_7u7sqiek_mc", "c_eco_dovkrqlw", map);
                        // A needHost value of true routes through the host's activity with
                        // openUrl; otherwise the router opens the url from the host object itself.
                        if (bannerNoticeVO.needHost()) {
                            Router.openUrl(BannerNoticePagerAdapter.this.host.getHostActivity(), url);
                        } else {
                            Router.open(BannerNoticePagerAdapter.this.host, url);
                        }
                    }
                });
            } else {
                button.setVisibility(View.GONE);
            }
            viewGroup.addView(itemView);
        }
        return itemView;
    }
}
