/*
 * Sends model-click events to a named statistics channel: useChannel looks the channel up and
 * returns this for chaining, and trackEvent writes each event there with formatted params.
 */
package unnamed;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.channel.Channel;

import java.util.Map;

public class ChannelClickRecorder implements AnalyticsReporter2 {
    private Channel channel;

    @Override
    public void trackEvent(String eventKey, String eventIndex, String eventValue, Map<String, Object> paramMap) {
        // useChannel must run first, because channel is null until it does.
        channel.writeModelClick(eventKey, eventIndex, ParamsFormatter.format(paramMap), eventValue);
    }

    public AnalyticsReporter2 useChannel(String channelName) {
        channel = Statistics.getChannel(channelName);
        return this;
    }
}
