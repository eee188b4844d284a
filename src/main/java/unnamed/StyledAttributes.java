/*
 * Wraps one TypedArray taken from a Context so that attribute reads never throw. Each getter
 * returns the caller's default when the read fails: null for drawables and an empty string for
 * strings. Instances come only from the three static factories, which differ in whether an
 * AttributeSet and a default style are passed. The caller reads its values and then calls recycle
 * once.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.StyleRes;
import android.support.annotation.StyleableRes;
import android.util.AttributeSet;

public class StyledAttributes {

    private TypedArray typedArray;

    private StyledAttributes(Context context, AttributeSet attrs, @StyleableRes int[] array, @AttrRes int defStyleAttr,
                             @StyleRes int defStyleRes) {
        typedArray = context.obtainStyledAttributes(attrs, array, defStyleAttr, defStyleRes);
    }

    public static StyledAttributes obtain(Context context, AttributeSet attrs,
                                          @StyleableRes int[] array) {
        // Zero for both defStyleAttr and defStyleRes means no default style applies, so values
        // come from attrs and the theme.
        return new StyledAttributes(context, attrs, array, 0, 0);
    }

    public static StyledAttributes obtainWithStyle(Context context, AttributeSet attrs,
                                                   @StyleableRes int[] array, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        return new StyledAttributes(context, attrs, array, defStyleAttr, defStyleRes);
    }

    public static StyledAttributes obtainWithoutSet(Context context,
                                                    @StyleableRes int[] array) {
        // With a null AttributeSet, only values from the theme can be found.
        return new StyledAttributes(context, null, array, 0, 0);
    }

    public boolean getBoolean(@StyleableRes int index, boolean defValue) {
        try {
            return typedArray.getBoolean(index, defValue);
        } catch (Exception e) {
            return defValue;
        }
    }

    public int getColor(@StyleableRes int index, int defValue) {
        try {
            return typedArray.getColor(index, defValue);
        } catch (Exception e) {
            return defValue;
        }
    }

    /**
     * This takes no default: an undefined attribute and a failed read both give null.
     */
    public Drawable getDrawable(@StyleableRes int index){
        try {
            return typedArray.getDrawable(index);
        }catch (Exception e){
            return null;
        }
    }

    public int getInt(@StyleableRes int index, int defValue) {
        try {
            return typedArray.getInt(index, defValue);
        } catch (Exception e) {
            return defValue;
        }
    }

    public int getResourceId(@StyleableRes int index, int defValue) {
        try {
            return typedArray.getResourceId(index, defValue);
        } catch (Exception e) {
            return defValue;
        }
    }

    public String getString(@StyleableRes int index){
        try{
            // A missing attribute returns null from TypedArray.getString, which differs from the
            // empty string returned when the read fails.
            return typedArray.getString(index);
        }catch (Exception e){
            return "";
        }
    }

    public void recycle() {
        // The TypedArray goes back to the system pool. No getter may be called afterwards, and a
        // second recycle throws.
        typedArray.recycle();
    }

}
