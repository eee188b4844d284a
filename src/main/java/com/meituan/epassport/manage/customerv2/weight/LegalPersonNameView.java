/*
 * Shows a person's name with its first character and, for names longer than two characters, its
 * last character fixed, while the user types the middle into an EditText. setName lays out the
 * fixed parts and sizes the input, and getName joins the fixed text with the typed text.
 */
package com.meituan.epassport.manage.customerv2.weight;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sankuai.ngboss.baselibrary.utils.DisplayUtils;
import unnamed.IdRes4;
import unnamed.LayoutRes2;
import unnamed.ToastUtil2;

public class LegalPersonNameView extends FrameLayout {
    private TextView surnameView;
    private TextView lastNameView;
    private EditText nameEditText;

    public LegalPersonNameView(Context context) {
        this(context, null);
    }

    public LegalPersonNameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LegalPersonNameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(LayoutRes2.epassport_legal_person_name_view_layout, this, true);
        surnameView = view.findViewById(IdRes4.person_surname_tv);
        lastNameView = view.findViewById(IdRes4.person_last_name_tv);
        nameEditText = view.findViewById(IdRes4.person_name_et);
    }

    public String getName() {
        String str = nameEditText.getText().toString().trim();
        if (!TextUtils.isEmpty(str)) {
            // The last-name view holds "" for short names, so the result is then just the surname
            // plus the typed text.
            return surnameView.getText() + str + lastNameView.getText();
        }
        // Nothing typed (or only spaces) gives an empty string, not the fixed parts alone.
        return "";
    }

    public void setName(String name) {
        // A null or empty name leaves the view unchanged.
        if (!TextUtils.isEmpty(name)) {
            int midLength;
            if (name.length() < 2) {
                ToastUtil2.showToast(getContext(), name.length() + "");
            }
            surnameView.setText(String.valueOf(name.charAt(0)));
            // For example, "AB" gives surname "A", a hidden last part and one middle character,
            // while "ABCD" gives "A" and "D" with two middle characters.
            if (name.length() <= 2) {
                midLength = 1;
                lastNameView.setText("");
                lastNameView.setVisibility(GONE);
            } else {
                lastNameView.setText(String.valueOf(name.charAt(name.length() - 1)));
                midLength = name.length() - 2;
                lastNameView.setVisibility(VISIBLE);
            }
            // A middle of fewer than 5 characters gets 30dp per character and a matching length
            // limit: two characters give a 60dp input limited to 2. Longer middles get 150dp, and
            // the input filters are left as they were.
            if (midLength < 5) {
                nameEditText.setWidth(DisplayUtils.dpToPx(getContext(), midLength * 30));
                nameEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(midLength)});
            } else {
                nameEditText.setWidth(DisplayUtils.dpToPx(getContext(), 150.0F));
            }
            surnameView.setVisibility(VISIBLE);
            nameEditText.setVisibility(VISIBLE);
        }
    }

    public EditText getEditText() {
        return nameEditText;
    }
}
