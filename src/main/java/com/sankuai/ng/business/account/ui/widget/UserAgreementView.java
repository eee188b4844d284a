/*
 * Lays out a checkbox beside a line of text whose agreement titles become tappable links. Either
 * setAgreement overload wraps the text in a SpannableString and marks the first occurrence of each
 * title with a clickable span. That span passes the item's url to the registered
 * OnAgreementClickListener. The same pass builds the prompt that getToastTxt returns. Checkbox
 * state is read and observed through the wrapped CheckBox, and colors and sizes come from
 * LoginThemeHolder's theme.
 */
package com.sankuai.ng.business.account.ui.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import unnamed.DrawableIds7;
import unnamed.LoginThemeHolder;

/**
 * 用户协议展示控件
 * 支持勾选框、同意协议文案、协议跳转文案
 *
 */
public class UserAgreementView extends LinearLayout {

    private CheckBox checkBox;
    private TextView protocolTextView;
    /**
     * Empty until a setAgreement overload runs, and replaced wholesale on each call.
     */
    private String toastText = "";  // 协议Toast提示文本
    
    // 回调接口
    private OnAgreementClickListener agreementClickListener;

    public UserAgreementView(Context context) {
        this(context, null);
    }

    public UserAgreementView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserAgreementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    private void initLayout(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // 创建勾选框
        checkBox = new CheckBox(context);
        // The default check mark is removed, so the checked and unchecked look comes from the
        // background drawable alone.
        checkBox.setBackground(getResources().getDrawable(DrawableIds7.account_checkbox_selector));
        checkBox.setButtonDrawable(null);

        // 创建协议文本
        protocolTextView = new TextView(context);
        // LinkMovementMethod routes taps on the text to the ClickableSpan objects; without it the
        // links would not respond.
        protocolTextView.setMovementMethod(LinkMovementMethod.getInstance());
        protocolTextView.setTextColor(LoginThemeHolder.getTheme().agreementTextColor);
        protocolTextView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(LoginThemeHolder.getTheme().agreementTextSize));

        // 添加到布局
        LoginTheme theme = LoginThemeHolder.getTheme();
        int checkBoxWidth = getResources().getDimensionPixelSize(theme.agreementCheckBoxWidth);
        int checkBoxHeight = getResources().getDimensionPixelSize(theme.agreementCheckBoxHeight);
        LayoutParams checkBoxParams = new LayoutParams(checkBoxWidth, checkBoxHeight);
        addView(checkBox, checkBoxParams);

        // 勾选框与文字之间的间距
        LayoutParams textParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        textParams.leftMargin = getResources().getDimensionPixelSize(theme.agreementCheckBoxTextSpace);
        addView(protocolTextView, textParams);
    }

    /**
     * 设置协议文案（list结构方式）
     * text字段作为协议显示文本，url字段在点击时回调给监听器
     *
     * @param contentText 内容文本，协议文本在其中查找
     * @param agreements 协议列表，包含text和url
     */
    public void setAgreement(String contentText, List<AgreementItem> agreements) {
        SpannableString spannableString = new SpannableString(contentText);
        StringBuilder toastBuilder = new StringBuilder();

        if (agreements != null) {
            for (AgreementItem agreement : agreements) {
                // Items with a null text or url are skipped entirely, adding neither a link nor a
                // name to the prompt.
                if (agreement != null && agreement.text != null && agreement.url != null) {
                    appendAgreementLink(spannableString, contentText, agreement.text, agreement.url, toastBuilder);
                }
            }
        }

        // Built from the titles actually found, e.g. items 《A》 and 《B》 both present in the content
        // give 请阅读并同意《A》和《B》, while none found gives the generic 请阅读并同意协议.
        toastText = buildToastText(toastBuilder);
        protocolTextView.setText(spannableString);
    }

    /**
     * 设置协议文案（支持两个协议）- 已废弃
     * 建议使用 setAgreement(String, List) 方式
     *
     * @param baseText 基础文本，如"同意并接受"
     * @param protocolText1 协议1文本
     * @param protocolText2 协议2文本
     * @param url1 协议1链接
     * @param url2 协议2链接
     */
    @Deprecated
    public void setAgreement(final String baseText,
                            final String protocolText1, final String protocolText2,
                            final String url1, final String url2) {
        // Same steps as the list overload, applied to exactly two title and url pairs.
        SpannableString spannableString = new SpannableString(baseText);
        StringBuilder toastBuilder = new StringBuilder();

        // 协议链接
        appendAgreementLink(spannableString, baseText, protocolText1, url1, toastBuilder);
        appendAgreementLink(spannableString, baseText, protocolText2, url2, toastBuilder);

        toastText = buildToastText(toastBuilder);
        protocolTextView.setText(spannableString);
    }

    /**
     * 构建Toast提示文本
     */
    private String buildToastText(StringBuilder toastBuilder) {
        // An empty builder means no title was found in the text.
        return toastBuilder.length() > 0
                ? "请阅读并同意" + toastBuilder
                : "请阅读并同意协议";
    }

    /**
     * 添加协议链接到SpannableString
     */
    private void appendAgreementLink(
            SpannableString spannableString,
            String baseText,
            String protocolText,
            final String protocolUrl,
            StringBuilder toastBuilder) {
        
        // Only the first occurrence is linked; a title absent from the text is skipped and left
        // out of the prompt as well.
        int startIndex = baseText.indexOf(protocolText);
        if (startIndex >= 0) {
            // 构建Toast文本
            if (toastBuilder.length() > 0) {
                // Found titles are joined with 和 in the order they are processed, so three found
                // titles read A和B和C.
                toastBuilder.append("和");
            }
            toastBuilder.append(protocolText);

            ClickableSpan agreementSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (agreementClickListener != null) {
                        agreementClickListener.onAgreementClick(protocolUrl);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Colors are read from the current theme each time the span is drawn, and the
                    // underline the base span adds is turned off.
                    super.updateDrawState(ds);
                    // 协议部分使用链接颜色
                    ds.setColor(LoginThemeHolder.getTheme().agreementLinkColor);
                    ds.setUnderlineText(false);
                }
            };

            int endIndex = startIndex + protocolText.length();
            // The span covers exactly the title, e.g. a title of length 4 found at index 5 spans 5
            // to 9; SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
            spannableString.setSpan(agreementSpan, startIndex, endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    /**
     * 获取CheckBox组件
     *
     * @return CheckBox实例
     */
    public CheckBox getCheckBox() {
        return checkBox;
    }

    /**
     * 获取协议TextView组件
     *
     * @return TextView实例
     */
    public TextView getProtocolTextView() {
        return protocolTextView;
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public void setOnAgreementClickListener(OnAgreementClickListener listener) {
        this.agreementClickListener = listener;
    }

    /**
     * CompoundButton keeps a single checked-change listener, so this replaces any set earlier.
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkBox.setOnCheckedChangeListener(listener);
    }

    /**
     * 获取协议Toast提示文本
     * @return 协议提示文本，如"请阅读并同意协议"或"请阅读并同意xxx和yyy"
     */
    public String getToastTxt() {
        return toastText;
    }

    /**
     * 协议项数据类
     */
    public static class AgreementItem {
        public String text;    // 协议显示文本
        public String url;     // 协议链接

        /**
         * Both values are stored as given; the list overload of setAgreement ignores the item if
         * either is null.
         */
        public AgreementItem(String text, String url) {
            this.text = text;
            this.url = url;
        }
    }

    /**
     * 协议点击监听器
     */
    public interface OnAgreementClickListener {
        /**
         * 点击了协议链接
         * @param url 协议URL
         */
        void onAgreementClick(String url);
    }
}
