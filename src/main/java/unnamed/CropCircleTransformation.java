/*
 * Crops a bitmap to the largest centred square and paints it as an anti-aliased circle on a new
 * ARGB_8888 bitmap of that size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

public class CropCircleTransformation implements BitmapTransform {
	public CropCircleTransformation() {
	}

	@Override
	public Bitmap transform(Bitmap source) {
		int size = Math.min(source.getWidth(), source.getHeight());
		// Offsets of the centred square: a 300x200 source gives size 200, x 50, y 0.
		int x = (source.getWidth() - size) / 2;
		int y = (source.getHeight() - size) / 2;
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		Paint paint = new Paint();
		final BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		if (x != 0 || y != 0) {
			// source isn't square, move viewport to center
			final Matrix matrix = new Matrix();
			matrix.setTranslate(-x, -y);
			shader.setLocalMatrix(matrix);
		}
		paint.setShader(shader);
		paint.setAntiAlias(true);

		float r = size / 2f;
		// Draws a circle of radius size/2 centred in the output; pixels outside it stay
		// transparent.
		canvas.drawCircle(r, r, r, paint);

		return output;
	}

	@Override
	public String key() {
		return "CropCircleTransformation()";
	}
}
