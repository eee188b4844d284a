package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Hears the agreement of a page with a carrier agreement: the user agreed to it (in the privacy
 * dialog), or tapped the agreement's tips, text or check box.
 */
public interface AgreementListener {

    void onAgreed(@NonNull String text);

    void onTipsClick(View view);
}
