/*
 * A search box widget that inflates an edit-box layout into itself, reads its look from styled
 * attributes, then wires an EditText, an optional left icon and a clear button. Each text change
 * goes two ways: a TextWatcher reports it at once to the TextChangedCallback and also pushes it
 * into an RxJava Observable, which hands it on the main thread to notifySearch and from there to
 * onTextEntered or onEmptyInput of the ActionCallback. Pressing the keyboard action that matches
 * imeAction calls onSubmit. Clear-button visibility follows both text length and focus. The
 * constructor order matters, because initViews reads the fields that readAttributes fills.
 */
package com.sankuai.ngboss.mainfeature.dish.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.BindingAdapter;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import unnamed.ColorRes2;
import com.sankuai.ngboss.baselibrary.utils.DensityUtils;
import unnamed.DrawableRes3;
import io.reactivex.ObservableEmitter;
import unnamed.LayoutRes4;
import unnamed.Schedulers3;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import com.sankuai.ngboss.R;
import unnamed.ViewIds8;

public class DishSearchEditBox extends RelativeLayout {

    private EditText editText;
    private ImageView leftDrawableView;
    private ImageView clearButton;

    private boolean showLeftDrawable;

    /**
     * Holds only the action bits of the IME options; onEditorAction compares actionId against this
     * value, and setImeOptions replaces it.
     */
    private int imeAction = EditorInfo.IME_ACTION_SEARCH;

    @DrawableRes
    private int leftDrawableRes;

    @DrawableRes
    private int clearDrawableRes;

    @DrawableRes
    private int backgroundRes;

    @ColorRes
    private int textColorRes;

    @ColorRes
    private int hintColorRes;

    /**
     * A size in pixels, applied with COMPLEX_UNIT_PX; without an attribute value it is 14dp
     * converted to pixels.
     */
    private int textSize;

    private FocusDelegate focusListener;

    private ActionCallback actionCallback;

    private TextChangedCallback textChangedCallback;

    private static final int defaultLeftDrawableRes = DrawableRes3.ng_dish_edit_search;

    public DishSearchEditBox(Context context) {
        this(context, null);
    }

