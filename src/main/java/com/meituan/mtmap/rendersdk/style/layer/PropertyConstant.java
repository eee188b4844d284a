/*
 * Supplies the strings used to build layer style JSON: lowercase dash-joined key constants, enums
 * whose value() returns the exact string to store, and a converter from Android ARGB ints to
 * CSS-style rgba text. Every member is static and the class cannot be instantiated. With the
 * category form of Layer.setProperty, one key constant can sit under several category names.
 */
package com.meituan.mtmap.rendersdk.style.layer;

import android.support.annotation.ColorInt;

import java.util.Locale;

@Deprecated
public class PropertyConstant {
    /**
     * Store value(), not name(): Pixel gives "px", while name() would give "Pixel".
     */
    public enum HeightUnit {
        Meter("meter"),
        Pixel("px");

        private String value;
        HeightUnit(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }

    /**
     * The color is read as ARGB, with alpha scaled to 0..1. For 0x80FF0000 the result is
     * "rgba(255, 0, 0, 0.501961)". The masks with 0xFF keep sign extension out of the channels.
     * String.format uses Locale.US, so %f always prints a dot as the decimal separator.
     */
    public static String colorToRgbaString(@ColorInt int color) {
        // %f prints six decimals, so opaque white 0xFFFFFFFF becomes "rgba(255, 255, 255,
        // 1.000000)" and a zero alpha byte prints 0.000000.
        return String.format(Locale.US, "rgba(%d, %d, %d, %f)",
                (color >> 16) & 0xFF,
                (color >> 8) & 0xFF,
                color & 0xFF,
                ((color >> 24) & 0xFF) / 255.0f);
    }

    /**
     * Plain string keys, with no layer-kind prefix in their values.
     */
    public static final String TYPE = "type";
    public static final String NAME = "name";
    // basic properties
    public static final String MIN_PITCH = "min-pitch";
    /**
     * Translate offset and the anchor it is measured against; TranslateAnchorType supplies the
     * matching "map" or "viewport" strings.
     */
    public static final String TRANSLATE = "translate";
    public static final String TRANSLATE_ANCHOR = "translate-anchor";
    // Line properties
    public static final String CAP = "cap";
    /**
     * LineJoinType and LineCapType provide the string values for these line keys.
     */
    public static final String JOIN = "join";
    public static final String MITER_LIMIT = "miter-limit";
    public static final String ROUND_LIMIT = "round-limit";
    public static final String DASHARRAY = "dasharray";
    public static final String FIELD = "field";
    public static final String REVERSE = "reverse";
    public static final String ANTIALIAS = "antialias";
    public static final String DASH_STROKE = "dash-stroke";
    /**
     * Pairs with LineGradientType, whose value() is "interval" or "linear".
     */
    public static final String GRADIENT_TYPE = "gradient-type";
    public static final String HEIGHT = "height";
    /**
     * HeightUnit supplies the string for this key.
     */
    public static final String HEIGHT_UNIT = "height-unit";
    // Label properties
    public static final String MAX_ANGLE = "max-angle";
    public static final String KEEP_UPRIGHT = "keep-upright";
    public static final String ALLOW_OVERLAP = "allow-overlap";
    /**
     * AlignmentType values "map", "viewport" and "auto" suit both alignment keys.
     */
    public static final String ROTATION_ALIGNMENT = "rotation-alignment";
    public static final String PITCH_ALIGNMENT = "pitch-alignment";

    /**
     * These values carry no layer-kind prefix, so "color" is shared. setProperty("fill", COLOR, x)
     * stores {"fill":{"color":x}}, kept apart from the same key under "circle".
     */
    public static final String LINE = "line";
    public static final String OPACITY = "opacity";
    public static final String COLOR = "color";
    public static final String TOP_SURFACE_COLOR = "top-surface-color";
    public static final String RADIUS = "radius";
    // Circle
    public static final String STROKE_COLOR = "stroke-color";
    public static final String STROKE_WIDTH = "stroke-width";
    public static final String STROKE_OPACITY = "stroke-opacity";
    // Heat maps
    public static final String WEIGHT = "weight";
    public static final String INTENSITY = "intensity";

    /**
     * Values here use "bg" as their prefix rather than "background", unlike the BACKGROUND
     * constant below.
     */
    public static final String BGCOLOR = "bg-color";
    public static final String ROTATE = "rotate";
    public static final String BLUR = "blur";
    public static final String PADDING = "padding";
    // Icon
    public static final String IMAGE = "image";
    public static final String SIZE = "size";
    /**
     * Takes a SymbolAnchorType value; ANCHOR_XY is a separate key.
     */
    public static final String ANCHOR = "anchor";
    public static final String ANCHOR_XY = "anchor-xy";

    // Text
    public static final String PLACEMENT = "placement";
    public static final String FONT = "font";
    public static final String TEXT = "text";
    public static final String MAX_WIDTH = "max-width";

