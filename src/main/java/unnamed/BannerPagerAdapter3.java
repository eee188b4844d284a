/*
 * Supplies a ViewPager with one page per banner notice, inflating a layout for each position and
 * filling its title, content and action button from the notice. The button is shown only when the
 * notice has a non-empty URL. A click first reports an analytics event with the notice's ad id. It
 * then opens the URL through WebNavigator2 using the host's activity, or through ActivityRouter
 * using the host itself, depending on needHost(). Pages are added to the container when created
 * and removed when destroyed, and the page view itself is the key object the pager compares.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.main.home.viewmodel.BannerNoticeVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BannerPagerAdapter3 extends PagerAdapter
{
    private Context context;
    private List<BannerNoticeVO> notices;
    private BaseView hostFragment;

    public BannerPagerAdapter3(Context context, BaseView hostFragment, List<BannerNoticeVO> notices)
    {
        this.context = context;
        this.hostFragment = hostFragment;
        this.notices = notices;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position)
    {
        // Inflated with a null parent so the view is not attached yet; it is attached only by the
        // container.addView call below.
        View noticeView = LayoutInflater.from(this.context).inflate(LayoutIds.ng_home_data_banner_item_layout, null);
        TextView title = (TextView) noticeView.findViewById(ViewIds8.ng_banner_notice_title);
        TextView content = (TextView) noticeView.findViewById(ViewIds8.ng_banner_notice_content);
        final Button noticeBtn = (Button) noticeView.findViewById(ViewIds8.ng_banner_notice_btn);

        // Position must be below getCount(), or List.get throws; a null entry gives a view that is
        // returned but never added to the container.
        final BannerNoticeVO notice = this.notices.get(position);
        if (null != notice)
        {
            title.setText(notice.getTitle());
            content.setText(notice.getContent());
            noticeBtn.setText(notice.getUrlTitle());
            final String url = notice.getUrl();
            // Example: a URL of null or "" hides the button with GONE; "x" makes it visible and
            // installs the click handler.
            if (!TextUtils.isEmpty(url))
            {
                noticeBtn.setVisibility(View.VISIBLE);
                noticeBtn.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Map<String, Object> businessValueMap = new HashMap<>();
                        businessValueMap.put("ad_id", notice.getAdId());
                        Analytics3.trackClick("b_eco_7u7sqiek_mc",
                                "c_eco_dovkrqlw", businessValueMap);

                        // needHost() true opens the URL through the host's activity; false hands
                        // the host object itself to ActivityRouter.
                        if (notice.needHost())
                        {
                            WebNavigator2.open(hostFragment.getHostActivity(), url);
                        }
                        else
                        {
                            ActivityRouter.openUrl(hostFragment, url);
                        }
                    }
                });
            }
            else
            {
                noticeBtn.setVisibility(View.GONE);
            }
            container.addView(noticeView);
        }
        return noticeView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object)
    {
        // The cast holds because instantiateItem returns the page view itself as the key object.
        container.removeView((View) object);
    }

    @Override
    public int getCount()
    {
        // A null or empty list gives 0 pages instead of a NullPointerException from size().
        return CollectionUtils6.isEmpty(notices) ? 0 : notices.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object)
    {
        // Identity comparison, matching the view returned as the key by instantiateItem.
        return object == view;
    }
}
