/*
 * Samples camera frames and uploads a few of them as JPEG images with JSON metadata, under limits
 * set by a remote config. fetchConfig builds the network client and requests that config; a good
 * reply is applied and marks the process-wide instance ready. startSession fixes the session id
 * and the start time from which the initial delay is counted. uploadFrame checks canUpload, copies
 * the frame into a three-slot pool and hands encoding and sending to a background executor.
 * uploadFrameOrEmpty skips those checks and may send no image at all, and reset cancels the config
 * fetch and clears the ready state and the count.
 */
package com.meituan.android.edfu.cvlog.monitor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.Base64;
import android.util.Log;

import com.google.gson.GsonBuilder;
import com.meituan.android.edfu.cvlog.netservice.ScanApiClient;
import com.meituan.android.edfu.cvlog.netservice.bean.ConfigResult;
import com.meituan.android.edfu.cvlog.netservice.bean.ImageResult;
import com.meituan.android.edfu.cvlog.netservice.bean.ImageSaveRequest;
import com.meituan.android.edfu.edfucamera.argorithm.FrameBuffer;
import com.meituan.uuid.GetUUID;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.common.utils.IoUtils;

import java.io.ByteArrayOutputStream;

import rx.Observer;
import rx.Subscription;

public class CvLogUploader {

    private final String TAG = CvLogUploader.class.getSimpleName();
    private ScanApiClient netService;

    private Subscription configSubscription;
    private ConfigResult.Config config;
    private int queueSize = 5;
    private int retryCount = 2;
    private int batchSize = 5;
    private int thumbnailWidth = 300;
    private int thumbnailHeight = 400;
    private int defaultQuality = 85;
    private int uploadCount;

    private long lastUploadTime;
    private long sessionStartTime;

    private boolean uploadEnabled = false;
    private boolean ready = false;
    private int timeoutMillis = 5 * 1000;
    private int intervalMillis = 2 * 1000;
    private int jpegQuality = 85;
    private int imageWidth  = 300;
    private int imageHeight = 400;
    private int maxFrames = 5;

    private Context context;

    /**
     * Reusable frame copies, so the caller's buffer can change while a copy is encoded.
     * acquireFreeFrame hands out a slot only when its using flag is true; the upload paths set the
     * flag false while they hold the slot and true again when they finish.
     */
    private FrameBuffer[] framePool;
    /**
     * Index of the slot handed out last; the next request tries the slot after it.
     */
    private int poolIndex = 0;
    private int poolSize = 3;
    private String sessionId = "";
    private String projectId = "";
    private String groupId = "";

    private CvLogUploader(Context context){
        this.context = context;
        framePool = new FrameBuffer[poolSize];
        for(int i = 0; i < poolSize; i++){
            framePool[i]= new FrameBuffer();
        }
        poolIndex = 0;
    }

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance.
     */
    private static volatile CvLogUploader instance = null;
    /**
     * Only the context from the first call is kept; contexts passed on later calls are ignored.
     */
    public static CvLogUploader getInstance(Context context){
        if (instance == null) {
            synchronized (CvLogUploader.class) {
                if (instance == null) {
                    instance = new CvLogUploader(context);
                }
            }
        }

        return instance;
    }

