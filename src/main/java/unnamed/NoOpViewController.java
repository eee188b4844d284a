package unnamed;

import android.view.View;

public class NoOpViewController implements DiscountPanel {

    @Override
    public void attachView(View view) {

    }

    @Override
    public boolean isShowing() {
        return false;
    }

    @Override
    public void dismiss() {

    }

    @Override
    public RulePresenter getPresenter() {
        return null;
    }

    @Override
    public DiscountPanel getParentPanel() {
        // Returns a new empty panel on every call rather than this one, so callers never receive
        // null.
        return new NoOpViewController();
    }

    @Override
    public void refresh() {

    }
}
