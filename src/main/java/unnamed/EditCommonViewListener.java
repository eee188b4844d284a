/*
 * Adapts a presenter and a PromotionEditCommonView to ConnectionController2. close hands both
 * objects to PromotionEditCommonView.onPoiRegionSelected, while the polling interval and the
 * running state are delegated to SlaHelper, passing this instance.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.promotion.view.widget.PromotionEditCommonView;

public final class EditCommonViewListener implements ConnectionController2 {
    
    public final TableAreaSelectFragment presenter;
    public final PromotionEditCommonView view;

    public EditCommonViewListener(TableAreaSelectFragment presenter, PromotionEditCommonView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public final void close() {
        PromotionEditCommonView.onPoiRegionSelected(presenter, view);
    }

    @Override
    public void setPollingInterval(int limit) {
        SlaHelper.setSlaLevel(this, limit);
    }
    
    @Override
    public boolean isRunning() {
        return SlaHelper.isSlaActive(this);
    }

}
