/*
 * Connects the MSI A/B-test interface to AbTestManager. msiGetAB checks the key and builds a
 * request that carries the current merchant's tenant id. It then cancels any earlier fetch and
 * subscribes to fetchTreatments, sending the strategy or an error code back through the container
 * bridge. The subscription field tracks one fetch at a time, so each new call replaces the
 * previous one. msiGetABSync starts no fetch: it answers from manager getters for two known keys
 * and returns an empty string for any other key.
 */
package com.sankuai.ngboss.mainfeature.msi.abtest;

import kotlin.Unit;
import com.google.gson.internal.LinkedTreeMap;
import com.meituan.msi.api.abtest.GetABParam;
import com.meituan.msi.api.abtest.GetABResponse;
import com.meituan.msi.api.abtest.IMsiABTest;
import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.abtest.AbTestManager;
import com.sankuai.ngboss.baselibrary.abtest.AbTestWhiteListResponse;
import com.sankuai.ngboss.baselibrary.abtest.GetAbtestRequest;
import com.sankuai.ngboss.baselibrary.abtest.TenatInfo;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiResult4;
import unnamed.ContainerBridge;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.DefaultConstructorMarker;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;

/**
 * ABTest Msi实现
 * 实现IMsiABTest接口，提供AB实验数据获取能力的Msi桥接
 */
public final class ABTestBridgeMsi implements IMsiABTest {
    @NotNull
    public static final Companion Companion = new Companion(null);

    @Nullable
    private Disposable subscription;

    /**
     * msiGetAB实现
     * 异步获取AB实验策略
     */
    @Override
    public void msiGetAB(@Nullable GetABParam param, @Nullable ContainerBridge containerBridge) {
        try {
            // 1. 参数校验
            String key = param != null ? param.key : null;
            if (key == null || key.length() == 0) {
                if (containerBridge != null) {
                    // Error codes used here: 29999 for a missing key, 29998 for a failed or
                    // cancelled fetch, and 29997 for an exception thrown while setting up the
                    // request.
                    containerBridge.onError(29999, "key参数不存在");
                }
                return;
            }

            String tenantIdString = "";
            MerchantTO currentMerchant = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
            Long tenantId;
            // With no current merchant or no tenant id, the request is still sent, carrying an
            // empty tenant string.
            if (currentMerchant != null && (tenantId = currentMerchant.getTenantId()) != null) {
                tenantIdString = tenantId.toString();
            }

            // 3. 构建请求
            TenatInfo tenantInfo = new TenatInfo(tenantIdString);
            GetAbtestRequest abtestRequest = new GetAbtestRequest(tenantInfo);
            // The request holds only this one key, which is why the result map is looked up by the
            // same key below.
            abtestRequest.getTestKeys().add(key);

            // 4. 取消之前的订阅
            Disposable currentSubscription = this.subscription;
            if (currentSubscription != null) {
                // If the earlier fetch is still running, disposing it fires its doOnDispose
                // callback, so that earlier caller receives 29998.
                currentSubscription.dispose();
            }

            // 5. 调用AB测试服务
            io.reactivex.Observable observable = AbTestManager.getInstance().fetchTreatments(abtestRequest);
            // This runs only when the subscription is disposed, which normally happens when a
            // newer call cancels it; it reports the cancelled request as a failure to its own
            // bridge.
            observable = observable.doOnDispose(() -> {
                if (containerBridge != null) {
                    containerBridge.onError(29998, "获取AB实验数据失败");
                }
            });
            String key2 = key;
            Function1<? super ApiResult4, Unit> unaryFunction = (Function1<ApiResult4, Unit>) abTestResponse -> {
                // A non-200 code or null data is not treated as an error. For example, code 500,
                // or code 200 with a map that lacks the key, still calls onSuccess with data "".
                if (abTestResponse.getErrorCode() == 200 && abTestResponse.getData() != null) {
                    // The response data is cast to a Gson LinkedTreeMap keyed by test key, and its
                    // entry for this key is cast to AbTestWhiteInfo.
                    AbTestWhiteListResponse.AbTestWhiteInfo info = (AbTestWhiteListResponse.AbTestWhiteInfo)
                            ((LinkedTreeMap<?, ?>) abTestResponse.getData()).get(key2);
                    String strategy = info != null ? info.getStrategy() : null;
                    String str = strategy != null ? strategy : "";
                    GetABResponse abResponse = new GetABResponse();
                    abResponse.data = str;
                    ContainerBridge containerBridge2 = containerBridge;
                    if (containerBridge2 != null) {
                        containerBridge2.onSuccess(abResponse);
                    }
                } else {
                    GetABResponse abResponse = new GetABResponse();
                    abResponse.data = "";
                    ContainerBridge containerBridge2 = containerBridge;
                    if (containerBridge2 != null) {
                        containerBridge2.onSuccess(abResponse);
                    }
                }
                return Unit.INSTANCE;
            };
            // Adapts the Kotlin-style success function to an RxJava Consumer through dispatchNext.
            Consumer<ApiResult4> consumer = o -> dispatchNext(unaryFunction, o);
            // Stream errors are logged, then forwarded with their message, or with the fixed
            // failure text when the message is null.
            Function1<? super Throwable, Unit> unaryFunction2 = (Function1<Throwable, Unit>) error -> {
                ELog.error("ABTestBridgeMsi", "msiGetAB failed: " + error.getMessage(), error);
                if (containerBridge != null) {
                    String message = error.getMessage();
                    if (message == null) {
                        message = "获取AB实验数据失败";
                    }
                    containerBridge.onError(29998, message);
                }
                return Unit.INSTANCE;
            };
            // The disposable is kept so that the next msiGetAB call can cancel this fetch.
            this.subscription = observable.subscribe(consumer, o -> dispatchError(unaryFunction2, o));

        } catch (Exception exception) {
            // 7. 异常处理
            ELog.error("ABTestBridgeMsi", "msiGetAB exception: " + exception.getMessage(), exception);
            // Only exceptions thrown while building or subscribing reach this block; failures that
            // arrive later in the stream go to the error function above.
            if (containerBridge != null) {
                String message = exception.getMessage();
                if (message == null) {
                    message = "未知错误";
                }
                containerBridge.onError(29997, message);
            }
        }
    }

