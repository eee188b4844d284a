/*
 * Binds a fifteen-key calculator layout to a CalculatorView variable and routes each key's clicks
 * through numbered callbacks into one dispatcher. The constructor maps the sixteen tagged views
 * and creates one ClickCallback per key, using an id equal to that key's binding slot. It then
 * calls invalidateAll(), whose bit 0x2 makes the next executeBindings() pass attach those
 * listeners. setCalculatorView() or setVariable() stores the target view. onClicked() reads that
 * view at tap time, switches on the callback id and forwards the key's label string to
 * onKeyClick(), dropping the tap while no CalculatorView is set.
 */
package com.sankuai.ngboss.widgets.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.ui.calculator.CalculatorView;
import com.sankuai.ngboss.widgets.BR;
import com.sankuai.ngboss.widgets.generated.callback.ClickCallback;

public class CalculatorBindingImpl extends CalculatorViewBinding implements ClickCallback.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, mapBindings fills all sixteen slots from the binding tags the layout puts on
     * its views, which is why the constructor clears each view's tag after reading it.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Dirty bits: 0x1 is set when the calculator view changes, and 0x2 is set by invalidateAll() to ask for
     * listeners to be attached. The value starts at -1, so every bit is set and hasPendingBindings() reports
     * pending work even before invalidateAll() has run.
     */
    private long mDirtyFlags = -1L;
    /**
     * Root view from slot 0; the base class itself only keeps the delete and equals keys.
     */
    private final LinearLayout root;
    /**
     * These fields hold slots 1 to 12 and 14; the keys in slots 13 and 15 live in the base class
     * as imageView and textView.
     */
    private final TextView keyOne;
    private final TextView keySix;
    private final TextView keyNine;
    private final TextView keyDot;
    private final TextView keyPlus;
    private final TextView keyFour;
    private final TextView keySeven;
    private final TextView keyClear;
    private final TextView keyTwo;
    private final TextView keyFive;
    private final TextView keyEight;
    private final TextView keyZero;
    private final TextView keyThree;
    // click listeners

    private final View.OnClickListener plusListener;
    /**
     * Each listener is created once in the constructor and is attached to its view only when
     * executeBindings() sees bit 0x2; equals and delete go on the base class's textView and
     * imageView.
     */
    private final View.OnClickListener equalsListener;
    private final View.OnClickListener dotListener;
    private final View.OnClickListener deleteListener;
    private final View.OnClickListener sixListener;
    private final View.OnClickListener nineListener;
    private final View.OnClickListener threeListener;
    private final View.OnClickListener eightListener;
    private final View.OnClickListener zeroListener;
    private final View.OnClickListener twoListener;
    private final View.OnClickListener fiveListener;
    private final View.OnClickListener sevenListener;
    private final View.OnClickListener clearListener;
    private final View.OnClickListener oneListener;
    private final View.OnClickListener fourListener;

    public CalculatorBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The slot count must cover the highest binding index read in the constructor (15) plus
        // the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private CalculatorBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 13 and 15 go to the base class as imageView (delete) and textView (equals). Slot 13 is cast to
        // ImageView, so that key must be an ImageView in the layout or this cast throws.
        super(bindingComponent, root, 0
            , (ImageView) bindings[13]
            , (TextView) bindings[15]
            );
        // The cast requires the layout's root to be a LinearLayout.
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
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
        // imageView and textView come from the base class, and their tags are cleared here along
        // with the other keys.
        this.imageView.setTag(null);
        this.textView.setTag(null);
        // Stores this binding on the root view so the library can find the binding from that view
        // later.
        setRootTag(root);
        // listeners
        this.plusListener = new ClickCallback(this, 14);
        this.equalsListener = new ClickCallback(this, 15);
        this.dotListener = new ClickCallback(this, 12);
        this.deleteListener = new ClickCallback(this, 13);
        this.sixListener = new ClickCallback(this, 10);
        this.nineListener = new ClickCallback(this, 11);
        this.threeListener = new ClickCallback(this, 9);
        this.eightListener = new ClickCallback(this, 7);
        this.zeroListener = new ClickCallback(this, 8);
        this.twoListener = new ClickCallback(this, 5);
        this.fiveListener = new ClickCallback(this, 6);
        this.sevenListener = new ClickCallback(this, 3);
        this.clearListener = new ClickCallback(this, 4);
        this.oneListener = new ClickCallback(this, 1);
        this.fourListener = new ClickCallback(this, 2);
        // Until the rebind this schedules has run, no key has a listener, so taps before the first
        // executeBindings() pass reach nothing.
        invalidateAll();
    }

    /**
     * Assigns 0x2 rather than OR-ing it in, so a pending 0x1 from setCalculatorView() is dropped;
     * nothing is lost because executeBindings() does no work for bit 0x1 alone.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The field is written outside the lock and only the dirty bit inside it. The rebind that
     * follows sees bit 0x1 only and changes no view, because the listeners read the field again on
     * every tap.
     */
    @Override
    public void setCalculatorView(CalculatorView CalculatorView) {
        this.calculatorView = CalculatorView;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.calculatorView);
        super.requestRebind();
    }

    /**
     * Copies and clears the flags under the lock, so a change made during the pass stays pending
     * for the next one. Only bit 0x2 leads to work here, attaching every key's listener, so a pass
     * caused by setCalculatorView() alone leaves the views as they were.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CalculatorView calculatorView = this.calculatorView;
        if ((dirtyFlags & 0x2L) != 0) {
                this.keyOne.setOnClickListener(this.oneListener);
                this.keySix.setOnClickListener(this.sixListener);
                this.keyNine.setOnClickListener(this.nineListener);
                this.keyDot.setOnClickListener(this.dotListener);
                this.keyPlus.setOnClickListener(this.plusListener);
                this.keyFour.setOnClickListener(this.fourListener);
                this.keySeven.setOnClickListener(this.sevenListener);
                this.keyClear.setOnClickListener(this.clearListener);
                this.keyTwo.setOnClickListener(this.twoListener);
                this.keyFive.setOnClickListener(this.fiveListener);
                this.keyEight.setOnClickListener(this.eightListener);
                this.keyZero.setOnClickListener(this.zeroListener);
                this.keyThree.setOnClickListener(this.threeListener);
                this.imageView.setOnClickListener(this.deleteListener);
                this.textView.setOnClickListener(this.equalsListener);
        }
    }

    /**
     * The base class was given a local field count of 0, so no observable field is tracked and
     * this reports no change for any input.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * The sourceId values handled here are the ids given to the ClickCallback instances in the
     * constructor. An id outside 1 to 15 matches no case and does nothing. Each case copies the
     * calculatorView field into a local once, so the null check and the call use the same
     * reference.
     */
    @Override
    public final void onClicked(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // calculatorView != null
                boolean calculatorViewJavaLangObjectNull = false;
                // calculatorView
                com.sankuai.ngboss.ui.calculator.CalculatorView calculatorView = this.calculatorView;


                calculatorViewJavaLangObjectNull = (calculatorView) != (null);
                // With no CalculatorView set the tap is ignored rather than throwing.
                if (calculatorViewJavaLangObjectNull) {



                    // Digit keys send their digit as a one-character string.
                    calculatorView.onKeyClick("1");
                }
                break;
            }
            // Ids follow binding slots, not key labels: a tap on keyFour comes through
            // fourListener with id 2, lands here and sends "4".
            case 2: {
                // calculatorView != null
                boolean calculatorViewJavaLangObjectNull = false;
                // calculatorView
                com.sankuai.ngboss.ui.calculator.CalculatorView calculatorView = this.calculatorView;


                calculatorViewJavaLangObjectNull = (calculatorView) != (null);
                if (calculatorViewJavaLangObjectNull) {



                    calculatorView.onKeyClick("4");
                }
                break;
            }
            case 3: {
                // calculatorView != null
                boolean calculatorViewJavaLangObjectNull = false;
                // calculatorView
                com.sankuai.ngboss.ui.calculator.CalculatorView calculatorView = this.calculatorView;


                calculatorViewJavaLangObjectNull = (calculatorView) != (null);
                if (calculatorViewJavaLangObjectNull) {



                    calculatorView.onKeyClick("7");
                }
                break;
            }
            // Case 4 is keyClear (clearListener, slot 4); it passes that key's own label string
            // instead of a digit.
            case 4: {
                // calculatorView != null
                boolean calculatorViewJavaLangObjectNull = false;
                // calculatorView
                com.sankuai.ngboss.ui.calculator.CalculatorView calculatorView = this.calculatorView;


                calculatorViewJavaLangObjectNull = (calculatorView) != (null);
                if (calculatorViewJavaLangObjectNull) {



                    calculatorView.onKeyClick("清零");
                }
                break;
            }
            case 5: {
                // calculatorView != null
                boolean calculatorViewJavaLangObjectNull = false;
                // calculatorView
                com.sankuai.ngboss.ui.calculator.CalculatorView calculatorView = this.calculatorView;


                calculatorViewJavaLangObjectNull = (calculatorView) != (null);
                if (calculatorViewJavaLangObjectNull) {



                    calculatorView.onKeyClick("2");
                }
                break;
            }
            case 6: {
                // calculatorView != null
                boolean calculatorViewJavaLangObjectNull = false;
                // calculatorView
                com.sankuai.ngboss.ui.calculator.CalculatorView calculatorView = this.calculatorView;


                calculatorViewJavaLangObjectNull = (calculatorView) != (null);
                if (calculatorViewJavaLangObjectNull) {



                    calculatorView.onKeyClick("5");
                }
                break;
            }
            case 7: {
                // calculatorView != null
                boolean calculatorViewJavaLangObjectNull = false;
                // calculatorView
                com.sankuai.ngboss.ui.calculator.CalculatorView calculatorView = this.calculatorView;


                calculatorViewJavaLangObjectNull = (calculatorView) != (null);
                if (calculatorViewJavaLangObjectNull) {



                    calculatorView.onKeyClick("8");
                }
                break;
            }
            case 8: {
                // calculatorView != null
                boolean calculatorViewJavaLangObjectNull = false;
                // calculatorView
                com.sankuai.ngboss.ui.calculator.CalculatorView calculatorView = this.calculatorView;


                calculatorViewJavaLangObjectNull = (calculatorView) != (null);
                if (calculatorViewJavaLangObjectNull) {



                    calculatorView.onKeyClick("0");
                }
                break;
            }
            case 9: {
                // calculatorView != null
                boolean calculatorViewJavaLangObjectNull = false;
                // calculatorView
                com.sankuai.ngboss.ui.calculator.CalculatorView calculatorView = this.calculatorView;


                calculatorViewJavaLangObjectNull = (calculatorView) != (null);
                if (calculatorViewJavaLangObjectNull) {



                    calculatorView.onKeyClick("3");
                }
                break;
            }
            case 10: {
                // calculatorView != null
                boolean calculatorViewJavaLangObjectNull = false;
                // calculatorView
                com.sankuai.ngboss.ui.calculator.CalculatorView calculatorView = this.calculatorView;


                calculatorViewJavaLangObjectNull = (calculatorView) != (null);
                if (calculatorViewJavaLangObjectNull) {



                    calculatorView.onKeyClick("6");
                }
                break;
            }
            case 11: {
                // calculatorView != null
                boolean calculatorViewJavaLangObjectNull = false;
                // calculatorView
                com.sankuai.ngboss.ui.calculator.CalculatorView calculatorView = this.calculatorView;


                calculatorViewJavaLangObjectNull = (calculatorView) != (null);
                if (calculatorViewJavaLangObjectNull) {



                    calculatorView.onKeyClick("9");
                }
                break;
            }
            case 12: {
                // calculatorView != null
                boolean calculatorViewJavaLangObjectNull = false;
                // calculatorView
                com.sankuai.ngboss.ui.calculator.CalculatorView calculatorView = this.calculatorView;


                calculatorViewJavaLangObjectNull = (calculatorView) != (null);
                if (calculatorViewJavaLangObjectNull) {



                    calculatorView.onKeyClick(".");
                }
                break;
            }
            // Case 13 is the delete key, the base class's imageView from slot 13.
            case 13: {
                // calculatorView != null
                boolean calculatorViewJavaLangObjectNull = false;
                // calculatorView
                com.sankuai.ngboss.ui.calculator.CalculatorView calculatorView = this.calculatorView;


                calculatorViewJavaLangObjectNull = (calculatorView) != (null);
                if (calculatorViewJavaLangObjectNull) {



                    calculatorView.onKeyClick("删除");
                }
                break;
            }
            case 14: {
                // calculatorView != null
                boolean calculatorViewJavaLangObjectNull = false;
                // calculatorView
                com.sankuai.ngboss.ui.calculator.CalculatorView calculatorView = this.calculatorView;


                calculatorViewJavaLangObjectNull = (calculatorView) != (null);
                if (calculatorViewJavaLangObjectNull) {



                    calculatorView.onKeyClick("+");
                }
                break;
            }
            // Case 15 is the equals key, the base class's textView from slot 15.
            case 15: {
                // calculatorView != null
                boolean calculatorViewJavaLangObjectNull = false;
                // calculatorView
                com.sankuai.ngboss.ui.calculator.CalculatorView calculatorView = this.calculatorView;


                calculatorViewJavaLangObjectNull = (calculatorView) != (null);
                if (calculatorViewJavaLangObjectNull) {



                    calculatorView.onKeyClick("=");
                }
                break;
            }
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A value of another type fails the cast in the call below with a ClassCastException; null
        // is accepted and makes later taps be ignored.
        if (BR.calculatorView == variableId) {
            setCalculatorView((CalculatorView) variable);
        } else {
            return false;
        }
        return true;
    }
}
