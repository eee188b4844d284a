/*
 * Builds a single-line login input as a horizontal row: an optional country-code label with a thin
 * divider, an EditText that takes the remaining width, and eye and clear icons that show only
 * while the field has focus. Construction first reads the styled attributes into fields, then
 * creates each child, then applies filters and listeners, and only then adds the children, so the
 * init steps must keep that order. Focus changes of the inner EditText go out to a listener list.
 * Its first entry recolours the bottom line drawn in onDraw and switches the icons. Callers use
 * getText and setText, and can attach text watchers, focus listeners and a country-code click
 * callback.
 */
package com.meituan.ssologin.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ColorResources4;
import unnamed.DrawableResIds3;
import unnamed.SsoUtils;
import unnamed.StyleableResources;

public class LoginEditText extends LinearLayout {

    private ImageView eyeIcon;
    private ImageView clearIcon;
    private EditText editText;
    private TextView countryCodeView;
    // 是否显示切换密码可见的按钮
    private boolean showEye;
    // 设置快速删除功能
    private boolean showQuickClear;

    /**
     * Raw attribute values; inputType and imeOptions hold small codes that initEditText maps to
     * Android constants.
     */
    private String countryCode;
    private String text;
    private String hint;
    private int inputType;
    private int imeOptions;
    private boolean focusable;
    private int maxLength;

    /**
     * Colour of the bottom line; the focus listener switches it between the accent and line
     * colours and then calls invalidate.
     */
    private Paint linePaint;
    /**
     * Shared by every layout listener that requestFocusWithKeyboard registers; once true, those
     * listeners stop asking for the keyboard.
     */
    private boolean keyboardShown = false;
    /**
     * Receives each focus change of the inner EditText in insertion order; duplicates are allowed
     * and nothing removes entries.
     */
    private List<OnFocusChangeListener> focusChangeListeners = new ArrayList<>();
    private CountryCodeClickListener countryCodeClickListener;
    private boolean focusChangeFlag;

    public LoginEditText(Context context) {
        this(context,null);
    }

