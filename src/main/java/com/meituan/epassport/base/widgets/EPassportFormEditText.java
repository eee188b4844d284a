/*
 * A labelled form field wrapped in a FrameLayout, with an inner EditText, a clear button, an error
 * message and a divider line, all configured from XML attributes. Listeners bound at construction
 * drive the clear button, bold text, space formatting and error hiding from text and focus
 * changes. onWindowFocusChanged captures the root view and lazily builds a transparent full-screen
 * mask; gaining edit focus adds the mask to the root and losing it removes it, so a touch outside
 * the input area clears focus and hides the keyboard. Callers hook in through the three nested
 * listener interfaces and the public setters.
 */
package com.meituan.epassport.base.widgets;

import com.meituan.epassport.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.epassport.base.utils.FormTextUtils;
import com.sankuai.ngboss.baselibrary.utils.NgKeyboardUtils;

public class EPassportFormEditText extends FrameLayout {

    EditText editText;
    TextView labelTextView;
    View clearView;
    /**
     * Captured in onWindowFocusChanged; stays null until the window first gains focus, and until
     * then no mask is added.
     */
    ViewGroup rootView;
    /**
     * Created once, on first window focus, and attached to rootView only while the EditText has
     * focus.
     */
    View touchMaskView;

    TextView errorMessageView;
    TextView dividerLineView;
    FrameLayout rightAddViewLayout;
    FrameLayout leftAddViewLayout;

    /**
     * Guard flag toggled by onTextChanged so that the nested callback fired by its own setText
     * call is skipped.
     */
    boolean textFormatting;
    /**
     * When false the frame itself takes focus by default; when true it only becomes focusable
     * after the inner EditText first gains focus.
     */
    boolean editFocusEnabled;
    /**
     * A value of 0 turns on formatting through FormTextUtils.formatWithSpaces; the default -1
     * leaves text as typed.
     */
    int inputStyle;
    String textLabel;
    boolean bold; // 输入内容加粗

    EditFocusChangeListener editFocusChangeListener;
    StatisticsListener statisticsListener;
    TextChangeListener textChangeListener;

    public EPassportFormEditText(Context context) {
        this(context, null);
    }

