/*
 * Keeps an in-memory list of recently logged-in accounts for quick re-login, built as a
 * BoundedJsonList with 3, with the latest login at index 0 and the only one flagged as last login.
 * One process-wide instance, created lazily with double-checked locking, guards the list with its
 * own monitor. Every method that changes the list then calls persistList, which turns a snapshot
 * into JSON and writes it on a new background thread; a sequence number lets only the newest
 * pending snapshot reach storage. initRecommendUserList loads the stored list, and lookups return
 * nothing before it runs. Login ways map to codes 100 to 700 and back, with -999 for unknown.
 */
package com.meituan.passport;

import android.text.TextUtils;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.passport.pojo.RecommendBean;
import com.meituan.passport.pojo.User;
import com.sankuai.android.jarvis.Jarvis;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.BoundedJsonList;
import unnamed.DateFormatter;
import unnamed.PassportLogger;
import unnamed.PassportPersistence;

public class RecommendUserManager {
    /**
     * Produces timestamps as year, month and day, an underscore, then hour, minute and second: 15
     * characters in all, used as each entry's loginTime.
     */
    private static final DateFormatter dateFormatter = new DateFormatter("yyyyMMdd_HHmmss");

    /**
     * Volatile so that the unsynchronized first check in getInstance sees only a fully constructed
     * instance.
     */
    private static volatile RecommendUserManager instance;
    private BoundedJsonList<RecommendUserManager> managerCache;
    private BoundedJsonList<RecommendBean> recommendList;
    private boolean hasConverted = false;
    private final Object saveLock = new Object();
    /**
     * Incremented under this object's lock and read on the save threads; volatile so each thread
     * compares against the latest number.
     */
    private volatile long saveSeq;

    private RecommendUserManager() {
        if (managerCache == null) {
            managerCache = new BoundedJsonList<>(3);
        }
    }

