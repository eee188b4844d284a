package unnamed;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.epassport.base.track.TrackAdapter;

import java.util.HashMap;

/**
 * Writes the log-in SDK's page and element events to the app's statistics channel (the one
 * TrackInitializer starts), keyed by the SDK's page description. Nothing is written before the
 * statistics library is set up.
 */
public class PassportTrackAdapter implements TrackAdapter {

    @Override
    public void onPageStart(String pageDesc, String cid) {
        if (!Statistics.isInitialized()) {
            return;
        }
        Statistics.addPageInfo(pageDesc, cid);
        Statistics.getChannel().writePageView(pageDesc, cid, new HashMap<String, Object>());
    }

    @Override
    public void onClick(String pageDesc, String cid, String targetId) {
        if (!Statistics.isInitialized()) {
            return;
        }
        Statistics.getChannel().writeModelClick(pageDesc, targetId, new HashMap<String, Object>(), cid);
    }

    @Override
    public void onPageEnd(String pageDesc, String cid) {
        if (!Statistics.isInitialized()) {
            return;
        }
        Statistics.getChannel().writePageDisappear(pageDesc, cid, new HashMap<String, Object>());
    }

    @Override
    public void onView(String pageDesc, String targetId, String cid) {
        if (!Statistics.isInitialized()) {
            return;
        }
        Statistics.getChannel().writeModelView(pageDesc, targetId, new HashMap<String, Object>(), cid);
    }
}
