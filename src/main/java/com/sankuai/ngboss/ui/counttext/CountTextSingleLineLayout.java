/*
 * Single-line text input with a live character count, a maximum-length label, a clear control and
 * an OK button that passes the current text to a callback. The constructor inflates the layout,
 * stores the root in mCountTextLayout, and then wires the listeners. Every lookup through
 * getMCountTextLayout therefore depends on inflateLayout having run, and a subclass that overrides
 * inflateLayout must set that field too. A CountTextWatcher keeps the count, the clear control's
 * visibility and the OK button's enabled state in step with the text.
 */
package com.sankuai.ngboss.ui.counttext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.CountTextSingleLineBinding;
import unnamed.EditTextInputUtils;
import unnamed.ViewIds;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public class CountTextSingleLineLayout extends LinearLayout {
    /**
     * Changed only by setMaxLength, and not read elsewhere here. The field's input limit and the
     * "/N" label are applied only by that call, not by this default.
     */
    private int maxLength = 6;

    /**
     * 点击确认回调
     */
    @Nullable
    private Function1<? super String, Unit> mOnClickCallbacks;

    /**
     * Root used for every child lookup. inflateLayout sets it to this view itself.
     */
    public CountTextSingleLineLayout mCountTextLayout;

    @JvmOverloads
    public CountTextSingleLineLayout(@NotNull Context context) {
        this(context, null);
    }

    @JvmOverloads
    public CountTextSingleLineLayout(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @JvmOverloads
    public CountTextSingleLineLayout(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Order matters: setupListeners reads mCountTextLayout, which only inflateLayout assigns,
        // so the lookups need inflation to come first.
        inflateLayout();
        setupListeners();
    }

    private final void setupListeners() {
        EditText editText = (EditText) getMCountTextLayout().findViewById(ViewIds.edt);
        TextView countView = (TextView) getMCountTextLayout().findViewById(ViewIds.tv_count);
        LinearLayout clearLayout = (LinearLayout) getMCountTextLayout().findViewById(ViewIds.ll_clear);
        TextView okView = (TextView) getMCountTextLayout().findViewById(ViewIds.tv_ok);
        // The watcher fires only when the text changes. Until the first edit or setText, the
        // count, the clear control's visibility and the OK state are whatever the inflated layout
        // defines.
        editText.addTextChangedListener(new CountTextWatcher(editText, countView, clearLayout, okView));
        // Clearing the text fires the watcher, which resets the count to 0, hides the clear
        // control and disables OK.
        clearLayout.setOnClickListener(view -> editText.getText().clear());
        okView.setOnClickListener(view -> {
            // The field is read at click time, so a callback set after construction is the one
            // used. If it is null, the click does nothing.
            Function1<? super String, Unit> callbacks = mOnClickCallbacks;
            if (callbacks != null) {
                callbacks.invoke(editText.getText().toString());
            }
        });
    }

    public void inflateLayout() {
        CountTextSingleLineBinding.inflate(LayoutInflater.from(getContext()), this, true);
        setMCountTextLayout(this);
        EditTextInputUtils.setup((EditText) findViewById(ViewIds.edt));
    }

    /**
     * 设置提示语 这里是以 hintText 的形式弹出的
     */
    public final void setHintText(@NotNull String hintText) {
        ((EditText) getMCountTextLayout().findViewById(ViewIds.edt)).setHint(hintText);
    }

    /**
     * 设置最大长度
     */
    @SuppressLint("SetTextI18n")
    public final void setMaxLength(int maxLength) {
        EditText editText = (EditText) getMCountTextLayout().findViewById(ViewIds.edt);
        TextView maxLengthView = (TextView) getMCountTextLayout().findViewById(ViewIds.tv_max_length);
        this.maxLength = maxLength;
        // For example, maxLength 20 shows "/20" next to the live count. The actual input limit is
        // applied by EditTextInputUtils on the next line.
        maxLengthView.setText("/" + maxLength);
        EditTextInputUtils.setMaxLength(editText, maxLength);
    }

    public final void setOkText(@NotNull String okText) {
        ((TextView) getMCountTextLayout().findViewById(ViewIds.tv_ok)).setText(okText);
    }

    /**
     * Setting text fires the watcher, so the count, the clear control and the OK state update as
     * well.
     */
    public final void setText(@NotNull String text) {
        ((EditText) getMCountTextLayout().findViewById(ViewIds.edt)).setText(text);
    }

    @NotNull
    public final EditText getEditText() {
        return (EditText) getMCountTextLayout().findViewById(ViewIds.edt);
    }

    /**
     * 点击确认回调
     */
    @Nullable
    public final Function1<String, Unit> getMOnClickCallbacks() {
        // Casts the stored "? super String" function to the declared return type. The function
        // still accepts any String.
        return (Function1<String, Unit>) mOnClickCallbacks;
    }

    public final void setMOnClickCallbacks(@Nullable Function1<? super String, Unit> mOnClickCallbacks) {
        this.mOnClickCallbacks = mOnClickCallbacks;
    }

    @NotNull
    public final CountTextSingleLineLayout getMCountTextLayout() {
        return mCountTextLayout;
    }

    public final void setMCountTextLayout(@NotNull CountTextSingleLineLayout mCountTextLayout) {
        this.mCountTextLayout = mCountTextLayout;
    }
}
