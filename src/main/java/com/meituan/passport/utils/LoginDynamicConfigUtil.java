/*
 * Caches a server-sent list of enabled login types, each type's extra parameter, a version string
 * and a list of named problems, and answers lookups against them. fetchCompassData requests this
 * data asynchronously. A valid response fills the in-memory fields, persists the raw data on a
 * background thread and passes the operator one-key switches to the registered listener. Every
 * lookup except getLoginTypeNames and isDataLoaded reads the in-memory field first; when that
 * field is null, it rebuilds the field from the persisted copy, so answers are available before
 * the next fetch. When neither source has data, isLoginTypeAvailable returns true and the other
 * lookups return null.
 */
package com.meituan.passport.utils;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.passport.api.AccountApi;
import com.meituan.passport.api.AccountApiFactory;
import com.meituan.passport.pojo.CompassData;
import com.meituan.passport.pojo.LoginConfigResult;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppContextHolder4;
import unnamed.AppCredentials;
import unnamed.LoginConfigListener;
import unnamed.PassportLogger;
import unnamed.RetrofitCallback2;
import unnamed.StorageUtils;

/**
 * LoginDynamicConfigUtil
 * 用于判断各个登录方式是否开启
 * 第一步：fetchCompassData()
 * 第二步：getInstance().isLoginTypeAvailable("xxx")
 */
public class LoginDynamicConfigUtil {

    /**
     * Storage key that the fetched data is written under and that every storage fallback reads
     * from.
     */
    private static final String KEY_COMPASS_DATA = "KEY_COMPASS_DATA";

    /**
     * Version from the last successful fetch, or filled from storage the first time getVersion
     * needs it.
     */
    private String version;

    /**
     * Null means not yet loaded, which sends getProblem to storage; once set, storage is no longer
     * read.
     */
    private List<CompassData.Problem> problems;
    /**
     * Maps each login type name to its extra parameter; a non-null map, even an empty one, is
     * taken as the answer and storage is skipped.
     */
    private Map<String, String> extraParams;

    /**
     * Set only from a network response, with no storage fallback, so it stays null until a fetch
     * succeeds in this process.
     */
    private ArrayList<String> loginTypeNames = null;

    /**
     * Creates the single shared instance on the first call and returns that instance afterwards.
     */
    public static LoginDynamicConfigUtil getInstance() {
        if(instance == null) {
            instance=new LoginDynamicConfigUtil();
        }
        return instance;
    }
    private static LoginDynamicConfigUtil instance = null;
    private  LoginDynamicConfigUtil() {
    }

    /**
     * Receives transport failures and the operator switch result; it is assigned only through
     * setListener.
     */
    private LoginConfigListener listener;
    /**
     * Set only after a response passes every check in onResponse, and never reset.
     */
    private boolean dataLoaded = false;

    // 拉取获取Login配置数据
    public void fetchCompassData() {
        AccountApi accountApi = AccountApiFactory.getInstance().create();
        Call<CompassData> compassDataCall = accountApi.getCompassLoginData();
        // The callbacks fire later, so lookups made before then fall back to storage or to their
        // defaults.
        compassDataCall.enqueue(new RetrofitCallback2<CompassData>() {
            @Override
            public void onFailure(Call<CompassData> call, Throwable t) {
                // Only transport failures reach the listener; rejected responses below return
                // without calling it.
                if (listener != null) {
                    listener.onFailed(t);
                }
                PassportLogger.warn("LoginDynamicConfigUtil.getCompassData", "response error", t != null ? t.getMessage() : "");
            }

            @Override
            public void onResponse(Call<CompassData> call, Response<CompassData> response) {
                // Success needs an HTTP success, a non-null body and a body code of 0; anything
                // else leaves all state unchanged.
                boolean success = response != null && response.isSuccessful() && response.body() != null && response.body().code == 0;
                if (!success) {
                    return;
                }
                CompassData.Data loginInfoData = response.body().data;
                // data, loginEntities and problemEntities must all be present, so a response with
                // no problem list also discards its login types.
                if (loginInfoData == null || loginInfoData.loginEntities == null || loginInfoData.problemEntities == null) {
                    return;
                }
                dataLoaded = true;
                PassportLogger.warn("LoginDynamicConfigUtil.getCompassData", "response succeed", loginInfoData.toString());
                // The storage write runs on its own thread, so it may finish after the fields
                // below are already visible to callers.
                saveCompassData(loginInfoData);
                loginTypeNames = parseLoginTypeNames(loginInfoData);
                version = loginInfoData.version;
                problems = loginInfoData.problemEntities;
                // Replaces the whole map, so a type missing from the new response becomes
                // unavailable to isLoginTypeAvailable.
                extraParams = buildExtraParamMap(loginInfoData);
                LoginConfigResult loginConfig = buildLoginConfig(loginInfoData);
                if (listener != null) {
                    listener.onLoginConfigReady(loginConfig);
                }
            }
        });
    }