    public static RecommendUserManager getInstance() {
        if (instance == null) {
            synchronized (RecommendUserManager.class) {
                if (instance == null) {
                    instance = new RecommendUserManager();
                }
            }
        }
        return instance;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CreateUserApiType {
    }

    public static String getCurrentTime() {
        return dateFormatter.format(new Date());
    }

    /**
     * The JSON is built on the calling thread while the lock is held, and only the write runs on
     * the background thread. Later edits therefore cannot change the snapshot being saved. A null
     * list is skipped; an empty list is written so that a removed last user stays removed.
     */
    private synchronized void persistList() {
        if (recommendList == null) {
            return;
        }
        final String json = recommendList.toString();
        // Example: two quick changes take numbers 1 and 2. If thread 1 runs after the second
        // increment, 1 != 2 and it skips the write, so only the newer JSON is stored.
        final long seq = ++saveSeq;
        PassportLogger.warn("saveRecommendUserList", "", "");
        Jarvis.newThread("passport_recommend_save", new Runnable() {
            @Override
            public void run() {
                // Serializes the writes so that two save threads never write at the same time.
                synchronized (saveLock) {
                    if (seq == saveSeq) {
                        PassportPersistence.saveRecommendUserList(json);
                    }
                }
            }
        }).start();
    }

    /**
     * Clears isLastLogin on every entry after index 0, leaving only the head flagged. A list of 0
     * or 1 entries is left as it is.
     */
    private void resetLastLoginFlags() {
        if (recommendList != null
                && recommendList.size() > 1) {
            for (int i = 1; i < recommendList.size(); i++) {
                recommendList.get(i).isLastLogin = 0;
            }
        }
    }

    /**
     * 增加或插入最新登录用户成为排序的首位
     */
    public synchronized void addRecommendUser(User newUser, int createUserApiType) {
        PassportLogger.warn("addRecommendUser", "newUser is: ", newUser != null ? String.valueOf(newUser.id) : "");
        // A null user, a missing mobile or ticket, or the -999 code (what getCreateUserApiType
        // returns for an unknown way) adds and persists nothing.
        if (newUser == null
                || TextUtils.isEmpty(newUser.mobile)
                || TextUtils.isEmpty(newUser.loginAuthTicket)
                || createUserApiType == -999) {
            return;
        }

        PassportLogger.warn("RecommendableUserManager.addUser",
                "userid = " + newUser.id + ",loginAuthTicket = ***",
                "createUserApiType = " + createUserApiType);

        // Created on demand when initRecommendUserList has not loaded a list yet.
        if (recommendList == null) {
            recommendList = new BoundedJsonList<>(3);
        }

        RecommendBean recommendBean = new RecommendBean();
        recommendBean.phoneNum = newUser.mobile;
        recommendBean.userId = newUser.id;
        recommendBean.userName = newUser.username;
        recommendBean.avatarUrl = newUser.avatarurl;
        recommendBean.ticket = newUser.loginAuthTicket;
        recommendBean.createUserApiType = createUserApiType;
        recommendBean.isSystemUsername = newUser.isSystemUsername;
        recommendBean.loginTime = getCurrentTime();
        recommendBean.isLastLogin = 1;

        // contains and remove use RecommendBean equality. An equal old entry is dropped, so either
        // branch leaves the fresh bean, with its new ticket and time, at index 0.
        if (!recommendList.contains(recommendBean)) {
            recommendList.add(0, recommendBean);
        } else {
            recommendList.remove(recommendBean);
            recommendList.add(0, recommendBean);
        }

        // The previous head is now at index 1 or later, so its last-login flag must be cleared
        // here.
        resetLastLoginFlags();

        persistList();
    }

    /**
     * Removes every entry with this userId, not just the first one. It persists only when
     * something was removed and returns false when the list is missing or empty.
     */
    public synchronized boolean deleteRecommendUser(long userId) {
        PassportLogger.warn("deleteRecommendUser", "deleteUser userId is: ", String.valueOf(userId));
        if (recommendList == null || recommendList.size() == 0) {
            return false;
        }
        boolean hasRemoved = false;
        Iterator<RecommendBean> iterator = recommendList.iterator();

        while (iterator.hasNext()) {
            RecommendBean bean = iterator.next();

            if (bean != null && bean.userId == userId) {
                iterator.remove();
                hasRemoved = true;
            }
        }
        if (hasRemoved) {
            persistList();
        }
        return hasRemoved;
    }

    /**
     * Index 0 holds the most recent login; returns null when no list is loaded or it is empty.
     */
    public synchronized RecommendBean getFirstRecommendUser() {
        RecommendBean recommendBean = null;

        if (recommendList != null && recommendList.size() != 0) {
            recommendBean = recommendList.get(0);
        }

        return recommendBean;
    }

    /**
     * Example: "weixin" gives 600. Null, empty or unrecognized text gives -999, which
     * addRecommendUser rejects.
     */
    public int getCreateUserApiType(String loginWay) {
        if (TextUtils.isEmpty(loginWay)) {
            return -999;
        }

        switch (loginWay) {
            case "account":
                return 100;

            case "dynamic":
                return 200;

            case "china_mobile":
                return 300;

            case "china_tele":
                return 400;

            case "china_unicom":
                return 500;

            case "weixin":
                return 600;

            case "tencent":
                return 700;

            default:
                return -999;
        }
    }

    /**
     * The inverse of getCreateUserApiType: getApiTypeName(200) gives "dynamic". An unknown code
     * gives the text "-999".
     */
    public String getApiTypeName(@CreateUserApiType int createUserApiType) {
        String apiTypeName;

        switch (createUserApiType) {
            case 100:
                apiTypeName = "account";
                break;

            case 200:
                apiTypeName = "dynamic";
                break;

            case 300:
                apiTypeName = "china_mobile";
                break;

            case 400:
                apiTypeName = "china_tele";
                break;

            case 500:
                apiTypeName = "china_unicom";
                break;

            case 600:
                apiTypeName = "weixin";
                break;

            case 700:
                apiTypeName = "tencent";
                break;

            default:
                apiTypeName = "-999";
                break;
        }

        return apiTypeName;
    }

    /**
     * Returns the first entry whose userId matches, or null when none matches or no list is
     * loaded.
     */
    public synchronized RecommendBean findRecommendUser(long userId) {
        if (recommendList == null || recommendList.size() == 0) {
            return null;
        }
        RecommendBean recommendBean = null;

        for (RecommendBean recommendBean1 : recommendList) {
            if (recommendBean1 != null && recommendBean1.userId == userId) {
                recommendBean = recommendBean1;
                break;
            }
        }
        return recommendBean;
    }

    /**
     * Replaces the in-memory list with the stored one loaded with 3, so any unsaved in-memory
     * entries are discarded. A loaded non-empty list is saved back whether or not the one-time
     * conversion ran.
     */
    public synchronized void initRecommendUserList() {
        PassportLogger.warn("initRecommendUserList start", "", "");
        recommendList = PassportPersistence.loadRecommendUserList(3);

        if (recommendList != null && !hasConverted && recommendList.size() > 0) {
            CIPStorageCenter cipStorageCenter = CIPStorageCenter.instance(
                    AppContextHolder.getContext(), "homepage_passport", 2);
            boolean hasConvertOld = cipStorageCenter.getBoolean("has_convert_old_recommend_list", false);

            // Old lists carry no last-login flag: mark the first entry once.
            if (!hasConvertOld) {
                // The storage flag is set before the entry is changed, so the conversion runs once
                // per storage, not once per process.
                cipStorageCenter.setBoolean("has_convert_old_recommend_list", true);

                RecommendBean recentUser = recommendList.get(0);
                if (recentUser != null) {
                    recentUser.isLastLogin = 1;
                }
            }

            persistList();
        }

        PassportLogger.warn("initRecommendUserList done", "user list is: ", recommendList != null ? recommendList.toString() : "");
    }

    public synchronized boolean hasMultipleUsers() {
        return recommendList != null && recommendList.size() > 1;
    }

    /**
     * 只更新用户的信息，不改变排序
     */
    public synchronized void updateRecommendUser(RecommendBean recommendBean) {
        PassportLogger.warn("updateRecommendUser", "user is: ", recommendBean != null ? String.valueOf(recommendBean.userId) : "");

        if (recommendList == null) {
            // Loads the stored list on demand, so an update before initialization still finds
            // stored entries.
            initRecommendUserList();
        }
        if (recommendList == null || !recommendList.contains(recommendBean) || recommendBean == null) {
            return;
        }
        int recommendInt = recommendList.indexOf(recommendBean);

        recommendList.remove(recommendBean);
        recommendList.add(recommendInt, recommendBean);

        persistList();
    }

    /**
     * Not synchronized itself. It builds a bean from the matching list entry, which is null when
     * the user is not listed, and the user, then hands it to updateRecommendUser, which stores it
     * only when an equal entry exists.
     */
    public void updateUser(User user) {
        PassportLogger.warn("updateRecommendUser", "user is: ", user != null ? String.valueOf(user.id) : "");
        if (user == null) {
            return;
        }
        RecommendBean recommendBean = new RecommendBean();
        recommendBean.copyFromUser(findRecommendUser(user.id), user);

        updateRecommendUser(recommendBean);
    }

    public synchronized List<RecommendBean> getRecommendUserList() {
        // Returns the live list itself, or null. Changes made through it bypass this object's lock
        // and are not persisted.
        return recommendList;
    }

    /**
     * A copy of the recommended accounts, for a page to list; empty while there are none or the
     * stored list is not loaded yet.
     */
    public synchronized List<RecommendBean> getRecommendList() {
        return recommendList == null ? new ArrayList<>() : new ArrayList<>(recommendList);
    }
}
