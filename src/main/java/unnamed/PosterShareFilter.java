/*
 * Share-menu filter for the poster channel, index 8192. It returns true when the base filter does,
 * when the share bean lacks poster support, or when there is no poster data and no usable poster
 * config.
 */
package unnamed;

import android.text.TextUtils;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.bean.UpdateItemConfig;

import java.util.HashMap;

public class PosterShareFilter extends ShareFilterBase {

    public PosterShareFilter(ShareBaseBean basebean) {
        shareBean = basebean;
    }

    /**
     * Returns false only when the map has a non-null "poster" entry with both a title and an icon
     * URL and the poster feature flag is on; a null map counts as invalid.
     */
    private boolean isPosterInvalid(HashMap<String, UpdateItemConfig> thirdApps) {
        if (thirdApps == null)
            return true;

        if (!thirdApps.containsKey("poster")) return true;
        if (!FeatureFlags2.isPosterEnabled()) {
            return true;
        }

        UpdateItemConfig config = thirdApps.get("poster");
        if (config == null || TextUtils.isEmpty(config.getTitle()) || TextUtils.isEmpty(config.getIconUrl()))
            return true;
        return false;
    }

    @Override
    public boolean filter(MenuItem2 item) {
        // Null items and every index other than 8192 return false without consulting the base
        // filter.
        if (item == null)
            return false;
        // poster channel
        if (item.getIndex() == 8192) {
            if (super.filter(item)) return true;

            if (!shareBean.isPosterSupported()) return true;
            if(shareBean.getPosterData() == null && isPosterInvalid(shareBean.getUpdateItemConfigs())) return true;
        }

        return false;
    }
}
