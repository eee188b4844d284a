/*
 * Converts YUV byte frames to ARGB bitmaps with the RenderScript YUV-to-RGB intrinsic. convert
 * sizes the script, input allocation and output bitmap to the frame, runs the script and marks the
 * result dirty; getBitmap copies the output allocation into the bitmap only when dirty, and the
 * same bitmap object is returned across frames.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;

public class YuvToRgbConverter {
   private final Context context;
   private RenderScript renderScript;
   private ScriptIntrinsicYuvToRGB yuvToRgbScript;
   private Bitmap outputBitmap;
   private Allocation inputAllocation;
   private Allocation outputAllocation;
   private boolean dirty;

   public YuvToRgbConverter(Context context) {
      this.context = context;
   }

   /**
    * The script is built once, the output whenever width or height changes, the input whenever the
    * pixel count changes.
    */
   private void ensureBuffers(int width, int height) {
      boolean recreateScript = this.renderScript == null;
      boolean recreateOutput = this.outputBitmap == null || this.outputBitmap.getWidth() != width || this.outputBitmap.getHeight() != height;
      // This reads the old bitmap before it is replaced below; going from 640x480 to 480x640 keeps
      // the input, as both are 307200 pixels needing 460800 bytes.
      boolean recreateInput = this.inputAllocation == null || this.outputBitmap != null && this.outputBitmap.getWidth() * this.outputBitmap.getHeight() != width * height;
      if (recreateScript) {
         this.renderScript = RenderScript.create(this.context);
         this.yuvToRgbScript = ScriptIntrinsicYuvToRGB.create(this.renderScript, Element.U8_4(this.renderScript));
      }

      if (recreateOutput) {
         this.outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
         this.outputAllocation = Allocation.createFromBitmap(this.renderScript, this.outputBitmap);
      }

      if (recreateInput) {
         // YUV 4:2:0 frames take 1.5 bytes per pixel
         int yuvsize = width * height * 3 / 2;
         this.inputAllocation = Allocation.createSized(this.renderScript, Element.U8(this.renderScript), yuvsize);
         this.yuvToRgbScript.setInput(this.inputAllocation);
      }

   }

   public Bitmap getBitmap() {
      if (this.dirty) {
         // The copy runs only when asked for and once per convert; before any convert this returns
         // null.
         this.outputAllocation.copyTo(this.outputBitmap);
         this.dirty = false;
      }

      return this.outputBitmap;
   }

   public void convert(byte[] yuv, int width, int height) {
      // Marked dirty first so the next getBitmap copies this frame into the reused bitmap.
      this.dirty = true;
      this.ensureBuffers(width, height);
      this.inputAllocation.copyFrom(yuv);
      this.yuvToRgbScript.forEach(this.outputAllocation);
   }
}
