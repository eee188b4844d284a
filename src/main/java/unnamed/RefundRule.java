/*
 * Selectable rules, each with a numeric code and a display label; the other select properties come
 * from SelectableItemDefaults. Only THREE is tied to a store feature, and isLowVersion is true for
 * it when VersionManager returns version data for that feature; rules without a feature always
 * return false.
 */
package unnamed;

import com.sankuai.ngboss.ui.select.SelectItem;

public enum RefundRule implements SelectItem {

  ONE(1, "结账24小时后不允许反结", null),
  TOW(2, "交班后不允许反结", null),
  THREE(3, "跨营业日不许反结", StoreFeatureSwitch.STORE_DUTY);
  private int code;
  private String itemName;
  private StoreFeatureSwitch storeDuty;

  private RefundRule(int code, String itemName, StoreFeatureSwitch storeDuty) {
    this.code = code;
    this.itemName = itemName;
    this.storeDuty = storeDuty;
  }

  public int getCode() {
    return code;
  }

  @Override
  public boolean canSelect() {
    return SelectableItemDefaults.isSupported(this);
  }

  @Override
  public boolean enable() {
    return SelectableItemDefaults.isEnabled(this);
  }

  @Override
  public String getAttribute() {
    return SelectableItemDefaults.getLabel(this);
  }

  @Override
  public String getItemName() {
    return itemName;
  }

  @Override
  public String getNoteName() {
    return SelectableItemDefaults.getHint(this);
  }

  @Override
  public boolean isLowVersion() {
    if (storeDuty == null) {
      return false;
    }
    return VersionManager.Companion.getInstance()
            .getVersionData(storeDuty) != null;
  }
}
