/*
 * Serves the JS bridge call paas.compressVideo. exec hands the work to a pool thread, which parses
 * the call's JSON args and reads the file path out of the given local id. It then transcodes that
 * file to a sibling file with fixed width, height and bitrate, and answers with a local id for the
 * new file that carries the scene token. Any exception thrown after parsing is answered through
 * jsCallbackError with code -1 and the exception's message.
 */
package com.sankuai.ngboss.knb.JsHandler;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.dianping.titans.utils.LocalIdUtils;
import com.dianping.video.ProcessVideoFactory;
import com.dianping.video.videofilter.transcoder.format.FormatStrategies;
import com.sankuai.ng.kmp.mrn.bridge.common.common.getFirstFrame.Result;
import com.sankuai.ngboss.baselibrary.log.ELog;

import unnamed.DirUtils;
import unnamed.GsonHolder;
import unnamed.ThreadPools4;

public class VideoCompressJsHandler extends BaseJsHandler {
    public final static String NAME = "paas.compressVideo";
    private static final String TAG = "VideoCompressJsHandler";
    private static final int WIDTH = 720;
    private static final int HEIGHT = 1080;
    /**
     * 2097152 is 2 × 1024 × 1024; the three constants go together into FormatStrategies.create.
     */
    private static final int BITRATE = 2097152;


    private String compressAndDeleteSource(String originPath, String sceneToken) {
        ELog.warn(TAG, "compressAndDeleteSource begin: " + originPath);
        // Inserts "_compressed" before the last extension, e.g. /sdcard/a/clip.mp4 becomes
        // /sdcard/a/clip_compressed.mp4; a path with no dot does not match and comes back
        // unchanged.
        String newVideoPath = originPath.replaceAll("(.*?)(\\.[^.]+)$", "$1_compressed$2");
        new ProcessVideoFactory(originPath, newVideoPath).setFormatStrategy(FormatStrategies.create(WIDTH, HEIGHT, BITRATE)).process();
        ELog.warn(TAG, "compressAndDeleteSource success: " + newVideoPath);
        // The returned id points at the new file, not the source, and carries the caller's scene
        // token.
        return new LocalIdUtils.Builder(newVideoPath).appendToken(sceneToken).build();
    }
    private void deleteSourceFile(String videoPath) {
        try {
            DirUtils.delete(videoPath);
        } catch (Exception e) {
            // A failed delete is only logged; the caller gets no signal.
            ELog.error(TAG, "deleteSourceFile failed: " + videoPath, e);
        }
    }

    @Override
    public String getSignature() {
        return NAME;
    }

    @Override
    public void exec() {
        // exec returns at once, and the page gets its answer later from the pool thread through
        // jsCallback or jsCallbackError.
        ThreadPools4.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                GsonHolder gsonHolder = GsonHolder.INSTANCE;
                KnbVideoCompressParam jsParam = gsonHolder.getGson().fromJson(mJsBean.args, KnbVideoCompressParam.class);
                try {
                    // The videoPath argument is a local id whose "url" parameter holds the file
                    // path.
                    String videoPath = LocalIdUtils.getParam(jsParam.videoPath, "url");
                    String newVideoId = compressAndDeleteSource(videoPath, jsParam.sceneToken);
                    Result result = new Result();
                    result.setLocalId(newVideoId);
                    // The reply wraps the serialized Result as {"data":<Result JSON>}.
                    jsCallback(String.format("{\"data\":%s}", gsonHolder.getGson().toJson(result)));
                } catch (Exception e) {
                    jsCallbackError(-1, e.getMessage());
                }
            }
        });
    }
}
