/*
 * A serializable row for one selectable table, holding its id, number, name and area name. Only
 * the number can change after construction.
 */
package com.sankuai.ngboss.mainfeature.table.view;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TableSelectedVO implements Serializable {

  @Nullable
  private final Integer tableId;
  @Nullable
  private String no;
  @Nullable
  private final String name;
  @Nullable
  private final String areaName;

  @Nullable
  public final Integer getTableId() {
    return this.tableId;
  }

  @Nullable
  public final String getNo() {
    return this.no;
  }

  public final void setNo(@Nullable String no) {
    this.no = no;
  }

  @Nullable
  public final String getName() {
    return this.name;
  }

  @Nullable
  public final String getAreaName() {
    return this.areaName;
  }

  public TableSelectedVO(@Nullable Integer tableId, @Nullable String no, @Nullable String name, @Nullable String areaName) {
    super();
    this.tableId = tableId;
    this.no = no;
    this.name = name;
    this.areaName = areaName;
  }

  /**
   * Each mask bit replaces one argument with its default: 1 sets tableId to 0, and 2, 4 and 8 set
   * no, name and areaName to null. The marker is not read.
   */
  public TableSelectedVO(Integer tableId, String no, String name, String areaName, int defaultMask, DefaultConstructorMarker marker) {
    this((defaultMask & 1) != 0 ? Integer.valueOf(0) : tableId,
        (defaultMask & 2) != 0 ? null : no,
        (defaultMask & 4) != 0 ? null : name,
        (defaultMask & 8) != 0 ? null : areaName);
  }

  public TableSelectedVO() {
    // Mask 15 sets all four bits, giving tableId 0 and null text fields.
    this((Integer)null, (String)null, (String)null, (String)null, 15, (DefaultConstructorMarker)null);
  }
}
