/*
 * Three-step progress bar built from three StepItemView children. During construction, the active
 * step index comes from the viewTag attribute, and updateSteps marks earlier steps completed, the
 * active one selected and later ones unselected. The public setters only forward title text to
 * each child.
 */
package com.meituan.epassport.manage.customer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.StringRes;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import unnamed.LayoutIds;
import unnamed.SelectionState;
import com.meituan.epassport.manage.R;

/**
 * <pre>
 *     desc   : 自定义步骤View
 * </pre>
 *
 */
public class StepStatusView extends ConstraintLayout {

    private StepItemView firstStep;
    private StepItemView secondStep;
    private StepItemView thirdStep;

    /**
     * Zero-based index of the active step. It is read only in init from viewTag, default 0, so the
     * XML attribute fixes it.
     */
    private int currentStep;

    public StepStatusView(Context context) {
        this(context, null);
    }

    public StepStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init must run first, because updateSteps uses the children found there.
        init(attrs);
        updateSteps();
    }

    private void init(AttributeSet attrs) {

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.StepStatusView);

        currentStep = typedArray.getInteger(R.styleable.StepStatusView_viewTag, 0);

        typedArray.recycle();
        LayoutInflater.from(getContext()).inflate(LayoutIds.step_status_view, this, true);

        firstStep = (StepItemView) findViewById(R.id.step_one);
        secondStep = (StepItemView) findViewById(R.id.step_two);
        thirdStep = (StepItemView) findViewById(R.id.step_three);

    }

    /**
     * For viewTag 1, the first step is completed, the second is selected and shows "2", and the
     * third is unselected and shows "3". A value outside 0 to 2 matches no case, so the view is
     * made visible but the children keep their layout defaults.
     */
    private void updateSteps() {
        setVisibility(VISIBLE);
        switch (currentStep) {
            case 0:
                firstStep.setStepOne();
                firstStep.setStatus(SelectionState.SELECTED);
                secondStep.setStepTwo();
                secondStep.setStatus(SelectionState.UNSELECTED);
                thirdStep.setStepThree();
                thirdStep.setStatus(SelectionState.UNSELECTED);
                break;
            case 1:
                // Completed steps get no number because setStatus hides it.
                firstStep.setStatus(SelectionState.COMPLETED);
                secondStep.setStepTwo();
                secondStep.setStatus(SelectionState.SELECTED);
                thirdStep.setStepThree();
                thirdStep.setStatus(SelectionState.UNSELECTED);
                break;
            case 2:
                firstStep.setStatus(SelectionState.COMPLETED);
                secondStep.setStatus(SelectionState.COMPLETED);
                thirdStep.setStepThree();
                thirdStep.setStatus(SelectionState.SELECTED);
                break;
        }
    }

    /**
     * The text setters forward either a string resource id or a string to the matching child.
     */
    public void setFirstStepText(@StringRes int textId) {
        firstStep.setText(textId);
    }

    public void setFirstStepText(String text) {
        firstStep.setText(text);
    }

    public void setSecondStepText(@StringRes int textId) {
        secondStep.setText(textId);
    }

    public void setSecondStepText(String text) {
        secondStep.setText(text);
    }

    public void setThirdStepText(@StringRes int textId) {
        thirdStep.setText(textId);
    }

    public void setThirdStepText(String text) {
        thirdStep.setText(text);
    }

}
