/*
 * Holds only static constants: geographic and tilt bounds, an earth radius, a default coordinate,
 * and many small integer code sets for tile caching, anchoring, threading, layer properties,
 * feature and property types, symbol layout, camera ranges, layer ordering, heatmaps, gradients,
 * line styles, units, fill effects and dynamic map state. Each code set is a run of plain int
 * values. Different sets reuse the same numbers, so nothing stops a code from one set being passed
 * where another set is expected. The class cannot be instantiated; all access goes through the
 * static fields.
 */
package com.meituan.mtmap.rendersdk;

public final class MapConstant {

    /**
     * Longitude bounds are -180 to 180 and latitude bounds are -90 to 90 degrees. The different
     * literal spellings (-180.0, 90.0d, 180d) all produce the same kind of double value.
     */
    public static final double MIN_LONGITUDE = -180.0;

    public static final double MIN_LATITUDE = -90.0;

    public static final double MAX_LATITUDE = 90.0d;

    public static final double MAX_LONGITUDE = 180d;

    /**
     * Lower and upper tilt bounds of 0 and 65, so the allowed tilt span is 65 wide.
     */
    public static final double MINIMUM_TILT = 0d;

    public static final double MAXIMUM_TILT = 65d;

    /**
     * Declared float but initialized from the int literal 100000, which widens exactly to
     * 100000.0f because a float holds every integer up to 2^24 (16,777,216) without rounding.
     */
    public static final float POI_BASE_RANK_MAX = 100000;

    /**
     * 6378137 is the WGS 84 equatorial radius in meters. Because it is stored as an int, dividing
     * it by another int truncates unless a double operand is involved.
     */
    public static final int RADIUS_EARTH_METERS = 6378137;

    /**
     * Tile cache type codes; only the two values 0 and 1 are defined.
     */
    public static final int TileCacheType_NoCache = 0;
    public static final int TileCacheType_QualityLow = 1;

    /**
     * Anchor codes use the same numbers as AlignmentType_Map and AlignmentType_Viewport (0 and 1).
     * AlignmentType also has Auto = 2, which has no anchor counterpart.
     */
    public static final int AnchorType_Map = 0;
    public static final int AnchorType_Viewport = 1;

    /**
     * Thread mode codes run consecutively from 0 through 2.
     */
    public static final int ThreadMode_MultiThread = 0;
    public static final int ThreadMode_CustomThread = 1;
    public static final int ThreadMode_RenderThread = 2;

    public static final int LayerPropertyFlag_FillOpacity = 1000;
    public static final int LayerPropertyFlag_FillColor = 1001;
    public static final int LayerPropertyFlag_FillTranslate = 1002;
    public static final int LayerPropertyFlag_FillTranslateAnchor = 1003;
    public static final int LayerPropertyFlag_FillImage = 1004;
    public static final int LayerPropertyFlag_FillHeight = 1005;
    public static final int LayerPropertyFlag_FillSortKey = 1006;

    /**
     * The line block is declared before the extrusion block even though its numbers are higher.
     * Only the values matter, not the order of the declarations.
     */
    public static final int LayerPropertyFlag_LineCap = 3000;
    public static final int LayerPropertyFlag_LineJoin = 3001;
    public static final int LayerPropertyFlag_LineOpacity = 3002;
    public static final int LayerPropertyFlag_LineColor = 3003;
    public static final int LayerPropertyFlag_LineHeight = 3004;
    public static final int LayerPropertyFlag_LineWidthUnit = 3005;
    public static final int LayerPropertyFlag_LineWidth = 3006;
    public static final int LayerPropertyFlag_LineOffset = 3007;
    public static final int LayerPropertyFlag_LineBlur = 3008;
    public static final int LayerPropertyFlag_LineDasharray = 3009;
    public static final int LayerPropertyFlag_LinePattern = 3010;
    public static final int LayerPropertyFlag_LinePatternSpacing = 3011;
    public static final int LayerPropertyFlag_LineGradientColor = 3012;
    public static final int LayerPropertyFlag_LineGradientType = 3013;
    public static final int LayerPropertyFlag_LineDisplayPart = 3014;
    public static final int LayerPropertyFlag_LineSortKey = 3015;

