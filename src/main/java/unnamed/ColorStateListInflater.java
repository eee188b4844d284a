/*
 * Builds a ColorStateList from an XML selector resource. createFromXml skips to the first start
 * tag, and createFromXmlInner requires that tag to be selector. parseItems then walks the direct
 * item children: it reads each item's color and alpha, turns its other boolean attributes into a
 * state spec, and collects color and spec pairs in growing arrays that are trimmed at the end.
 * Attributes are resolved through the theme when one is given.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.Xml;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ColorStateListInflater {

    @NonNull
    public static ColorStateList createFromXml(@NonNull Resources r,
                                               @NonNull XmlPullParser parser,
                                               @Nullable Resources.Theme theme)
            throws XmlPullParserException, IOException {

        final AttributeSet attrs = Xml.asAttributeSet(parser);
        int type;
        while ((type=parser.next()) != XmlPullParser.START_TAG
                && type != XmlPullParser.END_DOCUMENT) {
            // Seek parser to start tag.
        }

        // Reaching END_DOCUMENT before any start tag means the input has no elements at all.
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }

        return createFromXmlInner(r, parser, attrs, theme);
    }

    /**
     * Create from inside an XML document. Called on a parser positioned at a
     * tag in an XML document, tries to create a ColorStateList from that tag.
     *
     * @return A new color state list for the current tag.
     * @throws XmlPullParserException if the current tag is not &lt;selector>
     */
    @NonNull
    public static ColorStateList createFromXmlInner(@NonNull Resources r,
                                                    @NonNull XmlPullParser parser, @NonNull AttributeSet attrs,
                                                    @Nullable Resources.Theme theme) throws XmlPullParserException, IOException {
        final String name = parser.getName();
        if (!name.equals("selector")) {
            throw new XmlPullParserException(
                    parser.getPositionDescription()
                            + ": invalid color state list tag " + name);
        }

        return parseItems(r, parser, attrs, theme);
    }

    private static ColorStateList parseItems(@NonNull Resources r,
                                             @NonNull XmlPullParser parser, @NonNull AttributeSet attrs,
                                             @Nullable Resources.Theme theme)
            throws XmlPullParserException, IOException {
        int color;

        // Items must sit exactly one level below the selector; start tags nested deeper are
        // skipped.
        final int innerDepth = parser.getDepth() + 1;
        int depth;
        int type;

        // The arrays start with room for 20 entries. Each append returns an array that replaces
        // the old one, so listSize counts the filled entries, not the array length.
        int[][] stateSpecList = new int[20][];
        int[] colorList = new int[stateSpecList.length];
        int listSize = 0;

        // The loop ends at the end of the document or at an END_TAG shallower than innerDepth,
        // which is the selector's own closing tag.
        while (((type=parser.next()) != XmlPullParser.END_DOCUMENT)
                && ((depth=parser.getDepth()) >= innerDepth
                || type != XmlPullParser.END_TAG)) {
            // Only item START_TAG events at innerDepth are processed; text, end tags and deeper
            // elements are passed over.
            if (type != XmlPullParser.START_TAG || depth > innerDepth
                    || !parser.getName().equals("item")) {
                continue;
            }

            TypedArray a = obtainTypedArray(r, theme, attrs,
                    StyleableIds.ColorStateListItem);
            // An item with no color attribute falls back to 0xffff00ff.
            color = a.getColor(StyleableIds.ColorStateListItem_android_color, 0xffff00ff);
            float alphaMod = 1.0f;

            // The framework android:alpha takes precedence. The library alpha attribute is read
            // only when android:alpha is absent, and with neither present the modifier stays at
            // 1.0.
            int attrIdx = StyleableIds.ColorStateListItem_android_alpha;
            if (a.hasValue(attrIdx)) {
                alphaMod = a.getFloat(attrIdx, 1.0f);
            } else {
                attrIdx = StyleableIds.ColorStateListItem_alpha;
                if (a.hasValue(attrIdx)) {
                    alphaMod = a.getFloat(attrIdx, 1.0f);
                }
            }

            // recycle hands the TypedArray back to the framework, so it must not be read after
            // this point.
            a.recycle();

            // Parse out the state specs for this item.
            final int numAttrs = attrs.getAttributeCount();
            // The array is sized for every attribute. i counts only the state entries, and
            // trimStateSet later cuts the array to i.
            int[] stateSpec = new int[numAttrs];
            int i = 0;
            for (int j = 0; j < numAttrs; j++) {
                final int stateResId = attrs.getAttributeNameResource(j);
                if (stateResId == android.R.attr.color
                        || stateResId == android.R.attr.alpha
                        || stateResId == AttrIds.alpha) {
                    // Color and alpha attributes are not states.
                } else if (attrs.getAttributeBooleanValue(j, false)) {
                    // A state set to true is stored as its attribute ID and one set to false as
                    // the negated ID, which StateSet matching reads as "not in this state". For
                    // example, state_pressed="false" becomes -state_pressed.
                    stateSpec[i++] = stateResId;
                } else {
                    stateSpec[i++] = -stateResId;
                }
            }

            stateSpec = StateSet.trimStateSet(stateSpec, i);

            // Apply alpha modulation.
            final int modulatedAlpha = modulateAlpha(color, alphaMod);
            if (listSize == 0 || stateSpec.length == 0) {
            }

            // Both arrays are written at index listSize, so the color at each index pairs with the
            // state spec at the same index.
            colorList = ArrayAppendUtils.appendInt(colorList, listSize, modulatedAlpha);
            stateSpecList = ArrayAppendUtils.appendElement(stateSpecList, listSize, stateSpec);

            listSize++;
        }

        // Exactly listSize entries are copied out; a selector with no items gives a list with no
        // states.
        int[] colors = new int[listSize];
        int[][] stateSpecs = new int[listSize][];
        System.arraycopy(colorList, 0, colors, 0, listSize);
        System.arraycopy(stateSpecList, 0, stateSpecs, 0, listSize);

        // ColorStateList uses the first spec that matches a view's state, so the order of items in
        // the XML matters.
        return new ColorStateList(stateSpecs, colors);
    }

    private static TypedArray obtainTypedArray(Resources res, Resources.Theme theme,
                                               AttributeSet set, int[] attrs) {
        // Styled attributes are resolved only when a theme is given.
        return (theme == null)
                ? res.obtainAttributes(set, attrs)
                : theme.obtainStyledAttributes(set, attrs, 0, 0);
    }

    /**
     * Modulates alpha of the given color with the passed alpha modulation
     */
    @ColorInt
    private static int modulateAlpha(@ColorInt int color,
                                     @FloatRange(from = 0.0, to = 1.0) float alphaModulation) {
        // Example: an alpha of 255 with a modifier of 0.5 gives Math.round(127.5) = 128, so the
        // result keeps the RGB bits and gets alpha 0x80.
        final int colorAlpha = Color.alpha(color);
        final int scaledAlpha = Math.round(colorAlpha * alphaModulation);
        // Masking with 0xFFFFFF drops the old alpha byte before the scaled alpha is shifted into
        // the top 8 bits.
        return (color & 0xFFFFFF) | (scaledAlpha << 24);
    }
}
