/*
 * Exposes an AppCompatTextView to React Native as "ReactAutoSizeText". Each @ReactProp setter
 * receives one prop value from JS and applies it to the view. Alignment, justification and font
 * weight are also stored in manager fields, so the last value set on any view is kept there. The
 * autoSize prop converts dp bounds to pixels and turns on uniform auto-sizing.
 */
package com.sankuai.ng.business.common.mrn.ui.autosizetext;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;

import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import unnamed.LogUtils4;
import com.facebook.react.uimanager.PixelUtil;
import unnamed.TypefaceBuilder;
import unnamed.oye;

@ReactModule(name = ReactAutoSizeTextManager.REACT_CLASS)
public class ReactAutoSizeTextManager extends SimpleViewManager<AppCompatTextView> {

    protected static final String REACT_CLASS = "ReactAutoSizeText";

    private String TAG = ReactAutoSizeTextManager.class.getSimpleName();

    /**
     * These fields belong to the manager, not to a view; they start at -1, NO_GRAVITY and 0 until
     * a setter writes them.
     */
    protected int mFontWeight = -1;
    protected int mTextAlign = Gravity.NO_GRAVITY;
    protected int mJustificationMode = 0;


    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    @NonNull
    protected AppCompatTextView createViewInstance(@NonNull oye reactContext) {
        return new AppCompatTextView(reactContext);
    }

    @ReactProp(name = "text")
    public void setText(AppCompatTextView view, String text) {
        view.setText(text);
    }

    @ReactProp(name = "numberOfLines")
    public void setLines(AppCompatTextView view, int maxLines) {
        // TextView.setLines sets both the minimum and maximum line count, so the view is always
        // exactly this many lines tall.
        view.setLines(maxLines);
    }

    @ReactProp(name = "fontSize")
    public void setTextSize(AppCompatTextView view, int fontSize) {
        // The int overload of setTextSize uses scaled-pixel units.
        view.setTextSize(fontSize);
    }

    @ReactProp(name = "fontWeight")
    public void setFontWeight(AppCompatTextView view, @Nullable String fontWeightString) {
        int fontWeightNumeric = TypefaceBuilder.parseFontWeight(fontWeightString);
        // The last weight set through this manager is recorded, and the typeface is applied to
        // every view.
        if (fontWeightNumeric != mFontWeight) {
            mFontWeight = fontWeightNumeric;
        }
        // The parsed weight is passed as the style argument of defaultFromStyle.
        view.setTypeface(Typeface.defaultFromStyle(fontWeightNumeric));
    }

    @ReactProp(customType = "Color", name = "color")
    public void setTextColor(AppCompatTextView view, int color) {
        view.setTextColor(color);
    }

    @ReactProp(name = "textAlign")
    public void setGravity(AppCompatTextView view, String textAlign) {
        // On API 26 and above "justify" turns on inter-word justification; on older devices only
        // the left gravity takes effect.
        if ("justify".equals(textAlign)) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                mJustificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD;
            }
            mTextAlign = Gravity.LEFT;
        } else {
            // Other values reset justification first, because the mode is kept in a shared field
            // and a previous "justify" would otherwise stay.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                mJustificationMode = Layout.JUSTIFICATION_MODE_NONE;
            }
            if (textAlign == null || "auto".equals(textAlign)) {
                mTextAlign = Gravity.NO_GRAVITY;
            } else if ("left".equals(textAlign)) {
                mTextAlign = Gravity.LEFT;
            } else if ("right".equals(textAlign)) {
                mTextAlign = Gravity.RIGHT;
            } else if ("center".equals(textAlign)) {
                mTextAlign = Gravity.CENTER_HORIZONTAL;
            } else {
                // Unknown strings, for example "top", are reported back to JS as an error.
                throw new JSApplicationIllegalArgumentException("Invalid textAlign: " + textAlign);
            }
        }
        view.setGravity(mTextAlign);
        // setJustificationMode exists only from API 26 (O), hence the guard.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            view.setJustificationMode(mJustificationMode);
        }
    }

    @ReactProp(name = "ellipsize")
    public void setEllipsize(AppCompatTextView view, String ellipsize) {
        // Values other than start, middle and marquee fall back to truncating at the end.
        switch (ellipsize) {
            case "start":
                view.setEllipsize(TextUtils.TruncateAt.START);
                break;
            case "middle":
                view.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                break;
            case "marquee":
                view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                break;
            case "end":
            default:
                view.setEllipsize(TextUtils.TruncateAt.END);
                break;
        }
    }

    @ReactProp(name = "autoSize")
    @SuppressLint("RestrictedApi")
    public void setAutoSize(AppCompatTextView view, ReadableMap readableMap) {
        // JS sends sizes in dp, and getFontSize turns them into whole pixels to match
        // COMPLEX_UNIT_PX below.
        int autoSizeMaxTextSize = getFontSize(readableMap.getDouble("autoSizeMaxTextSize"));
        int autoSizeMinTextSize = getFontSize(readableMap.getDouble("autoSizeMinTextSize"));
        int autoSizeStepGranularity = getFontSize(readableMap.getDouble("autoSizeStepGranularity"));

        // The framework rejects an invalid configuration, such as a minimum above the maximum,
        // with an exception; it is logged and the view keeps its earlier sizing.
        try {
            view.setAutoSizeTextTypeUniformWithConfiguration(
                    autoSizeMinTextSize,
                    autoSizeMaxTextSize,
                    autoSizeStepGranularity,
                    TypedValue.COMPLEX_UNIT_PX);
        } catch (Exception exception) {
            LogUtils4.e(TAG,exception.getMessage());
        }
    }

    private int getFontSize(double size) {
        // Rounds up, so 14.5 dp at density 1.5 gives 21.75 px, which becomes 22, and a small
        // positive step never rounds down to 0.
        return (int) Math.ceil(PixelUtil.toPixelFromDIP(size));
    }
}
