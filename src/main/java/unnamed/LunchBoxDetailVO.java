/*
 * Presents a lunch box record (BoxInfo) as a DishFormModel, so the dish form can read and edit it.
 * Most getters and setters write straight through to boxInfo. Along the way they turn prices
 * between text and stored numbers, flags between booleans and numeric codes, and barcodes between
 * one string and a list. Print settings live apart from boxInfo, in printMap, keyed by the box id
 * as text. Linked dishes and the other-price list are also held here rather than in boxInfo.
 * Equality and hashing look only at boxInfo.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.dish.model.ImageVerifyData;
import com.sankuai.ngboss.mainfeature.dish.model.bean.FieldControlDetails;
import com.sankuai.ngboss.mainfeature.dish.model.bean.MultimediaTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.PrintInfo;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.BoxInfo;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.ParamsLinkDishVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DiscountPermission;
import kotlin.jvm.internal.Intrinsics;

public final class LunchBoxDetailVO extends DishFormModel {

  @NotNull private final BoxInfo boxInfo;
  @NotNull private final ArrayList<ParamsLinkDishVO> paramsLinkDishes;
  /**
   * Keyed by String.valueOf(boxInfo.getBoxId()). If the box id changes after setPrints, getPrints
   * looks under the new key and finds nothing.
   */
  @NotNull private HashMap<String, List<PrintInfo>> printMap;
  @NotNull private ArrayList<OtherPriceItemVO> goodsPriceList;

  public LunchBoxDetailVO(@NotNull BoxInfo boxInfo) {
    super();
    this.boxInfo = boxInfo;
    this.paramsLinkDishes = new ArrayList<>();
    this.printMap = new HashMap<>();
    this.goodsPriceList = new ArrayList<>();
  }

  /**
   * A missing key, or one mapped to null, yields a new empty list that is not stored, so changes
   * to it never reach printMap.
   */
  private final List<PrintInfo> getPrintInfo(String boxId) {
    return (printMap.get(boxId) == null ? (List<PrintInfo>) new ArrayList<PrintInfo>()
        : (List<PrintInfo>) printMap.get(boxId));
  }

  @Override
  public boolean isManualDiscount() {
    return boxInfo.getManualDiscount() == DiscountPermission.CAN_DISCOUNT.getCode();
  }

  @Override
  public void setManualDiscount(boolean manualDiscount) {
    boxInfo.setManualDiscount(
        (manualDiscount ? DiscountPermission.CAN_DISCOUNT : DiscountPermission.CANNOT_DISCOUNT).getCode());
  }

  @Override
  public boolean isTempCorrect() {
    // Only the exact value 1 counts as enabled; any other code reads as false.
    return boxInfo.getPriceChangeSupport() == 1;
  }

  @Override
  public void setTempCorrect(boolean tempCorrect) {
    byte support;
    if (tempCorrect) {
      support = 1;
    } else {
      support = 0;
    }

    boxInfo.setPriceChangeSupport(support);
  }

  @Override
  public void setImgUrl(@Nullable String imgUrl) {
    // Picking a single image switches multimedia mode off (flag 0) and drops any multimedia list.
    // A null URL leaves an empty image list, not null.
    boxInfo.setUseMultimedia(0);
    boxInfo.setMultimedias(null);
    if (imgUrl != null) {
      boxInfo.setImgUrls(CollectionUtils5.o(new String[]{imgUrl}));
    } else {
      boxInfo.setImgUrls(new ArrayList<String>());
    }
  }

  @Override
  public void setMultimedias(@Nullable ArrayList<MultimediaTO> multimedias) {
    // Sets the flag to 1, the reverse of setImgUrl; whichever of the two runs last decides the
    // mode.
    boxInfo.setMultimedias(multimedias);
    boxInfo.setUseMultimedia(1);
  }

  @NotNull
  public final BoxInfo getBoxInfo() {
    return this.boxInfo;
  }

  @NotNull
  public final ArrayList<ParamsLinkDishVO> getParamsLinkDishes() {
    return this.paramsLinkDishes;
  }

  public final int getMultimediaFlag() {
    return boxInfo.getUseMultimedia();
  }

  @Override
  @NotNull
  public String toString() {
    return "LunchBoxDetailVO(boxInfo=" + this.boxInfo + ")";
  }

  @Override
  public int hashCode() {
    // Matches equals: both use only boxInfo, so the linked dishes, print map and price list do not
    // affect equality.
    return this.boxInfo.hashCode();
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof LunchBoxDetailVO)) {
      return false;
    } else {
      LunchBoxDetailVO other = (LunchBoxDetailVO) o;
      if (!Intrinsics.areEqual(boxInfo, other.boxInfo)) {
        return false;
      } else {
        return true;
      }
    }
  }

  @Override
  public void setName(@NotNull String name) {
    boxInfo.setName(name);
  }

  @Override
  public void setPriceStr(@NotNull String priceStr) {
    // The price text is parsed and stored through NgPriceUtils.parseToFen; getPriceStr turns it
    // back with formatFenAsYuan.
    boxInfo.setPrice(NgPriceUtils.parseToFen(priceStr, 1));
  }

  @Override
  public void setCostPriceStr(@NotNull String costPriceStr) {
    boxInfo.setCostPrice(NgPriceUtils.parseToFen(costPriceStr, 1));
  }

  @Override
  public void setBarcodeStr(@NotNull String barcodeStr) {
    // Replaces the whole barcode list with one entry, dropping any others; getBarcodeStr reads
    // back only the first.
    ArrayList<String> barcodeList = new ArrayList<String>();
    barcodeList.add(barcodeStr);
    boxInfo.setBarcodeList(barcodeList);
  }

  @Override
  public void setNumberCode(@NotNull String numberCode) {
    boxInfo.setNumMnemonicCode(numberCode);
  }

  @Override
  public void setPinyinCode(@NotNull String pinyinCode) {
    boxInfo.setLetterMnemonicCode(pinyinCode);
  }

  @Override
  public void setPrints(@Nullable List<PrintInfo> prints) {
    // A null input becomes an empty list, so this path never stores null.
    if (prints == null) {
      prints = new ArrayList<PrintInfo>();
    }

    printMap.put(String.valueOf(boxInfo.getBoxId()), prints);
  }

  @Override
  @Nullable
  public String getImgUrl() {
    return boxInfo.getImageUrl();
  }

  @Override
  @Nullable
  public ImageVerifyData getAuditMultimedia() {
    return boxInfo.getAuditMultimedia();
  }

  @Override
  public void setAuditMultimedia(@Nullable ImageVerifyData auditMultimedia) {
    boxInfo.setAuditMultimedia(auditMultimedia);
  }

  @Override
  @Nullable
  public ArrayList<MultimediaTO> getMultimedias() {
    return boxInfo.getMultimedias();
  }

  @Override
  @NotNull
  public String getName() {
    return boxInfo.getName();
  }

  @Override
  @NotNull
  public String getNumberCode() {
    return boxInfo.getNumMnemonicCode();
  }

  @Override
  @NotNull
  public String getPinyinCode() {
    return boxInfo.getLetterMnemonicCode();
  }

  @Override
  @NotNull
  public String getPrintsStr() {
    // Joins the config names with commas; for example, entries named A and B give "A,B". A comma
    // goes before each entry whose index is above 0, so the first name has none.
    List<PrintInfo> prints = this.getPrintInfo(String.valueOf(boxInfo.getBoxId()));
    if (prints.isEmpty()) {
      return "";
    } else {
      StringBuilder builder = new StringBuilder();
      Iterator<PrintInfo> iterator = prints.iterator();

      while (iterator.hasNext()) {
        PrintInfo info = iterator.next();
        if (prints.indexOf(info) > 0) {
          builder.append(",");
        }

        builder.append(info.configName);
      }

      String result = builder.toString();
      return result;
    }
  }

  @Override
  @NotNull
  public List<PrintInfo> getPrints() {
    return this.getPrintInfo(String.valueOf(boxInfo.getBoxId()));
  }

  @Override
  public double getMaxPrice() {
    // A fixed ceiling, whatever boxInfo holds.
    return 999.99;
  }

  @Override
  @NotNull
  public String getPriceStr() {
    // A zero price shows as an empty string, so a stored price of 0 looks the same as an unset
    // one.
    if (boxInfo.getPrice() == 0L) {
      return "";
    } else {
      String price = NgPriceUtils.formatFenAsYuan(boxInfo.getPrice());
      return price;
    }
  }

  @Override
  @NotNull
  public String getCostPriceStr() {
    if (boxInfo.getCostPrice() == 0L) {
      return "";
    } else {
      String costPrice = NgPriceUtils.formatFenAsYuan(boxInfo.getCostPrice());
      return costPrice;
    }
  }

  @Override
  @NotNull
  public String getBarcodeStr() {
    // A null or empty list gives an empty string; otherwise only the first barcode is returned.
    List<String> barcodeList = boxInfo.getBarcodeList();
    byte emptyFlag;
    if (barcodeList != null && !barcodeList.isEmpty()) {
      emptyFlag = 0;
    } else {
      emptyFlag = 1;
    }

    return emptyFlag == 0 ? barcodeList.get(0) : "";
  }

  @Override
  public boolean isNameEditable() {
    FieldControlDetails fieldControl = this.fieldControl;
    // When canEdit is false, the name is never editable. Otherwise, with no fieldControl it is
    // editable; with one, the NAME field rule decides.
    return !canEdit ? false : (fieldControl != null ? fieldControl
        .isFieldEditable(GoodsField.NAME.getValue()) : true);
  }

  @NotNull
  public final ArrayList<OtherPriceItemVO> getGoodsPriceList() {
    return this.goodsPriceList;
  }

  public final void setGoodsPriceList(
      @NotNull ArrayList<OtherPriceItemVO> goodsPriceList) {
    // Stores the caller's list itself, so later changes the caller makes to it show up here.
    this.goodsPriceList = goodsPriceList;
  }

  public final void setPrintMap(@NotNull HashMap<String, List<PrintInfo>> printMap) {
    // Replaces the whole map, including any entry that setPrints wrote earlier.
    this.printMap = printMap;
  }

  @Override
  @NotNull
  public String getBelongStr() {
    String belong;
    // An HQ_DISH publish type shows the headquarters label; any other code shows the POI label.
    if (boxInfo.getPublishType() == DishType2.HQ_DISH.getCode()) {
      belong = ShopType.HEAD_QUARTERS.getLabel();
    } else {
      belong = ShopType.POI.getLabel();
    }

    return belong;
  }
}
