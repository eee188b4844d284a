/*
 * A table area with an id, a name, a table count and the ids of its creator and last modifier,
 * which can cross a Parcel and be listed through HasItemId. writeToParcel and the Parcel
 * constructor must keep the same field order: id, name, tableCount, creator, modifier. getItemId
 * turns the id into a string and getItemName returns the name, while the other HasItemId methods
 * defer to the interface defaults.
 */
package com.sankuai.ngboss.mainfeature.table.tablearea.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import unnamed.HasItemId;

@Keep
public class TableArea implements Parcelable, HasItemId {

   /**
    * 创建者的用户ID(员工ID)
    */
   Integer creator;
   /**
    * 区域id
    */
   Integer id;
   /**
    * 最后修改者的用户ID(员工ID)
    */
   Integer modifier;
   /**
    * 区域名称
    */
   String name;
   /**
    * 区域内桌台数
    */
   Integer tableCount;

   public TableArea(Parcel in) {
      // Reads must follow writeToParcel's order; swapping two readInt calls would silently mix up
      // the integer fields.
      id = in.readInt();
      name = in.readString();
      tableCount = in.readInt();
      creator = in.readInt();
      modifier = in.readInt();
   }

   public static final Creator<TableArea> CREATOR = new Creator<TableArea>() {
      @Override
      public TableArea createFromParcel(Parcel in) {
         return new TableArea(in);
      }

      @Override
      public TableArea[] newArray(int size) {
         return new TableArea[size];
      }
   };

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // writeInt unboxes each Integer, so a null id, tableCount, creator or modifier throws
      // NullPointerException here.
      dest.writeInt(id);
      dest.writeString(name);
      dest.writeInt(tableCount);
      dest.writeInt(creator);
      dest.writeInt(modifier);
   }

   @Override
   public int describeContents() {
      return 0;
   }

   /**
    * Leaves every field null; set all four Integer fields before parcelling such an instance.
    */
   public TableArea() {

   }

   public Integer getCreator() {
      return this.creator;
   }

   public Integer getId() {
      return this.id;
   }

   @Override
   public String getItemId() {
      // A null id gives the string "null" rather than an exception.
      return String.valueOf(id);
   }

   @Override
   public String getItemName() {
      return name;
   }

   public Integer getModifier() {
      return this.modifier;
   }

   public String getName() {
      return this.name;
   }

   public Integer getTableCount() {
      return this.tableCount;
   }

   public void setCreator(Integer creator) {
      this.creator = creator;
   }

   public void setId(Integer id) {
      this.id = id;
   }

   public void setModifier(Integer modifier) {
      this.modifier = modifier;
   }

   public void setName(String name) {
      this.name = name;
   }

   public void setTableCount(Integer tableCount) {
      this.tableCount = tableCount;
   }

   @Override
   public boolean enable() {
      return HasItemId.super.enable();
   }

   @Override
   public boolean canSelect() {
      return HasItemId.super.canSelect();
   }

   @Override
   public boolean isLowVersion() {
      return HasItemId.super.isLowVersion();
   }

   @Override
   public String getNoteName() {
      return HasItemId.super.getNoteName();
   }

   @Override
   public String getAttribute() {
      return HasItemId.super.getAttribute();
   }
}