    /**
     * Must run before any upload: it sets netService and both ids, and only a good reply sets
     * ready. The debug flag picks the test endpoint instead of the online one.
     */
    public void fetchConfig(UploadConfig uploadConfig){
        if(uploadConfig == null){
            return;
        }
        netService = new ScanApiClient.Builder()
                .setOnlineUrl("https://ar-service.example")
                .setTestUrl("http://ar-service-test.example")
                .setUseTestUrl(uploadConfig.isDebugEnabled())
                .build();
        netService.init(context);
        projectId = uploadConfig.getProjectId();
        groupId = uploadConfig.getGroupId();
        configSubscription =
                netService.fetchConfig(projectId, groupId).subscribe(new Observer<ConfigResult>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                Log.d(TAG," GET CONFIG ERROR");
                // A failed fetch leaves ready false, so canUpload refuses every frame.
                ready = false;
            }

            @Override
            public void onNext(ConfigResult configResults) {
                handleConfigResult(configResults);
            }

            void handleConfigResult(ConfigResult result){
                Log.d(TAG," GET CONFIG RESULT");
                // A reply with no config body is ignored, and ready keeps its previous value.
                if(result == null || result.getResult() == null){
                    return;
                }else{
                    config = result.getResult();
                    applyConfig(config);
                    ready = true;
                }
            }
        });
    }

    /**
     * Call this before uploading. canUpload measures the initial delay from this time, and the id
     * is the device id and the start millis joined by an underscore.
     */
    public void startSession(){
        sessionStartTime = System.currentTimeMillis();
        String device_id = GetUUID.getInstance().getUUID(context);
        sessionId = String.format("%s_%s", device_id, sessionStartTime);
    }

    public void uploadFrame(final FrameBuffer frame, Object meta) {

        // Passing canUpload stamps lastUploadTime at once, so the interval counts from this call
        // even if no frame is sent below.
        if (!canUpload()) {
            return;
        }

        // Copies the pixels into a pool slot. Null means the next slot is held or the copy failed,
        // and the frame is dropped.
        final FrameBuffer target = obtainFrame(frame.data, frame.width, frame.height, 
                frame.stride, frame.format, frame.rotation, frame.mirrored);
        // Metadata is serialised with Gson on the calling thread; null meta becomes an empty
        // string.
        final String metaData =  (meta != null) ? new GsonBuilder().create().toJson(meta) : "";
        if(target == null){
            return;
        }
        // Holds the slot until the task gives it back. The count grows here, before encoding, so
        // it also counts frames whose upload later fails.
        target.using = false;
        uploadCount++;
        Jarvis.obtainExecutor().execute(new Runnable(){
            @Override
            public void run(){
                Log.d(TAG," UPLOAD IMAGE");
                long time1 = System.currentTimeMillis();
                // The pixels are always treated as NV21, whatever format the frame declared.
                byte[] image_data = convertToJpeg(target.data,ImageFormat.NV21,target.width,target.height);
                if(image_data == null){
                    // On each early exit the task sets using back to true so the slot can be
                    // handed out again.
                    target.using = true;
                    return;
                }
                long time2 = System.currentTimeMillis();
                Log.d(TAG," image convert time is: "+ (time2-time1));

                final ImageSaveRequest request = new ImageSaveRequest();
                request.setProject_id(projectId);
                request.setGroup_id(groupId);
                request.setMeta(metaData);
                request.setSession_id(sessionId);
                try{
                    // Base64 of a large JPEG can run out of memory; that frame is then dropped.
                    request.setContent(Base64.encodeToString(image_data, Base64.NO_WRAP));
                }catch(OutOfMemoryError e){
                    target.using = true;
                    return;
                }

                netService.uploadImage(request).subscribe(new Observer<ImageResult>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onNext(ImageResult imageResult) {
                        handleImageResult(imageResult);
                    }

                    void handleImageResult(ImageResult result){
                        Log.d(TAG," GET RESULT"+ result.getMessage());
                    }
                });
                target.using = true;
            }
            });
    }
    /**
     * Unlike uploadFrame, this skips canUpload and the count. A null frame still sends a request
     * with empty content that carries only the ids and the metadata.
     */
    public void uploadFrameOrEmpty(final FrameBuffer frame, Object meta) {
        final FrameBuffer target;

        if (frame != null) {
            target = obtainFrame(frame.data, frame.width, frame.height,
                    frame.stride, frame.format, frame.rotation, frame.mirrored);
            if(target == null){
                return;
            }
            target.using = false;
        } else {
            target = null;
        }
        final String metaData =  (meta != null) ? new GsonBuilder().create().toJson(meta) : "";
        Jarvis.obtainExecutor().execute(new Runnable(){
            @Override
            public void run() {
                Log.d(TAG, " UPLOAD IMAGE");


                final ImageSaveRequest request = new ImageSaveRequest();
                request.setProject_id(projectId);
                request.setGroup_id(groupId);
                request.setMeta(metaData);
                request.setSession_id(sessionId);
                if (target != null) {
                    byte[] image_data = convertToJpeg(target.data, ImageFormat.NV21, target.width, target.height);

                    if (image_data == null) {
                        target.using = true;
                        return;
                    }

                    try {
                        request.setContent(Base64.encodeToString(image_data, Base64.NO_WRAP));
                    } catch (OutOfMemoryError e) {
                        target.using = true;
                        return;
                    }
                }else{
                    request.setContent("");
                }

                // Reads netService once so the check and the call use the same client; before
                // fetchConfig it is null and nothing is sent.
                final ScanApiClient service = netService;
                if (service == null) {
                    if (target != null) {
                        target.using = true;
                    }
                    return;
                }
                service.uploadImage(request).subscribe(new Observer<ImageResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ImageResult imageResult) {
                        handleImageResult(imageResult);
                    }

                    void handleImageResult(ImageResult result) {
                        Log.d(TAG, " GET RESULT" + result.getMessage());
                    }
                });
                if (target != null) {
                    target.using = true;
                }
            }
        });
    }

    /**
     * Leaves the session id, start time and last upload time unchanged; ready turns true again
     * only after a new fetchConfig reply.
     */
    public void reset(){
        if(configSubscription != null && !configSubscription.isUnsubscribed()){
            configSubscription.unsubscribe();
        }
        uploadCount = 0;
        config = null;
        ready = false;
    }

    /**
     * Checks these gates in order: config ready, upload enabled by the config, at least
     * timeoutMillis since startSession, fewer than maxFrames counted, and at least intervalMillis
     * since the last pass. With the defaults, a call 4 s after startSession fails, one at 6 s
     * passes, one at 7 s fails and one at 8 s passes.
     */
    private boolean canUpload(){
        if(!ready){
            return false;
        }

        if(!uploadEnabled){
            return false;
        }

        long durationInit = System.currentTimeMillis() - sessionStartTime;
        if(durationInit < timeoutMillis){
            return false;
        }

        if(uploadCount >= maxFrames){
            return false;
        }

        if(lastUploadTime == 0){
            lastUploadTime = System.currentTimeMillis();
        }else{
            if(System.currentTimeMillis() - lastUploadTime < intervalMillis){
                return false;
            }
            lastUploadTime = System.currentTimeMillis();
        }
        return true;
    }

    /**
     * Takes the upload flag as it comes. It copies each other value only when it is in range and
     * otherwise keeps the current one, turning seconds into milliseconds: timeout 3 gives 3000 ms,
     * while timeout 30 keeps 5000. The ranges are interval 1 to 10 s, quality 1 to 100, max frames
     * 1 to 10 and width 1 to 5000.
     */
    private boolean applyConfig(ConfigResult.Config cnfg){
        if(cnfg == null){
            return false;
        }

        uploadEnabled = cnfg.getUpload();

        if(cnfg.getTimeout() > 0 && cnfg.getTimeout() <= 20){
            timeoutMillis = cnfg.getTimeout() * 1000;
        }

        if(cnfg.getImagequality() > 0 && cnfg.getImagequality() <= 100){
            jpegQuality = cnfg.getImagequality();
        }

        if(cnfg.getInterval() > 0 && cnfg.getInterval() <= 10){
            intervalMillis = cnfg.getInterval() *1000;
        }

        if(cnfg.getMaxframe() > 0 && cnfg.getMaxframe() <= 10){
            maxFrames = cnfg.getMaxframe();
        }

        if(cnfg.getImagewidth() > 0 && cnfg.getImagewidth() <= 5000){
            imageWidth = cnfg.getImagewidth();
        }

        return true;
    }

    /**
     * Accepts only buffers of exactly width*height*3/2 bytes; 640x480, for example, needs 460800.
     * Any other size, or any failure while encoding, yields null.
     */
    private byte[] convertToJpeg(final byte[] rawFrame, int format, int width, int height){

	if(rawFrame == null){
	    return null;
	}

	if((rawFrame.length != width*height*3/2)){
	    return null;
	}

        ByteArrayOutputStream stream = null;
        YuvImage yuvImage = null;
        byte[] imgData = null;
        try{
	    yuvImage = new YuvImage(rawFrame, format, width, height, null);
	    stream = new ByteArrayOutputStream();
	    // A frame wider than imageWidth is first encoded at quality 100, then decoded at a smaller
	    // scale and re-encoded at jpegQuality; a narrower frame takes a single pass at
	    // jpegQuality.
	    int size = calculateSampleSize(width, height, imageWidth, imageHeight);
	    if(size == 1){
	        yuvImage.compressToJpeg(new Rect(0, 0, width, height), jpegQuality, stream);
                imgData = stream.toByteArray();
	    }else{
	        yuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, stream);
                byte[] bitmapData = stream.toByteArray();
		imgData = compressBitmap(bitmapData, width, height);
	    }
	}catch(Throwable e){}
	IoUtils.closeQuietly(stream);
	return imgData;
	
    }

    /**
     * Decodes the JPEG with inSampleSize from calculateSampleSize, re-encodes it at jpegQuality
     * and recycles the bitmap. If the decode fails, the bitmap stays null, compress throws inside
     * the try, and null is returned.
     */
    private byte[] compressBitmap(byte[] imageData, int originWidth, int originHeight){
	Bitmap bitmap = null;
	if(imageData.length != 0){
	    try{
                BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inSampleSize = calculateSampleSize(originWidth, originHeight, imageWidth, imageHeight);
	        bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length,opt);
	    }catch(Exception e){}
	}
	byte[] compressedData = null;
	try{
	    ByteArrayOutputStream stream = new ByteArrayOutputStream();
	    bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, stream);
	    compressedData = stream.toByteArray();
	}catch(Exception e){}	
	if(bitmap != null){
	    if(!bitmap.isRecycled()){
		bitmap.recycle();
	    }
	}
	return compressedData;
    }

    /**
     * Only the width decides. The result is 1 when the width fits, and 1 + width / reqWidth
     * otherwise; 1280 against 300 gives 1 + 4 = 5.
     */
    private int calculateSampleSize(int width, int height, int reqWidth, int reqHeight) {
        final int sampleSize = 1;
	if (width > reqWidth) {
	    return 1 + width / reqWidth;
	}
	return sampleSize;
     }

    private FrameBuffer obtainFrame(byte[] sourcePixels, int width, int height, int stride, int format, 
            int rotation, boolean mirrored){
        FrameBuffer target = acquireFreeFrame();
        if(target != null){
            target = fillFrame(target, sourcePixels, width, height, stride, format, 
                    rotation, mirrored);
        }
        return target;
    }

    /**
     * Tries only the slot after poolIndex, wrapping 2 back to 0. If that slot is held, it returns
     * null rather than searching further.
     */
    private FrameBuffer acquireFreeFrame(){
	int index = poolIndex + 1;
	index = index % framePool.length;
	FrameBuffer frame = null;
	synchronized(framePool){
            if(framePool[index].using){
	        frame = framePool[index];
	        frame.releaseTime = System.currentTimeMillis();	
	        poolIndex = index;
	    }
	}
	return frame;
    }

    /**
     * A change in size triggers reset first. The slot's array is reused when one exists and
     * otherwise allocated to the source length. A null source or a failed copy returns null.
     */
    private FrameBuffer fillFrame(FrameBuffer buffer, byte[] sourcePixels, int width, int height, 
            int stride, int format, int rotation, boolean mirrored){
        if(buffer.getWidth() > 0 && buffer.getHeight() > 0){
	    if(buffer.getWidth() != width || buffer.getHeight() != height){
	        buffer.reset();
            }
	}
	if (sourcePixels == null) {
	    return null;
	}
	buffer.rotation = rotation;
	try{
	    if(buffer.data == null){
	        buffer.data = new byte[sourcePixels.length];
	    }
	    System.arraycopy(sourcePixels, 0, buffer.data, 0, sourcePixels.length);
	    buffer.width = width;
	    buffer.stride = stride;
	    buffer.height = height;
	    buffer.rotation = rotation;
	    buffer.mirrored = mirrored;
	}catch(Throwable error){
	    return null;
	}

        return buffer;

    }

}