    public LoginEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initPaint runs after initAttributes, so linePaint is still null here; only the focus
        // listener reads it, and the children are not attached yet, so focus cannot change during
        // construction.
        initAttributes(context, attrs);
        initPaint();
    }

    private void initAttributes(Context context, AttributeSet attrs){
        // A LinearLayout skips onDraw by default; clearing this flag lets onDraw paint the bottom
        // line.
        setWillNotDraw(false);
        setOrientation(HORIZONTAL);

        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableResources.LoginEditText);

        showEye = ta.getBoolean(StyleableResources.LoginEditText_login_edit_have_eye,false);
        showQuickClear = ta.getBoolean(StyleableResources.LoginEditText_login_edit_have_quick_clear,false);
        showEye = ta.getBoolean(StyleableResources.LoginEditText_login_edit_have_eye,false);
        showQuickClear = ta.getBoolean(StyleableResources.LoginEditText_login_edit_have_quick_clear,false);
        text = ta.getString(StyleableResources.LoginEditText_login_edit_text);
        hint = ta.getString(StyleableResources.LoginEditText_login_edit_hint);
        countryCode = ta.getString(StyleableResources.LoginEditText_login_country_code);
        // Missing attributes default to 0 or false: email input, IME action Next, not focusable
        // and no length limit.
        imeOptions = ta.getInt(StyleableResources.LoginEditText_login_edit_imeOptions,0);
        inputType = ta.getInt(StyleableResources.LoginEditText_login_edit_input_type,0);
        focusable = ta.getBoolean(StyleableResources.LoginEditText_login_edit_focusable,false);
        maxLength = ta.getInt(StyleableResources.LoginEditText_login_edit_length,0);

        ta.recycle();

        // The children are created here and added later by layoutViews; initEditText depends on
        // hint, text and the codes read above.
        initCountryCode(context);
        initEditText(context);
        initEyeToggle(context);
        initQuickClear(context);

        // 保留长度限制，同时过滤空格
        InputFilter[] inputFilters = maxLength > 0
                ? new InputFilter[]{new SpaceFilter(), new InputFilter.LengthFilter(maxLength)}
                : new InputFilter[]{new SpaceFilter()};
        // setFilters replaces the whole array, so this supersedes the length-only filter that
        // initEditText may have set; with maxLength 11 both the space filter and an 11-character
        // limit apply.
        editText.setFilters(inputFilters);

        // Registered before any caller can add one, so it always runs first.
        addOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    linePaint.setColor(getResources().getColor(ColorResources4.dx_sso_colorAccent));
                    eyeIcon.setVisibility(showEye ? VISIBLE : GONE);
                    clearIcon.setVisibility(showQuickClear ? VISIBLE : GONE);
                    invalidate();
                }else {
                    eyeIcon.setVisibility(GONE);
                    clearIcon.setVisibility(GONE);
                    linePaint.setColor(getResources().getColor(ColorResources4.line_color));
                    invalidate();
                }
            }
        });

        // Forwards the EditText's own focus events, so listeners receive the inner field as v, not
        // this layout.
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(focusChangeListeners != null){
                    for (OnFocusChangeListener focusChangeListener : focusChangeListeners){
                        focusChangeListener.onFocusChange(v,hasFocus);
                    }
                }
            }
        });

        // 屏蔽 粘贴 复制等功能
        if (inputType == 2) {
            // Returning false from onCreateActionMode cancels the action mode, so no selection
            // menu appears on the password field.
            editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {

                }
            });
        }

        // Runs last because it adds the children created above.
        layoutViews(context);
    }

    private void initQuickClear(final Context context) {
        clearIcon = new ImageView(context);
        setGravity(Gravity.CENTER_VERTICAL);
        clearIcon.setImageResource(DrawableResIds3.ic_input_quick_clear);
        clearIcon.setVisibility(GONE);
        int p = (int) SsoUtils.dipToPxWithContext(context, 8);
        clearIcon.setPadding(p,p,p,p);
        clearIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing triggers any attached text watchers with empty text;
                // SsoUtils.showKeyboard is then called for the field.
                editText.setText("");
                SsoUtils.showKeyboard(context, editText, 0);
            }
        });
    }

    private void initCountryCode(final Context context){
        // When the attribute is absent the label is still built, but layoutViews never adds it.
        countryCodeView = new TextView(context);
        int cdp = (int) SsoUtils.dipToPxWithContext(context, 13);
        countryCodeView.setPadding(cdp,0,cdp,0);
        countryCodeView.setGravity(Gravity.CENTER_VERTICAL);

        countryCodeView.setText("+"+countryCode);
        countryCodeView.setTextColor(getResources().getColor(ColorResources4.color_666666));
        countryCodeView.setTextSize(20);

        Drawable drawable = getResources().getDrawable(DrawableResIds3.ic_country_code_arrow);
        if ( drawable != null ){
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            countryCodeView.setCompoundDrawables(null,null, drawable, null);
            countryCodeView.setCompoundDrawablePadding((int) SsoUtils.dipToPxWithContext(context, 2));
        }

        countryCodeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setOnCountryCodeClickListener has been called.
                if(countryCodeClickListener != null){
                    countryCodeClickListener.onCountryCodeClick();
                }
            }
        });
    }

    private void initEyeToggle(Context context){
        eyeIcon = new ImageView(context);
        setGravity(Gravity.CENTER_VERTICAL);
        eyeIcon.setImageResource(DrawableResIds3.ic_eye_close);
        int p = (int) SsoUtils.dipToPxWithContext(context, 8);
        eyeIcon.setPadding(p,p,p,p);
        eyeIcon.setVisibility(GONE);

        eyeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact TEXT plus PASSWORD combination counts as hidden. A field made
                // with code 0 has the email type, so its first tap switches it to password with
                // the closed eye. A code-2 field's first tap switches it to plain text with the
                // open eye.
                if (editText.getInputType() != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    eyeIcon.setImageResource(DrawableResIds3.ic_eye_close);
                } else {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    eyeIcon.setImageResource(DrawableResIds3.ic_eye_open);
                }
                editText.setSelection(editText.getText().length());
            }
        });
    }

    private void initPaint(){
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(getResources().getColor(ColorResources4.line_color));
        linePaint.setStyle(Paint.Style.STROKE);
    }

    private void initEditText(Context context){
        editText = new EditText(context);
        editText.setGravity(Gravity.CENTER_VERTICAL);
        editText.setHint(hint);
        // An empty or missing attribute leaves the field empty so the hint shows.
        if(!TextUtils.isEmpty(text)){
            editText.setText(text);
        }
        editText.setHintTextColor(Color.parseColor("#3D000000"));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        editText.setMaxLines(1);
        editText.setTextColor(Color.parseColor("#333333"));
        editText.setBackground(null);

        // Code 0 is email, 1 is phone, 2 is password and any other value is plain text; code 2
        // also turns off the selection menu later.
        if(inputType == 0){
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }else if(inputType == 1){
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
        }else if(inputType == 2){
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }else{
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // With the attribute absent this is false, so the field cannot take focus unless the XML
        // enables it.
        editText.setFocusable(focusable);

        // Only code 1 gives Done; 0 and every other value give Next.
        if(imeOptions == 0){
            editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        }else if(imeOptions == 1){
            editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }else{
            editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        }

        if(maxLength > 0){
            InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
            editText.setFilters(filters);
        }
    }

    private void layoutViews(Context context){
        // The label and divider are added only for a non-empty code. If this field was built
        // without one, setCountryCode later changes the text of a view that is not in the layout.
        if(!TextUtils.isEmpty(countryCode)){
            LinearLayout.LayoutParams ccvp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            addView(countryCodeView,ccvp);

            View view = new View(context);
            view.setBackgroundColor(getResources().getColor(ColorResources4.line_color));
            // The divider is 0.5dp wide and spans the full height less 10dp margins at top and
            // bottom.
            ViewGroup.MarginLayoutParams linep = new ViewGroup.MarginLayoutParams((int) SsoUtils.dipToPxWithContext(context, 0.5f), ViewGroup.LayoutParams.MATCH_PARENT);
            linep.rightMargin = (int) SsoUtils.dipToPxWithContext(context, 8);
            linep.topMargin = (int) SsoUtils.dipToPxWithContext(context, 10);
            linep.bottomMargin = (int) SsoUtils.dipToPxWithContext(context, 10);
            addView(view,linep);
        }

        LinearLayout.LayoutParams ep = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Weight 1 gives the EditText all width the label and icons leave over; while the icons
        // are GONE they take no width, so the field widens.
        ep.weight = 1;
        addView(editText,ep);

        LinearLayout.LayoutParams eyep = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        addView(eyeIcon,eyep);

        LinearLayout.LayoutParams clearp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        addView(clearIcon,clearp);
    }

    public String getText() {
        // editText is assigned in the constructor, so after construction this always returns the
        // field's text.
        if(editText != null){
            return editText.getText().toString();
        }
        return null;
    }

    public void setEditEnabled(boolean enabled){
        editText.setEnabled(enabled);
        // Disabling clears showQuickClear, and re-enabling does not restore it. After that the
        // clear icon stays hidden on later focus, while the eye still follows showEye.
        if(!enabled){
            editText.clearFocus();
            showQuickClear = false;
            eyeIcon.setVisibility(GONE);
            clearIcon.setVisibility(GONE);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stopY = getMeasuredHeight();
        float stopX = getMeasuredWidth();
        // Draws across the full width, from 0.5dp above the bottom edge down to the bottom edge,
        // in the colour the focus listener last set.
        canvas.drawLine(0,getMeasuredHeight() - SsoUtils.dipToPxWithContext(getContext(), 0.5f),stopX,stopY,linePaint);
        super.onDraw(canvas);
    }

    public void setCountryCode(String code){
        countryCode = code;
        countryCodeView.setText("+" + code);
    }

    public void setText(String text) {
        this.text = text;
        if(editText != null){
            editText.setText(text);
            // Moves the cursor after the last character so further typing appends; null text gives
            // an empty field with the cursor at 0.
            editText.setSelection(editText.getText().length());
        }
    }

    public void setOnFocusChange(boolean isNeedFocus){
        this.focusChangeFlag = isNeedFocus;
    }

    /**
     * Retries on each layout pass until showSoftInput reports success. After that, keyboardShown
     * stays true until the next call and the listener does nothing.
     */
    public void requestFocusWithKeyboard(){
        keyboardShown = false;
        editText.requestFocus();
        // Each call adds another listener that is never removed; all of them share keyboardShown,
        // so the reset above re-arms every earlier one too.
        editText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!keyboardShown) {
                    // requestFocus alone does not open the keyboard, and showSoftInput can return
                    // false while the field is not yet the input method's target, so the attempt
                    // repeats on later layout passes.
                    keyboardShown = showSoftInput2(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    private boolean showSoftInput2(EditText mFocusView, int flags) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.showSoftInput(mFocusView,flags);
    }

    public String getCountryCode() {
        return countryCode;
    }

    public EditText getEditText() {
        return editText;
    }

    public void addOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        focusChangeListeners.add(onFocusChangeListener);
    }

    public void addTextWatcher(TextWatcher textWatcher){
        editText.addTextChangedListener(textWatcher);
    }

    public void setOnCountryCodeClickListener(CountryCodeClickListener countryCodeClickListener) {
        this.countryCodeClickListener = countryCodeClickListener;
    }


    class SpaceFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Returning null keeps the input as typed; only a source equal to the one-character
            // string " " is replaced by an empty one, so a typed space is dropped.
            if (" ".equals(source)) {
                return "";
            }
            return null;
        }
    }

    /**
     * Fired when the country-code label is tapped; the callback gets no arguments.
     */
    public interface CountryCodeClickListener{

        void onCountryCodeClick();
    }
}
