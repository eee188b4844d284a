/*
 * Builds icons from a raw resource, a classpath asset, a bitmap, or another icon's id, and returns
 * null instead of throwing when loading or decoding fails. The resource and asset paths decode a
 * stream and hand the result to fromBitmap. fromBitmap generates an id, and fromBitmapWithId then
 * wraps the bitmap.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import unnamed.DrawableIds;
import com.sankuai.meituan.mapsdk.mapcore.MapSdkContext;

import java.io.InputStream;

public final class BitmapIconFactory {

  private BitmapIconFactory(){}

  public static BitmapIcon fromResource(int resourceID) {
    try {
      // Resources come from the context the SDK holds; when none is set there is nothing to open,
      // so null is returned.
      Context context = MapSdkContext.getContext();
      if (null == context) {
        return null;
      }
      InputStream in = context.getResources().openRawResource(resourceID);
      try {
        return BitmapIconFactory.fromBitmap(BitmapFactory.decodeStream(in));
      } finally {
        in.close();
      }
    } catch (Exception e) {
      return null;
    }
  }

  public static BitmapIcon fromAsset(String assetName) {
    try {
      // A missing asset gives a null stream, which ends in an exception that the catch turns into
      // a null result.
      InputStream in = BitmapIconFactory.class.getResourceAsStream("/assets/" + assetName);
      Bitmap b = BitmapFactory.decodeStream(in);
      in.close();
      return BitmapIconFactory.fromBitmap(b);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  public static BitmapIcon createDefault() {
    return fromResource(DrawableIds.marker_default);
  }

  public static BitmapIcon fromBitmap(Bitmap bitmap) {
    // The id joins the bitmap's string form with the nanosecond clock, so repeated calls on the
    // same bitmap get distinct ids as the clock advances. A null bitmap still gets an id built,
    // but fromBitmapWithId then returns null.
    return fromBitmapWithId("mapsdk" + bitmap + "_" + System.nanoTime(), bitmap);
  }

  public static BitmapIcon fromBitmapWithId(String id, Bitmap bitmap) {
    return bitmap == null ? null : new BitmapIcon(id, bitmap);
  }

  /**
   * Keeps the old icon's id but swaps in the new bitmap; the old icon's tag is not carried over to
   * the new one.
   */
  public static BitmapIcon withBitmap(BitmapIcon bitmapIcon, Bitmap bitmap) {
    return null != bitmapIcon && bitmap != null ? new BitmapIcon(bitmapIcon.getId(), bitmap) : null;
  }
}
