package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

/**
 * Tells why the box-brand category switch cannot be changed now: the server's message, with one acknowledge
 * button. Shown on the fragment's page; nothing is shown when the fragment has no context.
 */
public final class DishBoxBrandDialog {

    private final Fragment fragment;
    private final String message;

    public DishBoxBrandDialog(Fragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    public void show() {
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        Dialog dialog = DialogBuilder.create().setMessage(message)
                .setPositiveText(ResourceUtils.getString(StringRes3.ng_i_know)).build(context);
        dialog.show();
    }
}
