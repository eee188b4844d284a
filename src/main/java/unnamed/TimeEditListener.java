/*
 * Notified with each TimeEditItem that changed, always passed non-null.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.timeinterval.view.TimeEditItem;

import org.jetbrains.annotations.NotNull;

public interface TimeEditListener {
    void onItemChanged(@NotNull TimeEditItem targetTimeEditItem);
}
