/*
 * Holds one selector's option lists and tracks the chosen entry, reading options and
 * secondaryOptions as parallel lists. setSelected finds the selected string in options and records
 * its position as the index. It then sets current to the secondary entry at that same position,
 * and getIndex later reports that position.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import android.text.TextUtils;

import java.util.List;

public class CascadeSelector {
  private String name;
  private String code;
  private int index;
  private String key;
  private List<String> options;
  private List<String> secondaryOptions;
  private List<String> extras;

  private String current;
  private String selected;

  /**
   * Null or empty keys are ignored, so the previous current value stays.
   */
  public void setCurrent(String currentKey) {
    if (!TextUtils.isEmpty(currentKey)) {
      current = currentKey;
    }
  }

  public void setSelected(String selected) {
    if (!TextUtils.isEmpty(selected)) {
      this.selected = selected;
      if (options != null && options.size() > 0) {
        int index = options.indexOf(this.selected);
        // "Not found" (-1) is skipped.
        if (index >= 0) {
          setIndex(index);
          // Relies on secondaryOptions being at least as long as options. For example, with
          // options [a, b, c] and secondary [x, y, z], selecting "b" stores index 1 and current
          // "y".
          if (secondaryOptions != null && secondaryOptions.size() > 0) {
            this.setCurrent(secondaryOptions.get(index));
          }
        }
      }
    }
  }

  public List<String> getOptions() {
    return options;
  }

  public void setOptions(List<String> options) {
    this.options = options;
  }

  public List<String> getSecondaryOptions() {
    return secondaryOptions;
  }

  public void setSecondaryOptions(List<String> secondaryOptions) {
    this.secondaryOptions = secondaryOptions;
  }

  public String getKey() {
    return this.key;
  }

  @Deprecated
  public void setKey(String key) {
    this.key = key;
  }

  public void setName(String name) {
    this.name = name;
  }

  @Deprecated
  public void setExtras(List<String> extras) {
    this.extras = extras;
  }

  public int getIndex() {
    // A negative index falls back to where current sits in secondaryOptions, which is -1 if it is
    // absent; setIndex itself never stores a negative value.
    return index < 0 ? secondaryOptions.indexOf(current) : index;
  }

  @Deprecated
  public void setIndex(int index) {
    if (index >= 0) {
      this.index = index;
    }
  }

  public void setCode(String code) {
    this.code = code;
  }


}