    /**
     * msiGetABSync实现
     * 同步获取AB实验策略
     */
    @Override
    @NotNull
    public GetABResponse msiGetABSync(@Nullable GetABParam param, @Nullable ContainerBridge bridge) {
        // 1. 参数校验
        String key = param != null ? param.key : null;
        // A missing or empty key returns an empty result rather than an error, unlike msiGetAB,
        // which reports 29999.
        if (key == null || key.length() == 0) {
            GetABResponse response = new GetABResponse();
            response.data = "";
            return response;
        }

        // 2. 调用AB测试服务
        // The main screen caches the rms-goods-zhengbao strategy as userId and the rms-portal one as
        // phone; any other key has no cached strategy.
        AbTestManager manager = AbTestManager.getInstance();
        String strategy = "rms-goods-zhengbao".equals(key) ? manager.getUserId()
                : "rms-portal".equals(key) ? manager.getPhone() : null;
        // A null from either getter, or any unmatched key, comes back as "".
        String str = strategy != null ? strategy : "";

        GetABResponse response = new GetABResponse();
        response.data = str;
        return response;
    }

    /**
     * Holds no state; the public constructor that takes a DefaultConstructorMarker only delegates
     * to the private one and is used to create the static instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }


    /**
     * Adapts a Consumer callback to Function1, and the returned Unit is discarded.
     */
    private static final void dispatchNext(Function1 unaryFunction,Object o) {
        unaryFunction.invoke(o);
    }

    /**
     * Same adaptation for the error path: the Throwable is passed to the Function1 and its Unit
     * result is discarded.
     */
    private static final void dispatchError(Function1 unaryFunction,Object o) {
        unaryFunction.invoke(o);
    }
}
