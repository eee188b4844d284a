package unnamed;

/**
 * The paging a request asks its server for: how many items (limit) from which position (offset).
 * RequestConfig3 mirrors its own limit and offset into it.
 */
public class HttpConfig {
    int limit = 200;
    int offset = 0;
}
