package unnamed;

import com.sankuai.ngboss.ui.guide.core.GuideController;

/**
 * Told when a guide is shown and when it is dismissed.
 */
public interface GuideListener {
    void onShow(GuideController controller);

    void onDismiss(GuideController controller);
}