    public static final String HALO_COLOR = "halo-color";
    public static final String HALO_WIDTH = "halo-width";
    public static final String HALO_BLUR = "halo-blur";
    public static final String FILL = "fill";
    public static final String CIRCLE = "circle";
    public static final String EXTRUSION = "extrusion";
    public static final String BACKGROUND = "background";
    /**
     * The value is "heatmap", without a dash, even though the constant name is split.
     */
    public static final String HEAT_MAP = "heatmap";
    /**
     * Takes a CircleRadiusScaleType value.
     */
    public static final String RADIUS_SCALE = "radius-scale";
    public static final String TRANSFORM = "transform";
    public static final String OUTLINE_COLOR = "outline-color";
    public static final String BGPADDING = "bg-padding";
    public static final String BGNAME = "bg-name";
    /**
     * The constant name has a MARKER_ prefix, but the stored string is only "sort-key".
     */
    public static final String MARKER_SORT_KEY = "sort-key";
    public static final String MARKER_DISPLAY_PART = "marker-display-part";
    public static final String DISPLAY_PART = "display-part";
    public static final String ICON = "icon";
    /**
     * Takes an IconTextFitType value; TEXT_FIT_PADDING is its companion key.
     */
    public static final String TEXT_FIT = "text-fit";
    public static final String TEXT_FIT_PADDING = "text-fit-padding";
    public static final String SPACING = "spacing";
    public static final String GAP_WIDTH = "gap-width";
    public static final String WIDTH = "width";
    public static final String OFFSET = "offset";
    public static final String PATTERN = "pattern";
    public static final String PATTERN_SPACING = "pattern-spacing";
    public static final String RASTER = "raster";
    public static final String RANK = "rank";
    public static final String MARKER = "marker";
    public static final String GRADIENT = "gradient";
    /**
     * Takes a TextJustifyType value.
     */
    public static final String JUSTIFY = "justify";
    public static final String LINE_HEIGHT = "line-height";
    public static final String LETTER_SPACING = "letter-spacing";
    public static final String AVOID_EDGES = "avoid-edges";
    public static final String AVOID_SCREEN = "avoid-screen";
    public static final String FOR_COLLISION = "for-collision";
    public static final String ARC = "arc";
    public static final String IGNORE_PLACEMENT = "ignore-placement";
    public static final String UNIQUE = "unique";
    public static final String OPTIONAL = "optional";

    /**
     * Each enum here holds its lowercase string in a private field set by the constructor; name()
     * or toString() would give the capitalised form, for example "Map" instead of "map".
     */
    public enum CircleRadiusScaleType {
        Map("map"),
        Viewport("viewport");

        private String value;
        CircleRadiusScaleType(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }

    /**
     * The constant order matters only to ordinal(); the stored string comes from value().
     */
    public enum LineCapType {
        Round("round"),
        Butt("butt"),
        Square("square");

        private String value;
        LineCapType(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }

    public enum LineJoinType {
        Miter("miter"),
        Bevel("bevel"),
        Round("round");

        private String value;
        LineJoinType(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }

    public enum LineGradientType {
        Interval("interval"),
        Linear("linear");

        private String value;
        LineGradientType(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }

    /**
     * Circle and Square map to "circle" and "square"; the value "circle" is the same string as the
     * CIRCLE key constant.
     */
    public enum HeatMapType {
        Circle("circle"),
        Square("square");

        private String value;
        HeatMapType(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }

    public enum TranslateAnchorType {
        Map("map"),
        Viewport("viewport");

        private String value;
        TranslateAnchorType(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }

    /**
     * Fill's value "fill" is the same string as the FILL constant.
     */
    public enum SymbolPlacementType {
        Point("point"),
        Line("line"),
        Fill("fill");

        private String value;
        SymbolPlacementType(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }

    public enum AlignmentType {
        Map("map"),
        Viewport("viewport"),
        Auto("auto");

        private String value;
        AlignmentType(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }

    public enum TextJustifyType {
        Center("center"),
        Left("left"),
        Right("right");

        private String value;
        TextJustifyType(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }

    /**
     * Compound corners join words with no separator, as in "topleft", while AroundIcon uses a
     * dash: "around-icon".
     */
    public enum SymbolAnchorType {
        AroundIcon("around-icon"),
        Center("center"),
        Left("left"),
        Right("right"),
        Top("top"),
        Bottom("bottom"),
        TopLeft("topleft"),
        TopRight("topright"),
        BottomLeft("bottomleft"),
        BottomRight("bottomright"),
        Custom("custom");

        private String value;
        SymbolAnchorType(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }

    /**
     * None maps to the string "none", which is a regular value here, not a missing one.
     */
    public enum IconTextFitType {
        None("none"),
        Both("both"),
        Width("width"),
        Height("height");

        private String value;
        IconTextFitType(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }

    private static final String DIVISION = "-";

    /**
     * Throws so that even a reflective call cannot create an instance.
     */
    private PropertyConstant() {
        throw new UnsupportedOperationException("Utility classes should not be constructed.");
    }
}