    /**
     * The extrusion block runs from 2000 through 2014, which is 15 flags.
     */
    public static final int LayerPropertyFlag_ExtrusionOpacity = 2000;
    public static final int LayerPropertyFlag_ExtrusionColor = 2001;
    public static final int LayerPropertyFlag_ExtrusionPattern = 2002;
    public static final int LayerPropertyFlag_ExtrusionLRPaddingRatio = 2003;
    public static final int LayerPropertyFlag_ExtrusionTBPaddingRatio = 2004;
    public static final int LayerPropertyFlag_ExtrusionMinPitch = 2005;
    public static final int LayerPropertyFlag_ExtrusionHeight = 2006;
    public static final int LayerPropertyFlag_ExtrusionHeightUnit = 2007;
    public static final int LayerPropertyFlag_ExtrusionBase = 2008;
    public static final int LayerPropertyFlag_ExtrusionOutlineColor = 2009;
    public static final int LayerPropertyFlag_ExtrusionTopSurfaceColor = 2010;
    public static final int LayerPropertyFlag_ExtrusionHideTopSurface = 2011;
    public static final int LayerPropertyFlag_ExtrusionSortKey = 2012;
    public static final int LayerPropertyFlag_ExtrusionOutlineWidth = 2013;
    public static final int LayerPropertyFlag_ExtrusionOutlineVertexIndices = 2014;

    /**
     * The 4000 block mixes marker, text and icon properties in one run, from 4000 through 4052,
     * which is 53 flags. A new symbol property continues at 4053.
     */
    public static final int LayerPropertyFlag_MarkerPlacement = 4000;
    public static final int LayerPropertyFlag_MarkerSpacing = 4001;
    public static final int LayerPropertyFlag_MarkerAvoidScreen = 4002;
    public static final int LayerPropertyFlag_MarkerCustomCollision = 4003;
    public static final int LayerPropertyFlag_MarkerDisplayPart = 4004;
    public static final int LayerPropertyFlag_MarkSortKey = 4005;
    public static final int LayerPropertyFlag_MarkerHeight = 4006;
    public static final int LayerPropertyFlag_TextPitchAlignment = 4007;
    public static final int LayerPropertyFlag_TextRotationAlignment = 4008;
    public static final int LayerPropertyFlag_TextField = 4009;
    public static final int LayerPropertyFlag_TextFont = 4010;
    public static final int LayerPropertyFlag_TextSize = 4011;
    public static final int LayerPropertyFlag_TextMaxWidth = 4012;
    public static final int LayerPropertyFlag_TextLineHeight = 4013;
    public static final int LayerPropertyFlag_TextLetterSpacing = 4014;
    public static final int LayerPropertyFlag_TextJustify = 4015;
    public static final int LayerPropertyFlag_TextAnchor = 4016;
    public static final int LayerPropertyFlag_TextAnchorXY = 4017;
    public static final int LayerPropertyFlag_TextMaxAngle = 4018;
    public static final int LayerPropertyFlag_TextRotate = 4019;
    public static final int LayerPropertyFlag_TextPadding = 4020;
    public static final int LayerPropertyFlag_TextOffset = 4021;
    public static final int LayerPropertyFlag_TextAllowOverlap = 4022;
    public static final int LayerPropertyFlag_TextIgnorePlacement = 4023;
    public static final int LayerPropertyFlag_TextOptional = 4024;
    public static final int LayerPropertyFlag_TextOpacity = 4025;
    public static final int LayerPropertyFlag_TextColor = 4026;
    public static final int LayerPropertyFlag_TextHaloColor = 4027;
    public static final int LayerPropertyFlag_TextHaloWidth = 4028;
    public static final int LayerPropertyFlag_TextHaloBlur = 4029;
    public static final int LayerPropertyFlag_TextBgName = 4030;
    public static final int LayerPropertyFlag_TextBgSize = 4031;
    public static final int LayerPropertyFlag_TextBgPadding = 4032;
    public static final int LayerPropertyFlag_TextBgColor = 4033;
    public static final int LayerPropertyFlag_TextRegionFillColor = 4034;
    public static final int LayerPropertyFlag_TextUnique = 4035;
    public static final int LayerPropertyFlag_IconAllowOverlap = 4036;
    public static final int LayerPropertyFlag_IconIgnorePlacement = 4037;
    public static final int LayerPropertyFlag_IconOptional = 4038;
    public static final int LayerPropertyFlag_IconRotationAlignment = 4039;
    public static final int LayerPropertyFlag_IconSize = 4040;
    public static final int LayerPropertyFlag_IconTextFit = 4041;
    public static final int LayerPropertyFlag_IconTextFitPadding = 4042;
    public static final int LayerPropertyFlag_IconImage = 4043;
    public static final int LayerPropertyFlag_IconRotate = 4044;
    public static final int LayerPropertyFlag_IconPadding = 4045;
    public static final int LayerPropertyFlag_IconOffset = 4046;
    public static final int LayerPropertyFlag_IconPitchAlignment = 4047;
    public static final int LayerPropertyFlag_IconOpacity = 4048;
    public static final int LayerPropertyFlag_IconColor = 4049;
    public static final int LayerPropertyFlag_IconWholeRegionFillColor = 4050;
    public static final int LayerPropertyFlag_IconAnchor = 4051;
    public static final int LayerPropertyFlag_IconAnchorXY = 4052;

