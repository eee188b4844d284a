/*
 * Dialog fragment base that creates a loading-dialog helper once the view exists and switches
 * loading off when the fragment is destroyed.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.View;

public class BaseHelperFragment extends DialogFragment {
    protected LoadingDialogHelper helper;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // helper is still null if the fragment is destroyed before onViewCreated ran, hence the
        // guard.
        if (helper != null) {
            helper.setLoading(false);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        helper = new LoadingDialogHelper(this.getContext());
    }
}
