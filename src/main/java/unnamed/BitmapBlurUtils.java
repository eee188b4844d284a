/*
 * Blurs a bitmap in place with the RenderScript blur intrinsic and returns that same bitmap
 * object. The method creates a RenderScript context, wraps the bitmap in an input allocation,
 * blurs it into an output allocation of the same type, copies the result back, and releases each
 * native object it created in a finally block.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BitmapBlurUtils {

    /**
     * 使用RenderScript实现模糊效果。
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) throws RSRuntimeException {
        //Create Renderscript instance
        RenderScript rs = null;

        // Declared before the try so the finally block can release whichever objects were created
        // before a failure.
        Allocation input = null;
        Allocation output = null;
        ScriptIntrinsicBlur script = null;
        try {

            rs = RenderScript.create(context);
            rs.setMessageHandler(new RenderScript.RSMessageHandler());
            input = Allocation.createFromBitmap(rs,
                    bitmap,
                    Allocation.MipmapControl.MIPMAP_NONE,
                    Allocation.USAGE_SCRIPT);
            output = Allocation.createTyped(rs,
                    input.getType());
            script = ScriptIntrinsicBlur.create(rs,
                    Element.U8_4(rs));
            script.setInput(input);
            // The intrinsic accepts radii above 0 up to 25; other values make it throw.
            script.setRadius(radius);
            script.forEach(output);
            // Writes the blurred pixels back over the caller's bitmap, so the original pixels are
            // overwritten.
            output.copyTo(bitmap);
        } finally {
            if (rs != null) {
                rs.destroy();
            }

            if (input != null) {
                input.destroy();
            }

            if (output != null) {
                output.destroy();
            }

            if (script != null) {
                script.destroy();
            }
        }
        return bitmap;
    }

}
