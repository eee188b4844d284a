package unnamed;

import android.view.View;

import com.sankuai.ng.ui.selectbtn.RMSSelectButton;

/**
 * Asked before a select button handles a click; returning true swallows the click.
 */
public interface SelectButtonInterceptor {

    boolean intercept(RMSSelectButton v, SelectButtonData data, View rawEventView);
}
