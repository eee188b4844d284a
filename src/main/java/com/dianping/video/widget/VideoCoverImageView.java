/*
 * An ImageView that shows a still frame for a video named by a media-store id, a file path or
 * both, and can clip itself to rounded corners. Each setter records the new id or path, blanks the
 * image and, while the view is attached, calls fetchVideoCover, which first tries the injected
 * LruCache and otherwise marks the key as loading and hands a CoverFetchTask to the injected
 * executor. The task decodes on a pool thread, caches any frame it gets, and posts it to the UI
 * thread only if the view still shows the same id and path. Nothing is fetched until
 * setCoverExecutor has supplied an executor.
 */
package com.dianping.video.widget;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.LogManager;
import unnamed.StyleableIds;
import unnamed.ThrowableUtils;

public class VideoCoverImageView extends ImageView {

    /**
     * The hashCode suffix tells apart the log lines of many instances, such as views recycled in a
     * list.
     */
    final String logTag = "VideoCoverImageView@" + hashCode();
    /**
     * Both fields are volatile because the UI thread writes them and CoverFetchTask reads them on
     * pool threads; null and 0 mean "not set".
     */
    volatile String videoPath = null;
    volatile int videoId = 0;
    /**
     * Holds keys of submitted fetches that have not finished; tasks remove their own key, and
     * onAttachedToWindow checks it so a re-attach does not queue a second fetch.
     */
    final ConcurrentSkipListSet<String> loadingKeys = new ConcurrentSkipListSet<>();
    volatile boolean attached = false;
    private LruCache<String, Bitmap> cache;
    private ThreadPoolExecutor coverExecutor;
    /**
     * A resource id of 0 means there is no fallback image when decoding fails.
     */
    private int defaultCover = 0;
    private int cornerRadius;
    private boolean cornerEnabled = false;
    private Path clipPath;
    private RectF bounds = new RectF();
    private Paint paint;

    public VideoCoverImageView(Context context) {
        super(context);
    }

    private void fetchVideoCover() {
        Log.d(logTag, "fetchVideoCover video path=" + videoPath + " video id=" + videoId);
        if (videoPath == null && videoId == 0) {
            return;
        }
        //cache
        if (cache != null) {
            // Keys join path and id, so path "/a.mp4" with no id gives "/a.mp4#0", and id 5 with
            // no path gives "null#5".
            Bitmap bitmap = cache.get(cacheKey(videoPath, videoId));
            if (bitmap != null) {
                setImageBitmap(bitmap);
                return;
            }
        }
        //loading
        loadingKeys.add(cacheKey(videoPath, videoId));

        //task add
        if (coverExecutor != null) {
            coverExecutor.execute(new CoverFetchTask(videoPath, videoId));
        }
    }

    /**
     * Both fields are cleared, so a setter that then assigns only one of them loads by that one
     * alone.
     */
    private void reset() {
        videoPath = null;
        videoId = 0;
        //TODO 这里需不需要置空？如果当前的正在加载，并且已经加载完了，不应该加一个loading？并且置空后又会进入一次回调。
        setImageBitmap(null);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.d(logTag, "onAttachedToWindow");

        attached = true;

        //如果没有正在读取这个文件
        if (!loadingKeys.contains(cacheKey(videoPath, videoId))) {
            fetchVideoCover();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d(logTag, "onDetachedFromWindow");
        attached = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(cornerEnabled) {
            if (paint == null) {
                paint = new Paint();
                paint.setColor(0xff000000);
                paint.setStyle(Paint.Style.FILL);
                paint.setDither(true);
                paint.setAntiAlias(true);
            }
            if (clipPath == null) {
                clipPath = new Path();
            }

            // The bounds are rebuilt on every draw so the clip follows size changes.
            bounds.set(0, 0, getWidth(), getHeight());
            clipPath.reset();
            clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CCW);
            // save and restore keep the rounded clip from applying to anything drawn after this
            // view's content.
            canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restore();

        }else{
            super.onDraw(canvas);
        }

    }

    /**
     * The new radius is only used from the next onDraw, because nothing here requests a redraw.
     */
    public void setCorner(int radius){
        cornerRadius = radius;
        cornerEnabled = true;
    }

    /**
     * An id of 0 or the current id is ignored; otherwise reset also drops any path, so the cover
     * comes from the id alone.
     */
    public void setVideoId(int id) {
        Log.d(logTag, "setVideoId video id=" + id + " is attached=" + attached);
        if (id == 0) {
            return;
        }
        if (id == videoId) {
            return;
        }

        reset();

        videoId = id;
        if (attached) {
            fetchVideoCover();
        }
    }


    /**
     * Returns early if either the id or the path matches the current one, so id 7 with a new path
     * is ignored while 7 is already shown.
     */
    public void setVideoInfo(int id, String path) {
        Log.d(logTag, "setVideoId video id=" + id + "video path=" + path + " is attached=" + attached);
        if (id == 0) {
            return;
        }
        if (id == videoId ) {
            return;
        }

        if(path != null && path.equals(this.videoPath)){
            return;
        }

        reset();

        videoId = id;
        videoPath = path;
        if (attached) {
            fetchVideoCover();
        }
    }

