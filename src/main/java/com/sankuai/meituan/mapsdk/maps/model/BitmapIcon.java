/*
 * Wraps a bitmap with a string id and an optional caller-supplied tag, as the icon value that the
 * factory produces. The constructor reads the bitmap's size at once, so the bitmap passed in must
 * not be null.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import android.graphics.Bitmap;

public final class BitmapIcon {

  private String id;
  private Bitmap bitmap;
  private Object tag;
  private int width;
  private int height;

  /**
   * 根据图片生成BitmapIcon
   *
   * @param id 图片的id
   * @param bitmap 图片
   * @deprecated 请使用工厂方法创建
   */
  @Deprecated
  public BitmapIcon(String id, Bitmap bitmap){
    this.id = id;
    this.bitmap = bitmap;
    this.width = this.bitmap.getWidth();
    this.height = this.bitmap.getHeight();
  }

  public String getId() {
    return id;
  }

  public Bitmap getBitmap() {
    return bitmap;
  }

  /**
   * Reads the size from the bitmap on each call rather than using the width and height captured at
   * construction, and reports 0 when no bitmap is held.
   */
  public int getWidth() {
    if (this.bitmap == null) {
      return 0;
    } else {
      return this.bitmap.getWidth();
    }
  }

  public int getHeight() {
    if (this.bitmap == null) {
      return 0;
    } else {
      return this.bitmap.getHeight();
    }
  }

  public Object getTag() {
    return this.tag;
  }

  public void setTag(Object tag) {
    this.tag = tag;
  }
}
