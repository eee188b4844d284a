/*
 * Labelled form input that wraps an EditText with a clear button, an error line, a divider line
 * and optional left and right slots, inflated from one of two layouts. init reads the XML
 * attributes and configures the child views, then bindListeners wires a text watcher, a focus
 * listener, the clear click and a touch listener on the container. Focus drives most state:
 * gaining it highlights the divider, hides the error, shows the soft keyboard and adds a full-size
 * transparent mask to the root view, and losing it undoes these. The root view and the mask are
 * captured in onWindowFocusChanged. A touch on the mask or the container that lands outside the
 * input area clears the EditText's focus.
 */
package com.meituan.epassport.manage.customer.view;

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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.LayoutIds;
import com.meituan.epassport.base.utils.KeyboardUtils;
import unnamed.ColorIds;
import com.meituan.epassport.manage.R;
import com.meituan.epassport.base.utils.FormTextUtils;

public class CustomerFormEditText extends FrameLayout {

    /**
     * Slots for caller-supplied views. They stay in their layout state until addLeftView or
     * addRightView makes them visible.
     */
    FrameLayout leftAddLayout;
    FrameLayout rightAddLayout;
    /**
     * Only the value 0 turns on space formatting in the text watcher. The default -1 leaves text
     * as typed.
     */
    int formatType = -1;
    /**
     * Read from ep_orientation. A value of 0 selects the horizontal layout, and any other value
     * selects the default layout.
     */
    int orientation = -1;
    /**
     * Both parentGroup and transparentMask stay null until the window first gains focus. The focus
     * listener adds or removes the mask only when both are set.
     */
    ViewGroup parentGroup;
    View transparentMask;

    TextView labelView;
    EditText editText;
    View clearView;
    TextView errorView;
    TextView dividerView;

    String label;
    boolean editFocusable;
    boolean bold;
    /**
     * Re-entry guard, so the text watcher does not reformat the text it has just written with
     * setText.
     */
    boolean formatting;
    /**
     * The three listeners may be null, and each is null-checked before use.
     */
    FocusListener focusListener;
    TextChangeListener textChangeListener;
    StatisticsListener statisticsListener;


    public interface FocusListener {
        /**
         * 焦点改变
         *
         * @param hasFocus 是否拥有焦点
         */
        void onFocusChanged(boolean hasFocus);
    }

    public interface TextChangeListener {
        /**
         * 文本内容改变
         *
         * @param s
         */
        void onEditableChanged(Editable s);
    }

    public interface StatisticsListener {
        /**
         * 获取到焦点
         */
        void onFocusStatistics();
    }

    public CustomerFormEditText(Context context) {
        this(context, null);
    }

