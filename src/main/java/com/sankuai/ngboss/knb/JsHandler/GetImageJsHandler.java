/*
 * Handles a web page's request to pick one image. The JSON arguments are parsed into JsonParam and
 * used to set up the picker controller's title bar. Picking and upload are then handed to
 * PickImageHelper along with the upload URL resolved here. The uploaded image's URL goes back to
 * the page as a one-element array under data. A parse failure, a null picker response or a request
 * without native upload each end in an error callback instead. getImageParams builds the picker
 * options and also reads the params field, so exec must assign that field before calling it.
 */
package com.sankuai.ngboss.knb.JsHandler;

import android.widget.Toast;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import unnamed.PickImageHelper;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

import java.io.Serializable;

public class GetImageJsHandler extends BaseJsHandler {
    public static final String NAME = "seagull.getImage";

    private static final String TAG = "GetImageJsHandler";

    /**
     * Parsed arguments of the current call: exec assigns it, getImageParams reads it, and each
     * exec replaces the previous call's values.
     */
    private JsonParam params;

    @Override
    public void exec() {
        try {
            ELog.debug(TAG, "mJsBean.args : " + mJsBean.args);
            // Gson returns null for null or empty input instead of throwing, which the check below
            // catches; malformed JSON throws JsonSyntaxException, handled at the bottom.
            params = new Gson().fromJson(mJsBean.args, JsonParam.class);
            if (params == null) {
                jsCallbackErrorMsg("H5页面传递参数解析失败，请重新操作");
                return;
            }
            // Only native upload proceeds; nativeUpload defaults to false, so a page that omits it
            // gets the error below without the picker opening.
            if (params.nativeUpload) {
                String h5Host = RuntimeEnv.ins().getBizH5Host();
                // A non-empty page-supplied URL wins; otherwise the business H5 host is followed
                // by the fixed ba-token upload path.
                String bizUploadUrl = StringUtils.isEmpty(params.bizUploadUrl) ? h5Host + "/api/v1/cashier/images/ba-token" : params.bizUploadUrl;

                unnamed.TitleBarView mPickerController = unnamed.ImagePickerImpl.getInstance();
                // A missing title or desc does not clear the bar: the controller's current title
                // stays, and its placeholder becomes the subtitle.
                if (params.title != null) {
                    mPickerController.setTitle(params.title);
                } else {
                    mPickerController.setTitle(mPickerController.getTitle());
                }

                if (params.desc != null) {
                    mPickerController.setSubtitle(params.desc);
                } else {
                    mPickerController.setSubtitle(mPickerController.getPlaceholder());
                }

                mPickerController.setShowBack(params.showTitle);

                mPickerController.setLoading(params.showDesc);

                mPickerController.setEnabled(params.enableTakePhoto);

                mPickerController.setVisibleShare(params.enableAlbum);

                // The callback runs once picking ends. A null response is reported as an error;
                // otherwise the URL is wrapped in an array, e.g. url a.jpg yields {data:["a.jpg"]}
                // with the data key unquoted.
                PickImageHelper.pickImageSimple(jsHost().getContext(), getImageParams(params), bizUploadUrl, response -> {
                    if (response == null) {
                        jsCallbackErrorMsg("选择图片错误");
                    } else {
                        // 这里需要把URL转换成数组
                        jsCallback(String.format("{data:%s}", new Gson().toJson(new String[]{response.url})));
                    }
                });
            } else {
                jsCallbackErrorMsg("不支持base64方式选择图片");
            }

        } catch (JsonSyntaxException e) {
            // Malformed JSON is both shown to the user as a toast and returned to the page as the
            // same error message.
            ELog.error(TAG, "从Json中解析参数失败", e);
            Toast.makeText(mJsHost.getContext(), "H5页面传递参数解析失败，请重新操作", Toast.LENGTH_SHORT).show();
            jsCallbackErrorMsg("H5页面传递参数解析失败，请重新操作");
        } catch (ClassCastException e) {
            // A ClassCastException thrown anywhere in the setup above is reported as a failure to
            // open the album.
            ELog.error(TAG, "调起相册失败", e);
            Toast.makeText(mJsHost.getContext(), "调起相册失败", Toast.LENGTH_SHORT).show();
            jsCallbackErrorMsg("调起相册失败");
        }
    }

    /**
     * Builds options for exactly one image, clipped and capped to a square of size by size, e.g.
     * size 400 clips and limits both sides to 400. The result type comes from the params field;
     * exec calls this only when nativeUpload is true, so it is 1 here. A null scene token becomes
     * an empty string.
     */
    private ImageParams getImageParams(JsonParam jsonParam) {
        com.meituan.sankuai.ImagePicker.model.ImageParamsBuilder builder = com.meituan.sankuai.ImagePicker.model.ImageParamsBuilder.create();
        builder.setNeedClip(jsonParam.needClip)
                .setClipWidth(jsonParam.size)
                .setClipHeight(jsonParam.size)
                .setMaxWidth(jsonParam.size)
                .setMaxHeight(jsonParam.size)
                .setCompression(jsonParam.compression)
                .setMaxNum(1)
                .setResultType(!params.nativeUpload ? 2 : 1)
                .setSceneToken(params.sceneToken == null ? "" : params.sceneToken);

        // Optional limits are set only when positive or true, so an omitted value (0 or false)
        // leaves the builder's own default in place.
        if (jsonParam.limitSize > 0) {
            builder.setLimitSize(jsonParam.limitSize);
        }

        if (jsonParam.whetherLimitOriSize) {
            builder.setWhetherLimitOriSize(jsonParam.whetherLimitOriSize);
        }

        if (jsonParam.scaleImageSize > 0) {
            builder.setScaleImageSize(jsonParam.scaleImageSize);
        }

        return builder.build();
    }

    /**
     * Shape of the page's JSON arguments, mapped by field name. Gson builds it through the
     * implicit no-arg constructor, so the four display flags are true when their keys are absent;
     * the other fields fall back to false, 0 or null.
     */
    static class JsonParam implements Serializable {
        boolean needClip;
        int size;
        int compression;
        String title;
        String desc;
        boolean showTitle = true;
        boolean showDesc = true;
        boolean enableTakePhoto = true;
        boolean enableAlbum = true;
        String handlerId;
        String bizUploadUrl;
        boolean nativeUpload;
        long limitSize;
        boolean whetherLimitOriSize;
        long scaleImageSize;
        String sceneToken;
    }

}
