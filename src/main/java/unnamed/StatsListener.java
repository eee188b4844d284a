package unnamed;

import java.util.List;
import java.util.Map;

public interface StatsListener extends BaseListener
{
    void onRequestStats(String url, long bytesSent, long bytesReceived,
                        Map<String, List<String>> reqHeaders,
                        Map<String, List<String>> respHeaders);
}
