/*
 * Reads text styling attributes from a style resource into fixed fields, then resolves a Typeface
 * lazily and applies size, color, shadow and typeface to a TextPaint. Fonts load through
 * ResourcesCompat either synchronously (loadTypeface) or through a callback (loadFontAsync), and
 * applyToPaint picks one by ConfigFlags.isEnabled(). The mutable typeface and fontLoaded fields
 * are shared by these paths: once fontLoaded is true, later calls reuse the cached typeface. When
 * no font resource can be loaded, resolveTypeface falls back to the family name and then to the
 * android:typeface value.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.FontRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;
import android.support.annotation.StyleRes;
import android.support.annotation.VisibleForTesting;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextPaint;
import android.util.Log;

import com.sankuai.ngboss.R;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class TextAppearance {
    public final float textSize;
    @Nullable
    public final ColorStateList textColor;
    @Nullable
    public final ColorStateList textColorHint;
    @Nullable
    public final ColorStateList textColorLink;
    public final int textStyle;
    public final int fontType;
    @Nullable
    public final String fontFamily;
    public final boolean textAllCaps;

    @Nullable
    public final ColorStateList shadowColor;

    public final float shadowDx;

    public final float shadowDy;

    public final float shadowRadius;

    @FontRes
    private final int fontResId;

    /**
     * Set true once a load attempt has finished, whether it succeeded, failed or was skipped for a
     * restricted context.
     */
    private boolean fontLoaded = false;

    @Nullable
    private Typeface typeface;

    public TextAppearance(Context context, @StyleRes int id) {
        TypedArray a = context.obtainStyledAttributes(id, R.styleable.TextAppearance);
        // Missing attributes default to size 0 and textStyle 0 (normal).
        this.textSize = a.getDimension(R.styleable.TextAppearance_android_textSize, 0);
        this.textColor = TypedArrayHelper.getColorStateList(context, a, R.styleable.TextAppearance_android_textColor);
        this.textColorHint =
                TypedArrayHelper.getColorStateList(context, a, R.styleable.TextAppearance_android_textColorHint);
        this.textColorLink =
                TypedArrayHelper.getColorStateList(context, a, R.styleable.TextAppearance_android_textColorLink);
        this.textStyle = a.getInt(R.styleable.TextAppearance_android_textStyle, 0);
        // android:typeface value, 1 = sans
        this.fontType = a.getInt(R.styleable.TextAppearance_android_typeface, 1);
        // Picks which of the two fontFamily attributes to use; the font resource id and the family
        // name are both read from that index, and fontResId is 0 when it holds no resource
        // reference.
        int familyIndex =
                TypedArrayHelper.getStyleableIndex(
                        a, R.styleable.TextAppearance_fontFamily, R.styleable.TextAppearance_android_fontFamily);
        this.fontResId = a.getResourceId(familyIndex, 0);
        this.fontFamily = a.getString(familyIndex);
        this.textAllCaps = a.getBoolean(R.styleable.TextAppearance_textAllCaps, false);

        shadowColor = TypedArrayHelper.getColorStateList(context, a, R.styleable.TextAppearance_android_shadowColor);
        shadowDx = a.getFloat(R.styleable.TextAppearance_android_shadowDx, 0);
        shadowDy = a.getFloat(R.styleable.TextAppearance_android_shadowDy, 0);
        shadowRadius = a.getFloat(R.styleable.TextAppearance_android_shadowRadius, 0);

        // Must come after every read from the TypedArray.
        a.recycle();
    }

    /**
     * Only fills typeface while it is still null, so a font already loaded from fontResId is kept.
     * Example: fontFamily null, fontType 3, textStyle BOLD gives MONOSPACE, then a bold MONOSPACE.
     */
    private void resolveTypeface() {

        if (typeface == null && fontFamily != null) {
            typeface = Typeface.create(fontFamily, textStyle);
        }

        if (typeface == null) {
            // android:typeface values
            switch (fontType) {
                case 1:
                    typeface = Typeface.SANS_SERIF;
                    break;

                case 2:
                    typeface = Typeface.SERIF;
                    break;

                case 3:
                    typeface = Typeface.MONOSPACE;
                    break;

                default:
                    typeface = Typeface.DEFAULT;
                    break;
            }

            if (typeface != null) {
                // The named-family path already applied textStyle in create, so only the built-in
                // families get it here.
                typeface = Typeface.create(typeface, textStyle);
            }
        }
    }

    /**
     * Tries fontResId synchronously unless the context is restricted, ignoring load errors, then
     * lets resolveTypeface fill any gap; the result is cached for every later call.
     */
    @NonNull
    @VisibleForTesting
    public Typeface loadTypeface(Context context) {
        if (fontLoaded) {
            return typeface;
        }

        if (!context.isRestricted()) {
            try {
                typeface = ResourcesCompat.getFont(context, fontResId);
                if (typeface != null) {
                    typeface = Typeface.create(typeface, textStyle);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException e) {
                // ignored, falls back to the resolved typeface
            } catch (Exception e) {
                Log.d("TextAppearance", "Error loading font " + fontFamily, e);
            }
        }
        resolveTypeface();
        fontLoaded = true;
        return typeface;
    }

    /**
     * Resolves the fallback first so a typeface is available while the font loads, then lets the
     * callback replace it.
     */
    public void loadFontAsync(
            final Context context, final TextPaint paint, @NonNull final ResourcesCompat.FontCallback callback) {
        if (fontLoaded) {
            applyTypeface(paint, typeface);
            return;
        }

        resolveTypeface();

        // A restricted context cannot load font resources, so the fallback becomes final.
        if (context.isRestricted()) {
            fontLoaded = true;
            applyTypeface(paint, typeface);
            return;
        }

        // fontLoaded stays false until a callback runs; if getFont throws, it stays false and the
        // next call tries again.
        try {
            ResourcesCompat.getFont(
                    context,
                    fontResId,
                    new ResourcesCompat.FontCallback() {
                        @Override
                        public void onFontRetrieved(@NonNull Typeface typeface) {
                            // Inside this callback, typeface is the parameter, not the field; the
                            // field stores the styled copy.
                            TextAppearance.this.typeface = Typeface.create(typeface, textStyle);
                            TextAppearance.this.applyTypeface(paint, typeface);
                            fontLoaded = true;
                            callback.onFontRetrieved(typeface);
                        }

                        @Override
                        public void onFontRetrievalFailed(int reason) {
                            // The fallback was already resolved before the request, so this keeps
                            // it.
                            resolveTypeface();
                            fontLoaded = true;
                            callback.onFontRetrievalFailed(reason);
                        }
                    },
                    null);
        } catch (UnsupportedOperationException | Resources.NotFoundException e) {
            // ignored, the resolved typeface stays in use
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + fontFamily, e);
        }
    }

    /**
     * Colors are chosen for the paint's current drawableState; a missing text color becomes black
     * and a missing shadow color becomes transparent, which hides the shadow.
     */
    public void updateDrawState(
            Context context, TextPaint textPaint, ResourcesCompat.FontCallback fontCallback) {
        applyToPaint(context, textPaint, fontCallback);
        textPaint.setColor(
                textColor != null
                        ? textColor.getColorForState(textPaint.drawableState, textColor.getDefaultColor())
                        : Color.BLACK);

        float shadowRadius = this.shadowRadius;
        float shadowDx = this.shadowDx;
        float shadowDy = this.shadowDy;
        ColorStateList shadowColor = this.shadowColor;
        textPaint.setShadowLayer(
                shadowRadius,
                shadowDx,
                shadowDy,
                shadowColor != null
                        ? shadowColor.getColorForState(textPaint.drawableState, shadowColor.getDefaultColor())
                        : Color.TRANSPARENT);
    }

    /**
     * In the async branch, loadFontAsync has already applied the font when it was loaded;
     * otherwise the request is pending and the resolved fallback is applied now.
     */
    public void applyToPaint(
            Context context, TextPaint paint, @Nullable ResourcesCompat.FontCallback fontCallback) {
        if (ConfigFlags.isEnabled()) {
            applyTypeface(paint, loadTypeface(context));
        } else {
            loadFontAsync(context, paint, fontCallback);
            if (!fontLoaded) {
                applyTypeface(paint, typeface);
            }
        }
    }

    public void applyTypeface(@NonNull TextPaint paint, @NonNull Typeface typeface) {
        paint.setTypeface(typeface);

        // styles the typeface itself lacks are faked on the paint
        int fakeStyle = textStyle & ~typeface.getStyle();
        paint.setFakeBoldText((fakeStyle & Typeface.BOLD) != 0);
        paint.setTextSkewX((fakeStyle & Typeface.ITALIC) != 0 ? -0.25f : 0);
        paint.setTextSize(textSize);
    }
}
