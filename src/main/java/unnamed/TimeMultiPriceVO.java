/*
 * Serializable holder of an spuName, its MultiPriceVO items, a timestamp and an optional priority;
 * equality, hashing and the text form depend on spuName alone, and notifyItems passes one index to
 * every item.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TimeMultiPriceVO implements Serializable {
  public final void notifyItems(int itemIdx) {
    // Walks the items in list order and logs a warning before each call, so a list of n items
    // writes n log lines.
    for (MultiPriceVO item : items) {
      ELog.warn("in foreach");
      item.applyEditPermission(itemIdx);
    }
  }

  @NotNull
  public final List<MultiPriceVO> getItems() {
    return items;
  }

  @NotNull
  private List<MultiPriceVO> items;

  public final long getTimestamp() {
    return timestamp;
  }

  public final void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  private long timestamp;
  @Nullable
  private String spuName;

  @Nullable
  public final String getSpuName() {
    return spuName;
  }

  @Nullable
  private Integer priority;

  @Nullable
  public final Integer getPriority() {
    return priority;
  }

  public final void setItems(@NotNull List<MultiPriceVO> items) {
    this.items = items;
  }

  public TimeMultiPriceVO(@Nullable String spuName) {
    this.spuName = spuName;
    // Starts with an empty list, so getItems and notifyItems work before setItems is called.
    items = new ArrayList();
  }

  @Override
  public boolean equals(@Nullable Object that) {
    if (this == that) return true;
    if (!(that instanceof TimeMultiPriceVO)) return false;
    TimeMultiPriceVO another = (TimeMultiPriceVO) that;
    // Intrinsics.areEqual treats two null names as equal; items, timestamp and priority are
    // ignored, so two objects with the same spuName but different items compare equal.
    if (!Intrinsics.areEqual(spuName, another.spuName)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    return spuName != null ? spuName.hashCode() : 0;
  }

  public final void setPriority(@Nullable Integer priority) {
    this.priority = priority;
  }

  @NotNull
  public String toString() {
    return "TimeMultiPriceVO(spuName=" + spuName + ")" ;
  }
}
