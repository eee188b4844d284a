/*
 * A single-line input row: it inflates a layout holding a title, description, tag, required mark,
 * question icon, edit box, unit label, right icon and version tag, and looks each child up once in
 * the constructor. The rest of the class is either instance setters or static data-binding
 * adapters that write straight into those child fields. Text is bound both ways: the "text"
 * adapter writes into the edit box, getTextFromView reads it back, and the "textAttrChanged"
 * adapter installs a watcher that tells the binding to pull the new value. Visibility of the edit
 * box is decided jointly by the "text" and "hint" adapters, each checking the other value before
 * hiding it.
 */
package com.sankuai.ngboss.ui.line;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.databinding.InverseBindingAdapter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ChangeListener;
import unnamed.ColorRes4;
import unnamed.DrawableIds12;
import unnamed.EditTextInputUtils;
import unnamed.IdRes3;
import unnamed.LayoutRes7;

public class NGSingleLineEditView extends RelativeLayout {

    private TextView titleText;
    /**
     * Public, like editText below, so callers can reach the description and the edit box directly,
     * bypassing the setters here.
     */
    public TextView descriptionText;
    private TextView tagText;
    public EditText editText;
    private TextView unitText;
    private ImageView questionIcon;
    private TextView necessaryMark;
    private ImageView rightIcon;
    private TextView versionTag;
    private LinearLayout contentLayout;

