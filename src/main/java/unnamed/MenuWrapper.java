package unnamed;

import android.support.annotation.RestrictTo;
import android.view.Menu;

/**
 * A marker interface with no members, limited to the same library group.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface MenuWrapper extends Menu {

}
