/*
 * Implements the share API. share wraps the bridge in a context wrapper and hands the request to
 * dispatchShare, which picks a path by req.type. Some paths share directly through ShareByWeixin,
 * ShareUtils3 or the QQ SDK; others launch a share screen by intent and register a listener for
 * its events. Several steps rewrite fields of the request in place (url, appId, localImage,
 * imageUrl, shareTemplate), so later steps read the adjusted values. Failures are reported through
 * context.failWithApiCallback, and successes go through the ResultCallback passed along each path.
 */
package com.meituan.msi.addapter.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.webkit.URLUtil;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.msi.annotations.MsiApiDefaultImpl;
import com.meituan.msi.api.ApiError;
import com.meituan.msi.bean.BroadcastEvent;
import com.sankuai.android.share.ShareActivity;
import com.sankuai.android.share.action.ShareByWeixin;
import com.sankuai.android.share.bean.MiniProgramBaseBean;
import com.sankuai.android.share.bean.PosterConfig;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.util.Collections;

import unnamed.AbstractItemProvider;
import unnamed.ContainerBridge;
import unnamed.EventDispatcher5;
import unnamed.AppContextHolder2;
import unnamed.GrayscaleSwitch;
import unnamed.LogUtil;
import unnamed.MsiApiContext;
import unnamed.MsiApiContextWrapper;
import unnamed.PasswordCallback;
import unnamed.ResultCallback;
import unnamed.ResultCode;
import unnamed.ShareChannel.ShareCallback;
import unnamed.ShareListener;
import unnamed.ShareResult.Status;
import unnamed.ShareResultAdapter;
import unnamed.ShareUtils2;
import unnamed.ShareUtils3;

public class IMTShare implements IShare {

