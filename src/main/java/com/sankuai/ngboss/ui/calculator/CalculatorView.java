/*
 * Keypad view that edits an attached EditText as a running sum of amounts joined by "+", keeping
 * each typed operand within maxAmount and two decimals. setEditText must be called first; until
 * then onKeyPressed ignores every key. Key presses are routed to append helpers, and the action
 * button switches between two labels: after a "+" it shows "=", a press on which replaces the text
 * with the sum and sets the label to "确定". A press on "确定" runs the optional result checker and
 * hides the view. Sums are rounded to two places with BigDecimal and trimmed of trailing zeros.
 */
package com.sankuai.ngboss.ui.calculator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.CalculatorViewBinding;
import unnamed.CollectionUtils5;
import unnamed.ColorCompat;
import unnamed.ColorRes4;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DimenRes;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import unnamed.StringUtils6;

public final class CalculatorView extends LinearLayout {

    /**
     * Target of every edit; it stays null until setEditText, and onKeyPressed returns early while
     * it is null.
     */
    @Nullable
    private EditText editText;

    /**
     * Inflated in the constructor, which also hands this view to the binding.
     */
    @NotNull
    private CalculatorViewBinding binding;

    /**
     * Appends the digit only if the last operand, with the digit added, stays at or below
     * maxAmount and has at most two decimals. For example, "12.34" plus "5" gives "12.345", which
     * has three decimals and is rejected.
     */
    private void appendDigit(String digit) {
        // check number limit and decimal places
        assert editText != null;
        // The candidate text is built first, so both checks see the value as it would be after the
        // append.
        String text = editText.getText() + digit;
        if (parseDouble(lastOperand(text)) <= maxAmount) {
            // Splits on "." to count the digits after the point; a size of 1 or less means there
            // is no point yet.
            List<String> parts = StringUtils6.split(lastOperand(text), new String[]{"."}, false, 0, 6, null);
            if (parts.size() <= 1 || parts.get(1).length() <= 2) {
                editText.getText().append(digit);
            }
        }
    }

    /**
     * "+" is only appended to a non-empty text that doesn't end with "."; if the text already holds a "+", it is
     * replaced by the sum first
     */
    @SuppressLint("SetTextI18n")
    private void appendPlus() {
        // The listener hears every "+" press, even one that leaves the text unchanged.
        if (onClickTextListener != null) {
            onClickTextListener.invoke("+");
        }

        assert editText != null;
        if (editText.getText().length() != 0 && !StringUtils6.endsWith(editText.getText(), ".", false, 2, null)) {
            if(editText.getText().toString().contains("+")){
                // With "1.5+2" the text becomes "3.5+", so the text never holds more than one "+".
                editText.setText(calculateSum() + "+");
            }else if(parseAmount(editText.getText().toString())<maxAmount){
                // Without a "+", one is appended only while the whole amount is strictly below
                // maxAmount; at or above it the method returns before the caret and the button
                // label change.
                editText.getText().append("+");
            }else{
                return;
            }
            editText.setSelection(editText.length());
            // The label becomes "=", so the next confirm press computes the sum instead of
            // closing.
            setButtonText("=");
        }
    }

    /**
     * Starts a new operand with "0." when the text is empty or ends in "+", so "3+" becomes
     * "3+0."; otherwise it adds "." only if the last operand has none yet.
     */
    private void appendDecimalPoint() {
        assert editText != null;
        boolean isEmptyOrPlus = (editText.getText().length() == 0 || StringUtils6.endsWith(editText.getText(), "+", false, 2, null));
        if (isEmptyOrPlus) {
            editText.getText().append("0.");
        } else {
            String lastText = lastOperand(editText.getText().toString());
            if (!StringUtils6.contains(lastText, ".", false, 2, null)) {
                editText.getText().append(".");
            }
        }
    }

