/*
 * Maps names to fixed int values through public static final fields, with no methods or other
 * state. Every initializer is a literal, so each field is a compile-time constant: the compiler
 * copies its value into any class that reads it, and such classes must be recompiled if a value
 * here changes. Constants are declared in ASCII order of their names, and their values rise
 * strictly in that same order with none repeated. The values are not contiguous, so no id can be
 * derived from another by a fixed offset.
 */
package unnamed;

/**
 * Final, so it cannot be subclassed; nothing here keeps state, and the fields are read without any
 * instance.
 */
public final class AttrIds {
    /**
     * The first block has no gaps: actionBarDivider is 2130968580 and each following name adds
     * one, up to actionOverflowMenuStyle at 2130968610.
     */
    public static final int actionBarDivider = 2130968580;
    public static final int actionBarItemBackground = 2130968581;
    public static final int actionBarPopupTheme = 2130968582;
    public static final int actionBarSize = 2130968583;
    public static final int actionBarSplitStyle = 2130968584;
    public static final int actionBarStyle = 2130968585;
    public static final int actionBarTabBarStyle = 2130968586;
    public static final int actionBarTabStyle = 2130968587;
    public static final int actionBarTabTextStyle = 2130968588;
    public static final int actionBarTheme = 2130968589;
    public static final int actionBarWidgetTheme = 2130968590;
    public static final int actionButtonStyle = 2130968591;
    public static final int actionDropDownStyle = 2130968592;
    public static final int actionLayout = 2130968593;
    public static final int actionMenuTextAppearance = 2130968594;
    public static final int actionMenuTextColor = 2130968595;
    public static final int actionModeBackground = 2130968596;
    public static final int actionModeCloseButtonStyle = 2130968597;
    public static final int actionModeCloseDrawable = 2130968598;
    public static final int actionModeCopyDrawable = 2130968599;
    public static final int actionModeCutDrawable = 2130968600;
    public static final int actionModeFindDrawable = 2130968601;
    public static final int actionModePasteDrawable = 2130968602;
    public static final int actionModePopupWindowStyle = 2130968603;
    public static final int actionModeSelectAllDrawable = 2130968604;
    public static final int actionModeShareDrawable = 2130968605;
    public static final int actionModeSplitBackground = 2130968606;
    public static final int actionModeStyle = 2130968607;
    public static final int actionModeWebSearchDrawable = 2130968608;
    public static final int actionOverflowButtonStyle = 2130968609;
    public static final int actionOverflowMenuStyle = 2130968610;
    public static final int actionProviderClass = 2130968611;
    /**
     * The sequence skips a value here: actionProviderClass is 2130968611 but actionViewClass is
     * 2130968613, so neighbouring names need not differ by one.
     */
    public static final int actionViewClass = 2130968613;
    public static final int activityChooserViewStyle = 2130968614;
    /**
     * activityChooserViewStyle at 2130968614 and alertDialogButtonGroupStyle at 2130968616 skip
     * one value, and alignmentMode then jumps four, from 2130968619 to 2130968623.
     */
    public static final int alertDialogButtonGroupStyle = 2130968616;
    public static final int alertDialogCenterButtons = 2130968617;
    public static final int alertDialogStyle = 2130968618;
    public static final int alertDialogTheme = 2130968619;
    public static final int alignmentMode = 2130968623;
    public static final int allowStacking = 2130968624;
    /**
     * alpha at 2130968625 and alphabeticModifiers at 2130968627 skip one, and arrowHeadLength
     * follows six higher at 2130968633.
     */
    public static final int alpha = 2130968625;
    public static final int alphabeticModifiers = 2130968627;
    public static final int arrowHeadLength = 2130968633;
    public static final int arrowShaftLength = 2130968634;
    public static final int autoCompleteTextViewStyle = 2130968640;
    public static final int autoSizeMaxTextSize = 2130968642;
    public static final int autoSizeMinTextSize = 2130968643;
    public static final int autoSizePresetSizes = 2130968644;
    public static final int autoSizeStepGranularity = 2130968645;
    public static final int autoSizeTextType = 2130968646;
    /**
     * backBtnDrawable at 2130968648 skips one after autoSizeTextType at 2130968646; the background
     * names then run without gaps up to 2130968653, and barLength is 2130968656.
     */
    public static final int backBtnDrawable = 2130968648;
    public static final int background = 2130968649;
    public static final int backgroundSplit = 2130968650;
    public static final int backgroundStacked = 2130968651;
    public static final int backgroundTint = 2130968652;
    public static final int backgroundTintMode = 2130968653;
    public static final int barLength = 2130968656;
    /**
     * borderlessButtonStyle at 2130968680 is 24 above barLength, and buttonBarButtonStyle through
     * buttonStyleSmall run without gaps from 2130968695 to 2130968704.
     */
    public static final int borderlessButtonStyle = 2130968680;
    public static final int buttonBarButtonStyle = 2130968695;
    public static final int buttonBarNegativeButtonStyle = 2130968696;
    public static final int buttonBarNeutralButtonStyle = 2130968697;
    public static final int buttonBarPositiveButtonStyle = 2130968698;
    public static final int buttonBarStyle = 2130968699;
    public static final int buttonGravity = 2130968700;
    public static final int buttonIconDimen = 2130968701;
    public static final int buttonPanelSideLayout = 2130968702;
    public static final int buttonStyle = 2130968703;
    public static final int buttonStyleSmall = 2130968704;
    public static final int buttonTint = 2130968706;
    public static final int buttonTintMode = 2130968707;
    /**
     * cardBackgroundColor through centered run without gaps from 2130968722 to 2130968729, and
     * checkboxStyle then jumps 36 to 2130968765.
     */
    public static final int cardBackgroundColor = 2130968722;
    public static final int cardCornerRadius = 2130968723;
    public static final int cardElevation = 2130968724;
    public static final int cardMaxElevation = 2130968725;
    public static final int cardPreventCornerOverlap = 2130968726;
    public static final int cardUseCompatPadding = 2130968727;
    public static final int cardViewStyle = 2130968728;
    public static final int centered = 2130968729;
    public static final int checkboxStyle = 2130968765;
    public static final int checkedTextViewStyle = 2130968770;
    /**
     * clipPadding and closeIcon are 2130968792 and 2130968793, but closeItemLayout is seven higher
     * at 2130968800.
     */
    public static final int clipPadding = 2130968792;
    public static final int closeIcon = 2130968793;
    public static final int closeItemLayout = 2130968800;
    public static final int collapseContentDescription = 2130968801;
    public static final int collapseIcon = 2130968802;
    /**
     * color through colorPrimaryDark run without gaps from 2130968805 to 2130968814;
     * colorSwitchThumbNormal skips one to 2130968816.
     */
    public static final int color = 2130968805;
    public static final int colorAccent = 2130968806;
    public static final int colorBackgroundFloating = 2130968807;
    public static final int colorButtonNormal = 2130968808;
    public static final int colorControlActivated = 2130968809;
    public static final int colorControlHighlight = 2130968810;
    public static final int colorControlNormal = 2130968811;
    public static final int colorError = 2130968812;
    public static final int colorPrimary = 2130968813;
    public static final int colorPrimaryDark = 2130968814;
    public static final int colorSwitchThumbNormal = 2130968816;
    public static final int columnCount = 2130968818;
    public static final int columnOrderPreserved = 2130968819;
    public static final int commitIcon = 2130968824;
    /**
     * contentDescription through contentPaddingLeft run without gaps from 2130968834 to
     * 2130968843, and contentPaddingRight skips one to 2130968845.
     */
    public static final int contentDescription = 2130968834;
    public static final int contentInsetEnd = 2130968835;
    public static final int contentInsetEndWithActions = 2130968836;
    public static final int contentInsetLeft = 2130968837;
    public static final int contentInsetRight = 2130968838;
    public static final int contentInsetStart = 2130968839;
    public static final int contentInsetStartWithNavigation = 2130968840;
    public static final int contentPadding = 2130968841;
    public static final int contentPaddingBottom = 2130968842;
    public static final int contentPaddingLeft = 2130968843;
    public static final int contentPaddingRight = 2130968845;
    public static final int contentPaddingTop = 2130968846;
    public static final int contentView = 2130968849;
    public static final int controlBackground = 2130968851;
    public static final int coordinatorLayoutStyle = 2130968852;
    /**
     * customNavigationLayout at 2130968867 is 15 above coordinatorLayoutStyle at 2130968852.
     */
    public static final int customNavigationLayout = 2130968867;
    public static final int defaultQueryHint = 2130968874;
    public static final int dialogPreferredPadding = 2130968888;
    public static final int dialogTheme = 2130968889;
    public static final int displayOptions = 2130968891;
    public static final int divider = 2130968892;
    public static final int dividerHorizontal = 2130968896;
    public static final int dividerPadding = 2130968897;
    public static final int dividerVertical = 2130968898;
    /**
     * drawableSize through dropdownListPreferredItemHeight run without gaps from 2130968910 to
     * 2130968913.
     */
    public static final int drawableSize = 2130968910;
    public static final int drawerArrowStyle = 2130968911;
    public static final int dropDownListViewStyle = 2130968912;
    public static final int dropdownListPreferredItemHeight = 2130968913;
    public static final int editTextBackground = 2130968915;
    public static final int editTextColor = 2130968916;
    public static final int editTextStyle = 2130968917;
    public static final int elevation = 2130968924;
    /**
     * expandActivityOverflowButtonDrawable at 2130968993 is 69 above elevation at 2130968924, the
     * largest gap between neighbouring constants in the class.
     */
    public static final int expandActivityOverflowButtonDrawable = 2130968993;
    /**
     * fadeDelay through fastScrollVerticalTrackDrawable run without gaps from 2130969009 to
     * 2130969016.
     */
    public static final int fadeDelay = 2130969009;
    public static final int fadeLength = 2130969010;
    public static final int fades = 2130969011;
    public static final int fastScrollEnabled = 2130969012;
    public static final int fastScrollHorizontalThumbDrawable = 2130969013;
    public static final int fastScrollHorizontalTrackDrawable = 2130969014;
    public static final int fastScrollVerticalThumbDrawable = 2130969015;
    public static final int fastScrollVerticalTrackDrawable = 2130969016;
    /**
     * font through fontStyle run without gaps from 2130969045 to 2130969053; fontWeight skips one
     * to 2130969055.
     */
    public static final int font = 2130969045;
    public static final int fontFamily = 2130969046;
    public static final int fontProviderAuthority = 2130969047;
    public static final int fontProviderCerts = 2130969048;
    public static final int fontProviderFetchStrategy = 2130969049;
    public static final int fontProviderFetchTimeout = 2130969050;
    public static final int fontProviderPackage = 2130969051;
    public static final int fontProviderQuery = 2130969052;
    public static final int fontStyle = 2130969053;
    public static final int fontWeight = 2130969055;
    /**
     * The footer names run without gaps from 2130969056 to 2130969061.
     */
    public static final int footerColor = 2130969056;
    public static final int footerIndicatorHeight = 2130969057;
    public static final int footerIndicatorStyle = 2130969058;
    public static final int footerIndicatorUnderlinePadding = 2130969059;
    public static final int footerLineHeight = 2130969060;
    public static final int footerPadding = 2130969061;
    public static final int gapBetweenBars = 2130969065;
    public static final int gapWidth = 2130969066;
    public static final int goIcon = 2130969067;
    public static final int height = 2130969073;
    public static final int hideOnContentScroll = 2130969078;
    public static final int homeAsUpIndicator = 2130969083;
    public static final int homeLayout = 2130969084;
    /**
     * icon is 2130969087, and iconTint jumps six to 2130969093 before iconTintMode,
     * iconifiedByDefault and imageButtonStyle follow without gaps.
     */
    public static final int icon = 2130969087;
    public static final int iconTint = 2130969093;
    public static final int iconTintMode = 2130969094;
    public static final int iconifiedByDefault = 2130969095;
    public static final int imageButtonStyle = 2130969096;
    public static final int indeterminateProgressStyle = 2130969098;
    public static final int initialActivityCount = 2130969102;
    public static final int isLightTheme = 2130969107;
    public static final int itemPadding = 2130969114;
    public static final int keylines = 2130969123;
    public static final int layout = 2130969128;
    public static final int layoutManager = 2130969131;
    /**
     * layout_anchor through layout_behavior run without gaps from 2130969134, and
     * layout_columnWeight at 2130969141 is 43 below layout_dodgeInsetEdges at 2130969184.
     */
    public static final int layout_anchor = 2130969134;
    public static final int layout_anchorGravity = 2130969135;
    public static final int layout_behavior = 2130969136;
    public static final int layout_column = 2130969139;
    public static final int layout_columnSpan = 2130969140;
    public static final int layout_columnWeight = 2130969141;
    public static final int layout_dodgeInsetEdges = 2130969184;
    public static final int layout_gravity = 2130969196;
    public static final int layout_insetEdge = 2130969197;
    public static final int layout_keyline = 2130969198;
    public static final int layout_row = 2130969205;
    public static final int layout_rowSpan = 2130969206;
    public static final int layout_rowWeight = 2130969207;
    public static final int leftBtnVisible = 2130969214;
    public static final int linePosition = 2130969218;
    /**
     * lineWidth through listPreferredItemPaddingRight run without gaps from 2130969220 to
     * 2130969231.
     */
    public static final int lineWidth = 2130969220;
    public static final int listChoiceBackgroundIndicator = 2130969221;
    public static final int listDividerAlertDialog = 2130969222;
    public static final int listItemLayout = 2130969223;
    public static final int listLayout = 2130969224;
    public static final int listMenuViewStyle = 2130969225;
    public static final int listPopupWindowStyle = 2130969226;
    public static final int listPreferredItemHeight = 2130969227;
    public static final int listPreferredItemHeightLarge = 2130969228;
    public static final int listPreferredItemHeightSmall = 2130969229;
    public static final int listPreferredItemPaddingLeft = 2130969230;
    public static final int listPreferredItemPaddingRight = 2130969231;
    public static final int logo = 2130969242;
    public static final int logoDescription = 2130969243;
    public static final int maxButtonHeight = 2130969272;
    /**
     * measureWithLargestChild at 2130969282 is 47 below multiChoiceItemLayout at 2130969329.
     */
    public static final int measureWithLargestChild = 2130969282;
    public static final int multiChoiceItemLayout = 2130969329;
    public static final int navigationContentDescription = 2130969335;
    public static final int navigationIcon = 2130969336;
    public static final int navigationMode = 2130969337;
    /**
     * numericModifiers at 2130969389 is 52 above navigationMode at 2130969337.
     */
    public static final int numericModifiers = 2130969389;
    public static final int orientation = 2130969396;
    public static final int overlapAnchor = 2130969397;
    /**
     * paddingBottomNoButtons through paddingTopNoTitle run without gaps from 2130969399 to
     * 2130969402.
     */
    public static final int paddingBottomNoButtons = 2130969399;
    public static final int paddingEnd = 2130969400;
    public static final int paddingStart = 2130969401;
    public static final int paddingTopNoTitle = 2130969402;
    public static final int panelBackground = 2130969406;
    public static final int panelMenuListTheme = 2130969407;
    public static final int panelMenuListWidth = 2130969408;
    /**
     * popupMenuStyle at 2130969471 is 63 above panelMenuListWidth at 2130969408.
     */
    public static final int popupMenuStyle = 2130969471;
    public static final int popupTheme = 2130969472;
    public static final int popupWindowStyle = 2130969473;
    public static final int preserveIconSpacing = 2130969505;
    public static final int progressBarPadding = 2130969514;
    public static final int progressBarStyle = 2130969515;
    public static final int queryBackground = 2130969528;
    public static final int queryHint = 2130969529;
    public static final int radioButtonStyle = 2130969531;
    public static final int ratingBarStyle = 2130969533;
    public static final int ratingBarStyleIndicator = 2130969534;
    public static final int ratingBarStyleSmall = 2130969535;
    /**
     * reverseLayout is 2130969541, and rowCount jumps 55 to 2130969596 before rowOrderPreserved
     * skips one to 2130969598.
     */
    public static final int reverseLayout = 2130969541;
    public static final int rowCount = 2130969596;
    public static final int rowOrderPreserved = 2130969598;
    public static final int searchHintIcon = 2130969609;
    public static final int searchIcon = 2130969610;
    public static final int searchViewStyle = 2130969611;
    /**
     * seekBarStyle through selectedColor run without gaps from 2130969613 to 2130969617.
     */
    public static final int seekBarStyle = 2130969613;
    public static final int selectableItemBackground = 2130969614;
    public static final int selectableItemBackgroundBorderless = 2130969615;
    public static final int selectedBold = 2130969616;
    public static final int selectedColor = 2130969617;
    public static final int showAsAction = 2130969630;
    public static final int showCommonTopBar = 2130969631;
    public static final int showDividers = 2130969635;
    public static final int showText = 2130969640;
    public static final int showTitle = 2130969641;
    public static final int singleChoiceItemLayout = 2130969642;
    public static final int spanCount = 2130969676;
    public static final int spinBars = 2130969678;
    public static final int spinnerDropDownItemStyle = 2130969679;
    public static final int spinnerStyle = 2130969680;
    public static final int splitTrack = 2130969681;
    public static final int srcCompat = 2130969683;
    /**
     * stackFromEnd at 2130969747 is 64 above srcCompat at 2130969683.
     */
    public static final int stackFromEnd = 2130969747;
    public static final int state_above_anchor = 2130969752;
    public static final int statusBarBackground = 2130969757;
    public static final int strokeWidth = 2130969760;
    public static final int subMenuArrow = 2130969761;
    public static final int submitBackground = 2130969763;
    public static final int subtitle = 2130969764;
    /**
     * subtitleTextAppearance through switchTextAppearance run without gaps from 2130969766 to
     * 2130969773, and textAllCaps then jumps 34 to 2130969807.
     */
    public static final int subtitleTextAppearance = 2130969766;
    public static final int subtitleTextColor = 2130969767;
    public static final int subtitleTextStyle = 2130969768;
    public static final int suggestionRowLayout = 2130969769;
    public static final int switchMinWidth = 2130969770;
    public static final int switchPadding = 2130969771;
    public static final int switchStyle = 2130969772;
    public static final int switchTextAppearance = 2130969773;
    public static final int textAllCaps = 2130969807;
    /**
     * textAppearanceLargePopupMenu through textAppearanceListItemSmall run from 2130969818 to
     * 2130969821, and textAppearancePopupMenuHeader skips one to 2130969823.
     */
    public static final int textAppearanceLargePopupMenu = 2130969818;
    public static final int textAppearanceListItem = 2130969819;
    public static final int textAppearanceListItemSecondary = 2130969820;
    public static final int textAppearanceListItemSmall = 2130969821;
    public static final int textAppearancePopupMenuHeader = 2130969823;
    public static final int textAppearanceSearchResultSubtitle = 2130969824;
    public static final int textAppearanceSearchResultTitle = 2130969825;
    public static final int textAppearanceSmallPopupMenu = 2130969826;
    public static final int textColorAlertDialogListItem = 2130969830;
    public static final int textColorSearchUrl = 2130969831;
    public static final int theme = 2130969837;
    public static final int thickness = 2130969838;
    public static final int thumbTextPadding = 2130969840;
    public static final int thumbTint = 2130969841;
    public static final int thumbTintMode = 2130969842;
    public static final int tickMark = 2130969844;
    public static final int tickMarkTint = 2130969845;
    public static final int tickMarkTintMode = 2130969846;
    public static final int tint = 2130969848;
    public static final int tintMode = 2130969849;
    public static final int title = 2130969850;
    /**
     * titleMargin through titlePadding run without gaps from 2130969853 to 2130969859, three above
     * title at 2130969850.
     */
    public static final int titleMargin = 2130969853;
    public static final int titleMarginBottom = 2130969854;
    public static final int titleMarginEnd = 2130969855;
    public static final int titleMarginStart = 2130969856;
    public static final int titleMarginTop = 2130969857;
    public static final int titleMargins = 2130969858;
    public static final int titlePadding = 2130969859;
    public static final int titleTextAppearance = 2130969862;
    public static final int titleTextColor = 2130969863;
    public static final int titleTextStyle = 2130969864;
    /**
     * toolbarNavigationButtonStyle through topPadding run without gaps from 2130969868 to
     * 2130969873.
     */
    public static final int toolbarNavigationButtonStyle = 2130969868;
    public static final int toolbarStyle = 2130969869;
    public static final int tooltipForegroundColor = 2130969870;
    public static final int tooltipFrameBackground = 2130969871;
    public static final int tooltipText = 2130969872;
    public static final int topPadding = 2130969873;
    public static final int track = 2130969877;
    public static final int trackTint = 2130969879;
    public static final int trackTintMode = 2130969880;
    public static final int unselectedColor = 2130969890;
    public static final int useDefaultMargins = 2130969893;
    public static final int viewInflaterClass = 2130969905;
    /**
     * voiceIcon and the vpi names run without gaps from 2130969908 to 2130969914.
     */
    public static final int voiceIcon = 2130969908;
    public static final int vpiCirclePageIndicatorStyle = 2130969909;
    public static final int vpiIconPageIndicatorStyle = 2130969910;
    public static final int vpiLinePageIndicatorStyle = 2130969911;
    public static final int vpiTabPageIndicatorStyle = 2130969912;
    public static final int vpiTitlePageIndicatorStyle = 2130969913;
    public static final int vpiUnderlinePageIndicatorStyle = 2130969914;
    /**
     * The widget names come in short runs: 2130969927 to 2130969930, then widget_mode at
     * 2130969933, the shadow names from 2130969937 to 2130969942, and the text names at 2130969946
     * and 2130969947.
     */
    public static final int widget_delete_icon_height = 2130969927;
    public static final int widget_delete_icon_width = 2130969928;
    public static final int widget_divider_color = 2130969929;
    public static final int widget_divider_width = 2130969930;
    public static final int widget_mode = 2130969933;
    public static final int widget_shadowColor = 2130969937;
    public static final int widget_shadowDx = 2130969938;
    public static final int widget_shadowDy = 2130969939;
    public static final int widget_shadowRadius = 2130969940;
    public static final int widget_shadowShape = 2130969941;
    public static final int widget_shadowSide = 2130969942;
    public static final int widget_text_color = 2130969946;
    public static final int widget_text_size = 2130969947;
    /**
     * The window names run without gaps to 2130969958, the highest value. That puts all 344
     * constants between 2130968580 and 2130969958.
     */
    public static final int windowActionBar = 2130969949;
    public static final int windowActionBarOverlay = 2130969950;
    public static final int windowActionModeOverlay = 2130969951;
    public static final int windowFixedHeightMajor = 2130969952;
    public static final int windowFixedHeightMinor = 2130969953;
    public static final int windowFixedWidthMajor = 2130969954;
    public static final int windowFixedWidthMinor = 2130969955;
    public static final int windowMinWidthMajor = 2130969956;
    public static final int windowMinWidthMinor = 2130969957;
    public static final int windowNoTitle = 2130969958;
}
