/*
 * Receives a dish-recognition result with its time cost, and lets the caller toggle loading,
 * restore state from a Bundle, or dismiss.
 */
package unnamed;

import android.os.Bundle;

import com.sankuai.ngboss.mainfeature.dish.photo.model.bean.RecognizeDishListTO;

import org.jetbrains.annotations.NotNull;

public interface RecognizeDishCallback {
    void onRecognized(@NotNull RecognizeDishListTO result, long timeCost);
    void setLoading(boolean isLoading);
    void restoreState(@NotNull Bundle bundle);
    void dismiss();
}
