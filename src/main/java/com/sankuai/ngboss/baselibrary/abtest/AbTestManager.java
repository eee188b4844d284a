/*
 * Holds one process-wide client for the A/B-test service and turns a treatment request into an
 * Observable. The constructor picks a base URL, registers an ApiClient for it under the "ab_test"
 * key, and then takes AbTestService from ServiceRegistry, so registration has to come before that
 * lookup. getInstance builds the shared instance lazily through the companion. fetchTreatments
 * runs each call with Schedulers2.io() for the work and Schedulers3.mainThread() for delivery.
 * userId and phone are plain holders that fetchTreatments does not read.
 */
package com.sankuai.ngboss.baselibrary.abtest;

import com.google.gson.internal.LinkedTreeMap;
import com.sankuai.ng.common.env.EnvCenter;
import com.sankuai.ng.common.env.bean.EnvConfig;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiResult4;
import com.sankuai.ngboss.baselibrary.network.ApiClient;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Schedulers2;
import unnamed.Schedulers3;
import unnamed.ServiceRegistry;

public final class AbTestManager {

    /**
     * Fixed once in the constructor and handed to the ApiClient, so it cannot change for the life
     * of this instance.
     */
    @NotNull
    private final String baseUrl;

    @Nullable
    private String userId;

    @Nullable
    private String phone;

    @NotNull
    private AbTestService abTestService;

    @NotNull
    public final io.reactivex.Observable<ApiResult4<LinkedTreeMap<String, AbTestWhiteListResponse.AbTestWhiteInfo>>> fetchTreatments(@NotNull final GetAbtestRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // A null request fails on the check above before the service is touched.
        final io.reactivex.Observable<ApiResult4<LinkedTreeMap<String, AbTestWhiteListResponse.AbTestWhiteInfo>>> observable = this.abTestService.calculateTreatments(request)
                .subscribeOn(Schedulers2.io())
                .observeOn(Schedulers3.mainThread());
        // Throws a NullPointerException naming observeOn(...) if the chain is ever null, so
        // callers never receive null.
        Intrinsics.checkNotNullExpressionValue(observable, "observeOn(...)");
        return observable;
    }

    public AbTestManager() {
        // The environment switch's entry under ab_test (the service's UniqueKey) names the host
        // when it has one; else env code 1 selects the production base URL, any other the test one.
        EnvConfig env = EnvCenter.getInstance().getCurrentEnvConfig();
        EnvConfig.Config module = env == null ? null : env.getConfigByKey("ab_test");
        if (module != null && module.url != null && !module.url.isEmpty()) {
            this.baseUrl = module.url;
        } else if (RuntimeEnv.Companion.getInstance().getEnvCode() == 1) {
            this.baseUrl = "https://openapi.example";
        } else {
            this.baseUrl = "https://openapi-test.example";
        }
        // Registered under the same string that AbTestService declares in @UniqueKey, and this
        // runs before getService on the next line.
        ServiceRegistry.register("ab_test", new ApiClient(this.baseUrl));
        this.abTestService = ServiceRegistry.getService(AbTestService.class);
    }

    @Nullable
    public final String getPhone() {
        return this.phone;
    }

    @Nullable
    public final String getUserId() {
        return this.userId;
    }

    public final void setPhone(@Nullable final String phone) {
        this.phone = phone;
    }

    public final void setUserId(@Nullable final String userId) {
        this.userId = userId;
    }

    @Nullable
    private static AbTestManager instance;

    /**
     * Returns null until getInstance or setInstance has stored an instance, and never creates one
     * itself.
     */
    public static final AbTestManager peekInstance() {
        return instance;
    }

    /**
     * Replaces the shared instance that getInstance returns from then on; storing null makes the
     * next getInstance build and register a new one.
     */
    public static final void setInstance(final AbTestManager instance) {
        AbTestManager.instance = instance;
    }

    public static final class Companion {

        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @JvmStatic
        @NotNull
        public final AbTestManager getInstance() {
            // Double-checked creation: the unlocked read skips the lock once an instance exists,
            // and the second read under the companion's lock keeps two racing threads from both
            // constructing and registering a client.
            AbTestManager instance = AbTestManager.peekInstance();
            if (instance == null) {
                synchronized (this) {
                    instance = AbTestManager.peekInstance();
                    if (instance == null) {
                        instance = new AbTestManager();
                        AbTestManager.setInstance(instance);
                    }
                }
            }
            return instance;
        }

    }


    @NotNull
    public static final Companion companion = new Companion(null);

    @JvmStatic
    @NotNull
    public static final AbTestManager getInstance() {
        return companion.getInstance();
    }

}
