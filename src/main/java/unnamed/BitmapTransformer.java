/*
 * Adapts a CenterCropTransform to the BaseTransformation contract: the source bitmap is wrapped
 * with the bitmap pool from GlideUtil, transformed at the inherited width and height, then
 * unwrapped.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

public class BitmapTransformer extends BaseTransformation {

	private CenterCropTransform transformCache;

	public BitmapTransformer(Context context) {
		super(context);
		transformCache = new CenterCropTransform(context);
	}

	@Override
	public Bitmap transform(Bitmap source) {
		CacheableResource<Bitmap> effected = transformCache.transform(BitmapUtils.obtain(source, GlideUtil.getBitmapPool()), width, height);
		if (effected != null) {
			return effected.get();
		}
		// Null when the transform yields no resource.
		return null;
	}

	@Override
	public String key() {
		return transformCache.getId();
	}

}