    /**
     * Also sets the label's size and background: "确定" gets the brand color and the ng_px41
     * dimension, and any other label gets ng_px66 and a fixed ARGB background.
     */
    private void setButtonText(String text) {
        binding.displayText.setText(text);

        if(Intrinsics.areEqual(text, "确定")){
            binding.displayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DimenRes.ng_px41));
            binding.displayText.setBackgroundColor(ColorCompat.getColor(getContext(),ColorRes4.NGBrandColor));
        }else{
            binding.displayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DimenRes.ng_px66));
            binding.displayText.setBackgroundColor(0xFFFFF7DB);
        }
    }

    /**
     * Works in two stages. While the button shows "=", it only replaces the text with the sum and
     * sets the label to "确定". Otherwise it asks onResultChecker about the current text, stays open
     * if that returns false, and else hides itself and clears focus from the EditText.
     */
    private void onConfirmClick() {
        if(Intrinsics.areEqual(binding.displayText.getText(), "=")){
            assert editText != null;
            editText.setText(calculateSum());
            editText.setSelection(editText.length());
            setButtonText("确定");
        }else {
            if (onResultChecker != null) {
                assert onResultChecker != null;
                assert editText != null;
                if (!onResultChecker.invoke(editText.getText().toString())) {
                    return;
                }
            }

            // The int argument selects View.setVisibility(int), not the boolean overload, so the
            // text is not summed a second time.
            setVisibility(GONE);
            assert editText != null;
            editText.clearFocus();
        }
    }

    /**
     * Returns the text after the last "+", which is empty when the text ends in "+"; with no "+"
     * it returns the whole text.
     */
    private String lastOperand(String text) {
        List<String> parts = StringUtils6.split(text, new String[]{"+"}, false, 0, 6, null);
        return parts.get(parts.size() - 1);
    }

    // strip trailing zeros and a trailing "."
    private String trimResult(String result) {
        // For example, "12.50" becomes "12.5", and "3.00" becomes "3." and then "3"; text without
        // a "." is returned as is, so "100" keeps its zeros.
        String sum = (result.length() == 0) ? "" : result;
        if (StringUtils6.contains(sum, ".", false, 2, null)){
            sum = new Regex("0+?$").replace(sum, "");
            sum = new Regex("[.]$").replace(sum, "");
        }
        return sum;
    }

    /**
     * Parses each "+"-separated part, adds the parts with BigDecimal, rounding to two places after
     * each step, and returns the trimmed plain string. For example, "1.5+2.25" gives "3.75", and
     * "2+" counts its empty part as 0 and gives "2".
     */
    private String calculateSum() {
        assert editText != null;

        // parse each number
        List<String> parts = StringUtils6.split(editText.getText(), new String[]{"+"}, false, 0, 6, null);
        List<Double> amounts = new ArrayList<>(CollectionUtils5.sizeOrDefault(parts, 10));
        for (String part : parts) {
            amounts.add(parseAmount(part));
        }
        double sum = 0.0;
        for (double value : amounts) {
            try {
                // new BigDecimal(double) takes the exact binary value, so the per-step setScale(2,
                // HALF_UP) is what holds the running sum to two places.
                BigDecimal sumDecimal = new BigDecimal(sum);
                BigDecimal valueDecimal = new BigDecimal(value);
                sum = sumDecimal.add(valueDecimal)
                        .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            } catch (Exception e) {
                Log.e("CalculatorView", "sum() " + e);
                // the sum starts over after an amount that can't be added
                sum = 0.0;
            }
        }
        // BigDecimal.valueOf uses the double's shortest decimal form, and toPlainString avoids
        // exponent notation, so 2.0 yields "2.0" and then "2" after trimming.
        return trimResult(BigDecimal.valueOf(sum).toPlainString());
    }

    /**
     * Text that BigDecimal can't parse, including an empty operand, counts as 0. The result is
     * rounded half-up to two places, so "1.005" becomes 1.01.
     */
    private double parseAmount(String value) {
        BigDecimal result = BigDecimal.ZERO;
        try {
            result = new BigDecimal(value);
        } catch (Exception e) {
            Log.e("calculatorView", e.toString());
        }
        return result.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Handle the button click
     *
     * @param text text
     */
    public final void onKeyPressed(@NotNull String text) {
        // Every key is ignored until setEditText has attached a field.
        if (editText == null) {
            return;
        }

        switch (text) {
            case "=":
                onConfirmClick();
                break;
            case "+":
                appendPlus();
                break;
            case ".":
                appendDecimalPoint();
                break;
            // This key empties the whole field and reports "清零" to the click listener; the button
            // label is left as it is.
            case "\u6e05\u96f6":
                assert editText != null;
                editText.getText().clear();
                if (onClickTextListener != null) {
                    onClickTextListener.invoke("清零");
                }
                break;
            // This key removes only the last character, and an empty field is left unchanged.
            case "\u5220\u9664":
                assert editText != null;
                if (editText.getText().length() > 0) {
                    Editable editable = editText.getText();
                    assert editText != null;
                    int start = editText.getText().length() - 1;
                    assert editText != null;
                    editable.delete(start, editText.getText().length());
                }
                break;
            case "0":
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
            case "7":
            case "8":
            case "9":
                appendDigit(text);
                break;
            // Any other key text is ignored.
            default:
                break;
        }
    }

    /**
     * Optional callback that is told about "+" presses and clear presses; digits, "." and delete
     * are not reported to it.
     */
    @Nullable
    private Function1<? super String, Unit> onClickTextListener;

    @Nullable
    public final Function1<String, Unit> getOnClickTextListener() {
        return (Function1<String, Unit>)this.onClickTextListener;
    }

    public final void setOnClickTextListener(@Nullable Function1<? super String, Unit> onClickTextListener) {
        this.onClickTextListener = onClickTextListener;
    }

    /**
     * Optional gate that runs on the final text before the view hides: false keeps the view open,
     * and null accepts every result.
     */
    @Nullable
    private Function1<? super String, Boolean> onResultChecker;

    @Nullable
    public final Function1<String, Boolean> getOnResultChecker() {
        return (Function1<String, Boolean>)this.onResultChecker;
    }

    public final void setOnResultChecker(@Nullable Function1<? super String, Boolean> onResultChecker) {
        this.onResultChecker = onResultChecker;
    }

    /**
     * Upper bound for a typed operand and for the amount before a "+" may be appended; it is not
     * checked when sums are computed.
     */
    private double maxAmount = 9999999.99;

    /**
     * Must be called before any key has an effect. Each call adds another watcher to the given
     * field.
     */
    public final void setEditText(@NotNull EditText editText) {
        Intrinsics.checkNotNullParameter(editText, "editText");
        this.editText = editText;
        editText.addTextChangedListener((TextWatcher)(new TextWatcher() {
            public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(@Nullable Editable s) {
                assert CalculatorView.this.editText != null;
                assert CalculatorView.this.editText != null;
                // Keeps the caret at the end after every change, since every edit here appends or
                // deletes at the end.
                CalculatorView.this.editText.setSelection(CalculatorView.this.editText.length());
                // The close icon is enabled only while the field has text.
                CalculatorView.this.binding.closeIcon.setEnabled(CalculatorView.this.editText.getText().length() > 0);
            }
        }));
    }

    /**
     * Both branches read editText, so setEditText must come first. Showing the view resets the
     * label to "确定" and syncs closeIcon. Hiding a visible view first replaces non-empty text with
     * its sum and then clears focus, while hiding an already hidden view only sets GONE.
     */
    public final void setVisibility(boolean visible) {
        if (visible) {
            binding.closeIcon.setEnabled(editText.getText().length()>0);
            setButtonText("确定");
        }else if(getVisibility()==VISIBLE && !visible){
            if(editText.getText().length()>0) {
                editText.setText(calculateSum());
                editText.setSelection(editText.length());
            }
            editText.clearFocus();
        }

        // The int argument selects View.setVisibility(int), so this does not recurse into itself.
        setVisibility(visible?VISIBLE:GONE);
    }

    /**
     * Static accessors that give other code the private binding and editText.
     */
    @NotNull
    public static CalculatorViewBinding getBinding(CalculatorView view) {
        return view.binding;
    }

    public static EditText getEditText(CalculatorView view) {
        return view.editText;
    }

    /**
     * Unlike parseAmount, this neither catches parse errors nor rounds.
     */
    private double parseDouble(String value) {
        return (new BigDecimal(value)).doubleValue();
    }

    /**
     * Inflates the layout into this view and passes the view to the binding, for use by the
     * layout's expressions.
     */
    @JvmOverloads
    public CalculatorView(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        Intrinsics.checkNotNullParameter(context, "context");
        CalculatorViewBinding inflate = CalculatorViewBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        this.binding.setCalculatorView(this);
    }

    // each set bit of mask replaces the matching argument with its default value
    public CalculatorView(Context context, AttributeSet attributeSet, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyle);
    }

    @JvmOverloads
    public CalculatorView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        // Mask 4 sets only bit 4, so defStyle becomes 0 and attributeSet is kept.
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker)null);
    }

    @JvmOverloads
    public CalculatorView(@NotNull Context context) {
        // Mask 6 sets bits 2 and 4, so attributeSet becomes null and defStyle becomes 0.
        this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
    }

    /**
     * Has no members of its own; its single static instance is created when the class loads.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @NotNull
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
}
