package unnamed;

import android.view.View;

import com.sankuai.ngboss.ui.guide.core.GuideController;

/**
 * Told when a guide page's layout is shown, to bind its buttons (next, skip, dismiss).
 */
public interface GuideCallback {
    void onLayoutInflated(View view, GuideController controller);
}
