/*
 * A bottom wheel picker for choosing a table type from two fixed options. Each option pairs a
 * display label with an integer code: 2 for TYPE_EAT_IN and 1 for TYPE_NOT_EAT_IN. The enum
 * supplies the wheel items, and its lookup converts a code to a label or a label to a code. The
 * data source hands both entries to the dialog, whose constructor sets the title and installs that
 * source.
 */
package com.sankuai.ngboss.mainfeature.table.view;

import android.content.Context;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource;
import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import unnamed.WheelBottomDialog;

public final class NgTableTypeDialog extends WheelBottomDialog<NgTableTypeDialog.TableType> {

  public static enum TableType implements WheelItem {
    TYPE_EAT_IN(2) {
      @Override
      @NotNull
      public String getContent() {
        return "堂食";
      }
    },
    TYPE_NOT_EAT_IN(1) {
      @Override
      @NotNull
      public String getContent() {
        return "非堂食";
      }
    };

    /**
     * Mutable through setType, and each enum constant is a single shared instance, so a change
     * here alters the code every caller and both lookups see.
     */
    private int type;
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static final TableTypeLookup Companion = new TableTypeLookup();

    TableType(final int type) {
      this.type = type;
    }

    @Override
    public abstract String getContent();

    public final int getType() {
      return this.type;
    }

    public final void setType(final int type) {
      this.type = type;
    }

    @NotNull
    public static EnumEntries<TableType> getEntries() {
      return $ENTRIES;
    }

    public static final class TableTypeLookup {

      private TableTypeLookup() {
      }

      @Nullable
      public final String findContentByType(@Nullable Integer type) {
        // Integer.equals returns false for null or any unknown code, so those fall through to
        // null. For example, type 1 matches TYPE_NOT_EAT_IN and returns its label.
        if (Integer.valueOf(TableType.TYPE_EAT_IN.getType())
            .equals(type)) {
          return (TableType.TYPE_EAT_IN.getContent());
        } else if (Integer.valueOf(TableType.TYPE_NOT_EAT_IN.getType())
            .equals(type)) {
          return (TableType.TYPE_NOT_EAT_IN.getContent());
        }
        return null;
      }

      @Nullable
      public final Integer findTypeByContent(@Nullable CharSequence content) {
        // String.equals only matches a String with the same characters, so another CharSequence
        // type holding the same text still yields null.
        if (TableType.TYPE_EAT_IN.getContent()
            .equals(content)) {
          return (TableType.TYPE_EAT_IN.getType());
        } else if (TableType.TYPE_NOT_EAT_IN.getContent()
            .equals(content)) {
          return (TableType.TYPE_NOT_EAT_IN.getType());
        }
        return null;
      }
    }
  }

  public static final class TableTypeDataSource extends EmptyWheelSource<TableType> {

    @Override
    @NotNull
    public ArrayList<TableType> getAll() {
      return CollectionUtils.arrayListOf(new TableType[]{TableType.TYPE_EAT_IN, TableType.TYPE_NOT_EAT_IN});
    }

    @Override
    public int size() {
      return 1;
    }
  }

  public NgTableTypeDialog(@NotNull Context context) {
    super(context);
    setTitle("桌台类型");
    setDataSource(new NgTableTypeDialog.TableTypeDataSource(), false, 0);
  }
}
