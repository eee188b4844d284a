package unnamed;

import java.util.List;

/**
 * What a request states besides its address: its headers, its method and its timeout.
 */
public interface RequestSpec {

    List<NameValuePair> headers();

    void addHeaders(List<NameValuePair> headers);

    String method();

    long timeout();
}
