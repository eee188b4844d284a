/*
 * Holds two collections, the items found and the keys not found, for a batch lookup. Each getter
 * creates an empty ArrayList on first access, so getters never return null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 查询返回结果集。
 */
public class BatchQueryResult<T,S> {

    private Collection<T> found;
    private Collection<S> notFound;

    public Collection<T> getFound() {
        if (found == null) {
            found = new ArrayList<>();
        }
        return found;
    }

    public Collection<S> getNotFound() {
        if (notFound == null) {
            notFound = new ArrayList<>();
        }
        return notFound;
    }

    public void setFound(Collection<T> found) {
        // A null passed here is replaced by a fresh empty list on the next get call.
        this.found = found;
    }

    public void setNotFound(Collection<S> notFound) {
        this.notFound = notFound;
    }

    @Override
    public String toString() {
        // Reads the fields directly, so a collection that was never fetched prints as null.
        return new StringBuilder().append("BatchQueryRes{").append("mFound=")
                .append(found).append(", mNotFound=").append(notFound)
                .append('}').toString();
    }

}
