/*
 * Holds final references to six text views of one layout; a concrete subclass finds them in the
 * root view and passes them in, ordered first through sixth.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class SummaryTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView fifthLabel;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView fourthLabel;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final TextView sixthLabel;
    @NonNull
    public final TextView thirdLabel;

    /**
     * Parameters run first through sixth, unlike the alphabetical field declarations, so callers
     * must match views by position.
     */
    protected SummaryTextBinding(Object bindingComponent, View root, int localFieldCount, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel, TextView fifthLabel, TextView sixthLabel) {
        super(bindingComponent, root, localFieldCount);
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
    }
}
