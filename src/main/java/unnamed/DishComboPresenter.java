package unnamed;

import java.util.List;

/**
 * The texts and flags that the combo browse screen (DishComboBrowseBinding) shows, one getter per
 * row. The browse page supplies them from the combo it has loaded.
 */
public interface DishComboPresenter {

    String getName();

    String getThirdPartySkuId();

    String getCategoryName();

    String getPrice();

    String getMemberPrice();

    String getBarCode();

    String getPriceShare();

    String getBoxSetting();

    String getBoxSelect();

    String getBoxNum();

    boolean isSidePriceIncluded();

    boolean isMethodPriceIncluded();

    String getMinSaleAmount();

    String getAliasName();

    String getNumMnemonicCode();

    String getLetterMnemonicCode();

    String getRemark1();

    String getRemark2();

    String getSaleStatus();

    /**
     * Whether the sale-time row is shown.
     */
    boolean isSaleTimeVisible();

    String getSaleTime();

    String getDeltaAmount();

    boolean isPriceChangeSupported();

    String getStatTags();

    String getCornerMark();

    String getDescriptionTags();

    String getOrderTags();

    List<String> getImageUrls();

    String getSpicyDegree();

    String getDescription();

    String getDetailDescription();

    /**
     * Whether the box group row is shown (unless the view model hides box settings).
     */
    boolean isBoxGroupVisible();

    /**
     * Whether the box setting row is shown (unless the view model hides box settings).
     */
    boolean isBoxSettingVisible();
}