    private void saveCompassData(final CompassData.Data data) {
        if(data == null) {
            return;
        }
        // A new named thread does the write, so the callback thread is not blocked by storage.
        Jarvis.newThread("passport_save_compass_data", new Runnable() {
            @Override
            public void run() {
                StorageUtils.getStorageCenter(AppContextHolder4.getAppContext()).setParcelable(KEY_COMPASS_DATA, data);
            }
        }).start();
    }

    /**
     * Collects the names of non-null entries that have non-empty names, in list order; duplicates
     * are kept.
     */
    private ArrayList<String> parseLoginTypeNames(CompassData.Data data) {
        if (data == null || data.loginEntities == null) {
            return null;
        }
        ArrayList<String> names = new ArrayList<>();
        List<CompassData.LoginType> loginTypes = data.loginEntities;
        for (int i = 0; i < loginTypes.size(); i++) {
            CompassData.LoginType loginType = loginTypes.get(i);
            if (loginType == null || TextUtils.isEmpty(loginType.name)) {
                continue;
            }
            names.add(loginType.name);
        }
        return names;
    }

    /**
     * Sets an operator flag to true whenever any entry carries that operator's one-key name, and
     * never sets a flag to false. Example: entries for the mobile and telecom one-key names set
     * those two flags and leave the unicom flag untouched.
     */
    private LoginConfigResult buildLoginConfig(CompassData.Data data) {
        if (data == null || data.loginEntities == null) {
            return null;
        }
        LoginConfigResult loginConfigResult = new LoginConfigResult();
        LoginConfigResult.OperatorSwitchData operatorSwitchData = new LoginConfigResult.OperatorSwitchData();
        List<CompassData.LoginType> loginTypes = data.loginEntities;
        for (int i = 0; i < loginTypes.size(); i++) {
            CompassData.LoginType loginType = loginTypes.get(i);
            if (loginType == null) {
                continue;
            }
            if (TextUtils.equals(loginType.name, "china_mobile_onekey_login")) {
                operatorSwitchData.mobileOperatoeOpen = true;
            }
            if (TextUtils.equals(loginType.name, "china_unicom_onekey_login")) {
                operatorSwitchData.unicomOperatorOpen = true;
            }
            if (TextUtils.equals(loginType.name, "china_telecom_onekey_login")) {
                operatorSwitchData.telecomOperatorOpen = true;
            }
        }
        loginConfigResult.operatorSwitchData = operatorSwitchData;
        return loginConfigResult;
    }

    /**
     * Maps each non-null entry's name to its extraParam; a later entry with the same name
     * overwrites an earlier one, and a null extraParam is still stored, so containsKey reports
     * that type as present.
     */
    private Map<String, String> buildExtraParamMap(CompassData.Data loginInfoData) {
        if (loginInfoData == null || loginInfoData.loginEntities == null) {
            return null;
        }
        HashMap<String, String> extraParams = new HashMap<>();
        List<CompassData.LoginType> loginTypes = loginInfoData.loginEntities;
        for (int i = 0; i < loginTypes.size(); i++) {
            CompassData.LoginType loginType = loginTypes.get(i);
            if (loginType == null) {
                continue;
            }
            extraParams.put(loginType.name, loginType.extraParam);
        }
        return extraParams;
    }

    /**
     * Returns null when there is no storage center; otherwise it returns whatever the storage
     * holds under the key.
     */
    private CompassData.Data loadStoredCompassData() {
        CIPStorageCenter storageCenter = StorageUtils.getStorageCenter(AppContextHolder4.getAppContext());
        if (storageCenter != null) {
            return storageCenter.getParcelable(KEY_COMPASS_DATA, CompassData.Data.CREATOR);
        }
        return null;
    }

    /**
     * Rebuilds the map from the stored data on every call; callers cache the result only when it
     * is non-empty.
     */
    private Map<String, String> loadStoredExtraParams() {
        CompassData.Data loginInfoData = loadStoredCompassData();
        if (loginInfoData != null) {
            return buildExtraParamMap(loginInfoData);
        }
        return null;
    }

    private List<CompassData.Problem> loadStoredProblems() {
        CompassData.Data loginInfoData = loadStoredCompassData();
        if (loginInfoData != null) {
            return loginInfoData.problemEntities;
        }
        return null;
    }

