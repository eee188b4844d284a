/*
 * Captures an Android view as an image and returns a temp-file URI, a Base64 string (optionally
 * deflated) or a data URI. The choice depends on the format and result type parsed from the
 * capture parameters in the constructor. captureToString validates those choices and dispatches to
 * one capture path. Each path calls capture, which renders onto a pooled bitmap, optionally scales
 * it, then compresses it or copies raw ARGB pixels. All instances share one static byte array as
 * output buffer, and each path stores any grown array back so later captures start with it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ScrollView;

import com.meituan.msi.api.capturescreen.CaptureRefParam;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.zip.Deflater;

public class ViewShot {
  // 按 formatIndex 取对应的压缩格式
  public interface ImageFormats {
    /**
     * Indexed by formatIndex: 0 JPEG, 1 PNG, 2 WEBP; raw (-1) takes the pixel-copy branch in
     * capture instead of indexing this array.
     */
    Bitmap.CompressFormat[] compressFormats = {
        Bitmap.CompressFormat.JPEG,
        Bitmap.CompressFormat.PNG,
        Bitmap.CompressFormat.WEBP
    };
  }
  // jpg 为 0，png 为 1，webm 为 2，raw 为 -1
  private int formatIndex;
  // 图像格式，如果不支持，设置为 null
  private String formatName;
  /**
   * Kept as given so validate can name the rejected value in its error message.
   */
  private final String format;
  // 返回类型为 base64，zip-base64，tmpfile，data-uri 时使用
  // base64：返回图片的 base64 编码数据
  // tmpfile：创建一属于该应用域的tmp文件，返回该文件的 URI 地址
  // data-uri：返回图片的 base64 编码的 data-uri
  // 如果不支持该结果类型，设置为 null
  private String validResultType;
  /**
   * Kept as given so validate can name the rejected value in its error message.
   */
  private final String resultType;
  // 图像质量，由输入参数决定
  private double quality;
  // tmpfile 文件名
  private String fileName;
  // 使用 tmpfile 时，默认的 File
  private File tempFile;
  private boolean handleGLSurfaceView;
  /**
   * Requested output size; only when both are positive does capture scale the rendered bitmap to
   * exactly this size.
   */
  private int width;
  private int height;

  // 用来复用字节数组流的缓冲区
  private static byte[] buffer = new byte[64 * 1024];
  // 可复用的位图缓存池
  private final static Set<Bitmap> bitmapPool = Collections
      .newSetFromMap(new WeakHashMap<Bitmap, Boolean>());
  /**
   * Guards bitmapPool; the shared byte buffer is swapped separately, under the class lock in
   * updateBuffer.
   */
  private static final Object LOCK = new Object();

  public ViewShot(@NonNull CaptureRefParam captureRefParam){
    resultType = captureRefParam.resultType;
    format = captureRefParam.format;
    // resolveFormat also sets formatIndex as a side effect; an unsupported format yields null here
    // and is rejected later by validate.
    formatName = this.resolveFormat(format);
    validResultType = this.resolveResultType(captureRefParam.resultType);
    // Example: 0.8 stays 0.8 and later compresses at quality 80, while 0 or 1.5 become 1, that is
    // 100.
    quality = clampQuality(captureRefParam.quality);
    // A null or empty file name falls back to MsiViewShot.
    fileName = TextUtils.isEmpty(captureRefParam.fileName) ? "MsiViewShot" : captureRefParam.fileName;
    handleGLSurfaceView = captureRefParam.handleGLSurfaceView;
    width = captureRefParam.width;
    height = captureRefParam.height;
  }

  public String captureToString(View targetView) throws IOException {
    // Throws RuntimeException for an unsupported format or result type before anything is drawn.
    validate();

    // 复用缓冲区
    ExposedByteArrayStream byteArrayStream = new ExposedByteArrayStream(buffer);
    byteArrayStream.setCount(initialBufferSize(targetView));

    updateBuffer(byteArrayStream);

    // Raw pixels bound for a file take their own path, because the size header and pixel dump are
    // written by hand. Every other format in tmpfile mode is compressed straight into the file.
    if ("tmpfile".equals(validResultType) && -1 == formatIndex) {
      // 复用缓冲区，使用缓冲区数据生成指定格式文件
      return captureToTmpFile(targetView);
    } else if ("tmpfile".equals(validResultType)) {
      //保存在缓存目录
      return captureTmpFileUri(targetView);
    } else if ("base64".equals(validResultType) || "zip-base64".equals(validResultType)) {
      return captureZipBase64(targetView);
    } else if ("data-uri".equals(validResultType)) {
      return captureDataUri(targetView);
    }

    // Not reached after validate, since the four accepted result types are all handled above.
    return null;
  }


  /**
   * 校验图片类型和返回类型是否支持
   */
  private void validate() {
    if (formatName == null) {
      throw new RuntimeException("unsupport image format : " + format);
    } else {
      if (validResultType == null) {
        throw new RuntimeException("unsupport resultType with file format : " + resultType);
      }
    }
  }

  /**
   * 创建 ViewShot 文件
   */
  private void createTempFile(View targetView) throws IOException {
    File directory = TempFileManager.getTempDir(targetView.getContext());
    // getTempDir may return null, in which case no file can be created.
    if (directory == null) {
      throw new RuntimeException("No cache directory available");
    }
    // createTempFile puts a random part between prefix and suffix, for example
    // ViewShot<random>MsiViewShot.png, so repeated captures get distinct files.
    tempFile = File.createTempFile("ViewShot", fileName + "." + formatName, directory);
  }

  /**
   * 从缓冲池获取指定 View 大小的可复用的位图
   * 如果没有合适的位图，创建一个新的
   *
   * @param width  图片宽度
   * @param height 图片高度
   */
  @SuppressLint("Iterator")
  @NonNull
  private static Bitmap obtainBitmap(int width, int height) {
    // Reuse requires an exact width and height match. The match is removed from the pool so two
    // captures cannot share it, then erased to transparent to drop the previous image.
    synchronized (LOCK) {
      final Iterator<Bitmap> iterator = bitmapPool.iterator();
      Bitmap item;

      while (iterator.hasNext()) {
        item = iterator.next();
        if (item.getWidth() == width && item.getHeight() == height) {
          iterator.remove();
          item.eraseColor(Color.TRANSPARENT);
          return item;
        }
      }
    }

    // Large bitmaps drop to 2 bytes per pixel. Example: 1080x1920 needs 8,294,400 bytes at 4 bytes
    // per pixel, above the 7,340,032 limit, so RGB_565 is used.
    return width * height * 4 > 7 * 1024 * 1024
        ? Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        : Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
  }

  /**
   * 字节数组流初始化
   *
   * @param view 需要截图的View
   */
  private static int initialBufferSize(@NonNull View view) {
    int size = view.getWidth() * view.getHeight() * 4;
    // The estimate is capped at 32, so any view of 8 or more pixels yields 32.
    return Math.min(size, 32);
  }

  private static void recycleBitmap(@NonNull Bitmap bitmap) {
    synchronized (LOCK) {
      // The pool is backed by a WeakHashMap, so a returned bitmap can drop out of it once nothing
      // else references it.
      bitmapPool.add(bitmap);
    }
  }

  /**
   * 使用复用的缓冲区生成base64编码的压缩数据
   */
  private String captureZipBase64(View targetView) throws IOException {
    // Only raw output gets a W:H| size prefix, because raw pixel bytes carry no dimensions of
    // their own.
    boolean reallocated = -1 == formatIndex;
    boolean useZip = "zip-base64".equals(validResultType);
    ExposedByteArrayStream byteArrayStream = new ExposedByteArrayStream(buffer);
    Point size = captureAndClose(targetView, byteArrayStream);

    // Writing may have grown the array, so the possibly larger one is stored back before buffer is
    // read below.
    updateBuffer(byteArrayStream);
    int realCount = byteArrayStream.size();

    // 只有 raw 格式带尺寸前缀
    String prefix = reallocated ? String
        .format(Locale.US, "%d:%d|", (int) size.x, (int) size.y) : "";

    if (useZip) {
      // Deflates bytes 0 to realCount of the shared buffer into a stream that starts at 32 bytes
      // and grows as 1 KB chunks arrive; end releases the deflater even if compression throws.
      Deflater deflater = new Deflater();
      byte[] internalBuffer = new byte[32];
      byte[] buf1K = new byte[1024];
      ExposedByteArrayStream out = new ExposedByteArrayStream(internalBuffer);
      try {
        deflater.setInput(buffer, 0, realCount);
        deflater.finish();
        while (!deflater.finished()) {
          int read = deflater.deflate(buf1K);
          out.write(buf1K, 0, read);
        }
      } finally {
        deflater.end();
      }
      return prefix + Base64
          .encodeToString(out.getBuffer(), 0, out.size(), Base64.NO_WRAP);
    } else {
      String base64 = Base64.encodeToString(buffer, 0, realCount, Base64.NO_WRAP);
      return prefix + base64;
    }
  }

  /**
   * 对复用的缓冲区生成 base64 编码的 data-uri
   */
  private String captureDataUri(@NonNull View targetView) throws IOException {
    ExposedByteArrayStream byteArrayStream = new ExposedByteArrayStream(buffer);
    captureAndClose(targetView, byteArrayStream);
    updateBuffer(byteArrayStream);
    int realCount = byteArrayStream.size();
    String base64 = Base64.encodeToString(buffer, 0, realCount, Base64.NO_WRAP);
    // jpg maps to the MIME subtype jpeg and other names are used as given, for example
    // data:image/png;base64,...
    return "data:image/" + ("jpg".equals(formatName) ? "jpeg" : formatName) + ";base64," + base64;
  }

  /**
   * 将尺寸前缀和原始像素数据写入临时文件
   */
  private String captureToTmpFile(@NonNull View targetView) throws IOException {
    // The file is created and its URI taken before drawing; tmpOut is closed in finally even when
    // capture throws.
    createTempFile(targetView);
    String uri = Uri.fromFile(tempFile).toString();
    FileOutputStream tmpOut = new FileOutputStream(tempFile);
    try {
      // 将原始数据写入到缓冲区
      ExposedByteArrayStream byteArrayStream = new ExposedByteArrayStream(buffer);
      Point size = captureAndClose(targetView, byteArrayStream);
      // Keeps the possibly grown array as the shared buffer, as updateBuffer does on the other
      // paths.
      buffer = byteArrayStream.getBuffer();
      int realCount = byteArrayStream.size();

      // Header in US-ASCII, for example 1080:1920| for a 1080x1920 capture, followed directly by
      // the pixel bytes.
      String msg = String.format(Locale.US, "%d:%d|", (int) size.x, (int) size.y);
      tmpOut.write(msg.getBytes(Charset.forName("US-ASCII")));
      tmpOut.write(buffer, 0, realCount);
    } finally {
      tmpOut.close();
    }
    return uri;
  }

  /**
   * 生成指定格式文件
   */
  private String captureTmpFileUri(View targetView) throws IOException {
    createTempFile(targetView);
    // captureAndClose closes the file stream once the image has been compressed into it.
    captureAndClose(targetView, new FileOutputStream(tempFile));
    return Uri.fromFile(tempFile).toString();
  }

  /**
   * Static synchronized, so replacing buffer is serialised on the class lock across all instances.
   */
  private static synchronized void updateBuffer(ExposedByteArrayStream output) {
    buffer = output.getBuffer();
  }

  /**
   * 读写完数据后关闭输出流
   *
   * @param view 需要截图的View
   * @param out  输出流
   */
  private Point captureAndClose(@NonNull View view, @NonNull OutputStream out)
      throws IOException {
    try {
      // The stream is closed whether capture returns or throws. Closing a ByteArrayOutputStream
      // has no effect, so callers can still read its buffer afterwards.
      return capture(view, out);
    } finally {
      out.close();
    }
  }

  /**
   * 核心截图逻辑
   *
   * @param view 需要截图的View
   * @param out  输出流
   */
  private Point capture(@NonNull View view, @NonNull OutputStream out) {
    int measuredHeight = view.getHeight();
    int measuredWidth = view.getWidth();

    // Uses the laid-out size; a view that is not yet laid out or is collapsed has zero size and is
    // rejected.
    if (measuredWidth <= 0 || measuredHeight <= 0) {
      throw new RuntimeException("Impossible to capture the view: view is invalid");
    }

    if (view instanceof ScrollView) {
      ScrollView scrollView = (ScrollView) view;
      int childsCount = scrollView.getChildCount();
      // For a ScrollView the height becomes the sum of the child heights, so content scrolled out
      // of sight is captured too; the width stays the view's own.
      measuredHeight = 0;

      for (int i = 0; i < childsCount; i++) {
        measuredHeight += scrollView.getChildAt(i).getHeight();
      }
    }

    Point point = new Point(measuredWidth, measuredHeight);

    Bitmap bitmap = obtainBitmap(measuredWidth, measuredHeight);
    Canvas canvas = new Canvas(bitmap);
    Drawable bgDrawable = view.getBackground();

    // Background first, or white when there is none, so pooled bitmaps erased to transparent show
    // no see-through areas.
    if (bgDrawable != null) {
      bgDrawable.draw(canvas);
    } else {
      int white = 0xFFFFFFFF;
      canvas.drawColor(white);
    }
    if (view instanceof ScrollView) {
      ScrollView scrollView = (ScrollView) view;
      int childsCount = scrollView.getChildCount();
      // Each child draws onto the same canvas; no translation is applied between them.
      for (int i = 0; i < childsCount; i++) {
        View childAt = scrollView.getChildAt(i);
        childAt.draw(canvas);
      }
    } else {
      view.draw(canvas);
    }

    if (height > 0 && width > 0) {
      // Only when both requested dimensions are positive; for example width 200 and height 0 keeps
      // the rendered size.
      bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    // raw 格式直接把像素拷贝到复用的缓冲区，其余格式按压缩格式编码
    if (-1 == formatIndex && out instanceof ExposedByteArrayStream) {
      // Raw output needs 4 bytes per pixel, so an RGB_565 bitmap is first copied to ARGB_8888.
      if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
      }
      int n = bitmap.getByteCount();
      ExposedByteArrayStream array = castTo(out);
      // wrapBuffer grows the backing array to at least n bytes; setCount then makes size() report
      // exactly n.
      bitmap.copyPixelsToBuffer(array.wrapBuffer(n));
      array.setCount(n);
    } else {
      // Quality 0.8 becomes 80; formatIndex picks JPEG, PNG or WEBP.
      bitmap.compress(ImageFormats.compressFormats[formatIndex], (int) (quality * 100), out);
    }

    // The bitmap returned to the pool is the final one, scaled or converted if either happened.
    recycleBitmap(bitmap);

    return point;
  }

  public String resolveFormat(String format) {
    if (TextUtils.isEmpty(format)) {
      // A null or empty format defaults to PNG.
      formatIndex = 1;
      return "png";
    }

    switch (format) {
      case "jpg":
        formatIndex = 0;
        return format;
      case "png":
        formatIndex = 1;
        return format;
      case "raw":
        formatIndex = -1;
        return format;
      case "webm":
        formatIndex = 2;
        return format;
      default:
        return null;
    }
  }

  public String resolveResultType(String resultType) {
    if (TextUtils.isEmpty(resultType)) {
      // A null or empty result type defaults to tmpfile.
      this.validResultType = "tmpfile";
      return "tmpfile";
    }

    switch (resultType) {
      case "tmpfile":
      case "base64":
      case "zip-base64":
      case "data-uri":
        return resultType;
      default:
        return null;
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends A, A> T castTo(A val) {
    return (T) val;
  }

  /**
   * 可直接访问和替换内部缓冲区的字节数组输出流，
   * 内容保存在内存中的字节数组里，写入时缓冲区会自动增长。
   */
  public static class ExposedByteArrayStream extends ByteArrayOutputStream {
    public ExposedByteArrayStream(@NonNull byte[] buf) {
      // super(0) avoids a separate allocation. The given array becomes the backing store with
      // count 0, so writes overwrite it from the start and grow into a copy only when it fills.
      super(0);
      this.buf = buf;
    }

    @NonNull
    public ByteBuffer wrapBuffer(int newCapacity) {
      if (buf.length < newCapacity) {
        grow(newCapacity);
      }
      // Wraps the whole array positioned at 0, so pixel copies start at the beginning regardless
      // of count.
      return ByteBuffer.wrap(buf);
    }

    /**
     * 扩大缓冲区至原大小的2倍，不足时扩至 minCapacity
     * 参数：minCapacity - 期望的最小容量
     */
    protected void grow(int minCapacity) {
      // overflow-conscious code
      int oldCapacity = buf.length;

      /**
       * oldCapacity << 1 等同于 oldCapacity * 2
       */
      int newCapacity = oldCapacity << 1;

      /**
       * 当期望的最小容量 minCapacity 大于 原始的容量 oldCapacity * 2的时候
       * 扩容大小为期望的最小容量 minCapacity
       */
      if (newCapacity - minCapacity < 0)
        newCapacity = minCapacity;

      /**
       * 新容量超过 2147483639 时，由 hugeCapacity 决定容量
       */
      if (newCapacity - 2147483639 > 0)
        newCapacity = hugeCapacity(minCapacity);

      /**
       * 将原有数组的数据复制到扩容后的新数组中
       */
      buf = Arrays.copyOf(buf, newCapacity);
    }

    /**
     * 当minCapacity小于0的时候，则为溢出，抛出内存溢出错误
     * minCapacity 大于 2147483639 时返回 Integer.MAX_VALUE，否则返回 2147483639
     */
    protected static int hugeCapacity(int minCapacity) {
      if (minCapacity < 0) {
        throw new OutOfMemoryError();
      }
      // Example: minCapacity 2147483640 yields Integer.MAX_VALUE, any smaller non-negative value
      // yields 2147483639.
      return minCapacity > 2147483639 ?
          Integer.MAX_VALUE :
          2147483639;
    }

    /**
     * Returns the live backing array, not a copy; only bytes below size() hold the current output.
     */
    public byte[] getBuffer() {
      return buf;
    }

    /**
     * Needed after raw pixels are copied in through a ByteBuffer, a write the stream cannot count
     * by itself.
     */
    public void setCount(int count) {
      this.count = count;
    }
  }

  /**
   * 不在 (0, 1] 范围内的图片质量取 1
   */
  private double clampQuality(double quality) {
    if (quality <= 0 || quality > 1) {
      quality =  1;
    }
    return quality;
  }
}
