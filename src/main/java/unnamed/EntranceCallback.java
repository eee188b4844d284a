/*
 * Receives the entrance response. On success it stores the visibility flag in AiBubbleManager,
 * then on the UI thread writes the flag to the visibility LiveData and refreshes the floating
 * button. On error it sets the flag to false and refreshes the button only, so the LiveData keeps
 * its last value.
 */
package unnamed;

import com.facebook.react.bridge.UiThreadUtil;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.base.smartsupport.SmartSupportEntranceResp;

public final class EntranceCallback extends BaseCallback2<SmartSupportEntranceResp> {

    @Override
    public void onSuccess2(SmartSupportEntranceResp smartSupportEntranceResp) {
        ELog.warn("ServiceFloatManager", "method = getSmartSupportEntrance success," + smartSupportEntranceResp);
        // The plain flag is set on the callback's thread; the LiveData setValue is posted to the
        // UI thread, as setValue requires.
        AiBubbleManager.INSTANCE.setEntranceVisible(smartSupportEntranceResp.isEntranceVisible());
        UiThreadUtil.runOnUiThread(() -> refreshEntrance(smartSupportEntranceResp));
    }

    private static final void refreshEntrance(SmartSupportEntranceResp smartSupportEntranceResp) {
        AiBubbleManager.INSTANCE.getVisibilityState().setValue(smartSupportEntranceResp.isEntranceVisible());
        FloatingAsrButton floatView = AiBubbleManager.INSTANCE.getFloatView();
        if (floatView != null) {
            floatView.showFloatingContent(true);
        }
    }

    private static final void refreshFloatView() {
        FloatingAsrButton floatView = AiBubbleManager.INSTANCE.getFloatView();
        if (floatView != null) {
            floatView.showFloatingContent(true);
        }
    }

    @Override
    public void showError(int i, String s) {
        ELog.warn("ServiceFloatManager", "method = getDoraEntrance,errorCode:" + i + "msg" + s);
        // The visibility LiveData is not touched here; only the static flag is cleared.
        AiBubbleManager.INSTANCE.setEntranceVisible(false);
        UiThreadUtil.runOnUiThread(() -> refreshFloatView());
    }

    EntranceCallback() {
    }
}
