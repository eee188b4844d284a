/*
 * Holds shared colour ints and resource-id ints for the log-in screens as public static finals,
 * filled in once when the class is first initialised. Colours come from Color.parseColor on hex
 * strings. Dimension and drawable fields copy ints from DimenIds6 and DrawableIds7, so callers
 * still resolve them through resources. Many fields hold equal values under different names:
 * several hex strings repeat, and the alias fields copy earlier fields in chains. Changing one
 * name therefore never changes another, even when the two are equal now.
 */
package unnamed;

import android.graphics.Color;

/**
 * A holder of constants only, with no methods and no instance state, so callers read its fields
 * statically.
 */
public class AppColors {
    /**
     * Color.parseColor throws IllegalArgumentException on an unrecognised string. A bad value in
     * any of these fields would fail initialisation of the whole class the first time any field is
     * read.
     */
    public static final int yellowPrimary = Color.parseColor("#FFD100");
    public static final int yellowDark = Color.parseColor("#E6BC00");
    public static final int grayBackground = Color.parseColor("#F0F0F0");
    public static final int textPrimary = Color.parseColor("#222222");
    public static final int textHint = Color.parseColor("#999999");
    /**
     * Same string as textHint, textCaption, textNote, textTertiary and textGrayMuted, but parsed
     * separately. Editing this line changes only disabled text.
     */
    public static final int textDisabled = Color.parseColor("#999999");
    public static final int orangeAccent = Color.parseColor("#FF6000");
    public static final int textCaption = Color.parseColor("#999999");
    /**
     * Same value as textPrimary and textNear. Each is its own field, so they can diverge
     * independently.
     */
    public static final int textDark = Color.parseColor("#222222");
    public static final int textNote = Color.parseColor("#999999");
    public static final int dividerGray = Color.parseColor("#E5E5E5");
    /**
     * The dimen fields hold the same ints as the matching DimenIds6 fields rather than pixel
     * values computed here.
     */
    public static final int dimenX1 = DimenIds6.xn1;
    /**
     * An x-prefixed id, unlike the y-prefixed ones around it, so swapping an x field for a y field
     * of the same number may not give the same size.
     */
    public static final int dimenX0 = DimenIds6.xn0;
    public static final int dimenY40 = DimenIds6.yn40;
    public static final int dimenY32 = DimenIds6.yn32;
    public static final int dimenY24 = DimenIds6.yn24;
    public static final int yellowAccent = Color.parseColor("#FFD100");
    public static final int textSubtle = Color.parseColor("#333333");
    /**
     * Eight hex digits are read as alpha then RGB, so the leading 80 makes this shadow partly
     * transparent. A six-digit string would be fully opaque.
     */
    public static final int shadowDark = Color.parseColor("#80222222");
    public static final int borderGray = Color.parseColor("#CCCCCC");
    public static final int textTertiary = Color.parseColor("#999999");
    public static final int borderLight = Color.parseColor("#BBBBBB");
    /**
     * Partly transparent version of yellowPrimary, using the same 80 alpha prefix as shadowDark.
     */
    public static final int yellowTranslucent = Color.parseColor("#80FFD100");
    public static final int dimenY132 = DimenIds6.yn132;
    public static final int dimenX90 = DimenIds6.xn90;
    /**
     * Alias fields copy an earlier field by simple name. Java rejects such a reference to a field
     * declared further down, so each alias must stay below the field it copies.
     */
    public static final int dimenX0Alias = dimenX0;
    public static final int dimenY32Alias = dimenY32;
    public static final int dimenY48 = DimenIds6.yn48;
    public static final int dimenY40Alias = dimenY40;
    public static final int dimenY40Alias2 = dimenY40Alias;
    /**
     * Chains are followed at initialisation. For example dimenY40Alias3 takes dimenY40Alias2,
     * which takes dimenY40Alias, which takes dimenY40, ending at DimenIds6.yn40. Repointing any
     * link moves every field below it in the chain.
     */
    public static final int dimenY40Alias3 = dimenY40Alias2;
    public static final int dimenX20 = DimenIds6.xn20;
    public static final int dimenY28 = DimenIds6.yn28;
    public static final int dimenY18 = DimenIds6.yn18;
    public static final int dimenY18Alias = dimenY18;
    public static final int dimenX10 = DimenIds6.xn10;
    public static final int dimenY0 = DimenIds6.yn0;
    public static final int dimenY20 = DimenIds6.yn20;
    public static final int dimenY18Alias2 = dimenY18Alias;
    public static final int dimenX380 = DimenIds6.xn380;
    public static final int dimenY22 = DimenIds6.yn22;
    public static final int dimenY20Alias = dimenY20;
    public static final int dimenY20Alias2 = dimenY20Alias;
    public static final int dimenY18Alias3 = dimenY18Alias2;
    public static final int dimenY16 = DimenIds6.yn16;
    public static final int dimenY0Alias = dimenY0;
    public static final int dimenY0Alias2 = dimenY0Alias;
    public static final int dimenY0Alias3 = dimenY0Alias2;
    /**
     * Fourth link of the dimenY0 chain, which continues down to dimenY0Alias7; each link holds
     * DimenIds6.yn0.
     */
    public static final int dimenY0Alias4 = dimenY0Alias3;
    public static final int dimenX50 = DimenIds6.xn50;
    public static final int dimenY50 = DimenIds6.yn50;
    public static final int dimenY14 = DimenIds6.yn14;
    public static final int dimenY0Alias5 = dimenY0Alias4;
    /**
     * The FF alpha prefix makes this string fully opaque, the same colour as the six-digit form of
     * its RGB part.
     */
    public static final int textSlate = Color.parseColor("#FF555666");
    /**
     * Drawable ids from DrawableIds7 rather than colours or dimensions, despite sitting in this
     * class. They are passed on as ints like the rest.
     */
    public static final int iconEyeOpen = DrawableIds7.ep_pretty_open_eye_icon;
    public static final int iconEyeClose = DrawableIds7.ep_pretty_close_eye_icon;
    public static final int dimenX420 = DimenIds6.xn420;
    public static final int dimenY18Alias4 = dimenY18Alias3;
    public static final int dimenY18Alias5 = dimenY18Alias4;
    public static final int dimenX10Alias = dimenX10;
    public static final int dimenX10Alias2 = dimenX10Alias;
    public static final int dimenY0Alias6 = dimenY0Alias5;
    public static final int dimenY10 = DimenIds6.yn10;
    public static final int dimenX100 = DimenIds6.xn100;
    public static final int dimenY0Alias7 = dimenY0Alias6;
    public static final int dimenY32Alias2 = dimenY32Alias;
    public static final int textNear = Color.parseColor("#222222");
    public static final int dimenY16Alias = dimenY16;
    public static final int orangeAccent2 = Color.parseColor("#FF6000");
    public static final int dimenY60 = DimenIds6.yn60;
    public static final int dimenX380Alias = dimenX380;
    public static final int dimenY60Alias = dimenY60;
    public static final int dimenY20Alias3 = dimenY20Alias2;
    public static final int dimenY40Alias4 = dimenY40Alias3;
    public static final int dimenX40 = DimenIds6.xn40;
    public static final int dimenY40Alias5 = dimenY40Alias4;
    public static final int dimenX20Alias = dimenX20;
    public static final int dimenY18Alias6 = dimenY18Alias5;
    public static final int dimenY8 = DimenIds6.yn8;
    public static final int textGrayMuted = Color.parseColor("#999999");
    /**
     * Sizes of the log-in widgets (LoginTheme defaults), as dimen ids of the same scale.
     */
    public static final int agreementCheckBoxHeight = DimenIds6.yn32;
    public static final int agreementCheckBoxTextSpace = DimenIds6.xn10;
    public static final int agreementMarginTop = DimenIds6.yn24;
    public static final int bottomLayoutRememberForgotMarginTop = DimenIds6.yn24;
    /**
     * clearIconSize, rememberCheckBoxSize, agreementCheckBoxHeight, reloginAccountNameTextSize and
     * tabTextSize all read DimenIds6.yn32. Resizing one widget means pointing only its own field
     * at another id.
     */
    public static final int clearIconSize = DimenIds6.yn32;
    public static final int dimenTabTextSmall = DimenIds6.yn28;
    public static final int dropDownItemPaddingBottom = DimenIds6.yn20;
    public static final int dropDownItemPaddingLeft = DimenIds6.xn20;
    public static final int dropDownItemPaddingRight = DimenIds6.xn20;
    public static final int dropDownItemPaddingTop = DimenIds6.yn20;
    public static final int dropDownListPaddingTop = DimenIds6.yn10;
    public static final int eyeIconSize = DimenIds6.yn40;
    public static final int forgotPasswordTextSize = DimenIds6.yn28;
    public static final int loginBottomLayoutMarginTop = DimenIds6.yn40;
    public static final int loginBottomLayoutWidth = DimenIds6.xn420;
    /**
     * The only field here that reads DimenIds6.yn88.
     */
    public static final int loginButtonHeight = DimenIds6.yn88;
    public static final int loginMethodWidgetIconTextSpace = DimenIds6.xn10;
    public static final int loginWidgetTabMarginBottom = DimenIds6.yn40;
    public static final int loginWidgetTabMarginLeft = DimenIds6.xn40;
    public static final int loginWidgetTabMarginRight = DimenIds6.xn40;
    public static final int loginWidgetTabMarginTop = DimenIds6.yn40;
    public static final int passwordTipsTextSize = DimenIds6.yn24;
    public static final int reloginAccountNameTextSize = DimenIds6.yn32;
    public static final int reloginAvatarMarginTop = DimenIds6.yn40;
    public static final int reloginChangeAccountTextSize = DimenIds6.yn28;
    public static final int rememberCheckBoxSize = DimenIds6.yn32;
    public static final int tabDividerHeight = DimenIds6.yn8;
    /**
     * Thinner alternative to tabDividerHeight, reading yn4 instead of yn8.
     */
    public static final int tabDividerHeightSmall = DimenIds6.yn4;
    public static final int tabEdgePadding = DimenIds6.xn20;
    public static final int tabTextSize = DimenIds6.yn32;
}