    public DishSearchEditBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DishSearchEditBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(LayoutRes4.ng_base_edit_box, this, true);
        readAttributes(context, attrs);
        initFocusListener();
        initViews(view);
    }

    private void readAttributes(Context context, AttributeSet attributeSet) {
        // With null attrs every field keeps Java's default: the left icon is hidden, no text or
        // hint color is set, textSize is 0 px, and the background and clear icon are set from
        // resource id 0.
        if (context == null || attributeSet == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.NgBaseEditText);
        clearDrawableRes = typedArray.getResourceId(R.styleable.NgBaseEditText_ng_clearDrawable, DrawableRes3.ng_ic_text_delete);
        backgroundRes = typedArray.getResourceId(R.styleable.NgBaseEditText_ng_background, DrawableRes3.ng_search_box_bg);
        showLeftDrawable = typedArray.getBoolean(R.styleable.NgBaseEditText_ng_showLeftDrawable, false);
        // The left icon id is read only when the icon is shown; otherwise it stays 0 and initViews
        // hides the view.
        if (showLeftDrawable) {
            leftDrawableRes = typedArray.getResourceId(R.styleable.NgBaseEditText_ng_lefDrawable, defaultLeftDrawableRes);
        }
        textColorRes = typedArray.getResourceId(R.styleable.NgBaseEditText_ng_textColor, ColorRes2.NGTitleColor);
        hintColorRes = typedArray.getResourceId(R.styleable.NgBaseEditText_ng_textHintColor, ColorRes2.NGDisableTextColor);
        textSize = typedArray.getDimensionPixelSize(R.styleable.NgBaseEditText_ng_textSize, DensityUtils.dp2px(14.0F));
        // The TypedArray is recycled once all values are copied into fields, so it is not read
        // again after this point.
        typedArray.recycle();
    }

    @BindingAdapter("hint")
    public static void setHintText(DishSearchEditBox view, String text) {
        view.setHintText(text);
    }

    @BindingAdapter("content")
    public static void setContentText(DishSearchEditBox view, String text) {
        view.setText(text);
    }

    @SuppressLint("CheckResult")
    private void setupDebouncedSearch() {
        // Each onTextChanged emits the current text. The debounce uses a zero window, which moves
        // delivery off the watcher's call and drops an item only if a newer one arrives before it
        // is delivered. The returned Disposable is not kept, and CheckResult is suppressed for
        // that reason.
        Observable.create(emitter -> bindTextWatcher(emitter))
                .debounce(0, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers3.mainThread())
                .subscribe(this::notifySearch);
    }

    private void bindTextWatcher(ObservableEmitter observableEmitter) throws Exception {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Here the clear button tracks text alone, whatever the focus; FocusDelegate
                // adjusts it again when focus changes.
                setClearButtonShown(s.length() > 0);
                observableEmitter.onNext(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This callback runs synchronously on every edit, unlike the search path, which
                // passes through the Observable.
                if (textChangedCallback != null) {
                    textChangedCallback.onTextChanged(s.toString());
                }
            }
        });
    }

    private void notifySearch(Object o) throws Exception {
        if (actionCallback != null) {
            // Trimming makes whitespace-only input count as empty: "  " leads to onEmptyInput,
            // while " tea " leads to onTextEntered("tea"). With no callback set, the text is
            // dropped.
            String content = o.toString().trim();
            if (StringUtils.isNotEmpty(content)) {
                actionCallback.onTextEntered(content);
            } else {
                actionCallback.onEmptyInput();
            }

        }
    }

    private void initViews(View view) {
        // Inflating with attachToRoot true returns this layout itself, so the background is set on
        // the widget as a whole.
        view.setBackgroundResource(backgroundRes);
        leftDrawableView = view.findViewById(ViewIds8.ng_iv_left_drawable);
        clearButton = view.findViewById(ViewIds8.ng_iv_clear);
        editText = view.findViewById(ViewIds8.ng_et_content);
        if (showLeftDrawable) {
            leftDrawableView.setVisibility(VISIBLE);
            leftDrawableView.setImageResource(leftDrawableRes);
        } else {
            leftDrawableView.setVisibility(GONE);
        }
        clearButton.setImageResource(clearDrawableRes);
        clearButton.setOnClickListener(this::clearText);
        // A color id of 0, which only happens when no attributes were read, skips the call and
        // leaves the EditText's own color.
        if (hintColorRes != 0) {
            editText.setHintTextColor(getResources().getColor(hintColorRes));
        }
        if (textColorRes != 0) {
            editText.setTextColor(getResources().getColor(textColorRes));
        }
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Both listeners are attached only after editText has been found, since each of them uses
        // it.
        setupDebouncedSearch();
        setEditorActionListener();
    }

    private void setEditorActionListener() {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the stored action is consumed and passed to onSubmit as untrimmed text. The
                // method returns true even with no callback, so the event counts as handled.
                if (actionId == imeAction) {
                    if (actionCallback != null) {
                        actionCallback.onSubmit(editText.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void clearText(View view) {
        if (editText != null) {
            // Setting empty text fires the watcher, which hides the clear button and emits "", so
            // notifySearch calls onEmptyInput.
            editText.setText("");
        }
    }

    private void setClearButtonShown(boolean shown) {
        if (clearButton == null) {
            return;
        }
        if (shown) {
            clearButton.setVisibility(VISIBLE);
        } else {
            clearButton.setVisibility(GONE);
        }
    }

    public String getText() {
        if (editText == null) {
            return "";
        }
        return editText.getText().toString();
    }

    public int getTextLength() {
        if (editText == null) {
            return 0;
        }
        return editText.length();
    }

    public void setHintText(String hint) {
        if (editText != null) {
            editText.setHint(hint);
        }
    }

    public void setText(String text) {
        if (editText != null) {
            editText.setText(text);
        }
    }

    public EditText getEditText() {
        return editText;
    }

    public void setImeOptions(int imeOptions) {
        if (editText == null) {
            return;
        }
        // For example, IME_ACTION_SEARCH | IME_FLAG_NO_EXTRACT_UI leaves IME_ACTION_SEARCH stored
        // for onEditorAction to match.
        imeAction = imeOptions & EditorInfo.IME_MASK_ACTION;
        editText.setImeOptions(imeOptions);
    }

    public void clearEditFocus() {
        editText.clearFocus();
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        focusListener.setDelegate(listener);
        editText.setOnFocusChangeListener(focusListener);
    }

    public void setClearButtonVisible(boolean visible) {
        // This can hide the button, or show it only when there is text; visible=true with empty
        // text stays hidden.
        setClearButtonShown(visible && getTextLength() > 0);
    }

    private void initFocusListener() {
        focusListener = new FocusDelegate();
    }

    public void setOnActionCallback(ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    public void setOnTextChangedCallback(TextChangedCallback callback) {
        this.textChangedCallback = callback;
    }

    public interface ActionCallback {
        void onEmptyInput();

        void onTextEntered(@Nullable String enteredText);

        void onSubmit(@Nullable String enteredText);
    }

    public interface TextChangedCallback {
        void onTextChanged(String txt);
    }

    private class FocusDelegate implements OnFocusChangeListener {

        private OnFocusChangeListener delegate;

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Losing focus always hides the button, and gaining focus shows it only when text is
            // present.
            setClearButtonShown(hasFocus && getTextLength() > 0);
            if (delegate != null) {
                delegate.onFocusChange(view, hasFocus);
            }
        }

        private void setDelegate(OnFocusChangeListener delegate) {
            this.delegate = delegate;
        }
    }

}
