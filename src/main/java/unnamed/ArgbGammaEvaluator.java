package unnamed;

import android.animation.TypeEvaluator;
import android.support.annotation.RestrictTo;

/**
 * This evaluator can be used to perform type interpolation between integer
 * values that represent ARGB colors, interpolating the color channels in linear space.
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ArgbGammaEvaluator implements TypeEvaluator {

    private static final ArgbGammaEvaluator instance = new ArgbGammaEvaluator();

    /**
     * Alpha is interpolated linearly. RGB is decoded with gamma 2.2, blended, then re-encoded with
     * 1/2.2. For example, halfway between 0xFF000000 and 0xFFFFFFFF gives 0.5^(1/2.2)≈0.73,
     * ×255≈186, so 0xFFBABABA rather than 0xFF808080.
     */
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        int startInt = (Integer) startValue;
        float startAlpha = ((startInt >> 24) & 0xff) / 255.0f;
        int endInt = (Integer) endValue;
        // convert from sRGB to linear
        float startRed = (float) Math.pow(((startInt >> 16) & 0xff) / 255.0f, 2.2);
        float startGreen = (float) Math.pow(((startInt >> 8) & 0xff) / 255.0f, 2.2);
        float startBlue = (float) Math.pow((startInt & 0xff) / 255.0f, 2.2);

        float endRed = (float) Math.pow(((endInt >> 16) & 0xff) / 255.0f, 2.2);
        float endGreen = (float) Math.pow(((endInt >> 8) & 0xff) / 255.0f, 2.2);
        float endBlue = (float) Math.pow((endInt & 0xff) / 255.0f, 2.2);

        // compute the interpolated color in linear space and convert back to sRGB in the [0..255] range
        float r = (float) Math.pow(startRed + (endRed - startRed) * fraction, 0.45454545454545453) * 255.0f;
        float g = (float) Math.pow(startGreen + (endGreen - startGreen) * fraction, 0.45454545454545453) * 255.0f;
        float b = (float) Math.pow(startBlue + fraction * (endBlue - startBlue), 0.45454545454545453) * 255.0f;

        // Expects fraction in 0..1. Outside that range a channel can exceed 255 and its bits spill
        // into the neighbouring byte when the channels are ORed together.
        int a = Math.round((startAlpha + (((endInt >> 24) & 0xff) / 255.0f - startAlpha) * fraction) * 255.0f) << 24;

        return Math.round(r) << 16 | a | Math.round(g) << 8 | Math.round(b);
    }

    /**
     * Returns an instance of <code>ArgbGammaEvaluator</code>. The same
     * instance may be used in multiple <code>Animator</code>s because it holds no state.
     *
     * @return An instance of <code>ArgbGammaEvaluator</code>.
     *
     */
    public static ArgbGammaEvaluator getInstance() {
        return instance;
    }

}
