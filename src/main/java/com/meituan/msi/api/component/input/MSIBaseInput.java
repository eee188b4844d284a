/*
 * Shared base for the input and textarea components: an EditText subclass that turns focus, text,
 * keyboard and editor-action activity into events published through eventDispatcher, and applies
 * properties pushed from the page. initBaseInput wires the view to its dispatcher, page and
 * keyboard provider, and installs the view as its own focus and text listener. onAttachedToWindow
 * and onDetachedFromWindow add and remove the text watcher and editor-action listener. User edits
 * are reported as onInput with value, cursor and last key, where the key is captured by the
 * wrapped InputConnection and by onKeyDown. Page-side values go through updateValue, which
 * debounces them on a main-thread handler, and pending cursor and selection requests are clamped
 * to the text length before use.
 */
package com.meituan.msi.api.component.input;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Layout;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

import com.meituan.msi.api.ApiRequest;
import com.meituan.msi.api.component.textaera.CustomTypefaceSpan;
import com.meituan.msi.page.IPage;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityHost;
import unnamed.LogUtil;
import unnamed.MsiApiContext;
import unnamed.InputFocusListener;
import unnamed.AppContextHolder2;
import unnamed.InputMethodUtils;
import unnamed.GrayscaleSwitch;
import unnamed.TypefaceLoader2;
import unnamed.KeyBoardProvider;
import unnamed.KeyBoardListener;
import unnamed.EventDispatcher5;
import unnamed.MaxLengthFilter;
import unnamed.PageStack;