    public CustomerFormEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomerFormEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EPassportFormEditText);

        label = typedArray.getString(R.styleable.EPassportFormEditText_ep_edit_label);
        String errorText = typedArray.getString(R.styleable.EPassportFormEditText_ep_error);
        int inputType = typedArray.getInt(R.styleable.EPassportFormEditText_android_inputType, 0);
        String hintText = typedArray.getString(R.styleable.EPassportFormEditText_android_hint);
        // The default of -1 means no length limit, as the filter choice below shows.
        int maxLength = typedArray.getInt(R.styleable.EPassportFormEditText_android_maxLength, -1);
        editFocusable = typedArray.getBoolean(R.styleable.EPassportFormEditText_ep_editFocus, false);
        boolean isLineVisible = typedArray.getBoolean(R.styleable.EPassportFormEditText_ep_lineVisible, true);
        bold = typedArray.getBoolean(R.styleable.EPassportFormEditText_ep_isBold, false);
        boolean isSingleLine = typedArray.getBoolean(R.styleable.EPassportFormEditText_android_singleLine, false);
        orientation = typedArray.getInt(R.styleable.EPassportFormEditText_ep_orientation,-1);

        typedArray.recycle();

        if (orientation==0){
            LayoutInflater.from(context).inflate(LayoutIds.customer_form_edit_text_horizontal_layout,this,true);
        }else {
            LayoutInflater.from(context).inflate(LayoutIds.customer_form_edit_text_layout, this, true);
        }

        // When ep_editFocus is false, the container itself takes focus. When it is true, the
        // container is made focusable only when the EditText first gains focus.
        if (!editFocusable) {
            setFocusable(true);
            setFocusableInTouchMode(true);
        }

        //Label TextView
        labelView = (TextView) findViewById(R.id.label);
        //EditText
        editText = (EditText) findViewById(R.id.input);
        //清除按钮
        clearView = findViewById(R.id.clear);
        //error
        errorView = (TextView) findViewById(R.id.error_message);
        //EditText下面的分隔线
        dividerView = (TextView) findViewById(R.id.edit_divider_line);

        //左边添加的View
        leftAddLayout = (FrameLayout) findViewById(R.id.left_add_view_layout);
        rightAddLayout = (FrameLayout) findViewById(R.id.right_add_view_layout);

        //分隔线
        if (isLineVisible) {
            dividerView.setVisibility(VISIBLE);
        } else {
            dividerView.setVisibility(GONE);
        }
        // The divider's selected state acts as its highlight, and it is set only while the
        // EditText has focus.
        dividerView.setSelected(false);

        labelView.setText(label);

        editText.setInputType(inputType);
        editText.setHint(hintText);
        errorView.setText(errorText);
        // Single-line input stays on one line and scrolls sideways. Otherwise the text wraps,
        // capped at three lines with a vertical scrollbar.
        if (isSingleLine) {
            //不允许换行
            editText.setSingleLine();
            editText.setMaxLines(1);
            editText.setHorizontallyScrolling(true);
            editText.setVerticalScrollBarEnabled(false);
        } else {
            //可以允许换行
            editText.setSingleLine(false);
            editText.setMaxLines(3);
            editText.setHorizontallyScrolling(false);
            editText.setVerticalScrollBarEnabled(true);
        }

        // A positive maxLength installs a LengthFilter, so 11 caps input at 11 characters. Zero or
        // the default -1 installs an empty filter array, which leaves no limit.
        if (maxLength > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        } else {
            editText.setFilters(new InputFilter[]{});
        }
        // The field starts with the plain typeface. With ep_isBold, the watcher switches to bold
        // only while the text is non-empty.
        editText.setTypeface(Typeface.DEFAULT);

        bindListeners();
    }

    private void bindListeners() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text hides the clear button whatever the focus, and restores the plain
                // typeface for bold fields.
                if (TextUtils.isEmpty(s)) {
                    if (bold) {
                        editText.setTypeface(Typeface.DEFAULT);
                    }
                    clearView.setVisibility(GONE);
                } else {
                    if (bold) {
                        editText.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                    //当内容不为空且editText有焦点时，显示清除按钮
                    if (editText.isFocused()) {
                        clearView.setVisibility(VISIBLE);
                    }
                    //当有错误显示时且editText有焦点时,隐藏错误显示
                    if (editText.isFocused() && errorView.getVisibility() == VISIBLE) {
                        errorView.setVisibility(GONE);
                    }
                    // The formatted string is computed only when formatType is 0, so format stays
                    // null otherwise.
                    String format = null;
                    String text = getText();
                    if (formatType == 0) {
                        format = FormTextUtils.formatWithSpaces(text);
                    }
                    // The outer pass sets formatting before setText, and setText fires this
                    // watcher again. That nested pass sees the flag, skips formatting and resets
                    // the flag in the else branch, so each user edit is reformatted once.
                    if (formatType == 0 && !formatting) {
                        formatting = true;

                        // Returning here leaves formatting true. The next change then takes the
                        // reset branch instead of being formatted.
                        if (format == null) {
                            return;
                        }
                        editText.setText(format);

                        // The cursor is placed from the edit end, start+count. A one-character
                        // insert at start 3 gives 4, which becomes 5 if format has a space at
                        // index 3. A one-character delete at start 3 (count 0, before 1) checks
                        // index 2 and puts the cursor at 2 if that index holds a space, otherwise
                        // at 3.
                        if (start + count < format.length() && start + count < s.length()) {
                            if (before > 0 && start + count - 1 >= 0 && format.charAt(start + count - 1) == ' ') {
                                editText.setSelection(start + count - 1);
                            } else if (start + count - 1 >= 0 && format.charAt(start + count - 1) == ' ') {
                                editText.setSelection(start + count + 1);
                            } else {
                                editText.setSelection(start + count);
                            }
                        } else {
                            // When the edit end reaches either string's length, the cursor goes to
                            // the smaller of the two lengths.
                            if (format.length() > s.length()) {
                                editText.setSelection(s.length());
                            } else {
                                editText.setSelection(format.length());
                            }
                        }
                    } else if (formatting) {
                        formatting = false;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With formatting on, this runs after onTextChanged's placement and moves the
                // cursor to the end of the text.
                if (formatType == 0 && editText.getText() != null) {
                    //首先把光标默认设置在最后
                    editText.setSelection(editText.getText().length());
                }
                // The listener receives every change, including the nested one caused by the
                // formatting setText.
                if (textChangeListener == null) {
                    return;
                }
                textChangeListener.onEditableChanged(s);
            }
        });

        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The external focus callback runs on both gain and loss. The statistics callback
                // runs on gain only.
                if (focusListener != null) {
                    focusListener.onFocusChanged(hasFocus);
                }
                if (hasFocus) {
                    if (statisticsListener != null) {
                        statisticsListener.onFocusStatistics();
                    }
                }
                //当获取到Focus，并且内容不为空时候显示清除按钮，否则隐藏
                boolean visible = !TextUtils.isEmpty(editText.getText()) && hasFocus;
                // The clear button shows only when the field has focus and non-empty text.
                clearView.setVisibility(visible ? VISIBLE : GONE);
                //是否高亮分隔线
                //如果是获取到focus
                if (hasFocus) {
                    dividerView.setSelected(true);
                    if (errorView.getVisibility() == VISIBLE) {
                        errorView.setVisibility(GONE);
                    }
                    // Applies when init skipped making the container focusable.
                    if (editFocusable) {
                        setFocusable(true);
                        setFocusableInTouchMode(true);
                    }
                    // Focus is requested before the keyboard is shown for the EditText.
                    editText.requestFocus();

                    KeyboardUtils.showSoftInput(editText);

                    // Covering the root view with the mask lets its touch listener catch taps
                    // elsewhere and clear focus. The mask is removed again on focus loss.
                    if (transparentMask != null && parentGroup != null) {
                        parentGroup.addView(transparentMask);
                    }

                } else {
                    dividerView.setSelected(false);
                    editText.clearFocus();
                    KeyboardUtils.hideSoftInput(editText);
                    if (transparentMask != null && parentGroup != null) {
                        parentGroup.removeView(transparentMask);
                    }
                }

            }
        });


        clearView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher, and its empty-text branch hides the clear
                // button.
                editText.setText("");
            }
        });

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Converts the container-local event into window coordinates, because
                // isTouchOutside compares the point against the view's window position. A copy is
                // offset and then recycled, so the original event is left unchanged.
                int[] location = new int[]{0, 0};
                v.getLocationInWindow(location);
                MotionEvent windowEvent = MotionEvent.obtain(event);
                windowEvent.offsetLocation(location[0], location[1]);
                boolean outside = isTouchOutside(v, windowEvent, getContext());
                windowEvent.recycle();
                if (outside) {
                    editText.clearFocus();
                }
                // Returns false, so the touch is not consumed and normal handling continues.
                return false;
            }
        });
    }

    /**
     * Shows the left slot and appends the view. Does nothing if the inflated layout has no view
     * with that id.
     */
    public void addLeftView(View view) {
        if (leftAddLayout == null) {
            return;
        }
        leftAddLayout.setVisibility(View.VISIBLE);
        leftAddLayout.addView(view);
    }

    /**
     * Same as addLeftView, for the right slot.
     */
    public void addRightView(View view) {
        if (rightAddLayout == null) {
            return;
        }
        rightAddLayout.setVisibility(View.VISIBLE);
        rightAddLayout.addView(view);
    }

    /**
     * Returns true unless the point lies strictly inside the view's window rectangle, to the right
     * of the label. For a view at window x 0..300 and y 100..180 with a 100-px label, x 150, y 140
     * is inside, while x 80 (over the label) or y 190 is outside. Event coordinates must be in
     * window space.
     */
    boolean isTouchOutside(View v, MotionEvent event, Context context) {
        int[] l;
        l = new int[]{0, 0};
        v.getLocationInWindow(l);
        int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                + v.getWidth();


        int dleft = left + labelView.getWidth();
        //触摸点位于标签右侧的输入区域内时不算外部
        if ((event.getX() > dleft && event.getX() < right && event.getY() > top && event.getY() < bottom)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns an empty string instead of null.
     */
    public String getText() {
        if (editText.getText() == null) {
            return "";
        }
        return editText.getText().toString();
    }

    /**
     * 获取EditText
     *
     * @return
     */
    public EditText getEditText() {
        return editText;
    }

    public String getTextLabel() {
        return label;
    }

    /**
     * 设置提示文本
     *
     * @param contentViewHint
     */
    public void setContentViewHint(String contentViewHint) {
        editText.setHint(contentViewHint);
    }

    /**
     * Sets only the message text. setErrorViewState controls visibility, and gaining focus or
     * typing while focused hides the message.
     */
    public void setErrorMsg(String message) {
        errorView.setText(message);
    }

    public void setLabelViewText(String text) {
        labelView.setText(text);
    }


    /**
     * 设置内容
     *
     * @param text
     */
    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public void setOnEditTextFocusChangeListener(FocusListener listener) {
        focusListener = listener;
    }

    /**
     * Overridden to route key events to the inner EditText instead of this container.
     */
    @Override
    public void setOnKeyListener(OnKeyListener onKeyListener) {
        editText.setOnKeyListener(onKeyListener);
    }

    public void setErrorViewState(boolean visible) {
        if (visible) {
            errorView.setVisibility(View.VISIBLE);
        } else {
            errorView.setVisibility(View.GONE);
        }
    }

    public void setTextChangeListener(TextChangeListener listener) {
        textChangeListener = listener;
    }

    public void setLineVisible(boolean visible) {

        if (visible) {
            dividerView.setVisibility(VISIBLE);
        } else {
            dividerView.setVisibility(GONE);
        }
    }

    /**
     * Each window focus gain refreshes parentGroup from the root view. The mask is created once
     * and reused.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            //窗口获得焦点时创建透明遮挡View，用于处理点击外部时的焦点
            parentGroup = (ViewGroup) getRootView();
            if (transparentMask == null) {
                transparentMask = new View(getContext());
                ViewGroup.LayoutParams params =
                        new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                transparentMask.setBackgroundColor(getResources().getColor(R.color.epassport_color_transparent));
                transparentMask.setLayoutParams(params);

                transparentMask.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        // This whole field is the reference area. A mask touch over its input area
                        // keeps focus; anywhere else the keyboard is hidden and focus cleared, and
                        // the focus listener then removes the mask. Returning false leaves the
                        // touch unconsumed by this listener.
                        if (isTouchOutside(CustomerFormEditText.this, event, getContext())) {
                            KeyboardUtils.hideSoftInput(editText);
                            editText.clearFocus();
                        }
                        return false;
                    }
                });
            }
        }
    }

    public void setStatisticsListener(StatisticsListener statisticsListener) {
        this.statisticsListener = statisticsListener;
    }
}
