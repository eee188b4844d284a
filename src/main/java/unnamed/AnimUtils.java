/*
 * Builds view slide animations that report start and end to an optional callback, parses hex color
 * strings with a fallback, and matches key codes. It also asks an activity to turn translucent
 * through reflection. createSlideAnimation picks one of three translations by mode, then gives
 * every result the same 400 ms duration, Bezier easing and listener. makeTranslucent is the public
 * entry to the reflective helper, which uses no state beyond the activity passed in.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.graphics.Color;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import java.lang.reflect.Method;

public class AnimUtils {
    public static int SLIDE_FROM_RIGHT = 10;
    public static int SLIDE_FROM_LEFT = 11;


    /**
     * Receives the start and end events forwarded by the listener that createSlideAnimation
     * installs; repeats are not forwarded.
     */
    public interface AnimationCallback {
        void onAnimationEnd2(Animation animation);

        void onAnimationStart2(Animation animation);
    }

    /**
     * Looks up Activity's declared getActivityOptions and convertToTranslucent by reflection, then
     * calls the second with a null listener and the activity's current options. The listener
     * parameter type is found by scanning Activity's nested classes for a simple name containing
     * "TranslucentConversionListener", and the last match is kept. Any Throwable along the way is
     * caught and dropped, so the activity is left as it was when a lookup or call fails.
     */
    private static void invokeConvertToTranslucent(Activity activity) {
        try {
            final Method getActivityOptions = Activity.class.getDeclaredMethod(
                "getActivityOptions");
            getActivityOptions.setAccessible(true);

            final Object options = getActivityOptions.invoke(activity);

            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            final Method convertToTranslucent = Activity.class.getDeclaredMethod(
                "convertToTranslucent",
                translucentConversionListenerClazz, ActivityOptions.class);
            convertToTranslucent.setAccessible(true);
            convertToTranslucent.invoke(activity, null, options);
        } catch (Throwable t) {

        }
    }

    public static Animation createSlideAnimation(int mode, AnimationCallback callback) {
        Animation animation;

        if (mode == SLIDE_FROM_RIGHT) {
            // Moves from one parent width to the right (fromX 1.0 relative to the parent) to the
            // view's own place; Y stays put.
            animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f);

        } else if (mode == SLIDE_FROM_LEFT) {
            // Moves from the view's own place to one parent width to the right.
            animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f);
        } else {
            // Any other mode gets a zero-distance translation, which still runs 400 ms and still
            // fires the callback.
            animation = new TranslateAnimation(0f, 0f, 0f, 0f);
        }

        animation.setDuration(400L);
        // Cubic Bezier easing with control points (0.15, 0) and (0.08, 1).
        animation.setInterpolator(PathInterpolatorCompat.create(0.15f, 0.0f, 0.08f, 1.0f));
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // callback may be null; this check makes the listener do nothing then.
                if (callback != null) {
                    callback.onAnimationEnd2(animation);
                }
            }

            @Override
            public void onAnimationStart(Animation animation) {
                if (callback != null) {
                    callback.onAnimationStart2(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return animation;
    }

    /**
     * Accepts six hex digits as RRGGBB or eight as RRGGBBAA. It returns defaultColor for empty
     * input, for any other length, or for a string that Color.parseColor rejects. For example
     * "11223380" becomes "#80112233", so the alpha 0x80 comes first, as Color.parseColor expects.
     */
    public static int parseColorOrDefault(String color, int defaultColor) {
        if (!TextUtils.isEmpty(color)) {
            try {
                StringBuilder sb = new StringBuilder();
                sb.append("#");
                // Other lengths leave the builder at just "#", which Color.parseColor throws on;
                // the catch then logs and falls through to defaultColor.
                if (color.length() == 6) {
                    sb.append(color);
                }
                // 8-digit input is RRGGBBAA; move the alpha to the front for Color.parseColor
                if (color.length() == 8) {
                    sb.append(color.substring(color.length() - 2));
                    sb.append(color.substring(0, color.length() - 2));
                }
                if (sb.length() > 0) {
                    return Color.parseColor(sb.toString());
                } else {
                    return defaultColor;
                }
            } catch (Exception e) {
                EhLogger.error(e.getMessage());
            }
        }
        return defaultColor;
    }

    public static boolean isUnknownMode(int mode) {
        return false;
    }

    /**
     * Matches only the two key codes 103 and 102.
     */
    public static boolean isDismissKey(int keyCode) {
        return keyCode == 103 || keyCode == 102;
    }

    public static void makeTranslucent(Activity activity) {
        invokeConvertToTranslucent(activity);
    }
}
