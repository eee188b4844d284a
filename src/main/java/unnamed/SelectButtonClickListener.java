package unnamed;

import android.view.View;

import com.sankuai.ng.ui.selectbtn.RMSSelectButton;

/**
 * Told of clicks on a select button: the click itself (with the view the event came from), a
 * selection, and a click on the button's custom button.
 */
public interface SelectButtonClickListener {

    void onItemClick(RMSSelectButton v, SelectButtonData data, View rawEventView);

    void onItemSelected(RMSSelectButton v, SelectButtonData data);

    /**
     * A click on the custom button; it does not change the selection. Does nothing unless
     * overridden.
     */
    default void onCustomButtonClick(RMSSelectButton v, SelectButtonData data, View rawEventView) {
    }
}
