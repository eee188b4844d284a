/*
 * Binds a calculator keypad layout: it takes the views found by the data-binding mapper, gives
 * each key its own indexed click handler, and turns each click into a key string sent to the bound
 * CalculatorView. The constructor stores the views and handlers, then calls invalidateAll, which
 * marks bit 0x2 and asks for a rebind. The later executeBindings pass attaches the handlers when
 * that bit is set. setCalculatorView only swaps the target that clicks read; the handlers look the
 * view up at click time, so a new view needs no re-attachment. Flag reads and writes are guarded
 * by the binding's own lock.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.ui.calculator.CalculatorView;

/**
 * Acts as the listener for every ClickHandler it creates: each handler calls back with its fixed
 * index, and onCallbackClick maps that index to a key.
 */
public class CalculatorKeypadBinding extends CalculatorViewBinding implements  ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Bit 0x1 means the calculatorView variable changed and bit 0x2 means a full rebind. It starts
     * at -1 (all bits set) until the constructor's invalidateAll overwrites it with 0x2. Access it
     * only under synchronized (this).
     */
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView keyOne;
    @NonNull
    private final TextView keySix;
    @NonNull
    private final TextView keyNine;
    @NonNull
    private final TextView keyDot;
    @NonNull
    private final TextView keyPlus;
    @NonNull
    private final TextView keyFour;
    @NonNull
    private final TextView keySeven;
    @NonNull
    private final TextView keyClear;
    @NonNull
    private final TextView keyTwo;
    @NonNull
    private final TextView keyFive;
    @NonNull
    private final TextView keyEight;
    @NonNull
    private final TextView keyZero;
    @NonNull
    private final TextView keyThree;
    /**
     * The fifteen listeners are final and created once in the constructor. Each one's index must
     * match a case in onCallbackClick, or its clicks do nothing.
     */
    @Nullable
    private final View.OnClickListener plusClickListener;
    @Nullable
    private final View.OnClickListener equalsClickListener;
    @Nullable
    private final View.OnClickListener dotClickListener;
    @Nullable
    private final View.OnClickListener deleteClickListener;
    @Nullable
    private final View.OnClickListener sixClickListener;
    @Nullable
    private final View.OnClickListener nineClickListener;
    @Nullable
    private final View.OnClickListener threeClickListener;
    @Nullable
    private final View.OnClickListener eightClickListener;
    @Nullable
    private final View.OnClickListener zeroClickListener;
    @Nullable
    private final View.OnClickListener twoClickListener;
    @Nullable
    private final View.OnClickListener fiveClickListener;
    @Nullable
    private final View.OnClickListener sevenClickListener;
    @Nullable
    private final View.OnClickListener clearClickListener;
    @Nullable
    private final View.OnClickListener oneClickListener;
    @Nullable
    private final View.OnClickListener fourClickListener;

    public CalculatorKeypadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The mapper returns an array of 16 views, and the private constructor reads slots 0 to 15
        // from it. There are no included layouts and no id lookup table, so the slots alone decide
        // which view is which.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includes, viewsWithIds));
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending, including the unused bits of the initial -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 bit is dropped. Nothing is lost, because
            // executeBindings acts only on 0x2.
            dirtyFlags = 0x2L;
        }
        // Schedules executeBindings; the listeners are attached there, not here.
        requestRebind();
    }
    @Override
    public final void onCallbackClick(int index, View source) {
        // Indexes 1 to 15 each send one key string, and any other index is ignored. When
        // calculatorView is null the click is dropped without error. Example: keyFour's handler
        // was built with index 2, so case 2 sends "4". The indexes follow view order, not digit
        // order.
        boolean javaLangObjectnull = false;
        switch (index) {
            case (1):
                javaLangObjectnull = calculatorView != null;
                if (javaLangObjectnull) {
                    {
                        CalculatorView calculatorView = this.calculatorView;
                        calculatorView.inputKey("1");
                    }
                }
                break;
            case (2):
                javaLangObjectnull = calculatorView != null;
                if (javaLangObjectnull) {
                    {
                        CalculatorView calculatorView = this.calculatorView;
                        calculatorView.inputKey("4");
                    }
                }
                break;
            case (3):
                javaLangObjectnull = calculatorView != null;
                if (javaLangObjectnull) {
                    {
                        CalculatorView calculatorView = this.calculatorView;
                        calculatorView.inputKey("7");
                    }
                }
                break;
            case (4):
                javaLangObjectnull = calculatorView != null;
                if (javaLangObjectnull) {
                    {
                        CalculatorView calculatorView = this.calculatorView;
                        // Index 4 comes from keyClear and sends the literal shown, not a digit.
                        calculatorView.inputKey("清零");
                    }
                }
                break;
            case (5):
                javaLangObjectnull = calculatorView != null;
                if (javaLangObjectnull) {
                    {
                        CalculatorView calculatorView = this.calculatorView;
                        calculatorView.inputKey("2");
                    }
                }
                break;
            case (6):
                javaLangObjectnull = calculatorView != null;
                if (javaLangObjectnull) {
                    {
                        CalculatorView calculatorView = this.calculatorView;
                        calculatorView.inputKey("5");
                    }
                }
                break;
            case (7):
                javaLangObjectnull = calculatorView != null;
                if (javaLangObjectnull) {
                    {
                        CalculatorView calculatorView = this.calculatorView;
                        calculatorView.inputKey("8");
                    }
                }
                break;
            case (8):
                javaLangObjectnull = calculatorView != null;
                if (javaLangObjectnull) {
                    {
                        CalculatorView calculatorView = this.calculatorView;
                        calculatorView.inputKey("0");
                    }
                }
                break;
            case (9):
                javaLangObjectnull = calculatorView != null;
                if (javaLangObjectnull) {
                    {
                        CalculatorView calculatorView = this.calculatorView;
                        calculatorView.inputKey("3");
                    }
                }
                break;
            case (10):
                javaLangObjectnull = calculatorView != null;
                if (javaLangObjectnull) {
                    {
                        CalculatorView calculatorView = this.calculatorView;
                        calculatorView.inputKey("6");
                    }
                }
                break;
            case (11):
                javaLangObjectnull = calculatorView != null;
                if (javaLangObjectnull) {
                    {
                        CalculatorView calculatorView = this.calculatorView;
                        calculatorView.inputKey("9");
                    }
                }
                break;
            case (12):
                javaLangObjectnull = calculatorView != null;
                if (javaLangObjectnull) {
                    {
                        CalculatorView calculatorView = this.calculatorView;
                        // Index 12 comes from keyDot.
                        calculatorView.inputKey(".");
                    }
                }
                break;
            case (13):
                javaLangObjectnull = calculatorView != null;
                if (javaLangObjectnull) {
                    {
                        CalculatorView calculatorView = this.calculatorView;
                        // Index 13 comes from closeIcon, the ImageView in bindings slot 13, not
                        // from a TextView key.
                        calculatorView.inputKey("删除");
                    }
                }
                break;
            case (14):
                javaLangObjectnull = calculatorView != null;
                if (javaLangObjectnull) {
                    {
                        CalculatorView calculatorView = this.calculatorView;
                        calculatorView.inputKey("+");
                    }
                }
                break;
            case (15):
                javaLangObjectnull = calculatorView != null;
                if (javaLangObjectnull) {
                    {
                        CalculatorView calculatorView = this.calculatorView;
                        // Index 15 comes from displayText, so tapping the display sends "=".
                        calculatorView.inputKey("=");
                    }
                }
                break;
        }
    }
    @Override
    public void setCalculatorView(@Nullable CalculatorView aCalculatorView) {
        // The field is written before the flag, outside the lock. The next click reads it even if
        // no rebind has run yet.
        this.calculatorView = aCalculatorView;
        synchronized (this) {
            // Sets bit 0x1, which executeBindings never tests. Changing the view therefore does
            // not re-attach listeners and needs no binding pass to take effect.
            dirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the calculatorView property changed, using its
        // generated id.
        notifyPropertyChanged(DataBindingIds.calculatorView);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        // Copies the flags and clears them in one locked step, so any flag set while binding runs
        // is kept for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only the full-rebind bit attaches listeners. In practice this is the first pass after
        // the constructor, or a pass after invalidateAll is called again.
        if ((dirtyFlags & 0x2L) != 0) {
            this.keyOne.setOnClickListener(this.oneClickListener);
            this.keySix.setOnClickListener(this.sixClickListener);
            this.keyNine.setOnClickListener(this.nineClickListener);
            this.keyDot.setOnClickListener(this.dotClickListener);
            this.keyPlus.setOnClickListener(this.plusClickListener);
            this.keyFour.setOnClickListener(this.fourClickListener);
            this.keySeven.setOnClickListener(this.sevenClickListener);
            this.keyClear.setOnClickListener(this.clearClickListener);
            this.keyTwo.setOnClickListener(this.twoClickListener);
            this.keyFive.setOnClickListener(this.fiveClickListener);
            this.keyEight.setOnClickListener(this.eightClickListener);
            this.keyZero.setOnClickListener(this.zeroClickListener);
            this.keyThree.setOnClickListener(this.threeClickListener);
            // The delete handler (index 13) goes on closeIcon and the equals handler (index 15) on
            // displayText; both views are inherited from the superclass.
            this.closeIcon.setOnClickListener(this.deleteClickListener);
            this.displayText.setOnClickListener(this.equalsClickListener);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields, so no field change ever triggers a rebind.
        return false;
    }

    private CalculatorKeypadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 13 (an ImageView) and slot 15 (a TextView) go to the superclass, which exposes them
        // as closeIcon and displayText. The 0 is the count of observed local fields, which agrees
        // with onFieldChange always returning false.
        super(bindingComponent, root, 0,(ImageView) bindings[13]  ,(TextView) bindings[15]  );
        this.rootLayout = (LinearLayout) bindings[0];
        // Each mapped view's binding tag is cleared once the view is captured, and setRootTag then
        // links the root view to this binding.
        this.rootLayout.setTag(null);
        this.keyOne = (TextView) bindings[1];
        this.keyOne.setTag(null);
        this.keySix = (TextView) bindings[10];
        this.keySix.setTag(null);
        this.keyNine = (TextView) bindings[11];
        this.keyNine.setTag(null);
        this.keyDot = (TextView) bindings[12];
        this.keyDot.setTag(null);
        this.keyPlus = (TextView) bindings[14];
        this.keyPlus.setTag(null);
        this.keyFour = (TextView) bindings[2];
        this.keyFour.setTag(null);
        this.keySeven = (TextView) bindings[3];
        this.keySeven.setTag(null);
        this.keyClear = (TextView) bindings[4];
        this.keyClear.setTag(null);
        this.keyTwo = (TextView) bindings[5];
        this.keyTwo.setTag(null);
        this.keyFive = (TextView) bindings[6];
        this.keyFive.setTag(null);
        this.keyEight = (TextView) bindings[7];
        this.keyEight.setTag(null);
        this.keyZero = (TextView) bindings[8];
        this.keyZero.setTag(null);
        this.keyThree = (TextView) bindings[9];
        this.keyThree.setTag(null);
        this.closeIcon.setTag(null);
        this.displayText.setTag(null);
        setRootTag(root);
        // Handler indexes follow the view slot numbers (for example, keyThree is slot 9 and gets
        // index 9) and must stay in step with the cases in onCallbackClick.
        this.plusClickListener = new ClickHandler(this, 14);
        this.equalsClickListener = new ClickHandler(this, 15);
        this.dotClickListener = new ClickHandler(this, 12);
        this.deleteClickListener = new ClickHandler(this, 13);
        this.sixClickListener = new ClickHandler(this, 10);
        this.nineClickListener = new ClickHandler(this, 11);
        this.threeClickListener = new ClickHandler(this, 9);
        this.eightClickListener = new ClickHandler(this, 7);
        this.zeroClickListener = new ClickHandler(this, 8);
        this.twoClickListener = new ClickHandler(this, 5);
        this.fiveClickListener = new ClickHandler(this, 6);
        this.sevenClickListener = new ClickHandler(this, 3);
        this.clearClickListener = new ClickHandler(this, 4);
        this.oneClickListener = new ClickHandler(this, 1);
        this.fourClickListener = new ClickHandler(this, 2);
        // Runs last, after every view and listener field is set, because the binding pass it
        // schedules reads all of them.
        invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (DataBindingIds.calculatorView == variableId) {
            // A null variable is accepted and clears the target. A value of any other type fails
            // the cast with ClassCastException.
            setCalculatorView((CalculatorView) variable);
        } else {
            return false;
        }
        return true;
    }
}
