package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * The loading dialog a page controller shows over its page (WebPageController.showDialog). The
 * back key cancels it; touching outside does not.
 */
public class PageDialog extends Dialog {

    public PageDialog(Activity activity) {
        super(activity);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setContentView(new ProgressBar(activity));
    }
}