    /**
     * Set to true only in shareByChannel, when imageUrl is replaced by a local file path. It is
     * then read by shareWeixin, shareQQ and shareDefault. Each shareByChannel call first clears
     * it, so it reflects only the current request.
     */
    boolean localImageFlag = false;
    /**
     * Static, so it is shared by every instance. It holds the identity hash of the callback
     * registered most recently, and listeners left over from older requests compare against it and
     * drop their events.
     */
    private static int activeCallbackId;
    /**
     * Failures never reach the anonymous callback, because each path reports them on the wrapper
     * itself. On success, an MTShareResponse (as the password path returns) is forwarded
     * unchanged, and any other value, including null, is forwarded as null.
     */
    @Override
    @MsiApiDefaultImpl
    public void share(final @NonNull MTShareParam req,  final @NonNull ContainerBridge bridge) {
        // 调用分享
        MsiApiContextWrapper context = new MsiApiContextWrapper((MsiApiContext) bridge);
        dispatchShare(context, req, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                if(data instanceof MTShareResponse){
                    bridge.onSuccess(data);
                }else{
                    bridge.onSuccess(null);
                }
            }
        });
    }


    /**
     * Returns a copy of the view's drawing cache, or null when the view is null, no cache bitmap
     * is produced, or memory runs out. In every case the cache is switched off and destroyed again
     * in finally.
     */
    protected static Bitmap captureDrawingCache(View view) {
        if (view == null) {
            return null;
        }

        Bitmap result = null;
        view.setDrawingCacheEnabled(true);
        try {
            Bitmap bitmap = view.getDrawingCache();
            if (null != bitmap) {
                // A separate bitmap is created because the cached one is released by
                // destroyDrawingCache in the finally block.
                result = Bitmap.createBitmap(bitmap);
            }
        } catch (OutOfMemoryError oom) {
            // 内存不足时不返回截图
        } finally {
            view.setDrawingCacheEnabled(false);
            view.destroyDrawingCache();
        }
        return result;
    }

    /**
     * Copies the request into a ShareBaseBean through its setters. It must run after
     * checkShareParams on the paths that call it, because that method may fill req.appId and
     * req.localImage first.
     */
    private ShareBaseBean buildShareBean(MTShareParam req) {
        final ShareBaseBean shareBaseBean =
                new ShareBaseBean(req.title, req.content);

        shareBaseBean.w0(req.cid);
        shareBaseBean.E0(req.appId);
        shareBaseBean.G0(req.path);
        shareBaseBean.C0(req.imageUrl);
        // URL参数为空时使用默认地址
        if (TextUtils.isEmpty(req.url)) {
            req.url = "http://i.meituan.com/";
        }

        shareBaseBean.U0(req.url);
        shareBaseBean.H0(req.shareMiniProgramType);
        shareBaseBean.V0(req.withShareTicket);
        MiniProgramBaseBean miniProgramBaseBean = buildMiniProgramBean(req);
        // The template setters run only when buildMiniProgramBean built a bean. By then
        // req.shareTemplate has already been lowered by one, so O0 receives the zero-based value:
        // a request with 2 passes 1 here.
        if (miniProgramBaseBean != null) {
            shareBaseBean.O0(req.shareTemplate);
            shareBaseBean.F0(miniProgramBaseBean);
            shareBaseBean.N0(req.shareSource);
        }

        JsonElement extraParam = req.extraParameters;
        if (extraParam != null) {
            shareBaseBean.z0(extraParam.toString());
        }

        return shareBaseBean;
    }

    /**
     * Returns null unless shareTemplate is positive and a template config is present. Otherwise it
     * turns the one-based template number into a zero-based one in place on req, so it must run
     * only once per request. It then copies the common fields and the fields of one template
     * group.
     */
    private MiniProgramBaseBean buildMiniProgramBean(MTShareParam req) {
        if (req.shareTemplate > 0 && req.shareTemplateConfig != null) {
            req.shareTemplate = req.shareTemplate - 1;
            MiniProgramBaseBean miniProgramBaseBean = new MiniProgramBaseBean();
            miniProgramBaseBean.imageUrl = req.imageUrl;
            miniProgramBaseBean.addressName = req.shareTemplateConfig.address;
            miniProgramBaseBean.landMarkName = req.shareTemplateConfig.landmarkName;

            // After the decrement, 0 takes the poi fields, 1 the deal fields, 2 the hotel fields
            // and 3 the movie fields. A request value of 5 becomes 4, matches no branch, and
            // leaves only imageUrl, address and landmark set.
            if (req.shareTemplate == 0) {
                miniProgramBaseBean.poiPhone = req.shareTemplateConfig.poiPhone;
                miniProgramBaseBean.poiCategory = req.shareTemplateConfig.poiCategory;
                miniProgramBaseBean.poiStar = req.shareTemplateConfig.poiStar;
                miniProgramBaseBean.poiPerPrice = req.shareTemplateConfig.poiPerPrice;
            } else if (req.shareTemplate == 1) {
                miniProgramBaseBean.dealPoiName = req.shareTemplateConfig.dealPoiName;
                miniProgramBaseBean.dealGroupName = req.shareTemplateConfig.dealGroupName;
                miniProgramBaseBean.dealGroupPrice = req.shareTemplateConfig.dealGroupPrice;
                miniProgramBaseBean.dealMarketPrice = req.shareTemplateConfig.dealMarketPrice;
            } else if (req.shareTemplate == 2) {
                miniProgramBaseBean.hotelScore = req.shareTemplateConfig.hotelScore;
                miniProgramBaseBean.hotelArea = req.shareTemplateConfig.hotelArea;
                miniProgramBaseBean.hotelDescription = req.shareTemplateConfig.hotelScoreDesc;
                miniProgramBaseBean.hotelLevel = req.shareTemplateConfig.hotelLevel;
            } else if (req.shareTemplate == 3) {
                // The names cross over here: movieName receives the cinema name, and filmName
                // receives the config's movieName.
                miniProgramBaseBean.movieName = req.shareTemplateConfig.movieCinemaName;
                miniProgramBaseBean.filmName = req.shareTemplateConfig.movieName;
                miniProgramBaseBean.filmType = req.shareTemplateConfig.movieFilmType;
                miniProgramBaseBean.movieDuration = req.shareTemplateConfig.movieDuration;
                miniProgramBaseBean.moviePlayer = req.shareTemplateConfig.moviePlayer;
                miniProgramBaseBean.movieLanguageType = req.shareTemplateConfig.movieLanguageType;
                miniProgramBaseBean.moviePlayTime = req.shareTemplateConfig.movieShowDate;
                miniProgramBaseBean.movieScoreOrHeat = req.shareTemplateConfig.movieScoreOrHeat;
            }
            return miniProgramBaseBean;
        }

        return null;
    }
    /**
     * The activity is used only when the named grayscale switch is on and the wrapper has one. In
     * every other case the application context is returned.
     */
    private Context getShareContext(MsiApiContextWrapper context) {
        if (GrayscaleSwitch.isEnabled("1221200_84598288_shareTemplate")) {
            if(context.getActivity() != null){
                return context.getActivity();
            }else {
                return AppContextHolder2.getAppContext();
            }
        } else {
            return AppContextHolder2.getAppContext();
        }
    }

    /**
     * Returns false only when a non-network imageUrl cannot be resolved to an existing file. A
     * network URL leaves req.localImage untouched, a local file is decoded into it, and an empty
     * imageUrl leads to a screen capture.
     */
    private boolean prepareLocalImage(MsiApiContextWrapper context, MTShareParam req) {
        File file = null;
        if (!TextUtils.isEmpty(req.imageUrl) && !URLUtil.isNetworkUrl(req.imageUrl)) {
            final String filePath = context.getBridge().getLocalPath(req.imageUrl);
            if (!TextUtils.isEmpty(filePath)) {
                file = new File(filePath);
            }
            if (file != null && !file.exists()) {
                file = null;
            }
            if (file == null) {
                return false;
            }
            // decodeFile yields null for data it cannot decode, yet the method still returns true,
            // so req.localImage may be null afterwards.
            req.localImage = BitmapFactory.decodeFile(file.getAbsolutePath());
        } else if (TextUtils.isEmpty(req.imageUrl) || !req.imageUrl.startsWith("http")) {
            // Reached only for an empty imageUrl, since any non-empty value is either a network
            // URL (which starts with "http") or handled above. A null activity gives a null image.
            req.localImage = captureActivityScreen(context.getActivity());
        }
        return true;
    }

    /**
     * The callback's identity hash is stored before the listener is registered, so the new
     * listener always passes its own check and any earlier listener starts ignoring events. The
     * session string is passed to ShareActivity.f.a together with the listener.
     */
    private void registerShareListener(String session, final ResultCallback callback, final MsiApiContextWrapper context) {
        activeCallbackId = System.identityHashCode(callback);
        ShareActivity.f.a(session, new ShareListener() {
            @Override
            public void onShareStatus(ShareCallback shareCallback, Status status) {
                if (activeCallbackId != System.identityHashCode(callback)) {
                    return;
                }
                // COMPLETE succeeds with null data, FAILED reports internal error 20001 and CANCEL
                // reports invalid-param 10017, all with HTTP-style code 500. Any other status is
                // ignored.
                switch (status) {
                    case COMPLETE:
                        callback.onSuccess(null);
                        break;
                    case FAILED:
                        context.failWithApiCallback(500, "failed", ApiError.internalError(20001));
                        break;
                    case CANCEL:
                        context.failWithApiCallback(500, "cancel", ApiError.invalidParam(10017));
                        break;
                }
            }

            // Turns a channel click into an "MTShare.onClickChannel" broadcast. It stays silent
            // when the params or the taskId are missing, and it logs and stays silent when taskId
            // is not a primitive.
            @Override
            public void onChannelClick(int i) {
                JsonObject innerArgs = context.getParams();
                if (innerArgs == null) {
                    return;
                }
                JsonElement innerData = innerArgs.get("taskId");
                if (innerData == null) {
                    return;
                }
                String taskId = null;
                if (innerData.isJsonPrimitive()) {
                    taskId = innerData.getAsString();
                }
                if (taskId == null) {
                    LogUtil.logError("Share InnerArg error: " + innerData);
                    return;
                }
                // 渠道标识转换为渠道序号
                int channelIndex = -1;
                // The incoming flags are powers of two and mostly map to their exponent plus one,
                // so 64 (2^6) gives 7. The exception is 1024 and 2048, which give 12 and 11. An
                // unknown flag is logged, and the event is still published with channel -1.
                switch (i) {
                    case 1:
                        channelIndex = 1;
                        break;
                    case 2:
                        channelIndex = 2;
                        break;
                    case 4:
                        channelIndex = 3;
                        break;
                    case 8:
                        channelIndex = 4;
                        break;
                    case 16:
                        channelIndex = 5;
                        break;
                    case 32:
                        channelIndex = 6;
                        break;
                    case 64:
                        channelIndex = 7;
                        break;
                    case 128:
                        channelIndex = 8;
                        break;
                    case 256:
                        channelIndex = 9;
                        break;
                    case 512:
                        channelIndex = 10;
                        break;
                    case 1024:
                        channelIndex = 12;
                        break;
                    case 2048:
                        channelIndex = 11;
                        break;
                    case 4096:
                        channelIndex = 13;
                        break;
                    case 8192:
                        channelIndex = 14;
                        break;
                    default:
                        LogUtil.logError("Share Channel error: " + taskId + ", " + i);
                        break;
                }

                EventDispatcher5 runtime = context.getEnvironment();
                // The channel index is the public payload, while taskId travels only as inner
                // data.
                BroadcastEvent be = new BroadcastEvent("MTShare.onClickChannel", Collections.singletonMap("channel", channelIndex));
                be.setInnerData(Collections.singletonMap("taskId", taskId));
                runtime.publishBroadcast(be);
            }
        });
    }

    /**
     * Used for type 6. Parameters are validated and the bean built in that order, and then the
     * common share dialog is opened inside this app's own package with request code 97. The same
     * string, this instance's hashCode, serves as the intent's listenercode and as the listener
     * session.
     */
    private void shareByDialog(MsiApiContextWrapper context, MTShareParam req, final ResultCallback callback) {

        if (!checkShareParams(context, req, callback)) {
            return;
        }
        final ShareBaseBean shareBaseBean = buildShareBean(req);

        Intent intent = new Intent("com.meituan.android.intent.action.COMMON_SHARE_DIALOG");
        intent.putExtra("extra_share_data", shareBaseBean);
        intent.setPackage(AppContextHolder2.getAppContext().getPackageName());
        intent.putExtra("listenercode", String.valueOf(hashCode()));
        final String session = String.valueOf(hashCode());
        // The listener is registered before the activity starts, so it is in place for the
        // screen's first events.
        registerShareListener(session, callback, context);
        context.startActivityForResult(intent, 97);
    }

    /**
     * Used for type 0 on channels other than WXSceneSession. It skips checkShareParams, and it
     * puts one bean under five platform flags in a SparseArray inside a Bundle. In the click
     * mapping above, those flags correspond to channels 10, 2, 9, 8 and 12.
     */
    private void shareToSystemChannels(MsiApiContextWrapper context, MTShareParam req, final ResultCallback callback) {
        Intent intent = new Intent("com.meituan.android.intent.action.COMMON_SHARE_DIALOG");
        final Bundle data = new Bundle();
        final SparseArray<ShareBaseBean> platform2Data = new SparseArray<>();
        final ShareBaseBean shareBaseBean = new ShareBaseBean(req.title, req.content, req.url);
        shareBaseBean.W0(req.wxTimeLineTitle);
        shareBaseBean.w0(req.cid);
        shareBaseBean.C0(req.imageUrl);

        JsonElement extraParam = req.extraParameters;
        if (extraParam != null) {
            shareBaseBean.z0(extraParam.toString());
        }
        platform2Data.put(512, shareBaseBean);
        platform2Data.put(2, shareBaseBean);
        platform2Data.put(256, shareBaseBean);
        platform2Data.put(128, shareBaseBean);
        platform2Data.put(1024, shareBaseBean);

        data.putSparseParcelableArray("extra_share_data", platform2Data);
        intent.putExtra("extra_share_data", data);
        intent.setPackage(AppContextHolder2.getAppContext().getPackageName());
        intent.putExtra("listenercode", String.valueOf(hashCode()));
        final String session = String.valueOf(hashCode());
        registerShareListener(session, callback, context);
        context.startActivityForResult(intent, 97);
    }

    /**
     * Shares title, content, url and imageUrl straight through ShareByWeixin with the application
     * context. There is no local-image preparation, and the result is passed through
     * ShareResultAdapter.
     */
    private void shareToWeixinFriend(MsiApiContextWrapper context, MTShareParam req, final ResultCallback callback) {
        final ShareBaseBean shareBaseBean = new ShareBaseBean(req.title, req.content, req.url, req.imageUrl);
        shareBaseBean.w0(req.cid);
        JsonElement extraParam = req.extraParameters;
        if (extraParam != null) {
            shareBaseBean.z0(extraParam.toString());
        }
        new ShareByWeixin(AppContextHolder2.getAppContext(), ShareCallback.WEIXIN_FRIEDN).t(shareBaseBean, new ShareResultAdapter(callback, req, context));
    }

    /**
     * Routes on req.type: 0 for system or direct friend share, 1 for a mini program, 2 for a given
     * channel, 3 for a password, 5 for the scheme screen, 6 for the dialog and 7 for a poster. Any
     * other value, such as 4, returns without success or failure.
     */
    public void dispatchShare(MsiApiContextWrapper context, MTShareParam req, final  ResultCallback callback) {

        final int shareType = req.type;
        if (shareType == 0) {
            // 微信好友直接分享，不做系统分享
            if (TextUtils.equals(req.channel, "WXSceneSession")) {
                shareToWeixinFriend(context, req, callback);
            } else {
                // 如果是系统分享 type 是0
                shareToSystemChannels(context, req, callback);
            }
        } else if (shareType == 1) {
            // 分享小程序
            String path = req.path;
            // An empty path fails with 20029 before any image or appId work starts.
            if (TextUtils.isEmpty(path)) {
                context.failWithApiCallback(500, "not support", ApiError.internalError(20029));
                return;
            }
            this.shareWeixinImage(context, req, callback);
        } else if (shareType == 2) {
            // 分享到某个渠道
            this.shareByChannel(context, req, callback);
        } else if (shareType == 3) {
            // 分享口令
            this.sharePassword(context, req, callback);
        } else if (shareType == 5) {
            this.shareToScheme(context, req, callback);
        } else if (shareType == 6) {
            this.shareByDialog(context, req, callback);
        } else if (shareType == 7) {
            this.sharePoster(context, req, callback);
        }
    }

    /**
     * 给定分享渠道，分享
     */
    private void shareByChannel(MsiApiContextWrapper context, MTShareParam req, final ResultCallback callback) {
        // An empty imageUrl fails at once with 20030. A non-network imageUrl also needs a bridge
        // to resolve it, and fails with 20012 without one.
        if (TextUtils.isEmpty(req.imageUrl)) {
            context.failWithApiCallback(500, "url should not be null!",
                    ApiError.internalError(20030));
            return;
        }

        if (!URLUtil.isNetworkUrl(req.imageUrl) && context.getBridge() == null) {
            context.failWithApiCallback(500, "failed to get FileProvider!",
                    ApiError.internalError(20012));
            return;
        }

        // The flag is reset here, so a value left over from an earlier call on this instance
        // cannot leak into this request.
        localImageFlag = false;
        // Anything that is not an http(s) URL is treated as a container path. The bridge resolves
        // it, req.imageUrl is overwritten with the result, and the flag is raised so the senders
        // below pass true to D0.
        if (!URLUtil.isNetworkUrl(req.imageUrl) || req.imageUrl.startsWith(File.separator)) {
            final String filePath = context.getBridge().getLocalPath(req.imageUrl);
            localImageFlag = true;
            // 本地图片转换为文件路径
            req.imageUrl = filePath;
        }

        // With no channel, the request falls through to the share screen in shareDefault.
        if (TextUtils.isEmpty(req.channel)) {
            shareDefault(context, req, callback);
            return;
        }

        // A channel outside these four matches no case, and no callback is made. QQ and QQZone use
        // the QQ SDK path only when the named switch is on, and otherwise go through ShareByWeixin
        // with the QQ channel value.
        switch (req.channel) {
            case "WXSceneSession":
                shareWeixin(context, req, callback, ShareCallback.WEIXIN_FRIEDN);
                break;
            case "WXTimeline":
                shareWeixin(context, req, callback, ShareCallback.WEIXIN_CIRCLE);
                break;
            case "QQ":
                if (GrayscaleSwitch.isEnabled("1217400_83060344_share_to_qq")) {
                    shareQQ(context, req, callback, ShareCallback.QQ);
                } else {
                    shareWeixin(context, req, callback, ShareCallback.QQ);
                }
                break;
            case "QQZone":
                if (GrayscaleSwitch.isEnabled("1217400_83060344_share_to_qq")) {
                    shareQQ(context, req, callback, ShareCallback.QZONE);
                } else {
                    shareWeixin(context, req, callback, ShareCallback.QZONE);
                }
                break;
        }
    }

    /**
     * Sends an image-only bean with empty title and content. It reads the instance's
     * localImageFlag, so when called other than through shareByChannel it sees whatever the last
     * shareByChannel call left there.
     */
    public void shareWeixin(MsiApiContextWrapper context, MTShareParam req, final ResultCallback callback, ShareCallback wxChannel) {
        final ShareBaseBean shareBaseBean = new ShareBaseBean("", "");
        shareBaseBean.D0(localImageFlag);
        shareBaseBean.C0(req.imageUrl);

        JsonElement extraParam = req.extraParameters;
        if (extraParam != null) {
            shareBaseBean.z0(extraParam.toString());
        }

        new ShareByWeixin(AppContextHolder2.getAppContext(), wxChannel).t(shareBaseBean, new ShareResultAdapter(callback, req, context));
    }

    /**
     * 分享小程序
     */
    private void shareWeixinImage(MsiApiContextWrapper context, MTShareParam req, final ResultCallback callback) {
        // checkShareParams may fill req.localImage and req.appId, and it must run before
        // buildShareBean, which reads both.
        if (!checkShareParams(context, req, callback)) {
            return;
        }
        final ShareBaseBean shareBaseBean = buildShareBean(req);

        // The context depends on the grayscale switch in getShareContext. req.localImage, which
        // can be null, is handed to s before t starts the share.
        ShareByWeixin shareByWeixin = new ShareByWeixin(getShareContext(context), ShareCallback.WEIXIN_FRIEDN);
        shareByWeixin.s(req.localImage);
        shareByWeixin.t(shareBaseBean, new ShareResultAdapter(callback, req, context));
    }

    /**
     * 分享口令
     */
    private void sharePassword(final MsiApiContextWrapper context, final MTShareParam req, final ResultCallback callback) {
        // The checks run in order and stop at the first failure: title (20031), url (20030),
        // channel (20031), then channel value (20011). Only WXSceneSession and WXFriend pass the
        // last check.
        if (TextUtils.isEmpty(req.title)) {
            context.failWithApiCallback(500, "param title must not be null!",
                    ApiError.internalError(20031));
            return;
        }
        if (TextUtils.isEmpty(req.url)) {
            context.failWithApiCallback(500, "param url must not be null!",
                    ApiError.internalError(20030));
            return;
        }
        if(TextUtils.isEmpty(req.channel)){
            context.failWithApiCallback(500, "param channel must not be null!",
                    ApiError.internalError(20031));
            return;
        }
        if (!(TextUtils.equals(req.channel, "WXSceneSession") || TextUtils.equals(req.channel,"WXFriend"))){
            context.failWithApiCallback(500, "PasswordShare only supported WXFriend channel!",
                    ApiError.internalError(20011));
            return;
        }

        final ShareBaseBean shareBaseBean = new ShareBaseBean(req.title, "", req.url, req.imageUrl);
        shareBaseBean.L0(req.btnText);
        JsonElement extraParam = req.extraParameters;
        if (extraParam != null) {
            shareBaseBean.z0(extraParam.toString());
        }

        // Step one asks ShareUtils3 for a password on the PASSWORD channel. Step two, run inside
        // its callback, shares that password as the content of a friend message.
        ShareUtils3.share(AppContextHolder2.getAppContext(), ShareCallback.PASSWORD, shareBaseBean,
                new PasswordCallback() {
                    @Override
                    public void onResult(ShareCallback shareCallback, Status status, String password) {
                        // Any status other than COMPLETE, and a COMPLETE with an empty password,
                        // both fail with 20010.
                        if (status == Status.COMPLETE) {
                                if (TextUtils.isEmpty(password)) {
                                    context.failWithApiCallback(500, "password is empty!",
                                            ApiError.internalError(20010));
                                } else {
                                    final MTShareResponse shareResponse = new MTShareResponse();
                                    shareResponse.password = password;
                                    // With justGeneratePassword set, the caller receives the
                                    // password without anything being shared.
                                    if (req.justGeneratePassword) {
                                        callback.onSuccess(shareResponse);
                                    } else {
                                        // 进行下一步：微信口令分享
                                        final ShareBaseBean shareBaseBean = new ShareBaseBean(req.title,
                                                password, "", "");
                                        JsonElement extraParam = req.extraParameters;
                                        if (extraParam != null) {
                                            shareBaseBean.z0(extraParam.toString());
                                        }

                                        new ShareByWeixin(AppContextHolder2.getAppContext(), ShareCallback.WEIXIN_FRIEDN).t(shareBaseBean, new AbstractItemProvider() {
                                            @Override
                                            public void process(ShareCallback utcCallback, Status status, ResultCode validCode) {
                                                // CANCEL is reported with the same error as FAILED,
                                                // because fromStatus is given Status.FAILED in both
                                                // branches. COMPLETE returns the response that
                                                // already holds the password.
                                                switch (status) {
                                                    case COMPLETE:
                                                        callback.onSuccess(shareResponse);
                                                        break;
                                                    case FAILED:
                                                        context.failWithApiCallback(500, "failed",
                                                                ShareResultAdapter.fromStatus(Status.FAILED, validCode));
                                                        break;
                                                    case CANCEL:
                                                        context.failWithApiCallback(500, "cancel",
                                                                ShareResultAdapter.fromStatus(Status.FAILED, validCode));
                                                        break;
                                                }
                                            }
                                        });
                                    }
                                }
                        } else {
                                context.failWithApiCallback(500, "create password failed!",
                                        ApiError.internalError(20010));
                        }
                    }
                });
    }

    /**
     * 分享海报
     */
    private void sharePoster(MsiApiContextWrapper context, MTShareParam req, final ResultCallback callback) {
        // req.posterConfig must be set, since its fields are read without a null check. This path
        // skips checkShareParams, so template 4 is not rejected and req.localImage is not
        // prepared.
        SharePosterConfig posterConfigs = req.posterConfig;

        final ShareBaseBean shareBaseBean = buildShareBean(req);
        shareBaseBean.W0(req.wxTimeLineTitle);
        shareBaseBean.K0(true);
        shareBaseBean.t0(posterConfigs.showQrCode);

        // Each poster setting is copied one to one from the request's poster config. The flag
        // field is read under its own name, isHideMainTitie.
        PosterConfig posterConfig = new PosterConfig();
        posterConfig.setPosterTitle(posterConfigs.posterTitle);
        posterConfig.setPosterMainTitle(posterConfigs.mainTitle);
        posterConfig.setPosterImageString(posterConfigs.imageUrl);
        posterConfig.setLogoImageUrl(posterConfigs.logoImageUrl);
        posterConfig.setQrCodeDesc(posterConfigs.qrCodeDesc);
        posterConfig.setQrCodeJumpUrl(posterConfigs.qrCodeJumpUrl);
        posterConfig.setHidePosterMainTitle(posterConfigs.isHideMainTitie);
        posterConfig.setCustomPoster(posterConfigs.customPoster);
        posterConfig.setDirectPoster(posterConfigs.directPoster);
        shareBaseBean.J0(posterConfig);

        startShareActivity(context, callback, shareBaseBean);
    }

    /**
     * Used for type 5. It starts from an empty bean and sets content, title and url only when they
     * are non-empty. It then opens the share screen by scheme with request code -1, after
     * registering the listener.
     */
    private void shareToScheme(MsiApiContextWrapper context, MTShareParam req, final ResultCallback callback) {

        final ShareBaseBean shareBaseBean = new ShareBaseBean("", "");
        if (!TextUtils.isEmpty(req.content)) {
            shareBaseBean.x0(req.content);
        }
        if (!TextUtils.isEmpty(req.title)) {
            shareBaseBean.P0(req.title);
        }
        if(!TextUtils.isEmpty(req.url)){
            shareBaseBean.U0(req.url);
        }

        JsonElement extraParam = req.extraParameters;
        if (extraParam != null) {
            shareBaseBean.z0(extraParam.toString());
        }
        Intent intent = ShareUtils2.buildIntent(Uri.parse("imeituan://www.meituan.com/shareActivity"));
        intent.putExtra("extra_share_data", shareBaseBean);
        intent.setPackage(AppContextHolder2.getAppContext().getPackageName());
        intent.putExtra("listenercode", String.valueOf(hashCode()));
        final String session = String.valueOf(hashCode());
        registerShareListener(session, callback, context);
        context.startActivityForResult(intent, -1);
    }

    /**
     * Shared by sharePoster and shareDefault. The listener is registered, keyed by this instance's
     * hashCode, before the scheme intent is started in this app's package.
     */
    private void startShareActivity(MsiApiContextWrapper context, final ResultCallback callback, final ShareBaseBean shareBaseBean) {
        Intent intent = ShareUtils2.buildIntent(Uri.parse("imeituan://www.meituan.com/shareActivity"));
        intent.putExtra("extra_share_data", shareBaseBean);
        intent.putExtra("listenercode", String.valueOf(hashCode()));
        final String session = String.valueOf(hashCode());
        registerShareListener(session, callback, context);
        intent.setPackage(AppContextHolder2.getAppContext().getPackageName());
        context.startActivityForResult(intent, -1);
    }

    /**
     * Validates the request and mutates it: it may set req.localImage and fill req.appId from the
     * container. A raw shareTemplate of 4 is rejected before buildMiniProgramBean lowers it, so 4
     * fails while 5 passes and later becomes 4.
     */
    @VisibleForTesting
    boolean checkShareParams(MsiApiContextWrapper context, MTShareParam req, final ResultCallback callback) {
        // A null imageUrl is not a network URL either, so it also needs a bridge here.
        if (!URLUtil.isNetworkUrl(req.imageUrl) && context.getBridge() == null) {
            context.failWithApiCallback(500, "failed to get FileProvider", ApiError.internalError(20012));
            return false;
        }

        if (!prepareLocalImage(context, req)) {
            context.failWithApiCallback(500, "file is null", ApiError.internalError(20003));
            return false;
        }

        // A missing appId falls back to the container's. A still-empty result fails with code 400,
        // unlike the other failures in this method.
        if (TextUtils.isEmpty(req.appId)) {
            req.appId = context.getContainerInfo().appId;
        }
        if (TextUtils.isEmpty(req.appId)) {
            context.failWithApiCallback(400, "no appId", ApiError.internalError(20029));
            return false;
        }

        if (req.shareTemplate == 4) {
            context.failWithApiCallback(500, "不支持的小程序模版类型", ApiError.internalError(20025));
            return false;
        }
        return true;
    }

    /**
     * Each channel first checks that the QQ SDK supports it for the current activity, and fails
     * with 10015 if not.
     */
    public void shareQQ(MsiApiContextWrapper context, MTShareParam req, final ResultCallback callback, ShareCallback qqChannel) {
        if (ShareCallback.QQ.equals(qqChannel) && !Tencent.isSupportShareToQQ(context.getActivity())) {
            context.failWithApiCallback(500, "failed", ApiError.invalidParam(10015));
            return;
        }

        if (ShareCallback.QZONE.equals(qqChannel) && !Tencent.isSupportPushToQZone(context.getActivity())) {
            context.failWithApiCallback(500, "failed", ApiError.invalidParam(10015));
            return;
        }
        final ShareBaseBean shareBaseBean = new ShareBaseBean("", "");
        shareBaseBean.D0(localImageFlag);
        shareBaseBean.B0(true);
        shareBaseBean.C0(req.imageUrl);

        JsonElement extraParam = req.extraParameters;
        if (extraParam != null) {
            shareBaseBean.z0(extraParam.toString());
        }
        // The outcome is handed to ShareResultAdapter, and success("") is then sent at once,
        // before that outcome is known.
        ShareUtils3.share(context.getActivity(), qqChannel, shareBaseBean, new ShareResultAdapter(callback, req, context));
        // 直接回调成功
        context.success("");

    }

    /**
     * Builds a screen-share bean from the image, with localImageFlag passed to D0 and true to B0.
     * Content, title and url are added only when non-empty, and the bean is opened through
     * startShareActivity.
     */
    public void shareDefault(MsiApiContextWrapper context, MTShareParam req, final ResultCallback callback) {
        final ShareBaseBean shareBaseBean = new ShareBaseBean("", "");
        shareBaseBean.D0(localImageFlag);
        shareBaseBean.C0(req.imageUrl);
        shareBaseBean.B0(true);
        if (!TextUtils.isEmpty(req.content)) {
            shareBaseBean.x0(req.content);
        }
        if (!TextUtils.isEmpty(req.title)) {
            shareBaseBean.P0(req.title);
        }
        if(!TextUtils.isEmpty(req.url)){
            shareBaseBean.U0(req.url);
        }

        JsonElement extraParam = req.extraParameters;
        if (extraParam != null) {
            shareBaseBean.z0(extraParam.toString());
        }

        startShareActivity(context, callback, shareBaseBean);
    }

    /**
     * Captures the window's decor view, the root of the activity's view tree. Returns null when
     * there is no activity or the capture fails.
     */
    protected Bitmap captureActivityScreen(Activity activity) {
        if (null == activity)
            return null;
        return captureDrawingCache(activity.getWindow().getDecorView());
    }

}
