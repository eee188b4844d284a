/*
 * Resolves the current user's token and id, a device id and a uuid by calling classes named by
 * string through reflection. getPassportUser falls back to the system context when none is given,
 * then picks one of the two private lookups by whether isDpApp holds. Each lookup catches any
 * exception, reports a failure event and logs it, then returns whatever it had built. Callers
 * therefore get null, an empty string or a partly filled UserInfo instead of an exception.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class UserIdentityHelper {


    /**
     * Returns null when context is null or the service instance is null; once the instance exists
     * a UserInfo is returned even if the token or id call fails midway, carrying whatever fields
     * were set before the failure.
     */
    private static UserInfo getDpPassportUser(Context context, int userType) {
        if (context == null) {
            return null;
        }

        UserInfo userInfo = null;
        try {
            Object accountService = ReflectionUtils.invokeStaticMethodWithParam("com.dianping.accountservice.impl.DefaultAccountService",
                    "getInstance", new Class[]{Context.class}, new Object[]{context});
            if (accountService != null) {
                userInfo = new UserInfo();
                Object token = ReflectionUtils.invokeObjectMethod("token", accountService, new Class[]{}, new Object[]{});
                Object id = ReflectionUtils.invokeObjectMethod("userIdentifier", accountService, new Class[]{}, new Object[]{});
                userInfo.token = (String) token;
                userInfo.id = (String) id;
            }
        } catch (Exception e) {
            ReportUtils.reportEvent("risk_dp_account_fail", userType, 0L, 100);
            RiskLogger.logRisk("getDPPassportUser", e.getMessage(), true);
        }
        return userInfo;
    }

    /**
     * 获取dpid
     */
    public static String getDpid(Context context, int userType) {

        // When isDpApp does not hold, returns empty without any reflective call.
        if (!ReflectionUtils.isDpApp(context)) {
            return "";
        }

        String dpid = "";
        try {
            Object dpProvider = ReflectionUtils.invokeStaticMethod("com.dianping.dataservice.mapi.MApiServiceConfig", "getProvider");
            if (dpProvider != null) {
                Object dpIdObj = ReflectionUtils.invokeObjectMethod("dpid", dpProvider, new Class[]{}, new Object[]{});
                dpid = (String) dpIdObj;
            }
            // The provider is tried first; the id manager is consulted only when the provider is
            // missing or gave a null or empty id.
            if (TextUtils.isEmpty(dpid)) {
                Object dpIdObj = ReflectionUtils.invokeStaticMethod("com.dianping.app.DpIdManager", "getInstance");
                if (dpIdObj != null) {
                    Object dpIdMananger = ReflectionUtils.invokeObjectMethod("getDpid", dpIdObj, new Class[]{}, new Object[]{});
                    dpid = (String) dpIdMananger;
                }
            }
        } catch (Exception e) {
            ReportUtils.reportEvent("risk_dpid_fail", userType, 0L, 100);
            RiskLogger.logRisk("reflect invokeDpidMethod", "exception = " + (e.getMessage() == null ? "null" : e.getMessage()), true);
        }
        return dpid;
    }

    /**
     * 使用E Passport
     */

    public static UserInfo getEPassportUser(Context context, int userType) {
        // Proceeds when either context is present, though the context itself is not used
        // afterwards; returns null only when both are missing.
        if (context == null && ReflectionUtils.getSystemContext() == null) {
            return null;
        }
        UserInfo userInfo = null;
        try {
            // UserInfo is created before any call, so a failure still returns an object, possibly
            // with a null token and id.
            userInfo = new UserInfo();
            String token = (String) ReflectionUtils.invokeStaticMethod("com.meituan.epassport.base.EPassportSdkManager", "getToken");
            userInfo.token = token;
            Object accountObj = ReflectionUtils.invokeStaticMethod("com.meituan.epassport.base.EPassportSdkManager", "getAccount");
            if (accountObj != null) {
                Object id = ReflectionUtils.invokeObjectMethod("getBizAcctId", accountObj, new Class[]{}, new Object[]{});
                // String.valueOf turns a null id into the text null; when the account object is
                // null the id field is left unset instead.
                userInfo.id = String.valueOf(id);
            }
        } catch (Exception e) {
            // Unlike the other lookups, this failure report is gated by randomChance and passes 1
            // as its last argument.
            if (ReportUtils.randomChance(100)) {
                ReportUtils.reportEvent("risk_ep_account_fail", userType, 0L, 1);
            }
            RiskLogger.logRisk("getDPPassportUser", e.getMessage(), true);
        }
        return userInfo;
    }

    private static UserInfo getMtPassportUser(Context context, int userType) {
        if (context == null) {
            return null;
        }

        UserInfo userInfo = null;
        try {
            Object userCenter = ReflectionUtils.invokeStaticMethodWithParam("com.meituan.passport.UserCenter",
                    "getInstance", new Class[]{Context.class}, new Object[]{context});
            if (userCenter != null) {
                Object user = ReflectionUtils.invokeObjectMethod("getUser", userCenter, new Class[]{}, new Object[]{});
                // A UserInfo is built only when a user object exists, so a null user gives a null
                // result.
                if (user != null) {
                    userInfo = new UserInfo();
                    Object token = ReflectionUtils.takeObjectField("token", user);
                    Object id = ReflectionUtils.takeObjectField("id", user);
                    userInfo.token = (String) token;
                    // The id is read as a field and converted with String.valueOf, so a numeric id
                    // becomes its decimal text and a null id the text null.
                    userInfo.id = String.valueOf(id);
                }
            }
        } catch (Exception e) {
            ReportUtils.reportEvent("risk_mt_account_fail", userType, 0L, 100);
            RiskLogger.logRisk("getMTPassportUser", e.getMessage(), true);
        }
        return userInfo;
    }

    public static UserInfo getPassportUser(Context context, int userType) {

        // A null context is replaced by the system context; only when that is also null does the
        // method return null.
        if (context == null) {
            Context systemContext = ReflectionUtils.getSystemContext();
            if (systemContext == null) {
                return null;
            } else {
                context = systemContext;
            }
        }

        if (ReflectionUtils.isDpApp(context)) {
            return getDpPassportUser(context, userType);
        } else {
            return getMtPassportUser(context, userType);
        }
    }

    public static String getUuid(Context context, int userType) {
        String uuid = "";

        if (context == null) {
            Context systemContext = ReflectionUtils.getSystemContext();
            if (systemContext == null) {
                return uuid;
            } else {
                context = systemContext;
            }
        }
        RiskLogger.logRisk("getUuid", "start", true);
        try {
            String syncUuid = GetUuidManager.getInstance().getSyncUuid(context, userType);
            // The sync uuid is preferred; the other getter runs only when it is null or empty.
            uuid = TextUtils.isEmpty(syncUuid) ? GetUuidManager.getInstance().getUuid(context) : syncUuid;
        } catch (Exception e) {
            ReportUtils.reportEvent("risk_uuid_fail", userType, 0L, 100);
            RiskLogger.logRisk("getUuid", "error " + e.getMessage(), true);
        } catch (Error e) {
            ReportUtils.reportEvent("risk_uuid_fail", userType, 0L, 100);
            RiskLogger.logRisk("getUuid", "error " + e.getMessage(), true);
        }
        RiskLogger.logRisk("getUuid", "end", true);
        return uuid;
    }

}
