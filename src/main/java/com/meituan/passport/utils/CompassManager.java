/*
 * Answers passport feature switches from a compass configuration record kept in CIP storage: which
 * login types are allowed, each type's extra parameter, the config version and any urgent problem
 * to show. A single lazily created instance reads the stored CompassData.Data through
 * loadCompassData. On the first non-empty read it caches the version, the name-to-extraParam map
 * and the problem list in fields. Nothing in this class clears those caches, so later storage
 * changes are not seen once a value is cached.
 */
package com.meituan.passport.utils;

import android.text.TextUtils;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.singleton.ContextSingleton;
import com.meituan.passport.plugins.PhoneOperator;
import com.meituan.passport.pojo.CompassData;
import com.meituan.passport.sso.SsoStorageHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompassManager {

    private String version;
    private ArrayList<String> loginTypeNames = null;
    /**
     * Maps a login-type name to its extra parameter. isLoginTypeSupported and getExtraParam both
     * fill it on first non-empty load and then reuse it.
     */
    private Map<String, String> entityMap;
    private List<CompassData.Problem> problems;
    private boolean compassEnabled = false;
    private static CompassManager instance;

    private CompassManager() {
    }

    public static CompassManager getInstance() {
        if (instance == null) {
            instance = new CompassManager();
        }
        return instance;
    }

    public ArrayList<String> getLoginTypeNames() {
        return loginTypeNames;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }

    /**
     * 获取 compass 配置版本号
     * @return 版本号字符串
     */
    public String getVersion() {
        // Only a non-empty stored version is cached, so a missing or blank version makes each call
        // read storage again and return null.
        if(!TextUtils.isEmpty(version)){
            return version;
        }
        CompassData.Data data = loadCompassData();
        if (data == null || TextUtils.isEmpty(data.version)) {
            return null;
        } else {
            version = data.version;
        }
        return version;
    }

    /**
     * 根据 loginType 判断是否在 compass 控制开关内
     * @param loginType 登录类型
     * @return loginType 是否存在 compass 列表内
     */
    public boolean isLoginTypeSupported(String loginType) {
        // An empty type counts as supported, and so does any type when the stored map is empty or
        // missing; with no configuration, every login type is allowed.
        if (TextUtils.isEmpty(loginType)) {
            return true;
        }
        Map<String, String> map;
        if (entityMap != null) {
            map = entityMap;
        } else {
            map = loadLoginTypeMap();
            // The map is cached only when non-empty; an empty result leaves entityMap null, so
            // each later call re-reads storage.
            if (map != null && map.size() > 0) {
                entityMap = map;
            } else {
                return true;
            }
        }
        return map.containsKey(loginType);
    }

    /**
     * 三种运营商一键登录中是否有任一可用
     */
    public boolean isOneKeyLoginSupported() {
        return getInstance().isLoginTypeSupported("china_mobile_onekey_login")
                || getInstance().isLoginTypeSupported("china_unicom_onekey_login")
                || getInstance().isLoginTypeSupported("china_telecom_onekey_login");
    }

    /**
     * 根据运营商类型判断对应的一键登录是否可用
     * @param operator 运营商
     * @return 对应的一键登录是否可用
     */
    public boolean isOperatorLoginSupported(PhoneOperator operator) {
        if (operator == null) {
            return false;
        }
        String type = operator.getOperatorType();
        // Operator codes map as "0" telecom, "1" mobile and "2" unicom; any other code is
        // unsupported. With no stored config the lookup itself returns true.
        switch (type) {
            case "0":
                return getInstance().isLoginTypeSupported("china_telecom_onekey_login");
            case "1":
                return getInstance().isLoginTypeSupported("china_mobile_onekey_login");
            case "2":
                return getInstance().isLoginTypeSupported("china_unicom_onekey_login");
            default:
                return false;
        }
    }

    /**
     * 根据类型获取当前的紧急问题
     * @param name 紧急问题的类型
     * @return 对应的紧急问题，不存在时返回 null
     */
    public CompassData.Problem getProblem(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        List<CompassData.Problem> list;
        if (problems != null) {
            list = problems;
        } else {
            list = loadProblems();
            // As with the login map, an empty or missing problem list is not cached and yields
            // null.
            if (list != null && list.size() > 0) {
                problems = list;
            } else {
                return null;
            }
        }
        return findProblem(list, name);
    }

    /**
     * 获取 loginType 对应的额外参数
     * @param loginType 对应登录方式
     * @return 该登录方式的额外参数
     */
    public String getExtraParam(String loginType) {
        if (TextUtils.isEmpty(loginType)) {
            return null;
        }
        Map<String, String> map;
        if (entityMap != null) {
            map = entityMap;
        } else {
            map = loadLoginTypeMap();
            if (map != null && map.size() > 0) {
                entityMap = map;
            } else {
                return null;
            }
        }
        // Null here means either that the type is not listed or that it is listed with a null
        // extra parameter.
        return map.get(loginType);
    }

    /**
     * 根据 compass 数据返回 Map<登录方式, 额外参数>
     * @param data compass 数据
     * @return Map<登录方式, 额外参数>
     */
    private Map<String, String> parseLoginTypes(CompassData.Data data) {
        if (data == null || data.loginEntities == null) {
            return null;
        }
        List<CompassData.LoginType> entities = data.loginEntities;
        Map<String, String> map = new HashMap<>();
        // Null entries are skipped, and a repeated name keeps the extraParam of its last
        // occurrence; for example, two entries named a with x then y give a→y.
        for (CompassData.LoginType entity : entities) {
            if (entity != null) {
                map.put(entity.name, entity.extraParam);
            }
        }
        return map;
    }

    /**
     * 获取 compass config 存储的数据
     * @return 需要返回的存储数据
     */
    private CompassData.Data loadCompassData() {
        // Each call reads and unparcels the stored record afresh. A null storage center or an
        // absent key gives null, which callers treat as no configuration.
        CIPStorageCenter storage = SsoStorageHelper.getStorageCenter(ContextSingleton.getInstance());
        return storage != null ? storage.getParcelable("KEY_COMPASS_DATA", CompassData.Data.CREATOR) : null;
    }

    /**
     * 根据 compass config 存储的数据，获取 Map<登录方式, 额外参数>
     * @return Map<登录方式, 额外参数>
     */
    private Map<String, String> loadLoginTypeMap() {
        CompassData.Data data = loadCompassData();
        if (data != null) {
            return parseLoginTypes(data);
        }
        return null;
    }

    /**
     * 根据 compass config 存储的数据，获取 需要展示的紧急问题
     * @return 需要展示的紧急问题
     */
    private List<CompassData.Problem> loadProblems() {
        CompassData.Data data = loadCompassData();
        if (data != null) {
            return data.problemEntities;
        }
        return null;
    }

    /**
     * 在存储的紧急问题中找到需要展示的紧急问题显示
     * @param list 存储的紧急问题
     * @param name 需要显示的紧急问题
     * @return 需要显示的紧急问题
     */
    private CompassData.Problem findProblem(List<CompassData.Problem> list, String name) {
        if (list != null && list.size() > 0) {
            // Returns the first non-null problem whose name matches exactly; later entries with
            // the same name are never reached.
            for (CompassData.Problem problem : list) {
                if (problem != null) {
                    if (TextUtils.equals(problem.name, name)) {
                        return problem;
                    }
                }
            }
        }
        return null;
    }

}