    /**
     * The circle block runs from 5000 through 5015.
     */
    public static final int LayerPropertyFlag_CircleRadius = 5000;
    public static final int LayerPropertyFlag_CircleRadiusScale = 5001;
    public static final int LayerPropertyFlag_CircleColor = 5002;
    public static final int LayerPropertyFlag_CircleBlur = 5003;
    public static final int LayerPropertyFlag_CircleOpacity = 5004;
    public static final int LayerPropertyFlag_CircleTranslate = 5005;
    public static final int LayerPropertyFlag_CircleTranslateAnchor = 5006;
    public static final int LayerPropertyFlag_CirclePitchScale = 5007;
    public static final int LayerPropertyFlag_CirclePitchAlignment = 5008;
    public static final int LayerPropertyFlag_CircleStrokeWidth = 5009;
    public static final int LayerPropertyFlag_CircleStrokeColor = 5010;
    public static final int LayerPropertyFlag_CircleStrokeOpacity = 5011;
    public static final int LayerPropertyFlag_CircleDashStroke = 5012;
    public static final int LayerPropertyFlag_CircleArc = 5013;
    public static final int LayerPropertyFlag_CircleSortKey = 5014;
    public static final int LayerPropertyFlag_CircleReverse = 5015;

    /**
     * The heatmap block runs from 6000 through 6008.
     */
    public static final int LayerPropertyFlag_HeatmapRadius = 6000;
    public static final int LayerPropertyFlag_HeatmapRadiusUnit = 6001;
    public static final int LayerPropertyFlag_HeatmapWeight = 6002;
    public static final int LayerPropertyFlag_HeatmapIntensity = 6003;
    public static final int LayerPropertyFlag_HeatmapColor = 6004;
    public static final int LayerPropertyFlag_HeatmapOpacity = 6005;
    public static final int LayerPropertyFlag_HeatmapType = 6006;
    public static final int LayerPropertyFlag_HeatmapSize = 6007;
    public static final int LayerPropertyFlag_HeatmapGap = 6008;

    /**
     * The raster and model blocks are the smallest, with two flags each.
     */
    public static final int LayerPropertyFlag_RasterOpacity = 7000;
    public static final int LayerPropertyFlag_RasterColorThreshold = 7001;

    public static final int LayerPropertyFlag_ModelPath = 8000;
    public static final int LayerPropertyFlag_ModelMatrix = 8001;

    /**
     * The six geometry codes are numbered 0 through 5, and Unknown takes the next value, 6.
     */
    public static final int FeatureTypeFlag_Point = 0;
    public static final int FeatureTypeFlag_MultiPoint = 1;
    public static final int FeatureTypeFlag_Line = 2;
    public static final int FeatureTypeFlag_MultiLine = 3;
    public static final int FeatureTypeFlag_Polygon = 4;
    public static final int FeatureTypeFlag_MultiPolygon = 5;
    public static final int FeatureTypeFlag_Unknown = 6;

    /**
     * Property value type codes; None is 0, so an int field that is left at its default already
     * reads as None.
     */
    public static final int FeaturePropertyType_None = 0;
    public static final int FeaturePropertyType_Bool = 1;
    public static final int FeaturePropertyType_Long = 2;
    public static final int FeaturePropertyType_Double = 3;
    public static final int FeaturePropertyType_String = 4;

    /**
     * Symbol placement codes 0 through 2.
     */
    public static final int SymbolPlacementType_Point = 0;
    public static final int SymbolPlacementType_Line = 1;
    public static final int SymbolPlacementType_Fill = 2;

