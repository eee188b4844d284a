/*
 * Private paging counters and flags with defaults, plus a static debug switch.
 */
package unnamed;

public class PagingState {
    private int pageIndex = 0;
    private boolean hasMore = true;
    private long lastUpdateTime = 0;
    private int pageSize = 0;
    private int totalCount = 0;
    public static boolean debugEnabled;

}
