/*
 * Wraps one object, which may be null, in a one-element list built by ListUtils.
 */
package unnamed;

import java.util.List;
import com.sankuai.ngboss.baselibrary.utils.ListUtils;

public final class ObjectLists {
    public static List wrapInList(Object p_object) {
        return ListUtils.asUnmodifiableList(new Object[]{p_object});
    }
}
