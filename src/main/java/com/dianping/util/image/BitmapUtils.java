/*
 * Crops a bitmap around its center to at most maxWidth by maxHeight. It returns the source bitmap
 * itself when the source is smaller in both dimensions.
 */
package com.dianping.util.image;

import android.graphics.Bitmap;

public class BitmapUtils {

	public static Bitmap centerCrop(Bitmap src, int maxWidth, int maxHeight) {
		int width = src.getWidth();
		int height = src.getHeight();
		if (width < maxWidth && height < maxHeight)
			return src;
		int x = Math.max((width - maxWidth) / 2, 0);
		int y = Math.max((height - maxHeight) / 2, 0);
		int w = Math.min(width, maxWidth);
		int h = Math.min(height, maxHeight);
		return Bitmap.createBitmap(src, x, y, w, h);
	}
}
