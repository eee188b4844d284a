package com.sankuai.ngboss.login.widget;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import lombok.Generated;

import unnamed.ContainerIds;
import com.sankuai.ngboss.login.R;
import unnamed.StringUtils2;

/**
* 带数据情况下有清空按钮的EditText
*
*/
@Generated
public class ClearEditText extends RelativeLayout {

    private EditText contentEditText;

    private ImageView clearIcon;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(context).inflate(R.layout.ng_clear_edit_text, this, false);
        addView(view);
        bindViews(view);
    }

    private void bindViews(View view) {
        clearIcon = view.findViewById(ContainerIds.ng_clear_iv);
        contentEditText = view.findViewById(ContainerIds.ng_content_et);
        contentEditText.setId(generateViewId());
        addListeners();
    }

    private void addListeners() {
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (contentEditText.hasFocus()) {
                    if (!StringUtils2.isEmpty(contentEditText.getText().toString())) {
                        clearIcon.setVisibility(VISIBLE);
                    } else {
                        clearIcon.setVisibility(INVISIBLE);
                    }
                } else {
                    clearIcon.setVisibility(INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        contentEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    clearIcon.setVisibility(INVISIBLE);
                } else {
                    if (!StringUtils2.isEmpty(contentEditText.getText().toString())){
                        clearIcon.setVisibility(VISIBLE);
                    } else {
                        clearIcon.setVisibility(INVISIBLE);
                    }
                }
            }
        });

        clearIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                contentEditText.getEditableText().clear();
            }
        });
    }

    @BindingAdapter("setInputTypenumber")
    public static void setInputTypeNumber(ClearEditText editText, boolean isSet) {
        if (!isSet) {
            return;
        }

        editText.contentEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @BindingAdapter("setInputTypeNumberAndWord")
    public static void setInputTypeNumberAndWord(ClearEditText editText, boolean isSet) {
        if (!isSet) {
            return;
        }

        editText.contentEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_"));
    }

    public EditText getContentView() {
        return contentEditText;
    }

    public String getText() {
        return contentEditText.getEditableText().toString();
    }

    public void setHint(@NonNull String hint) {
        contentEditText.setHint(hint);
    }

    public void setText(@NonNull String text) {
        contentEditText.setText(text);
    }

}