    /**
     * The nine fixed anchor positions use 0 through 8, followed by Custom (9) and AroundIcon (10).
     * Center, Left and Right have the same numbers as the TextJustifyType codes.
     */
    public static final int SymbolAnchorType_Center = 0;
    public static final int SymbolAnchorType_Left = 1;
    public static final int SymbolAnchorType_Right = 2;
    public static final int SymbolAnchorType_Top = 3;
    public static final int SymbolAnchorType_Bottom = 4;
    public static final int SymbolAnchorType_TopLeft = 5;
    public static final int SymbolAnchorType_TopRight = 6;
    public static final int SymbolAnchorType_BottomLeft = 7;
    public static final int SymbolAnchorType_BottomRight = 8;
    public static final int SymbolAnchorType_Custom = 9;
    public static final int SymbolAnchorType_AroundIcon = 10;

    public static final int TextJustifyType_Center = 0;
    public static final int TextJustifyType_Left = 1;
    public static final int TextJustifyType_Right = 2;

    public static final int AlignmentType_Map = 0;
    public static final int AlignmentType_Viewport = 1;
    public static final int AlignmentType_Auto = 2;

    /**
     * Icon text fit codes; None is 0, and the three fit modes follow as 1 to 3.
     */
    public static final int IconTextFitType_None = 0;
    public static final int IconTextFitType_Both = 1;
    public static final int IconTextFitType_Width = 2;
    public static final int IconTextFitType_Height = 3;

    /**
     * Camera range flags 0 through 4. Each names one limit, so they are separate codes and not
     * bits to be combined.
     */
    public static final int CameraOptionsRangeFlag_MaxZoom = 0;
    public static final int CameraOptionsRangeFlag_MinZoom = 1;
    public static final int CameraOptionsRangeFlag_MaxPitch = 2;
    public static final int CameraOptionsRangeFlag_MinPitch = 3;
    public static final int CameraOptionsRangeFlag_CenterBounds = 4;

    /**
     * Layer order values are not consecutive: Auto is 0 and Order2D is 1, then Order3D jumps to
     * 100 and OrderSymbol to 200, giving 0 < 1 < 100 < 200.
     */
    public static final int LayerOrderType_Auto = 0;
    public static final int LayerOrderType_Order2D = 1;
    public static final int LayerOrderType_Order3D = 100;
    public static final int LayerOrderType_OrderSymbol = 200;

    /**
     * A single instance is created when the class loads and is shared by every caller. Its first
     * argument, 39.908..., is within ±90, and its second, 116.397..., is outside ±90 but within
     * ±180.
     */
    public static final LatLng BEIJING_LATLNG = new LatLng(39.90850304161814D, 116.39747477070638D);

    /**
     * Heatmap shape codes 0 through 2.
     */
    public static final int HeatMapRenderType_Circle = 0;
    public static final int HeatMapRenderType_Square = 1;
    public static final int HeatMapRenderType_Hexagon = 2;

    /**
     * Duration value of 150; the unit is not stated here.
     */
    public static final int ANIMATION_DURATION_SHORT = 150;

    /**
     * Gradient type codes; Interval is 0 and Linear is 1.
     */
    public static final int GradientType_Interval = 0;
    public static final int GradientType_Linear = 1;

    /**
     * In the cap codes Round is 0, but in the join codes below Round is 2. A cap value passed as a
     * join value therefore selects a different style.
     */
    public static final int LineCapType_Round = 0;
    public static final int LineCapType_Butt = 1;
    public static final int LineCapType_Square = 2;

    public static final int LineJoinType_Miter = 0;
    public static final int LineJoinType_Bevel = 1;
    public static final int LineJoinType_Round = 2;

    /**
     * Unit codes; Meter is 0 and Pixel is 1.
     */
    public static final int UnitType_Meter = 0;
    public static final int UnitType_Pixel = 1;

    /**
     * Fill effect codes; None is 0.
     */
    public static final int FillEffectType_None = 0;
    public static final int FillEffectType_WaterWave = 1;

    /**
     * The key string "state" is paired with the two state values below.
     */
    public static final String DYNAMIC_MAP_KEY_STATE = "state";

    /**
     * Comparisons must use the string values: SELECTED holds "selecting", so a check against the
     * text "selected" does not match it.
     */
    public static final String DYNAMIC_MAP_STATE_NORMAL = "normal";
    public static final String DYNAMIC_MAP_STATE_SELECTED = "selecting";

    /**
     * The constructor throws instead of returning. Even reflective instantiation fails with
     * UnsupportedOperationException.
     */
    private MapConstant() {
        throw new UnsupportedOperationException("Utility classes should not be constructed.");
    }
}
