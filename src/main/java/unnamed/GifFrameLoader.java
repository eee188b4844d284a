/*
 * Plays an animated image one frame at a time. loadNextFrame advances the decoder and asks the
 * image request pipeline to decode the current frame into a FrameTarget. When the bitmap is ready,
 * the target posts message 1 to the handler for the frame's presentation time. The handler runs
 * onFrameReady, which shows the new frame, notifies the listener, queues the old frame's release
 * as message 2, clears isLoadPending and requests the next frame, so only one load is in flight at
 * a time. While the static paused flag is set, loaders park themselves in pendingInstances instead
 * of loading.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bumptech.glide.load.resource.bitmap.ImageHeaderParser;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

//用于加载已解码好的动图字节流数据来进行显示
public class GifFrameLoader
{
  private final FrameReadyListener callback;
  private final BitmapPools gifDecoder;
  private final Handler handler;
  /**
   * Set by clear(); a frame arriving after that is released instead of shown.
   */
  private boolean isCleared;
  private boolean isRunning;
  /**
   * True from the request until onFrameReady, blocking a second concurrent load.
   */
  private boolean isLoadPending;
  private GenericRequest<BitmapPools, BitmapPools, Bitmap, Bitmap> requestBuilder;
  private FrameTarget currentFrame;
  /**
   * Backed by a WeakHashMap, so the set does not keep parked loaders reachable.
   */
  private static Set<GifFrameLoader> pendingInstances = Collections.newSetFromMap(new WeakHashMap<>());
  /**
   * Volatile so a change made on another thread is seen by loadNextFrame.
   */
  private static volatile boolean paused;

  public GifFrameLoader(Context paramContext, FrameReadyListener paramFrameReadyListener, BitmapPools paramGifDecoder, int paramInt1, int paramInt2)
  {
    this(paramFrameReadyListener, paramGifDecoder, null, buildRequestBuilder(paramContext, paramGifDecoder, paramInt1, paramInt2, GlideUtil.getBitmapPool(paramContext)));
  }

  /**
   * Frames are decoded to Bitmap from the decoder through the model loader and the bitmap pool.
   * Memory and disk caching are both disabled, and the output size is forced to the given width
   * and height.
   */
  private static GenericRequest<BitmapPools, BitmapPools, Bitmap, Bitmap> buildRequestBuilder(Context paramContext, BitmapPools paramGifDecoder, int paramInt1, int paramInt2, BitmapPool2 paramBitmapPool)
  {
    GifFrameBitmapDecoder localGifFrameBitmapDecoder = new GifFrameBitmapDecoder(paramBitmapPool);
    GifFrameModelLoader localGifFrameModelLoader = new GifFrameModelLoader();
    ResultWriter localResultWriter = SourceFactory.getWriter();
    return new ProviderFactory(paramContext).createProvider(paramContext).register(localGifFrameModelLoader, BitmapPools.class)
      .load(paramGifDecoder).as(Bitmap.class).encoder(localResultWriter).decoder(localGifFrameBitmapDecoder).skipMemoryCache(true).diskCacheStrategy(CacheStrategy.NONE).override(paramInt1, paramInt2);
  }

  public void start()
  {
    //如果当前已经运行
    if (this.isRunning) { return; }
    // isCleared is reset so frames of the restarted run are displayed rather than released.
    this.isRunning = true;
    this.isCleared = false;
    loadNextFrame();
  }

  public void stop() { this.isRunning = false; }

  public void clear()
  {
    stop();

    // A load already in flight is not cancelled; it is released on arrival because isCleared is
    // set below.
    if (currentFrame != null) {
      GlideUtil.clear(currentFrame);
      currentFrame = null;
    }
    isCleared = true;
  }

  public Bitmap getBitmap()
  {
    if (this.currentFrame != null) {
      return this.currentFrame.getBitmap();
    }
    return null;
  }

  public void applyTransformation(Encoder2<Bitmap> paramEncoder)
  {
    // requireNonNull()是一种工具方法，它检查对象是否为null，如果为null，则抛出NullPointerException ，否则会不执行任何操作。
    Objects.requireNonNull(paramEncoder, "Transformation must not be null");
    // The returned request replaces the stored one, so only frames requested after this call get
    // the transformation.
    this.requestBuilder = this.requestBuilder.transform(paramEncoder);
  }

  private void loadNextFrame()
  {
    //此类变量是全局变量，是否暂停来加载下贞
    if (paused) {
      pendingInstances.add(this);
      return;
    }
    // A stopped loader loads nothing, and a pending load keeps a second one from starting.
    if ((!this.isRunning) || (this.isLoadPending)) { return; }
    this.isLoadPending = true;
    long uptimeMillis = SystemClock.uptimeMillis();
    // The delay is read before advance(). Example: uptime 10000 ms and a 100 ms delay schedule the
    // next frame at 10100 on the uptime clock that sendMessageAtTime expects.
    long nexPresentationTime = uptimeMillis + this.gifDecoder.getNextDelay();
    this.gifDecoder.advance();
    FrameTarget target = new FrameTarget(this.handler, this.gifDecoder.getCurrentIndex(), nexPresentationTime);
    // A new random signature makes each frame request distinct from earlier ones for the same
    // decoder.
    this.requestBuilder.signature(new UniqueSignature()).into(target);
  }

  void onFrameReady(FrameTarget loader)
  {
    if (this.isCleared) {
      // After clear(), the late frame goes straight to release and no further load starts.
      this.handler.obtainMessage(2, loader).sendToTarget();
      return;
    }
    //这里前一个贞，需要释放
    FrameTarget previous = this.currentFrame;
    this.currentFrame = loader;

    this.callback.onFrameAvailable(loader.frameIndex);
    // The previous frame is released only for formats other than animated WebP.
    if ((previous != null) && (ImageHeaderParser.ImageType.ANIMATED_WEBP != this.gifDecoder.getFormat())) {
      this.handler.obtainMessage(2, previous).sendToTarget();
    }
    // The flag is dropped before loadNextFrame, otherwise the next request would be refused.
    this.isLoadPending = false;
    loadNextFrame();
  }

  GifFrameLoader(FrameReadyListener paramCallback, BitmapPools paramGifDecoder, Handler paramHandler, GenericRequest<BitmapPools, BitmapPools, Bitmap, Bitmap> paramGenericRequest)
  {
    //android.os.Looper#getMainLooper() 获取当前进程的主线程
    if (paramHandler == null) { paramHandler = new Handler(Looper.getMainLooper(), new FrameHandlerCallback()); }
    this.callback = paramCallback;
    this.gifDecoder = paramGifDecoder;
    this.handler = paramHandler;
    this.requestBuilder = paramGenericRequest;
  }

  //帧图片就绪后保存位图，并在该帧的显示时间向handler发送消息
  static class FrameTarget extends BitmapTarget<Bitmap>
  {
    private final Handler handler;
    private final int frameIndex;
    private final long frameTime;
    private Bitmap bitmap;

    public FrameTarget(Handler paramHandler, int paramInt, long paramLong) {
      this.handler = paramHandler;
      this.frameIndex = paramInt;
      this.frameTime = paramLong;
    }

    @Override
    public void onResourceReady(Bitmap paramBitmap, GlideTransition<? super Bitmap> paramGlideTransition)
    {
      this.bitmap = paramBitmap;
      Message msg = this.handler.obtainMessage(1, this);
      // The bitmap is stored before the message is scheduled; a frameTime already in the past is
      // delivered as soon as possible.
      this.handler.sendMessageAtTime(msg, this.frameTime);
    }

    public Bitmap getBitmap() { return this.bitmap; }
  }

  private class FrameHandlerCallback
    implements Handler.Callback
  {
    @Override
    public boolean handleMessage(Message paramMessage)
    {
      //handler在这里把消息收到了主线
      if (paramMessage.what == 1) {
        FrameTarget localClearId = (FrameTarget)paramMessage.obj;
        GifFrameLoader.this.onFrameReady(localClearId);
        return true;
      }
      // Returning false for message 2 lets the Handler's own handleMessage run as well.
      if (paramMessage.what == 2) {
        FrameTarget localClearId = (FrameTarget)paramMessage.obj;
        GlideUtil.clear(localClearId);
      }
      return false;
    }
  }

  public static abstract interface FrameReadyListener
  {
    public abstract void onFrameAvailable(int paramInt);
  }

  static class UniqueSignature
    implements Keyable
  {
    private final UUID signatureId;

    public UniqueSignature() { this(UUID.randomUUID()); }

    UniqueSignature(UUID paramUUID) {
      this.signatureId = paramUUID;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest)
      throws UnsupportedEncodingException
    {
      // Writing to a digest throws; equality and hashing rest on the UUID alone.
      throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public boolean equals(Object oj)
    {
      if ((oj instanceof UniqueSignature)) {
        return ((UniqueSignature)oj).signatureId.equals(this.signatureId);
      }
      return false;
    }

    @Override
    public int hashCode() {
      return this.signatureId.hashCode();
    }
  }
}