    public NGSingleLineEditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(LayoutRes7.ng_single_line_edit_view, this, true);
        versionTag = view.findViewById(IdRes3.ng_version_tag);
        titleText = view.findViewById(IdRes3.ng_line_title);
        descriptionText = view.findViewById(IdRes3.ng_line_desc);
        tagText = view.findViewById(IdRes3.ng_single_line_view_tag);
        editText = view.findViewById(IdRes3.ng_line_et);
        // Returns true only for a key event carrying KEYCODE_ENTER, which marks the action as
        // handled. Plain IME actions arrive with a null event, get false, and keep their default
        // handling.
        editText.setOnEditorActionListener((v, actionId, event) -> isEnterKey(v, actionId, event));
        necessaryMark = view.findViewById(IdRes3.ng_single_line_view_necessary);
        // Every row inflates the same child ids, so saving per id would let rows on one screen
        // restore each other's text. With both saves off, the content after recreation comes only
        // from what the host sets again.
        editText.setSaveEnabled(false);
        editText.setSaveFromParentEnabled(false);
        unitText = view.findViewById(IdRes3.ng_line_unit);
        questionIcon = view.findViewById(IdRes3.ng_single_line_edit_question);
        rightIcon = view.findViewById(IdRes3.ng_line_icon);
        contentLayout = view.findViewById(IdRes3.ng_ll_edit_line_content);
    }

    public void setInputType(int inputType) {
        editText.setInputType(inputType);
        editText.setRawInputType(inputType);
    }

    /**
     * 设置单位文案
     *
     * @param unit
     */
    public void setUnit(String unit) {
        // Only null hides the unit; an empty string keeps the label visible but blank.
        if (unit == null) {
            unitText.setVisibility(View.GONE);
        } else {
            unitText.setVisibility(View.VISIBLE);
            unitText.setText(unit);
        }
    }

    /**
     * 设置单位文案
     *
     * @param unit
     */
    @BindingAdapter("unit")
    public static void setUnitText(NGSingleLineEditView editView, String unit) {
        if (unit == null) {
            editView.unitText.setVisibility(View.GONE);
        } else {
            editView.unitText.setVisibility(View.VISIBLE);
            editView.unitText.setText(unit);
        }
    }

    /**
     * 设置icon的点击事件
     *
     * @param listener
     */
    public void setIconClick(OnClickListener listener) {
        // Wrapping the listener means a null listener still installs a no-op click handler, so the
        // icon remains clickable.
        rightIcon.setOnClickListener((view) -> {
            dispatchInstanceIconClick(listener, view);
        });
    }

    /**
     * 设置输入框的提示
     *
     * @param hint
     */
    public void setHint(String hint) {
        editText.setHint(hint);
    }

    /**
     * 设置输入框是否可编辑
     *
     * @param isEditable
     */
    public void setControlEditable(boolean isEditable) {
        // Disabled rows use the assist colour. The placeholder hint below is set only when the box
        // is empty, and it is not restored when the row becomes editable again unless setHint is
        // called.
        editText.setTextColor(getContext().getResources().getColor(isEditable ? ColorRes4.NGTitleColor : ColorRes4.NGAssistTextColor));
        editText.setEnabled(isEditable);
        if (!isEditable && TextUtils.isEmpty(editText.getText().toString())) {
            editText.setHint("无权限输入");
        }
    }

    /**
     * 设置输入框的内容
     *
     * @param text
     */
    public void setText(String text) {
        // Delegates to the static "text" adapter, so the same visibility, no-op-on-equal and
        // cursor-to-end rules apply.
        setText(this, text);
    }

    /**
     * 下面是 xml 布局直接 两端绑定数据时候的 适配器
     */
    @BindingAdapter("isNecessary")
    public static void setNecessaryVisible(NGSingleLineEditView editView, boolean isShow) {
        editView.necessaryMark.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("title")
    public static void setTitle(NGSingleLineEditView editView, String title) {
        // Only null hides the title; an empty string keeps an empty title visible, unlike
        // description and tag, which also hide on "".
        if (title == null) {
            editView.titleText.setVisibility(View.GONE);
        } else {
            editView.titleText.setVisibility(View.VISIBLE);
            editView.titleText.setText(title);
        }
    }

    @BindingAdapter("text")
    public static void setText(NGSingleLineEditView editView, String text) {
        // The edit box is hidden only when there is neither text nor a hint; a hint alone keeps it
        // visible.
        if (text == null && editView.editText.getHint() == null) {
            editView.editText.setVisibility(View.GONE);
        } else {
            editView.editText.setVisibility(View.VISIBLE);
            // Returning early when the value is unchanged breaks the two-way loop: setting the
            // text would fire the watcher, the binding would read the value back and call this
            // again. It also keeps the cursor where the user left it. getText never returns null,
            // so a null text with a hint still falls through and clears the box.
            if (TextUtils.equals(text, editView.getText())) {
                return;
            } else {
                editView.editText.setText(text);
            }
            // After a real change the cursor is moved to the end; for example, setting "12.5" puts
            // the selection at 4.
            int position = editView.editText.getText().length();
            editView.editText.setSelection(position);
        }
    }

    /**
     * Paired with the "textAttrChanged" watcher below; the binding calls this after each change
     * notification and always gets a non-null string.
     */
    @InverseBindingAdapter(attribute = "text", event = "textAttrChanged")
    public static String getTextFromView(NGSingleLineEditView view) {
        return view.getText();
    }

    @BindingAdapter(value = "textAttrChanged")
    public static void setTextWatcher(NGSingleLineEditView editView, ChangeListener change) {
        // Stays null when no listener is bound. The old watcher is then removed and nothing new is
        // added.
        TextWatcher newTextWatcher = null;
        if (change != null) {
            newTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (null != change) {
                        change.onChange();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
        }

        // trackListener stores the new watcher under the textWatcher tag id and returns the one
        // stored before. Rebinding therefore replaces the watcher instead of stacking a second one
        // that would notify twice.
        TextWatcher oldTextWatcher =
                android.databinding.adapters.ListenerUtil.trackListener(editView, newTextWatcher, IdRes3.textWatcher);
        if (oldTextWatcher != null) {
            editView.editText.removeTextChangedListener(oldTextWatcher);
        }
        if (newTextWatcher != null) {
            editView.editText.addTextChangedListener(newTextWatcher);
        }
    }

    @BindingAdapter("description")
    public static void setDescription(NGSingleLineEditView editView, String description) {
        // Both null and "" hide the description.
        if (TextUtils.isEmpty(description)) {
            editView.descriptionText.setVisibility(View.GONE);
        } else {
            editView.descriptionText.setVisibility(View.VISIBLE);
            editView.descriptionText.setText(description);
        }
    }

    @BindingAdapter("hint")
    public static void setHint(NGSingleLineEditView editView, String hint) {
        // The hint is applied only when the box stays visible; when the box is hidden, the
        // previous hint is left in place.
        if (hint == null && editView.editText.getText() == null) {
            editView.editText.setVisibility(View.GONE);
        } else {
            editView.editText.setVisibility(View.VISIBLE);
            editView.editText.setHint(hint);
        }
    }

    @BindingAdapter("tag")
    public static void setTag(NGSingleLineEditView editView, String tag) {
        if (TextUtils.isEmpty(tag)) {
            editView.tagText.setVisibility(View.GONE);
        } else {
            editView.tagText.setVisibility(View.VISIBLE);
            editView.tagText.setText(tag);
        }
    }

    /**
     * 兼容老的 maxLength
     *
     * @param editView
     * @param maxLength
     */
    @Deprecated
    @BindingAdapter("maxLength")
    public static void setMaxLength(NGSingleLineEditView editView, int maxLength) {
        EditTextInputUtils.setMaxLength(editView.editText, maxLength);
    }

    @BindingAdapter("maxSize")
    public static void setMaxSize(NGSingleLineEditView editView, int maxSize) {
        EditTextInputUtils.setMaxWidth(editView.editText, maxSize, false);

    }

    @BindingAdapter("emojiLimit")
    public static void setEmojiLimit(NGSingleLineEditView editView, boolean isEmojiLimit) {
        // false returns without removing anything, so an emoji filter added by an earlier true
        // binding stays in force.
        if (!isEmojiLimit) {
            return;
        }
        EditTextInputUtils.addEmojiFilter(editView.editText);
    }

    @BindingAdapter("questionClick")
    public static void setQuestionClick(NGSingleLineEditView editView, OnClickListener listener) {
        editView.questionIcon.setOnClickListener(view -> dispatchQuestionClick(listener, view));
    }

    @BindingAdapter("textColor")
    public static void setTextColor(NGSingleLineEditView editView, int color) {
        editView.editText.setTextColor(color);
    }

    /**
     * 设置是否可以编辑
     *
     * @param editView
     * @param editable
     */
    @BindingAdapter("editable")
    public static void setEditable(NGSingleLineEditView editView, boolean editable) {
        // Only toggles enabled state; unlike setControlEditable, the colour and placeholder hint
        // are left as they are.
        editView.editText.setEnabled(editable);
    }

    /**
     * 设置 icon
     *
     * @param editView
     * @param drawable
     */
    @BindingAdapter("rightIcon")
    public static void setRightIcon(NGSingleLineEditView editView, Drawable drawable) {
        if (drawable == null) {
            editView.rightIcon.setVisibility(View.GONE);
        } else {
            editView.rightIcon.setVisibility(View.VISIBLE);
            editView.rightIcon.setImageDrawable(drawable);
        }
    }

    @BindingAdapter("desMaxWidth")
    public static void setDesMaxWidth(NGSingleLineEditView editView, float width) {
        // Values within 1e-6 of zero are ignored, so an unset attribute keeps the layout's own
        // width. Other values are truncated to pixels, for example 120.7 becomes 120.
        if (Math.abs(width) > 0.000001F) {
            editView.descriptionText.setMaxWidth((int) width);
        }
    }

    /**
     * 设置 文字居中对齐
     *
     * @param editView
     */
    @BindingAdapter("isContentInCenter")
    public static void setContentIncenter(NGSingleLineEditView editView, boolean isContentInCenter) {
        // The casts require the content layout and the description to be direct children of this
        // RelativeLayout.
        LayoutParams lp = (LayoutParams) editView.contentLayout.getLayoutParams();
        LayoutParams lpDes = (LayoutParams) editView.descriptionText.getLayoutParams();
        // Centring vertically also zeroes the top margin and places the description left of the
        // content. The false branch removes both rules but does not bring the margin back.
        if (isContentInCenter) {
            lp.addRule(CENTER_VERTICAL);
            lp.topMargin = 0;
            lpDes.addRule(RelativeLayout.LEFT_OF, IdRes3.ng_ll_line_content);
        } else {
            lp.removeRule(CENTER_VERTICAL);
            lpDes.removeRule(RelativeLayout.LEFT_OF);
        }
    }

    /**
     * 输入框填写内容发生变化时候的监听器
     *
     * @param watcher
     */
    public void addTextWatcher(TextWatcher watcher) {
        // Watchers added here are never removed by this class, so each call adds one more.
        if (watcher == null) {
            return;
        }
        editText.addTextChangedListener(watcher);
    }

    /**
     * 输入框获取焦点的监听器
     *
     * @param l
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        // Redirects the row's focus listener to the edit box. A null listener is ignored, so one
        // set earlier cannot be cleared this way. The "editClick" adapter also sets the edit box's
        // focus listener, and whichever runs last wins.
        if (l == null) {
            return;
        }
        editText.setOnFocusChangeListener(l);
    }

    /**
     * 设置问号的点击事件
     *
     * @param listener
     */
    public void setQuestionListener(OnClickListener listener) {
        // Null is ignored, so an earlier listener cannot be cleared through this setter.
        if (listener == null) {
            return;
        }
        questionIcon.setOnClickListener(listener);
    }

    /**
     * 设置输入框的选中位置
     *
     * @param index
     */
    public void setSelection(int index) {
        editText.setSelection(index);
    }

    /**
     * 设置输入框的文字转换方式
     *
     * @param method
     */
    public void setTransformationMethod(TransformationMethod method) {
        editText.setTransformationMethod(method);
    }

    /**
     * 设置输入框对键盘的反应
     *
     * @param keyListener
     */
    public void setKeyListener(KeyListener keyListener) {
        editText.setKeyListener(keyListener);
    }

    /**
     * 设置输入框的键盘动作
     *
     * @param operationCode
     */
    public void setEditImeOperations(int operationCode) {
        editText.setImeOptions(operationCode);
    }

    /**
     * 输入框常用的几个输入处理器
     *
     * @param arg
     */
    public void setFilters(InputFilter arg) {
        EditTextInputUtils.addFilters(editText, new InputFilter[]{arg});
    }

    /**
     * 获取输入框内容
     *
     * @return
     */
    public String getText() {
        // Never returns null; the "text" adapter relies on this when comparing values.
        return editText.getText() == null ? "" : editText.getText().toString();
    }

    /**
     * 设置标题的省略方式
     *
     * @param title
     */
    public void setTitleEllipsize(TextUtils.TruncateAt title) {
        titleText.setEllipsize(title);
    }

    /**
     * 输入框是否获取了焦点
     */
    public boolean isEditFocused() {
        return editText.isFocused();
    }

    /**
     * 设置是否是必填的文案
     *
     * @param isNecessary
     */
    public void setNecessary(boolean isNecessary) {
        necessaryMark.setVisibility(isNecessary ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("editClick")
    public static void setTextLimit(NGSingleLineEditView editView, OnClickListener listener) {
        // Despite the attribute name, the listener fires when the edit box gains focus, not on
        // click. It replaces any listener set through setOnFocusChangeListener.
        editView.editText.setOnFocusChangeListener(
                (view, hasFocus) -> dispatchFocusChange(listener, editView, view, hasFocus));
    }

    @BindingAdapter("descriptionColor")
    public static void setDescriptionColorColor(NGSingleLineEditView editView, int color) {
        editView.descriptionText.setTextColor(color);
    }

    @BindingAdapter("bold")
    public static void setTextBold(NGSingleLineEditView editView, Boolean isBold) {
        // Boxed Boolean: a null binding value throws when unboxed.
        if (isBold) {
            editView.titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            editView.titleText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    @BindingAdapter("hintColor")
    public static void setHintColor(NGSingleLineEditView editView, int color) {
        editView.editText.setHintTextColor(color);
    }

    /**
     * All three attributes must be present for this adapter to apply. The right icon's enabled
     * state follows editability.
     */
    @BindingAdapter({"scanEditable", "inputHint", "rightDrawable"})
    public static void setIconEditable(NGSingleLineEditView editView,
            boolean isEditable, String hint, Drawable drawable) {
        editView.editText
                .setTextColor(editView.getContext().getResources().getColor(isEditable ? ColorRes4.NGTitleColor : ColorRes4.NGAssistTextColor));
        editView.editText.setEnabled(isEditable);
        editView.rightIcon.setEnabled(isEditable);
        // A disabled, empty box gets the grey scan icon and a fixed hint. Otherwise the given
        // drawable is used, and null hides the icon. The hint is replaced only when a non-empty
        // one is supplied.
        if (!isEditable && TextUtils.isEmpty(editView.editText.getText().toString())) {
            editView.editText.setHint("无权输入或扫码");
            setRightIcon(editView, editView.getContext()
                    .getResources()
                    .getDrawable(DrawableIds12.ng_icon_scan_gray, null));
        } else {
            setRightIcon(editView, drawable);
            if (!TextUtils.isEmpty(hint)) {
                editView.setHint(hint);
            }
        }
    }

    /**
     * 设置输入框是否可编辑, 可编辑时使用传入的提示
     *
     * @param isEditable
     * @param hint
     */
    @BindingAdapter({"controlEditable", "inputHint"})
    public static void setControlEditable(NGSingleLineEditView editView,
            boolean isEditable, String hint) {
        editView.editText
                .setTextColor(editView.getContext().getResources().getColor(isEditable ? ColorRes4.NGTitleColor : ColorRes4.NGAssistTextColor));
        editView.editText.setEnabled(isEditable);
        // Same colour and enabled handling as the instance setControlEditable, but when editable,
        // or when text is present, a non-empty bound hint replaces the current one.
        if (!isEditable && TextUtils.isEmpty(editView.editText.getText().toString())) {
            editView.editText.setHint("无权限输入");
        } else {
            if (!TextUtils.isEmpty(hint)) {
                editView.setHint(hint);
            }
        }
    }

    /**
     * 设置是否显示问号图标
     *
     * @param editView
     * @param isShow
     */
    @BindingAdapter("showQuestion")
    public static void setShowQuestion(NGSingleLineEditView editView, Boolean isShow) {
        // Boxed Boolean: null throws when unboxed.
        editView.questionIcon.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("rightIconClick")
    public static void setIconClick(NGSingleLineEditView editView, OnClickListener l) {
        // A null listener still leaves a no-op handler installed, so the icon stays clickable.
        editView.rightIcon.setOnClickListener(view -> dispatchIconClick(l, view));
    }

    private static boolean isEnterKey(TextView view, int actionId, KeyEvent event) {
        // Only the Enter key event counts; the action id is not checked.
        return event != null
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }

    private static void dispatchFocusChange(OnClickListener listener, NGSingleLineEditView editView,
            View v, boolean hasFocus) {
        // Focus loss is ignored. The listener always receives the edit box, which is the same view
        // as v.
        if (hasFocus && listener != null) {
            listener.onClick(editView.editText);
        }
    }

    private static void dispatchQuestionClick(OnClickListener l, View view) {
        if (l != null) {
            l.onClick(view);
        }
    }

    private static void dispatchIconClick(OnClickListener l, View view) {
        if (l != null) {
            l.onClick(view);
        }
    }

    private static void dispatchInstanceIconClick(OnClickListener l, View view) {
        if (l != null) {
            l.onClick(view);
        }
    }

    @BindingAdapter("versionTagClick")
    public static void setLowVersionTagClick(NGSingleLineEditView lineView, @NonNull OnClickListener listener) {
        // Replaces any earlier listener on the version tag.
        lineView.versionTag.setOnClickListener(listener);
    }
}
