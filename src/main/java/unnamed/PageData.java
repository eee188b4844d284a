package unnamed;

import java.util.List;
import java.util.Set;

/**
 * Plain data holder. Object fields start null and numbers start at 0.
 */
public class PageData<T> {

    public Set<String> tags;

    public long updatedAt;

    public String title;

    public String iconUrl;

    public String summary;

    public int sortOrder;

    public List<StateNode<T>> items;

    public BaseDataSource<DataResult> extras;

}