public abstract class MSIBaseInput extends MSIEdiText implements View.OnFocusChangeListener, TextWatcher,
        KeyBoardListener {
    //一些通用属性
    protected static final int KEY_BOARD_MIN_HEIGHT = 60;
    public static String TEXTAREA_FIX_VALUE_HORN_KEY = "1228400_88195148_textareaFixInput";
    protected static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * The global value path in updateValue posts to this shared handler with the input as token,
     * so each input cancels only its own pending value updates.
     */
    protected static final Handler VALUE_HANDLER = new Handler(Looper.getMainLooper());

    public boolean mHasUpdated;
    public KeyBoardProvider keyBoardProvider;
    public PageStack pageContext;
    public ActivityHost activityContext;
    public String value;
    public String pageId;
    public EventDispatcher5 eventDispatcher;
    /**
     * Per-instance handler used by the switched path of updateValue; since it belongs to this view
     * alone, clearing it cancels only this input's pending updates.
     */
    protected final Handler valueHandler = new Handler(Looper.getMainLooper());
    protected String bundleId;
    /**
     * Pending cursor request from the page; setCursorSafely ignores null and -1 and clears the
     * value to null after applying it.
     */
    protected Integer mCursor;
    /**
     * Pending selection bounds; setSelectionSafely consumes them together and resets both to null.
     */
    protected Integer mSelectionStart;
    protected Integer mSelectionEnd;
    protected String mType;
    protected boolean confirm;

    protected int mViewId;
    protected int mWebViewId;
    /**
     * Last key character seen: the final character of committed or composing text, '\b' for
     * deletions, or '\n' for an Enter the superclass handled. It stays 0 until any input arrives.
     */
    protected char keyCode = 0;
    protected InputFocusListener inputFocusListener;
    /**
     * Gate for afterTextChanged: while false, text changes are not forwarded to
     * onKeyboardValueChange.
     */
    protected boolean init = false;
    /**
     * Read by onKeyboardValueChange; only an input with this flag set publishes onInput.
     */
    protected boolean hasFocus = false;
    protected TypefaceLoader2 typefaceProvider;

    //背景颜色
    protected boolean hasBgColor;
    protected int bgColorInt = Color.WHITE;

    protected TextView.OnEditorActionListener onEditorActionListener;
    public String mRawViewId = "";
    protected int cursor = -1;
    protected int selectionStart = -1;
    protected int selectionEnd = -1;
    // 底部锁定距离
    protected boolean fixed;
    // 键盘输入完成之后是否关闭键盘
    protected boolean confirmHold = false;
    protected String placeholder = "";
    protected boolean hasHolderBgColor = false;
    protected int holderBgColorInt = 0;
    protected float holderTextSize = 0;
    protected float textSize = 0;
    /**
     * 自动收起键盘
     */
    protected boolean holdKeyboard;
    /**
     * Set by the delayed setText in updateValue; while true, a change that leaves the text equal
     * to value is not published as onInput.
     */
    protected boolean isSetText;

    /**
     * if set to true, the bottom fence effect will be reproduced.
     * if set to false, the bottom fence will be ignored.
     */
    public boolean isFixed() {
        return fixed;
    }

    /**
     * if set to true, the keyboard wont adjusting into the close state when input completion,
     * if set to false, will closing the keyboard
     */
    public boolean isHoldKeyboard() {
        return holdKeyboard;
    }

    public MSIBaseInput(Context context) {
        super(context);
    }

    /**
     * Removing first keeps the watcher registered once, so calling this from both initBaseInput
     * and onAttachedToWindow does not produce duplicate onInput events.
     */
    private void internalAddTextChangedListener() {
        removeTextChangedListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!init) {
            return;
        }
        onKeyboardValueChange();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public boolean getConfirm() {
        return false;
    }

    /**
     * 获取当前光标位置
     */
    public int getCursor() {
        // With a range selected this reports the range's start offset, not a separate caret
        // position.
        return getSelectionStart();
    }

    /**
     * 光标在窗口中的纵坐标
     */
    public int getCursorY() {
        int[] location = new int[2];
        getLocationInWindow(location);
        // Adds the view's top in window coordinates to the cursor line's local top. Example: view
        // at window y 300 and a line top of 40 give 340.
        return getLocalCursorY() + location[1];
    }

    /**
     * 光标所在行顶部相对于控件的纵坐标
     */
    public int getLocalCursorY() {
        // Line top is the baseline plus the negative ascent, minus the vertical scroll, so it is
        // measured from the visible area. Example: baseline 60, ascent -45 and scrollY 10 give 5.
        int offset = getSelectionStart();
        Layout layout = getLayout();
        int line = layout.getLineForOffset(offset);
        return layout.getLineBaseline(line) + layout.getLineAscent(line) - getScrollY();
    }

    /**
     * 获取触发软键盘上键位的代号
     *
     * @return
     */
    public char getLastKeyCode() {
        return keyCode;
    }

    public String getType() {
        return mType;
    }

    /**
     * 获取用户输出的文字
     *
     * @return
     */
    public String getValue() {
        Editable editable = getText();
        return editable.toString();
    }

    @Override
    public boolean hasFocus() {
        return super.hasFocus();
    }

    /**
     * Accepts a range only when start <= end and both lie within 0..length inclusive. Example:
     * with length 5, (2, 5) passes, while (3, 2) and (0, 6) fail.
     */
    protected boolean checkRange(int startPosition, int endPosition) {
        if (endPosition < startPosition) {
            return false;
        }
        int length = length();
        return startPosition <= length && endPosition <= length && startPosition >= 0 && endPosition >= 0;
    }

    /**
     * Returns the room between the input's bottom edge and the bottom of the content area, capped
     * at maxSpacing; a negative maxSpacing yields 0. Example: input y 900, window offset 100 and
     * height 80 give a bottom of 880; with content height 1000 and maxSpacing 200 the result is
     * min(120, 200) = 120. keyBoardProvider must be set before this is called.
     */
    protected final int computeCursorSpacing(int maxSpacing) {
        if (maxSpacing < 0) {
            return 0;
        }
        int[] windowLocation = new int[2];
        int[] inputLocation = new int[2];
        keyBoardProvider.fetchWindowOffset(windowLocation);
        getLocationInWindow(inputLocation);
        int paddingBottomDelta = inputLocation[1] - windowLocation[1];
        int paddingBottom = paddingBottomDelta + getMeasuredHeight();
        int screenHeight = keyBoardProvider.getContentHeight();
        return Math.min(screenHeight - paddingBottom, maxSpacing);
    }

    @NonNull
    protected abstract String componentTag();

    /**
     * This and the following switch methods each read one GrayscaleSwitch key; they are protected
     * and non-final, so a subclass can override them to fix the behavior.
     */
    protected boolean enableAdjustPositionToCursor() {
        return GrayscaleSwitch.isEnabled("1222200_85009266_AdjustPositionToCursor");
    }

    /**
     * 控制是否开启SetCursor开关
     */
    protected boolean enableSetCursor(){
        return GrayscaleSwitch.isEnabled("1222200_84943753_enableSetCursor");
    }

    /**
     * 控制是否开启SetSelection开关
     */
    protected boolean enableSetSelection(){
        return GrayscaleSwitch.isEnabled("1222200_84943753_enableSetSelection");
    }

    /**
     * Prefers the host activity and falls back to the application context when there is no host or
     * the host has no activity.
     */
    protected Context getActivityOrApplication() {
        ActivityHost activityContext = this.activityContext;
        if (activityContext == null) {
            return AppContextHolder2.getContext();
        }
        Context nativeContext = activityContext.getActivity();
        return nativeContext == null ? AppContextHolder2.getContext() : nativeContext;
    }

    protected int getCurTextLength() {
        Editable editable = this.getText();
        // A null text counts as length 0, which the cursor and selection setters treat as empty
        // and skip.
        return editable == null ? 0 : editable.length();
    }

    public abstract int getInputHeight();

    public void onKeyboardComplete() {
        // noop
    }

    /**
     * Publishes onConfirm with value, cursor and view id, then hides the keyboard unless
     * confirmHold is set. A JSON error only prints a stack trace, and the event is still sent with
     * whatever fields were already added.
     */
    public void onKeyboardConfirmed() {
        JSONObject object = new JSONObject();
        try {
            object.put("value", getValue());
            object.put("cursor", getCursor());
            object.put("viewId", mRawViewId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (eventDispatcher != null) {
            eventDispatcher.publishData("onConfirm", object);
        }
        if (!confirmHold) {
            InputMethodUtils.hideKeyboardSimple(this, activityContext.getActivity());
        }
    }

    /**
     * Publishes onInput only while focused. When the text equals value and isSetText is true, the
     * change is treated as an echo of a programmatic set and nothing is sent.
     */
    protected void onKeyboardValueChange() {
        if (!hasFocus) {
            return;
        }
        if (TextUtils.equals(getValue(), value) && isSetText) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("value", getValue());
            jsonObject.put("cursor", getCursor());
            jsonObject.put("keyCode", getLastKeyCode());
            jsonObject.put("viewId", mRawViewId);
            if (eventDispatcher != null) {
                eventDispatcher.publishData("onInput", jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected boolean fixMaxLengthNotWorking() {
        return GrayscaleSwitch.isEnabled("1223400_85647942_fixMaxLengthNotWorking");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Listeners are added again on every attach because onDetachedFromWindow removes them.
        setOnEditorActionListener(onEditorActionListener);
        internalAddTextChangedListener();
        // Registering with the keyboard provider on attach, and removing that registration on
        // detach, both depend on Input.fixKeyBoardRegistration.
        if (Input.fixKeyBoardRegistration()) {
            registerKeyBoardProvider();
        }
    }

    @Override
    public final InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        if (connection == null) {
            return null;
        }
        inputConnectionWrapper = new InputConnectionWrapper(connection, false) {
            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                if (!TextUtils.isEmpty(text)) {
                    keyCode = text.charAt(text.length() - 1);
                }
                return super.commitText(text, newCursorPosition);
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                keyCode = '\b';
                return super.deleteSurroundingText(beforeLength, afterLength);
            }

            @Override
            public boolean setComposingText(CharSequence text, int newCursorPosition) {
                if (!TextUtils.isEmpty(text)) {
                    keyCode = text.charAt(text.length() - 1);
                }
                return super.setComposingText(text, newCursorPosition);
            }
        };
        // Asks the IME not to show its full-screen extract editor, so typing stays in this view.
        outAttrs.imeOptions |= EditorInfo.IME_FLAG_NO_EXTRACT_UI;
        return inputConnectionWrapper;
    }

    InputConnectionWrapper inputConnectionWrapper;

    @Override
    protected void onDetachedFromWindow() {
        // Drops the listeners before the superclass detaches. onAttachedToWindow does not restore
        // inputFocusListener, so it must be set again through updateInputFocusListener.
        inputFocusListener = null;
        setOnEditorActionListener(null);
        removeTextChangedListener(this);
       if (Input.fixKeyBoardRegistration()) {
            unregisterKeyBoardProvider();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Delete is recorded before the superclass handles the key, while Enter is recorded only
        // when the superclass consumed it.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            this.keyCode = '\b';
        }
        boolean result = super.onKeyDown(keyCode, event);
        if (result) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                this.keyCode = '\n';
            }
        }
        return result;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Confirm-type actions publish onConfirm and return confirmHold as the handled flag, so with
     * confirmHold false the platform still runs its default action. Any other action returns
     * false. On API 34 and above, a qualifying Enter event returns confirmHold without publishing.
     */
    protected boolean handleEditorAction(int actionCode, KeyEvent keyEvent) {
        switch (actionCode) {
            case EditorInfo.IME_ACTION_GO:
            case EditorInfo.IME_ACTION_SEND:
            case EditorInfo.IME_ACTION_NEXT:
            case EditorInfo.IME_ACTION_SEARCH:
            case EditorInfo.IME_ACTION_DONE:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        // Android 14 及以上：source 小于 SOURCE_KEYBOARD 的回车事件不触发确认
                        if (keyEvent.getSource() < InputDevice.SOURCE_KEYBOARD) {
                            return confirmHold;
                        }
                    }
                }
                onKeyboardConfirmed();
                return confirmHold;
            default:
                return false;
        }
    }

    public int getConfirmAction(String confirmActionStr){
        // Maps the component's confirm-type string to an IME action; any other string, "done"
        // included, gives IME_ACTION_DONE. A null string throws NullPointerException, because
        // switching on a String dereferences it.
        switch (confirmActionStr) {
            case "send":
                return EditorInfo.IME_ACTION_SEND;
            case "next":
                return EditorInfo.IME_ACTION_NEXT;
            case "search":
                return EditorInfo.IME_ACTION_SEARCH;
            case "go":
                return EditorInfo.IME_ACTION_GO;
            default:
                return EditorInfo.IME_ACTION_DONE;
        }
    }

    /**
     * Adds this input as keyboard listener only when a provider exists, logging success or failure
     * under componentTag.
     */
    protected void registerKeyBoardProvider() {
        if (this.keyBoardProvider != null) {
            LogUtil.log(componentTag() + ": success to register KeyBoardProvider");
            this.keyBoardProvider.addListener(this);
        }else {
            LogUtil.log(componentTag() + ": failed to register KeyBoardProvider");
        }
    }

    /**
     * Applies a pending mCursor once. It is skipped when the switch is off, when the request is
     * null or -1, or when the text is empty; an empty text leaves the request pending for a later
     * call. Otherwise the cursor is clamped, applied and cleared. Example: text length 4 and
     * mCursor 9 put the cursor at 4. If setSelection fails, the error is logged and the request is
     * still cleared.
     */
    protected void setCursorSafely() {
        if (!enableSetCursor()) {
            return;
        }
        if (this.mCursor != null && this.mCursor != -1) {
            int len = getCurTextLength();
            if (len == 0) {
                // 传递过来的字符串是空的
                return;
            }
            limitCursorRange(len);
            try {
                this.setSelection(this.mCursor);
            } catch (Exception e) {
                LogUtil.log("TextArea setCursor error " + e.getMessage());
            }
            this.mCursor = null;
        }
    }

    /**
     * Applies a pending selection once. It needs both bounds non-null, not both -1, and non-empty
     * text; with empty text the request stays pending. After clamping and applying, both bounds
     * are cleared even if setSelection threw.
     */
    protected void setSelectionSafely() {
        if (!enableSetSelection()) {
            return;
        }
        if (this.mSelectionStart == null || this.mSelectionEnd == null) {
            return;
        }
        if (this.mSelectionStart == -1 && this.mSelectionEnd == -1) {
            return;
        }
        int len = getCurTextLength();
        if (len == 0) {
            return;
        }
        limitSelectionRange(len);
        try {
            this.setSelection(this.mSelectionStart, this.mSelectionEnd);
        } catch (Exception e) {
            LogUtil.log("TextArea setSelection error " + e.getMessage());
        }
        this.mSelectionStart = null;
        this.mSelectionEnd = null;
    }

    protected boolean switchToNewAdjustPosition() {
        return GrayscaleSwitch.isEnabled("1221400_84538339_switchToNewAdjustPosition");
    }

    protected void unregisterKeyBoardProvider() {
        if (keyBoardProvider != null) {
            keyBoardProvider.removeListener(this);
        }
    }

    /**
     * Convenience form that passes a keyboard height of 0.
     */
    public void tryAdjustPosition(int windowHeight) {
        tryAdjustPosition(windowHeight, 0);
    }

    abstract public void tryAdjustPosition(int windowHeight, int keyboardHeight);

    public int inputId() {
        return this.mViewId;
    }

    public String rawInputId() {
        return this.mRawViewId;
    }

    public void setValue(String value) {
        setText(value);
    }

    /**
     * bundleId comes from the request's referrer and stays unchanged when the context has no
     * request.
     */
    public void updateBundleId(MsiApiContext apiContext) {
        ApiRequest req = apiContext.apiRequest;
        if (req != null) {
            bundleId = req.getReferrer();
        }
    }

    public void updateInputFocusListener(InputFocusListener listener) {
        this.inputFocusListener = listener;
    }

    /**
     * With a non-null pageContext, pageId must parse as an integer, since Integer.valueOf throws
     * NumberFormatException otherwise. The keyboard provider is taken from the page's loader when
     * the page exists, but this method does not register with it.
     */
    public void initBaseInput(String rawViewId, String pageId, EventDispatcher5 eventDispatcher, PageStack pageContext, ActivityHost activityContext, TypefaceLoader2 typefaceProvider) {
        this.mRawViewId = rawViewId;
        this.pageId = pageId;
        this.eventDispatcher = eventDispatcher;
        this.pageContext = pageContext;
        this.activityContext = activityContext;
        this.typefaceProvider = typefaceProvider;
        IPage page = pageContext == null ? null : pageContext.getPageAt(Integer.valueOf(pageId));
        if (page != null) {
            keyBoardProvider = page.getLoader();
        }
        setOnFocusChangeListener(this);
        internalAddTextChangedListener();
    }

    /**
     * A cursor that is negative or beyond the text snaps to the end. Example: with length 5,
     * mCursor -3 becomes 5.
     */
    protected void limitCursorRange(int inputTextLength) {
        if(mCursor == null){
            return;
        }
        if (mCursor < 0 || mCursor > inputTextLength) {
            mCursor = inputTextLength;
        }
    }

    /**
     * A valid range is left alone. A start of -1 collapses to 0..0. Otherwise a negative end
     * becomes the length, any other end is capped at the length, and a start that is negative or
     * past the new end collapses onto that end. Examples with length 5: (2, 9) becomes (2, 5),
     * (-2, 3) becomes (3, 3), and (4, 1) becomes (1, 1).
     */
    protected void limitSelectionRange(int inputTextLength) {
        if(mSelectionStart == null || mSelectionEnd == null){
            return;
        }
        if(mSelectionStart < 0 || mSelectionStart > mSelectionEnd || mSelectionEnd > inputTextLength){
            if(mSelectionStart == -1){
                mSelectionStart = 0;
                mSelectionEnd = 0;
            } else {
                if(mSelectionEnd < 0){
                    mSelectionEnd = inputTextLength;
                } else {
                    mSelectionEnd = Math.min(mSelectionEnd, inputTextLength);
                }
                if(mSelectionStart < 0 || mSelectionStart > mSelectionEnd){
                    mSelectionStart = mSelectionEnd;
                }
            }
        }
    }

    /**
     * Looks the family up in the shared typeface cache, then in typefaceProvider. If both miss, it
     * asks the cache to fetch the family and sets a null typeface in the meantime. An empty name
     * changes nothing.
     */
    protected void updateFontFamily(String fontFamily) {
        if (!TextUtils.isEmpty(fontFamily)) {
            Typeface typeface = AppContextHolder2.getTypefaceCache().getTypeface(fontFamily);
            if (typeface == null && typefaceProvider != null) {
                typeface = typefaceProvider.loadTypeface(fontFamily);
            }
            if (typeface == null) {
                AppContextHolder2.getTypefaceCache().requestTypeface(fontFamily);
            }
            setTypeface(typeface);
        }
    }

    protected void updateKeyBoardProvider() {
        // Re-reads the provider from the page and registers this input with it; with no page, the
        // current provider stays and nothing is registered.
        IPage page = pageContext == null ? null : pageContext.getPageAt(Integer.valueOf(pageId));
        if (page != null) {
            keyBoardProvider = page.getLoader();
            registerKeyBoardProvider();
        }
    }
    /**
     * Maps 0 to 140 and any negative value to Integer.MAX_VALUE, then replaces every existing
     * input filter with one MaxLengthFilter. Null leaves the filters unchanged. Example: -1 allows
     * effectively unlimited length.
     */
    protected void updateMaxLength(Integer maxLength) {
        if (maxLength != null) {
            if (maxLength == 0) {
                maxLength = 140;
            } else if (maxLength < 0) {
                maxLength = Integer.MAX_VALUE;
            }
            setFilters(new InputFilter[]{new MaxLengthFilter(maxLength, this)});
        }
    }
    /**
     * Re-applies the stored placeholder as hint and sets the text size in dip, which TextView also
     * uses to draw the hint.
     */
    protected void updatePlaceHolderFontSize(Double fSize) {
        if (fSize != null) {
            CharSequence text = placeholder;
            setHint(text);
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, fSize.floatValue());
        }
    }

    /**
     * Rebuilds the hint as a span over placeholder: bold for "bold" in any case, normal otherwise.
     * Both strings must be non-empty.
     */
    protected void updatePlaceHolderFontWeight(String placeholderFontWeight) {
        if (!TextUtils.isEmpty(placeholderFontWeight) && !TextUtils.isEmpty(placeholder)) {
            Typeface typeface = Typeface.defaultFromStyle("bold".equalsIgnoreCase(placeholderFontWeight) ? Typeface.BOLD : Typeface.NORMAL);
            setHint(CustomTypefaceSpan.buildSpannable(typeface, placeholder));
        }
    }

    /**
     * Only "ellipsis", in any case, truncates at the end; any other non-empty value turns
     * ellipsizing off. The placeholder must be non-empty for either to apply.
     */
    protected void updatePlaceHolderTextOverFlow(String placeholderTextOverFlow) {
        if (!TextUtils.isEmpty(placeholderTextOverFlow) && !TextUtils.isEmpty(placeholder)) {
            if ("ellipsis".equalsIgnoreCase(placeholderTextOverFlow)) {
                setEllipsize(TextUtils.TruncateAt.END);
            } else {
                setEllipsize(null);
            }
        }
    }

    /**
     * When the switch is on, moves the cursor to the end of the newly set text.
     */
    protected void updateSelectionOnValueChanged() {
        if (GrayscaleSwitch.isEnabled("1220400_84371306_fixTextareaCursor")) {
            Editable editable = getText();
            if (editable != null) {
                setSelection(editable.length());
            }
        }
    }

    /**
     * Applies the value 100 ms later, and each newer call cancels the older pending one, so only
     * the last value within the window is set. Both paths skip setText when the text already
     * matches, and set isSetText so onKeyboardValueChange can ignore the echo. A null value is
     * ignored and does not cancel an update already pending.
     */
    protected void updateValue(String value) {
        if (GrayscaleSwitch.isEnabled("1235200_89611023_textareaValueFix")) {
            if (value != null) {
                // Clearing with a null token removes every pending callback on this per-instance
                // handler.
                valueHandler.removeCallbacksAndMessages(null);
                valueHandler.postDelayed(() -> {
                    if (!TextUtils.equals(getValue(), value)) {
                        isSetText = true;
                        setText(value);
                        updateSelectionOnValueChanged();
                    }
                }, 100);
            }
        } else {
            if (value != null) {
                VALUE_HANDLER.removeCallbacksAndMessages(this);
                Handler handler = VALUE_HANDLER;
                handler.postAtTime(() -> {
                    if (!TextUtils.equals(getValue(), value)) {
                        isSetText = true;
                        setText(value);
                        updateSelectionOnValueChanged();
                    }
                }, this, SystemClock.uptimeMillis() + 100);
            }
        }
    }

    /**
     * 按 bundle 判断是否开启固定键盘高度
     */
    public static boolean enableMscFixedKeyboardHeight(String bundleId) {
        // Bundle-scoped switch lookup; it is static, so callers can check it without an input
        // instance.
        return GrayscaleSwitch.isEnabledForBundle("1222200_85010869_enableMscFixedKeyboardHeight", bundleId);
    }
}