    // 判断对应的登录方式是否开启
    public boolean isLoginTypeAvailable(final String loginType) {
        // A null or empty type name counts as available.
        if (TextUtils.isEmpty(loginType)) {
            return true;
        }

        Map<String, String> extraParams;

        // 优先从内存中获取到数据
        if (this.extraParams != null) {
            // Once the map is set, absence means disabled. Example: a map holding only
            // "china_mobile_onekey_login" makes "china_unicom_onekey_login" false.
            return this.extraParams.containsKey(loginType);
        }

        // 尝试从 Storage 中获取数据
        extraParams = loadStoredExtraParams();
        // An empty stored map is not cached and falls through to the default true, unlike an empty
        // in-memory map, which answers false.
        if (extraParams != null && extraParams.size() > 0) {
            // 从 Storage 中正常获取到了数据
            this.extraParams = extraParams;
            return this.extraParams.containsKey(loginType);
        }
        // 从 Storage 中获取数据失败，默认登录方式可用
        return true;
    }

    // 判断一键登录方式是否有一个可用
    public boolean isAnyOnekeyLoginEnabled() {
        // True if any of the three operators is available, which includes the case where no data
        // has been loaded at all.
        return LoginDynamicConfigUtil.getInstance().isLoginTypeAvailable("china_mobile_onekey_login") ||
                LoginDynamicConfigUtil.getInstance().isLoginTypeAvailable("china_unicom_onekey_login") ||
                LoginDynamicConfigUtil.getInstance().isLoginTypeAvailable("china_telecom_onekey_login");
    }

    /**
     * 判断对应运营商的 onekey 是否开启
     * @return 是否开启
     */
    public boolean isOperatorEnabled(@NonNull AppCredentials appCredentials) {
        if (appCredentials == null) {
            return false;
        }
        // The returned string picks the operator: "1" checks mobile, "2" checks unicom and "0"
        // checks telecom; any other value gives false.
        String types = appCredentials.getAppSecret();
        switch (types) {
            case "1":
                return LoginDynamicConfigUtil.getInstance().isLoginTypeAvailable("china_mobile_onekey_login");
            case "2":
                return LoginDynamicConfigUtil.getInstance().isLoginTypeAvailable("china_unicom_onekey_login");
            case "0":
                return LoginDynamicConfigUtil.getInstance().isLoginTypeAvailable("china_telecom_onekey_login");
            default:
                return false;
        }
    }

    // 根据登录方式传入 key 获取对应的 extraParam
    public String getExtraParam(final String loginType) {

        // A null or empty type name has no extra parameter.
        if (TextUtils.isEmpty(loginType)) {
            return null;
        }

        Map<String, String> extraParams;

        // 优先从内存中获取到数据
        if (this.extraParams != null) {
            // A type that is present with a null extraParam also returns null, the same as an
            // absent type.
            return this.extraParams.get(loginType);
        }

        // 尝试从 Storage 中获取数据
        extraParams = loadStoredExtraParams();
        if (extraParams != null && extraParams.size() > 0) {
            // 从 Storage 中正常获取到了数据
            this.extraParams = extraParams;
            return this.extraParams.get(loginType);
        }
        // 从 Storage 中获取数据失败，返回空
        return null;
    }

    public CompassData.Problem getProblem(final String problemName) {

        if (TextUtils.isEmpty(problemName)) {
            return null;
        }

        List<CompassData.Problem> problems;

        // 优先从内存中获取到数据
        if (this.problems != null) {
            // A non-null list in memory decides the answer, even if it has no matching name.
            return findProblem(this.problems, problemName);
        }

        // 尝试从 Storage 中获取数据
        problems = loadStoredProblems();
        // An empty stored list counts as no data and is not cached.
        if (problems != null && problems.size() > 0) {
            // 从 Storage 中正常获取到了数据
            this.problems = problems;
            return findProblem(this.problems, problemName);
        }

        return null;
    }

    /**
     * Scans the list in order and returns the first non-null problem whose name equals
     * problemName, or null when none match.
     */
    private CompassData.Problem findProblem(List<CompassData.Problem> problems, String problemName) {
        if (problems != null && problems.size() > 0) {
            for (CompassData.Problem problem : problems) {
                if (problem == null) {
                    continue;
                }
                if (TextUtils.equals(problem.name, problemName)) {
                    return problem;
                }
            }
        }
        return null;
    }

    public String getVersion() {
        // An empty version in memory counts as unset, so storage is checked again.
        if (!TextUtils.isEmpty(this.version)) {
            return this.version;
        }

        CompassData.Data loginInfoData = loadStoredCompassData();
        // A stored version is cached only when it is non-empty; otherwise the result is null.
        if (loginInfoData != null && !TextUtils.isEmpty(loginInfoData.version)) {
            this.version = loginInfoData.version;
            return this.version;
        }
        return null;
    }

    void setListener(LoginConfigListener listener) {
        // A null argument is ignored, so this method cannot clear a listener once one is set.
        if (listener != null) {
            this.listener = listener;
        }
    }

    public ArrayList<String> getLoginTypeNames() {
        return loginTypeNames;
    }

    public boolean isDataLoaded() {
        return dataLoaded;
    }
}