    public EPassportFormEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EPassportFormEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Reads every attribute before recycling the TypedArray, then inflates the child layout and
     * applies the values to the children, so the findViewById calls must follow the inflate.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EPassportFormEditText);

        textLabel = a.getString(R.styleable.EPassportFormEditText_ep_edit_label);
        String error = a.getString(R.styleable.EPassportFormEditText_ep_error);
        // Defaults to TYPE_NULL when the attribute is absent, and the value is applied to the
        // EditText unchanged.
        int inputType = a.getInt(R.styleable.EPassportFormEditText_android_inputType, EditorInfo.TYPE_NULL);
        String hint = a.getString(R.styleable.EPassportFormEditText_android_hint);
        int maxLength = a.getInt(R.styleable.EPassportFormEditText_android_maxLength, -1);
        inputStyle = a.getInt(R.styleable.EPassportFormEditText_ep_inputStyle, -1);
        editFocusEnabled = a.getBoolean(R.styleable.EPassportFormEditText_ep_editFocus, false);
        boolean editDividerLineVisible = a.getBoolean(R.styleable.EPassportFormEditText_ep_lineVisible, true);
        bold = a.getBoolean(R.styleable.EPassportFormEditText_ep_isBold, false);
        boolean singleLine = a.getBoolean(R.styleable.EPassportFormEditText_android_singleLine, false);

        a.recycle();

        LayoutInflater.from(context).inflate(R.layout.epassport_form_edit_text_layout, this, true);
        if (!editFocusEnabled) {
            setFocusable(true);
            setFocusableInTouchMode(true);
        } // 默认由自身获得焦点，而非子view

        labelTextView = findViewById(R.id.label);
        editText = findViewById(R.id.input);
        clearView = findViewById(R.id.clear);
        errorMessageView = findViewById(R.id.error_message);
        dividerLineView = findViewById(R.id.edit_divider_line);
        rightAddViewLayout = findViewById(R.id.right_add_view_layout);
        leftAddViewLayout = findViewById(R.id.left_add_view_layout);

        if (editDividerLineVisible) {
            dividerLineView.setVisibility(VISIBLE);
        } else {
            dividerLineView.setVisibility(GONE);
        }
        // The divider starts unselected; onEditFocusChange selects it on focus, which a selector
        // background can use to show the focused state.
        dividerLineView.setSelected(false);
        labelTextView.setText(textLabel);
        editText.setInputType(inputType);
        editText.setHint(hint);
        errorMessageView.setText(error);

        // Single-line mode scrolls horizontally on one line; otherwise the text wraps up to 3
        // lines with a vertical scrollbar.
        if (singleLine) {
            editText.setSingleLine();
            editText.setMaxLines(1);
            editText.setHorizontallyScrolling(true);
            editText.setVerticalScrollBarEnabled(false);
        } else {
            editText.setSingleLine(false);
            editText.setMaxLines(3);
            editText.setHorizontallyScrolling(false);
            editText.setVerticalScrollBarEnabled(true);
        }

        // Only a positive maxLength installs a LengthFilter; the default -1 or 0 sets an empty
        // filter array, removing any length limit.
        if (maxLength > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        } else {
            editText.setFilters(new InputFilter[]{});
        }
        // Starts with the regular face; the text watcher switches to bold only when bold is set
        // and text is present, so the hint stays regular.
        editText.setTypeface(Typeface.DEFAULT);

        bindListeners();
    }

    /**
     * Wires the text watcher, focus, clear-button and touch handlers; called once from
     * initAttributes after the child views are found.
     */
    private void bindListeners() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text always hides the clear button and reverts a bold field to the regular
                // face.
                if (TextUtils.isEmpty(s)) {
                    if (bold) {
                        editText.setTypeface(Typeface.DEFAULT);
                    }
                    clearView.setVisibility(GONE);
                } else {
                    if (bold) {
                        editText.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                    // The clear button is shown only while the input has focus, so setting text
                    // programmatically on an unfocused field leaves it hidden.
                    if (editText.isFocused()) {
                        clearView.setVisibility(VISIBLE);
                    }
                    if (editText.isFocused() && errorMessageView.getVisibility() == View.VISIBLE) {
                        errorMessageView.setVisibility(View.GONE);
                    }
                    String formattedText = null;
                    String currentText = getText();
                    if (inputStyle == 0) {
                        formattedText = FormTextUtils.formatWithSpaces(currentText);
                    }
                    // 格式化text，加空格；setText会再次回调，用textFormatting避免重复处理
                    if (inputStyle == 0) {
                        // First pass sets the flag and formats; the setText below re-enters this
                        // method, which finds the flag set, clears it and returns, so formatting
                        // runs once per edit.
                        if (!textFormatting) {
                            textFormatting = true;
                        } else {
                            textFormatting = false;
                            return;
                        }
                        if (formattedText == null) {
                            return;
                        }
                        editText.setText(formattedText);
                        // The cursor's new position in the unformatted edit. Example: typing one
                        // character at start 3 gives cursorPos 4; if formattedText.charAt(3) is a
                        // space, the cursor goes to 5 to land after the typed character.
                        int cursorPos = start + count;
                        // Both bounds are checked so the position is valid in the formatted text
                        // and in the text before formatting.
                        if (cursorPos < formattedText.length() && cursorPos < s.length()) {
                            if (before > 0) {
                                // 删除时光标前是空格的情况
                                // 所要选中的组合变量值必须>=0,不能越界
                                if (cursorPos - 1 >= 0 && formattedText.charAt(cursorPos - 1) == ' ') {
                                    editText.setSelection(cursorPos - 1);
                                    return;
                                }
                            }

                            if (cursorPos - 1 >= 0 && formattedText.charAt(cursorPos - 1) == ' ') {
                                editText.setSelection(cursorPos + 1);
                            } else {
                                editText.setSelection(cursorPos);
                            }
                        } else if (formattedText.length() > s.length()) {
                            editText.setSelection(s.length());
                        } else {
                            editText.setSelection(formattedText.length());
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For formatted input this runs after the selection logic in onTextChanged and
                // puts the cursor at the end of the text.
                if (inputStyle == 0 && editText.getText() != null) {
                    // 将光标移动到最后一位
                    editText.setSelection(editText.getText().length());
                }
                // The external listener is called on every change, including the nested one
                // produced by formatting.
                if (textChangeListener == null) {
                    return;
                }
                textChangeListener.onTextChanged(s);
            }
        });

        editText.setOnFocusChangeListener(this::onEditFocusChange);

        clearView.setOnClickListener(this::clearText);

        setOnTouchListener(this::onSelfTouch);

    }

    /**
     * Notifies listeners first, then updates the clear button, divider, error message, keyboard
     * and touch mask for the new focus state.
     */
    private void onEditFocusChange(View view, boolean hasFocus) {
        if (editFocusChangeListener != null) {
            editFocusChangeListener.onEditFocusChanged(hasFocus);
        }
        if (hasFocus && statisticsListener != null) {
            statisticsListener.onStatistics();
        }

        // Same rule as in the text watcher: the clear button needs both non-empty text and focus.
        boolean clearVisible = !TextUtils.isEmpty(editText.getText()) && hasFocus;
        clearView.setVisibility(clearVisible ? VISIBLE : GONE);
        if (hasFocus) {
            dividerLineView.setSelected(true);
            if (errorMessageView.getVisibility() == View.VISIBLE) {
                errorMessageView.setVisibility(View.GONE);
            }
            // With editFocusEnabled the frame becomes focusable only from the first focus on,
            // matching what the constructor does up front when it is false.
            if (editFocusEnabled) {
                setFocusable(true);
                setFocusableInTouchMode(true);
            }
            editText.requestFocus();
            NgKeyboardUtils.showSoftInputForView(editText); // 弹起键盘
            // The mask is added on top of the whole window content so onMaskTouch receives touches
            // anywhere outside this field.
            if (touchMaskView != null && rootView != null) {
                rootView.addView(touchMaskView);
            }
        } else {
            dividerLineView.setSelected(false);
            editText.clearFocus();
            NgKeyboardUtils.hideSoftInputFromView(editText); // 收起键盘
            // Removing the mask on focus loss keeps later touches reaching the views beneath it.
            if (touchMaskView != null && rootView != null) {
                rootView.removeView(touchMaskView);
            }
        }
    }

    /**
     * Handles touches delivered to the frame itself and clears input focus when the touch falls
     * outside the input area; returning false lets normal handling continue.
     */
    private boolean onSelfTouch(View v, MotionEvent event) {
        int[] location = new int[]{0, 0};
        v.getLocationInWindow(location);
        // Event coordinates are relative to this view, while isTouchOutside compares against
        // window coordinates, so a copy is shifted by the view's window location.
        MotionEvent windowEvent = MotionEvent.obtain(event);
        windowEvent.offsetLocation(location[0], location[1]);
        boolean outside = isTouchOutside(v, windowEvent, getContext());
        // The copy from MotionEvent.obtain must be recycled; the original event is left untouched.
        windowEvent.recycle();
        if (outside) {
            editText.clearFocus();
        }
        return false;
    }

    /**
     * Mask touches come from the full-window mask, so their coordinates are passed to
     * isTouchOutside without offset.
     */
    private boolean onMaskTouch(View v, MotionEvent event) {
        if (isTouchOutside(EPassportFormEditText.this, event, getContext())) {
            NgKeyboardUtils.hideSoftInputFromView(editText); // 收起键盘并清除焦点
            editText.clearFocus();
        }
        // Returning false means the mask does not consume the touch.
        return false;
    }

    /**
     * Side slots exist only if the inflated layout has them; a missing slot makes the call a
     * no-op. The slot is made visible on the first added view.
     */
    public void addLeftView(View v) {
        if (leftAddViewLayout == null) {
            return;
        }
        leftAddViewLayout.setVisibility(VISIBLE);
        leftAddViewLayout.addView(v);
    }

    public void addRightView(View v) {
        if (rightAddViewLayout == null) {
            return;
        }
        rightAddViewLayout.setVisibility(VISIBLE);
        rightAddViewLayout.addView(v);
    }

    /**
     * Clearing goes through setText, so the text watcher hides the clear button and resets the
     * typeface.
     */
    private void clearText(View v) {
        editText.setText("");
    }

    /**
     * Never returns null: a null Editable yields an empty string.
     */
    public String getText() {
        Editable text = editText.getText();
        if (text != null) {
            return text.toString();
        }
        return "";
    }

    /**
     * Validity is decided by FormTextUtils.isValid on the current text, including any spaces added
     * by formatting.
     */
    public boolean isTextValid() {
        return FormTextUtils.isValid(getText());
    }

    public EditText getEditText() {
        return editText;
    }

    public TextView getLabelTextView() {
        return labelTextView;
    }

    public String getTextLabel() {
        return textLabel;
    }

    public void setContentViewHint(String hint) {
        editText.setHint(hint);
    }

    /**
     * 设置错误信息
     */
    public void setErrorMsg(String error) {
        errorMessageView.setText(error);
    }

    /**
     * The message is only shown here; focusing the input or typing while focused hides it again.
     */
    public void setErrorViewState() {
        errorMessageView.setVisibility(VISIBLE);
    }

    public void setLabelViewText(String text) {
        labelTextView.setText(text);
    }

    public void setOnEditTextFocusChangeListener(EditFocusChangeListener onEditTextFocusChangeListener) {
        editFocusChangeListener = onEditTextFocusChangeListener;
    }

    /**
     * Overridden to send key events to the inner EditText instead of this frame.
     */
    @Override
    public void setOnKeyListener(OnKeyListener onKeyListener) {
        editText.setOnKeyListener(onKeyListener);
    }

    public void setStatisticsListener(StatisticsListener statisticsListener) {
        this.statisticsListener = statisticsListener;
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public void setTextChangeListener(TextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    public interface EditFocusChangeListener {
        void onEditFocusChanged(boolean hasFocus);
    }

    public interface StatisticsListener {
        void onStatistics();
    }

    public interface TextChangeListener {
        void onTextChanged(Editable s);
    }


    /**
     * Treats only the input area, right of the label, as inside; everything else, including the
     * label, counts as outside.
     */
    boolean isTouchOutside(View v, MotionEvent event, Context mContext) {
        int location[] = new int[]{0, 0};
        v.getLocationInWindow(location);
        // Bounds of the view in window coordinates, from its window location plus its width and
        // height.
        int left = location[0], top = location[1], right = left + v.getWidth(), bootom = top + v.getHeight();
        // 点击不在label右侧的输入区域内即视为外部
        int editLeft = left + labelTextView.getWidth();
        // The comparisons are strict, so edge pixels count as outside. Example: a view at window x
        // 100, width 600, with a 150-wide label, gives an inside range of 250 to 700, so a touch
        // at x 200 is outside.
        return !(event.getX() > editLeft && event.getX() < right && event.getY() > top && event.getY() < bootom);
    }

    /**
     * Only gaining window focus does anything; it refreshes the root view and builds the
     * transparent mask on the first call.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (!hasWindowFocus) {
            return;
        }
        rootView = (ViewGroup) getRootView();
        if (touchMaskView == null) {
            touchMaskView = new View(getContext());
            FrameLayout.LayoutParams fllp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            touchMaskView.setBackgroundColor(getResources().getColor(R.color.epassport_color_transparent));
            touchMaskView.setLayoutParams(fllp);
            touchMaskView.setOnTouchListener(this::onMaskTouch);
        }
    }

    /**
     * Runtime equivalent of the lineVisible attribute: GONE, not INVISIBLE, so the divider also
     * gives up its space.
     */
    public void setLineVisible(boolean lineVisible) {
        if (lineVisible) {
            dividerLineView.setVisibility(VISIBLE);
        } else {
            dividerLineView.setVisibility(GONE);
        }
    }
}
