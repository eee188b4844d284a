/*
 * Feeds image bytes arriving in chunks to one background thread that decodes a bitmap after each
 * completed scan and hands it to the image cache listener. appendChunk adds each chunk to
 * scanState, then either queues a write of it to the cache file or keeps it in pendingWrites, and
 * lets scanProgress report finished scans, each of which schedules a decode. The progressive flag
 * picks the path: when true decodes read the cache file, otherwise they read the queued chunks,
 * and a failed in-memory decode or resume switches it to true. Once the data ends or maxBytes is
 * reached, later chunks are not processed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sankuai.android.jarvis.Jarvis;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class ProgressiveImageLoader {
    private static final byte[] JPEG_END_MARKER = new byte[] { -1, -39 };

    Keyable cacheKey;

    /**
     * One thread runs cache writes and decodes in the order they are queued, so a write queued
     * before a decode lands in the file first.
     */
    private ExecutorService decodeExecutor = Jarvis.newSingleThreadExecutor("mtpicasso-ProgressiveDecode");
    /**
     * Guarded by synchronizing on the list itself when chunks are added, when its size is checked
     * and while it is drained.
     */
    private volatile List<ByteChunk> pendingWrites = new LinkedList<ByteChunk>();

    private ScanTracker scanProgress = new ScanTracker();
    private ChunkBuffer scanState = new ChunkBuffer();

    private volatile boolean hasMore = true;
    /**
     * Volatile because the fallback in decodeFromNetwork sets it on the executor thread while
     * appendChunk reads it on the calling thread.
     */
    private volatile boolean progressive = true;

    private String url;
    private long maxBytes;

    private final ImageLoader3.ImageCache cacheListener;

    public ProgressiveImageLoader(String url, long maxBytes) {
        this.url = url;
        this.maxBytes = maxBytes;
        this.cacheListener = ImageLoader3.getImageCache();
        this.cacheKey = ImageLoader3.getImageCache().getRequest(url);

        removeFromCache();
    }

    private void scheduleDecode() {
        int validLength = scanProgress.getValidLength();
        // endMark is one less than the scan end reported by scanProgress and travels unchanged to
        // setBitmap.
        int endMark = scanProgress.getScanEnd() - 1;

        if (progressive) {
            decodeFromCache(validLength, endMark);
        }
        else {
            decodeFromNetwork(validLength, endMark);
        }
    }

    private void decodeFromCache(final int validLength, final int endMark) {
        if (cacheKey == null)
            return;

        decodeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                File f = com.squareup.picasso.h.H().a(cacheKey);
                if (f == null) {
                    return;
                }
                // The file size is read before decoding, so the maxBytes check below uses the size
                // as of this task; a decode failure is swallowed and the check still runs.
                final long length = f.length();
                try {
                    InputStream in = new BufferedInputStream(new FileInputStream(f));
                    decodeStream(in, validLength, endMark);
                }
                catch (Throwable ignore) {
                }

                if (maxBytes > 0 && length >= maxBytes) {
                    decodeExecutor.shutdown();
                    removeFromCache();
                }
            }
        });
    }

    private void decodeStream(InputStream input, int validLength, int endMark) throws Throwable {
        // The raw stream is wrapped in LimitedInputStream with validLength and then in
        // FallbackInputStream with the end marker, and the outer stream is closed in finally
        // whatever the decode outcome.
        InputStream in = new LimitedInputStream(input, validLength);

        InputStream fallback = new FallbackInputStream(in, JPEG_END_MARKER);
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(fallback);
            // A null bitmap is turned into an exception so callers see a failed decode;
            // decodeFromNetwork relies on that to fall back to the cache file.
            if (bitmap == null) {
                throw new Exception();
            }

            // The last flag marks the final bitmap: with maxBytes 1000 a valid length of 999 gives
            // 999 + 1 >= 1000, so true is passed.
            if (maxBytes > 0 && scanProgress.getValidLength() + 1 >= maxBytes) {
                cacheListener.setBitmap(url, bitmap, endMark, true);
            }
            else {
                cacheListener.setBitmap(url, bitmap, endMark, false);
            }
        }
        finally {
            if (fallback != null) {
                fallback.close();
            }
        }
    }

    private void removeFromCache() {
        if (cacheKey == null)
            return;

        com.squareup.picasso.h.H().c(cacheKey);
    }

    private void writeCacheAsync() {
        if(cacheKey == null)
            return;
        
        // The task keeps the array reference, offset and count read now, so its write covers the
        // buffer state at this call.
        byte[] bytes = scanState.getBytes();
        int offset = scanState.getOffset();
        int count = scanState.getCount();
       
        decodeExecutor.execute(new ByteWriteTask(this , bytes , offset , count));
        
    }

    public void appendChunk(ByteChunk chunk) {

        // The executor is only shut down once maxBytes is reached, so later chunks are dropped
        // here.
        if(decodeExecutor.isShutdown())return;
        
        // The previous chunk already ended the data, so this one is discarded after unbinding the
        // url and calling removeFromCache.
        if (!hasMore) {
            ImageLoader3.unbindImage(url);
            removeFromCache();
            return;
        }
        
        scanState.append(chunk);
        if(progressive) {
            // Chunks queued while in memory mode are flushed before this chunk's write is queued,
            // keeping the file in arrival order on the single thread.
            flushPendingWrites();
            writeCacheAsync();
        }else {
            synchronized(pendingWrites) {
                pendingWrites.add(chunk);
            }
        }
        
        try {
            // One chunk can complete several scans, and each gets its own decode task.
            while(scanProgress.nextScan(scanState)) {
                scheduleDecode();
            }
        
            hasMore = scanProgress.hasMore();
            if(!hasMore) {
                ImageLoader3.unbindImage(url);
                removeFromCache();
                return;
            }
        
            // With maxBytes 1000, reaching a valid length of 999 shuts the executor down; a
            // maxBytes of 0 or less means no limit.
            if(maxBytes > 0) {
                if(scanProgress.getValidLength() + 1 >= maxBytes) {
                    decodeExecutor.shutdown();
                    removeFromCache();
                }
            }
        }catch(Exception e) {
            // Scan errors are only printed, so the chunk stays appended and later chunks are still
            // processed.
            e.printStackTrace();
        }
    }
    
    /**
     * Does nothing once shut down or when already on the file path; otherwise it switches to
     * reading the cache file and flushes queued chunks.
     */
    public void resume() {
        if(decodeExecutor.isShutdown())return;
        if(progressive)return;
        progressive = true;
        flushPendingWrites();
        
    }
    
    void flushPendingWrites() {
        if(cacheKey == null)return;
        synchronized(pendingWrites) {
            // The emptiness check holds the lock only briefly; chunks added before the task runs
            // are written too, since the task drains the whole list.
            if(pendingWrites.size() == 0)return;
        }

        decodeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                com.squareup.picasso.h.H().b(cacheKey , new CacheWriter.FileFilter2() {
                    @Override
                    public boolean accept(File f) {
                        f.length();

                        BufferedOutputStream out = null;
                        try {
                            out = new BufferedOutputStream(new FileOutputStream(f,true));
                            
                            synchronized(pendingWrites) {
                                // Draining under the lock keeps appendChunk from adding chunks
                                // until the whole queue is written, which keeps the file in order.
                                while(pendingWrites.size() > 0) {
                                    ByteChunk chunk = pendingWrites.remove(0);
                                    out.write(chunk.getBytes(), 0, chunk.getSize());
                                }    
                            }
                            
                            out.flush();
                        }
                        catch(FileNotFoundException e) {
                            e.printStackTrace();
                            return false;
                        }
                        catch(IOException e) {
                            e.printStackTrace();
                            return false;
                        }
                        finally {
                            if(out != null) {
                                try {
                                    out.close();
                                }
                                catch(IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        return true;
                    }
                });
            }
        });
    }

    private void decodeFromNetwork(final int validLength, final int endMark) {
        decodeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Decodes straight from the queued chunks without waiting for them to reach
                    // the file.
                    ByteSource source = new ByteSource(pendingWrites);
                    InputStream in = new SourceInputStream(source);
                
                    decodeStream(in , validLength , endMark);
                }catch(Throwable e) {
                    // Fall back to decoding from the disk cache
                    flushPendingWrites();
                    // flushPendingWrites queues the file write before this decode task, so the
                    // single thread writes the chunks first; progressive then stays true for later
                    // chunks.
                    decodeFromCache(validLength, endMark);
                    progressive = true;
                }
            }
        });
    }
    
    public boolean isHasMore() {
        return hasMore;
    }
}
