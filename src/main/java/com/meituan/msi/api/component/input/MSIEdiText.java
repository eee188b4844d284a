/*
 * EditText base for the input components that adds constructors, one of which builds the view on
 * the application context from AppContextHolder2. The private init sets FontHelper's default
 * typeface when Build.BRAND matches a fixed string, ignoring case, and that typeface is non-null.
 */
package com.meituan.msi.api.component.input;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EditText;

import unnamed.FontHelper;
import unnamed.AppContextHolder2;

/**
 * The lint suppression allows extending the platform EditText directly instead of an AppCompat
 * variant.
 */
@SuppressLint("AppCompatCustomView")
public class MSIEdiText extends EditText {

    public MSIEdiText() {
        super(AppContextHolder2.getContext());
    }

    private void init() {
        if (Build.BRAND.equalsIgnoreCase("xiaomi")) {
            if (FontHelper.getDefaultTypeface() != null) {
                setTypeface(FontHelper.getDefaultTypeface());
            }
        }
    }


    public MSIEdiText(Context context) {
        super(context);
    }

    public MSIEdiText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MSIEdiText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
