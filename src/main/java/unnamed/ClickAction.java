package unnamed;

import android.view.View;

/**
 * What a passport button does when it is tapped (TextButton, PassportButton).
 */
public interface ClickAction {

    void onClick(View view);
}
