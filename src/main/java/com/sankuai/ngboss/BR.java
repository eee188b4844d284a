package com.sankuai.ngboss;

/**
 * Ids of the bindable properties and layout variables, as data binding generates them: _all (0)
 * stands for a change of the whole object, the others are numbered in name order. Every BR
 * class of the app holds the same ids, so bindings of one package can be set from another.
 */
public class BR {
    public static final int _all = 0;
    /** Another name of {@link #_all}, as some bindings read it. */
    public static final int a = 0;
    /** Another name of {@link #_all}, as some bindings read it. */
    public static final int all = 0;
    public static final int R = 1;
    public static final int addSubNumberLayout = 2;
    public static final int banquetClassification = 3;
    public static final int banquetMenu = 4;
    public static final int baseViewModel = 5;
    public static final int bookDetail = 6;
    public static final int boxDetail = 7;
    public static final int boxIndex = 8;
    public static final int calculatorView = 9;
    public static final int callback = 10;
    public static final int campaign = 11;
    public static final int cardItem = 12;
    public static final int category = 13;
    public static final int checked = 14;
    public static final int clickListener = 15;
    public static final int comboModel = 16;
    public static final int comboPresenter = 17;
    public static final int content = 18;
    public static final int contentViewModel = 19;
    public static final int count = 20;
    public static final int data = 21;
    public static final int dataCard = 22;
    public static final int dialog = 23;
    public static final int dish = 24;
    public static final int dishComboGroup = 25;
    public static final int dishComboSku = 26;
    public static final int dishExtensionInfos = 27;
    public static final int dishHandler = 28;
    public static final int dishItem = 29;
    public static final int dishName = 30;
    public static final int dishParameters = 31;
    public static final int dishSku = 32;
    public static final int dishSpecInfo = 33;
    public static final int dishUpdateCallback = 34;
    public static final int dishUpdateViewModel = 35;
    public static final int displayCategory = 36;
    public static final int enabled = 37;
    public static final int enabledFlag = 38;
    public static final int endPointSetting = 39;
    public static final int extensionInfoMap = 40;
    public static final int extensionInfos = 41;
    public static final int formData = 42;
    public static final int goodsBuyAdditionRule = 43;
    public static final int goodsCategory = 44;
    public static final int hasSelection = 45;
    public static final int headerItem = 46;
    public static final int info = 47;
    public static final int item = 48;
    public static final int limitCallback = 49;
    public static final int lunchBoxItem = 50;
    public static final int lunchBoxViewModel = 51;
    public static final int menuDetail = 52;
    public static final int menuItem = 53;
    public static final int model = 54;
    public static final int onClickListener = 55;
    public static final int paramViewModel = 56;
    public static final int phone = 57;
    public static final int presentElementRule = 58;
    public static final int presenter = 59;
    public static final int price = 60;
    public static final int purchaseLimit = 61;
    public static final int recommend = 62;
    public static final int rule = 63;
    public static final int ruleText = 64;
    public static final int ruleTypeVO = 65;
    public static final int screenVm = 66;
    public static final int secondScreen = 67;
    public static final int selected = 68;
    public static final int selectedCategory = 69;
    public static final int selectedExtensionInfos = 70;
    public static final int selectedItem = 71;
    public static final int serviceRemind = 72;
    public static final int showDepartment = 73;
    public static final int showTip = 74;
    public static final int sku = 75;
    public static final int skuTO = 76;
    public static final int specItem = 77;
    public static final int specialRule = 78;
    public static final int state = 79;
    public static final int status = 80;
    public static final int taxInclusive = 81;
    public static final int taxRate = 82;
    public static final int text = 83;
    public static final int timeMenuDetail = 84;
    public static final int unit = 85;
    public static final int viewData = 86;
    public static final int viewModel = 87;
    public static final int viewState = 88;
    public static final int vo = 89;
    /** The ids below are added after vo (out of name order, after the ids 90 to 93 that login.BR adds) so no id changes value; this build's choice. */
    public static final int switchOn = 94;
    public static final int dataCardManager = 95;
    /** The promotion edit view's variables, added after 95 so no id changes value; this build's choice. */
    public static final int switchValue = 96;
    public static final int campaignName = 97;
    public static final int editView = 98;
    public static final int dishState = 99;
    public static final int extensionInfo = 100;
    /** The rule cells' editable flag, added after 100 so no id changes value; this build's choice. */
    public static final int editable = 101;
    /** The home data card's state and sort-tip variables, added after 101 so no id changes value; this build's choice. */
    public static final int cardState = 102;
    public static final int showSortTip = 103;
    /** The lunch-box layout's page variable, added after 103 so no id changes value; this build's choice. */
    public static final int dishUiState = 104;
}