    /**
     * reset clears the id, so only the path is used, through MediaMetadataRetriever.
     */
    public void setVideoPath(String path) {
        Log.d(logTag, "setVideoPath video path=" + path + " is attached=" + attached);
        if (path == null) {
            return;
        }
        if (path.equals(videoPath)) {
            return;
        }

        reset();

        this.videoPath = path;

        if (attached) {
            fetchVideoCover();
        }
    }

    public VideoCoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The default cover is read only in this constructor; a view built with the one-argument
        // constructor keeps 0.
        TypedArray arr = getContext().obtainStyledAttributes(attrs, StyleableIds.VideoCoverImageView);
        if (arr != null) {
            defaultCover = arr.getResourceId(StyleableIds.VideoCoverImageView_defaultcover, 0);
            arr.recycle();
        }
    }

    public static String cacheKey(String videoPath, int videoId) {
        return videoPath + "#" + videoId;
    }

    public void setCacheManager(LruCache<String, Bitmap> cache) {
        this.cache = cache;
    }

    public void setCoverExecutor(ThreadPoolExecutor executor) {
        this.coverExecutor = executor;
    }

    /**
     * The path and id are copied when the task is made, so setters called later do not change
     * which video it decodes.
     */
    private class CoverFetchTask implements Runnable {
        private String videoPath;
        private int videoId;

        public CoverFetchTask(String path, int id) {
            videoPath = path;
            videoId = id;
        }

        @Override
        public void run() {
            Log.d(logTag, "start to fetch video cover. video path=" + videoPath + " video id=" + videoId);
            Bitmap bitmap = null;
            // The media-store thumbnail is tried first; RGB_565 stores two bytes per pixel instead
            // of the four of ARGB_8888.
            if (videoId != 0) {
                ContentResolver contentResolver = getContext().getContentResolver();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inDither = false;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                try {
                    bitmap = MediaStore.Video.Thumbnails.getThumbnail(contentResolver, videoId, MediaStore.Video.Thumbnails.MINI_KIND, options);
                }catch (Exception e){
                    e.printStackTrace();
                    LogManager.getInstance().onMemberChanged(VideoCoverImageView.class, "VideoCoverImageView", "fail to get thumbnail for file:"+videoPath+" videoId:"+videoId+ ThrowableUtils.getStackTraceString(e));
                }
            }
            // Falls back to decoding a frame straight from the file when there was no id or the
            // thumbnail lookup gave nothing.
            if (bitmap == null && videoPath != null) {
                MediaMetadataRetriever mediaMetadataRetriever = null;
                try {
                    mediaMetadataRetriever = new MediaMetadataRetriever();
                    mediaMetadataRetriever.setDataSource(videoPath);
                    bitmap = mediaMetadataRetriever.getFrameAtTime();

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Releasing in finally frees the retriever even when setDataSource or
                    // getFrameAtTime throws.
                    if (mediaMetadataRetriever != null) {
                        try {
                            mediaMetadataRetriever.release();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
            if (bitmap != null) {
                if (cache != null) {
                    // The frame is cached even if the view has moved on, so any later request for
                    // the same key is served from the cache.
                    cache.put(cacheKey(this.videoPath, videoId), bitmap);
                }
                // The key is checked here on the pool thread and again in the posted Runnable,
                // because a setter can run between post and its execution.
                if (cacheKey(this.videoPath, videoId).equals(cacheKey(VideoCoverImageView.this.videoPath, VideoCoverImageView.this.videoId))) {
                    if (attached) {
                        final Bitmap BMP = bitmap;
                        VideoCoverImageView.this.post(new Runnable() {
                            @Override
                            public void run() {
                                if (cacheKey(CoverFetchTask.this.videoPath, CoverFetchTask.this.videoId).equals(cacheKey(VideoCoverImageView.this.videoPath, VideoCoverImageView.this.videoId))) {
                                    VideoCoverImageView.this.setImageBitmap(BMP);
                                }
                            }
                        });
                    } else {
                        Log.d(logTag, "no longer attached");
                    }
                } else {
                    Log.d(logTag, "video id or video path is changed");
                }
            } else {
                // The fallback image is posted under the same key check but without testing
                // attached.
                if(defaultCover != 0){
                    VideoCoverImageView.this.post(new Runnable() {
                        @Override
                        public void run() {
                            if (cacheKey(CoverFetchTask.this.videoPath, CoverFetchTask.this.videoId).equals(cacheKey(VideoCoverImageView.this.videoPath, VideoCoverImageView.this.videoId))) {
                                VideoCoverImageView.this.setImageResource(defaultCover);
                            }
                        }
                    });
                }
                Log.w(logTag, "fail to get video cover. video path=" + videoPath + " video id=" + videoId);
            }

            // The key is removed after success or failure, so a later attach can retry a failed
            // video.
            loadingKeys.remove(cacheKey(videoPath, videoId));

            Log.d(logTag, "finish fetching video cover. video path=" + videoPath + " video id=" + videoId);
        }
    }
}
