/*
 * A selectable print configuration entry that a selection list shows through SelectItem, using the
 * name as its display text. Equality and hash code use only id and name, so type, defaultSelected,
 * printerNum and defaulted never affect them. Selectability is decided by printerNum, and the
 * remaining SelectItem answers are passed to SelectableItemDefaults.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to;

import com.sankuai.ngboss.ui.select.SelectItem;
import android.support.annotation.Keep;

import unnamed.SelectableItemDefaults;

@Keep
public class PrintTO implements SelectItem {
  /**
   * A printerNum sentinel that makes an entry selectable whatever its count.
   */
  static final int IGNORE = -1;
  public Long id;
  public String name;
  public int type;
  public boolean defaultSelected;
  public int printerNum;

  public int defaulted;

  public PrintTO(Long id, String name) {
    this.id = id;
    this.name = name;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PrintTO)) return false;
    final PrintTO other = (PrintTO) o;
    // Checks the reverse direction as well, so a subclass that overrides canEqual does not compare
    // equal to a plain PrintTO.
    if (!other.canEqual((Object) this)) return false;
    final Object this$id = this.id;
    final Object other$id = other.id;
    if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
    final Object this$name = this.name;
    final Object other$name = other.name;
    if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    final int PRIME = 59;
    int result = 1;
    final Object $id = this.id;
    // Null fields hash as 43; for example, with both id and name null the result is
    // (1*59+43)*59+43 = 6061.
    result = result * PRIME + ($id == null ? 43 : $id.hashCode());
    final Object $name = this.name;
    result = result * PRIME + ($name == null ? 43 : $name.hashCode());
    return result;
  }

  /**
   * Leaves id and name null and printerNum 0, so a bare instance is not selectable until
   * printerNum is set.
   */
  public PrintTO() {}

  protected boolean canEqual(Object other) {
    return other instanceof PrintTO;
  }

  @Override
  public String getItemName() {
    return name;
  }

  public Long getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setId(Long id) {
    this.id = id;
  }

  @Override
  public String toString() {
    return "PrintTO(id=" + this.id + ", name=" + this.name + ")";
  }

  @Override
  public boolean canSelect() {
    // For example, printerNum -1 or 3 is selectable, while 0 (the field default) or any other
    // negative value is not.
    return printerNum == IGNORE || printerNum > 0;
  }

  @Override
  public boolean isLowVersion() {
    return SelectableItemDefaults.isHidden(this);
  }

  @Override
  public String getNoteName() {
    return SelectableItemDefaults.getHint(this);
  }

  @Override
  public String getAttribute() {
    return SelectableItemDefaults.getLabel(this);
  }

  @Override
  public boolean enable() {
    return SelectableItemDefaults.isEnabled(this);
  }
}
