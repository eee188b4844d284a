package unnamed;

import com.dianping.nvnetwork.Request;

import java.util.List;

/**
 * Supplies the extra headers of one request, as name-value pairs; null when there are none.
 */
public interface RequestHeaderProvider {
    List<NameValuePair> getParams(Request request);
}
