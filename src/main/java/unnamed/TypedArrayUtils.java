package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.annotation.AnyRes;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;
import android.support.annotation.StyleableRes;
import android.util.AttributeSet;
import android.util.TypedValue;

import org.xmlpull.v1.XmlPullParser;

/**
 * Helpers that read a styled attribute only when the XML element declares it in the android
 * namespace. Otherwise they return the caller's default and never touch the TypedArray.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class TypedArrayUtils {
  /**
   * Only attributes in this namespace are seen. An attribute with the same name in another
   * namespace counts as absent.
   */
  private static final String NAMESPACE = "http://schemas.android.com/apk/res/android";

  public static boolean getBoolean(@NonNull TypedArray a, @NonNull XmlPullParser parser,
      @NonNull String attrName, @StyleableRes int resId, boolean defaultValue) {
    final boolean hasAttr = hasAttribute(parser,  attrName);

    if (!hasAttr) {
      // The parser doesn't have this attribute so return the default.
      return defaultValue;
    } else {
      return a.getBoolean(resId, defaultValue);
    }
  }

  @ColorInt
  public static int getColor(@NonNull TypedArray a, @NonNull XmlPullParser parser,
      @NonNull String attrName, @StyleableRes int resId,
      @ColorInt int defaultValue) {
    final boolean hasAttr = hasAttribute(parser,  attrName);

    if (!hasAttr) {
      // The parser doesn't have this attribute so return the default.
      return defaultValue;
    } else {
      return a.getColor(resId, defaultValue);
    }
  }

  /**
   * Returns a literal color, a color resource, or the default, always wrapped in a ComplexColor.
   */
  public static ComplexColor getColorStateList(@NonNull TypedArray a,
      @NonNull XmlPullParser parser, @Nullable Resources.Theme theme, @NonNull String attrName,
      @StyleableRes int resId, @ColorInt int defaultValue) {
    final boolean hasAttr = hasAttribute(parser,  attrName);

    if (hasAttr) {
      final TypedValue value = new TypedValue();
      a.getValue(resId, value);
      // Literal color types carry the ARGB value in data, so no resource lookup is needed.
      if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
        // Check if the color is a literal ARGB colour value.
        return ComplexColor.fromColor(value.data);
      } else {
        // If the value is not a reference, getResourceId yields 0. A null result from fromResource
        // then falls back to the default.
        final ComplexColor csl = ComplexColor.fromResource(a.getResources(), a.getResourceId(resId, 0), theme);

        if (csl != null) {
          return csl;
        }
        // Either a default color value or malformed; fall through to the default.
      }
    }

    // The parser doesn't have this attribute or it can't be parsed so return the default.
    return ComplexColor.fromColor(defaultValue);
  }

  public static float getFloat(@NonNull TypedArray a, @NonNull XmlPullParser parser,
      @NonNull String attrName, @StyleableRes int resId, float defaultValue) {
    final boolean hasAttr = hasAttribute(parser,  attrName);

    if (!hasAttr) {
      // The parser doesn't have this attribute so return the default.
      return defaultValue;
    } else {
      return a.getFloat(resId, defaultValue);
    }
  }

  public static int getInt(@NonNull TypedArray a, @NonNull XmlPullParser parser,
      @NonNull String attrName, @StyleableRes int resId, int defaultValue) {
    final boolean hasAttr = hasAttribute(parser,  attrName);

    if (!hasAttr) {
      // The parser doesn't have this attribute so return the default.
      return defaultValue;
    } else {
      return a.getInt(resId, defaultValue);
    }
  }

  @AnyRes
  public static int getResourceId(@NonNull TypedArray a, @NonNull XmlPullParser parser,
      @NonNull String attrName, @StyleableRes int resId, @AnyRes int defaultValue) {
    final boolean hasAttr = hasAttribute(parser,  attrName);

    if (!hasAttr) {
      // The parser doesn't have this attribute so return the default.
      return defaultValue;
    } else {
      return a.getResourceId(resId, defaultValue);
    }
  }

  @Nullable
  public static String getString(@NonNull TypedArray a, @NonNull XmlPullParser parser,
      @NonNull String attrName, @StyleableRes int resId) {
    final boolean hasAttr = hasAttribute(parser,  attrName);

    if (!hasAttr) {
      // The parser doesn't have this attribute so return the default.
      return null;
    } else {
      return a.getString(resId);
    }
  }

  /**
   * Without a theme, the values come from the attribute set alone. With a theme, style references
   * are resolved; no default style attribute or resource is applied (0, 0).
   */
  @NonNull
  public static TypedArray obtainAttributes(@NonNull Resources resources,
      @Nullable Resources.Theme theme, @NonNull AttributeSet set, @NonNull int[] attrs) {
    if (theme == null) {
      return resources.obtainAttributes(set, attrs);
    }

    return theme.obtainStyledAttributes(set, attrs, 0, 0);
  }

  @Nullable
  public static TypedValue peekValue(@NonNull TypedArray a, @NonNull XmlPullParser parser,
      @NonNull String attrName, int resId) {
    final boolean hasAttr = hasAttribute(parser,  attrName);

    if (!hasAttr) {
      // The parser doesn't have this attribute so return the default.
      return null;
    } else {
      return a.peekValue(resId);
    }
  }

  /**
   * Presence means a non-null value. An attribute with an empty value still counts as present.
   */
  public static boolean hasAttribute(@NonNull XmlPullParser parser, @NonNull String attrName) {
    return parser.getAttributeValue(NAMESPACE, attrName) != null;
  }
}
