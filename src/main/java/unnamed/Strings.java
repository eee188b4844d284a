package unnamed;

import com.sankuai.ngboss.R;

/**
 * String resource ids by name: each is the app's R id of the same name.
 */
public final class Strings {

    public static final int ng_state_empty = R.string.ng_state_empty;
    public static final int ng_state_network_error = R.string.ng_state_network_error;
    public static final int ng_state_reload = R.string.ng_state_reload;

    private Strings() {
    }
}
