/*
 * Declares a view-backed panel with a parent panel, a presenter, a showing state and a refresh
 * call.
 */
package unnamed;

import android.view.View;

public interface DiscountPanel {
    void attachView(View view);

    void dismiss();

    DiscountPanel getParentPanel();

    RulePresenter getPresenter();

    boolean isShowing();

    void refresh();
}
