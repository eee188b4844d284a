package unnamed;

import com.sankuai.ngboss.R;

/**
 * Style resource ids by name: each is the app's R id of the same name.
 */
public final class Styles {

    public static final int TransparentDialog = R.style.TransparentDialog;
    public static final int Theme_FullScreenDialog = R.style.Theme_FullScreenDialog;
    public static final int dialog = R.style.dialog;

    private Styles() {
    }
}
