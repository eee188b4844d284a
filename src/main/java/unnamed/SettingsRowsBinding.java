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
    public final NGSingleLineView singleLineView;
    @NonNull
    public final View firstDivider;
    @NonNull
    public final NGSingleLineQuestionMarkView questionMarkLine;
    @NonNull
    public final View secondDivider;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final NgSingleLineNumView firstNumberLine;
    @NonNull
    public final View thirdDivider;
    @NonNull
    public final NGSwitchLineView firstSwitchLine;
    @NonNull
    public final View fourthDivider;
    @NonNull
    public final LinearLayout secondContainerLayout;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final NGSingleLineView secondSingleLineView;
    @NonNull
    public final View fifthDivider;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final NgSingleLineNumView secondNumberLine;
    @NonNull
    public final View sixthDivider;
    @NonNull
    public final NGSwitchLineView secondSwitchLine;
    @NonNull
    public final View seventhDivider;
    @NonNull
    public final TextView thirdLabel;

    /**
     * Parameter order must match the arguments in the subclass's super call. Many parameters share
     * a type: eight View including root, three TextView and two LinearLayout. Swapping two of them
     * compiles cleanly yet binds the wrong view.
     */
    protected SettingsRowsBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout containerLayout, NGSingleLineView singleLineView, View firstDivider,
            NGSingleLineQuestionMarkView questionMarkLine, View secondDivider, TextView firstLabel,
            NgSingleLineNumView firstNumberLine, View thirdDivider,
            NGSwitchLineView firstSwitchLine, View fourthDivider, LinearLayout secondContainerLayout,
            Button actionButton, NGSingleLineView secondSingleLineView,
            View fifthDivider, TextView secondLabel, NgSingleLineNumView secondNumberLine,
            View sixthDivider, NGSwitchLineView secondSwitchLine, View seventhDivider,
            TextView thirdLabel) {
        // Java requires the super call first. bindingComponent, root and localFieldCount go to
        // ViewDataBinding unchanged.
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.singleLineView = singleLineView;
        this.firstDivider = firstDivider;
        this.questionMarkLine = questionMarkLine;
        this.secondDivider = secondDivider;
        this.firstLabel = firstLabel;
        this.firstNumberLine = firstNumberLine;
        this.thirdDivider = thirdDivider;
        this.firstSwitchLine = firstSwitchLine;
        this.fourthDivider = fourthDivider;
        this.secondContainerLayout = secondContainerLayout;
        this.actionButton = actionButton;
        this.secondSingleLineView = secondSingleLineView;
        this.fifthDivider = fifthDivider;
        this.secondLabel = secondLabel;
        this.secondNumberLine = secondNumberLine;
        this.sixthDivider = sixthDivider;
        this.secondSwitchLine = secondSwitchLine;
        this.seventhDivider = seventhDivider;
        this.thirdLabel = thirdLabel;
    }
}
