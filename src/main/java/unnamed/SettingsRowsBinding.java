/*
 * Abstract data-binding class that exposes one final, public reference per view of a layout, all
 * handed in by a subclass constructor. The views fall into two runs: containerLayout through
 * fourthDivider are named for combo rows, and secondContainerLayout through thirdLabel hold the
 * action button and rows named single. Nothing here reads or changes the views; callers use them
 * directly through these fields.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.ui.line.NGSingleLineQuestionMarkView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;
import com.sankuai.ngboss.ui.line.NgSingleLineNumView;

public abstract class SettingsRowsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final NGSingleLineView ngComboBox;
    @NonNull
    public final View firstDivider;
    @NonNull
    public final NGSingleLineQuestionMarkView ngComboQuestion;
    @NonNull
    public final View secondDivider;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final NgSingleLineNumView ngComboUnitNum;
    @NonNull
    public final View thirdDivider;
    @NonNull
    public final NGSwitchLineView ngComboUnitSwitch;
    @NonNull
    public final View fourthDivider;
    @NonNull
    public final LinearLayout secondContainerLayout;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final NGSingleLineView ngSingleBox;
    @NonNull
    public final View fifthDivider;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final NgSingleLineNumView ngSingleUnitNum;
    @NonNull
    public final View sixthDivider;
    @NonNull
    public final NGSwitchLineView ngSingleUnitSwitch;
    @NonNull
    public final View seventhDivider;
    @NonNull
    public final TextView thirdLabel;

    /**
     * Parameters come in the same order as the fields and are assigned by position. Swapping two
     * of the same type, such as two dividers or two labels, still compiles but points a field at
     * the wrong view.
     */
    protected SettingsRowsBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout containerLayout, NGSingleLineView ngComboBox, View firstDivider,
            NGSingleLineQuestionMarkView ngComboQuestion, View secondDivider, TextView firstLabel,
            NgSingleLineNumView ngComboUnitNum, View thirdDivider,
            NGSwitchLineView ngComboUnitSwitch, View fourthDivider, LinearLayout secondContainerLayout,
            Button actionButton, NGSingleLineView ngSingleBox,
            View fifthDivider, TextView secondLabel, NgSingleLineNumView ngSingleUnitNum,
            View sixthDivider, NGSwitchLineView ngSingleUnitSwitch, View seventhDivider,
            TextView thirdLabel) {
        // bindingComponent, root and localFieldCount go straight to ViewDataBinding before any
        // field is set. Because the fields are final, each is assigned exactly once here and
        // cannot be repointed later.
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.ngComboBox = ngComboBox;
        this.firstDivider = firstDivider;
        this.ngComboQuestion = ngComboQuestion;
        this.secondDivider = secondDivider;
        this.firstLabel = firstLabel;
        this.ngComboUnitNum = ngComboUnitNum;
        this.thirdDivider = thirdDivider;
        this.ngComboUnitSwitch = ngComboUnitSwitch;
        this.fourthDivider = fourthDivider;
        this.secondContainerLayout = secondContainerLayout;
        this.actionButton = actionButton;
        this.ngSingleBox = ngSingleBox;
        this.fifthDivider = fifthDivider;
        this.secondLabel = secondLabel;
        this.ngSingleUnitNum = ngSingleUnitNum;
        this.sixthDivider = sixthDivider;
        this.ngSingleUnitSwitch = ngSingleUnitSwitch;
        this.seventhDivider = seventhDivider;
        this.thirdLabel = thirdLabel;
    }
}
