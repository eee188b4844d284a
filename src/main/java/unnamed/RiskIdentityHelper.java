/*
 * Gathers identity values for risk reporting: an account user id and token, a device dpid, and a
 * UUID. Most values come from calling classes and methods by name through ReflectUtils. Each
 * getter catches failures, reports a named failure event with the caller's scene, logs through
 * DebugLogger, and then returns whatever it already has. That can be null, a partly filled
 * AccountCredential, or an empty or partial string. Credentials hold the user id in first and the
 * token in second.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class RiskIdentityHelper {
    /**
     * Gets the account service singleton by class name, passing the context as its only argument,
     * then reads token and userIdentifier. Returns null for a null context or a null service. An
     * exception after the credential is created, such as a ClassCastException when token is not a
     * String, returns that credential with some fields unset instead of null.
     */
    private static AccountCredential getDpAccountUser(Context context, int scene) {
        AccountCredential credential = null;
        if (context == null) {
            return null;
        }
        try {
            Class[] paramTypes = new Class[1];
            paramTypes[0] = Context.class;
            Object accountService = ReflectUtils.invokeStaticMethodWithParam("com.dianping.accountservice.impl.DefaultAccountService",
                    "getInstance", paramTypes, new Object[]{context});
            if (accountService == null) {
                return null;
            }

            credential = new AccountCredential();
            Object token = ReflectUtils.invokeObjectMethod("token", accountService, new Class[0], new Object[0]);
            Object userIdentifier = ReflectUtils.invokeObjectMethod("userIdentifier", accountService, new Class[0], new Object[0]);
            credential.second = (String) token;
            credential.first = (String) userIdentifier;
        } catch (Exception e) {
            ReportUtils.reportEvent("risk_dp_account_fail", scene, 0L, ((int) 100));
            DebugLogger.log("getDPPassportUser", e.getMessage(), true);
        }

        return credential;
    }

    /**
     * Returns an empty string unless ReflectUtils' host package check passes. Otherwise it asks a
     * config provider for its dpid. Only when that result is null or empty does it fall back to a
     * second manager's getDpid. On an exception, the last value assigned is returned.
     */
    public static String getDpid(Context context, int scene) {
        String dpid = "";
        if (!ReflectUtils.isDianpingPackage(context)) {
            return "";
        }

        try {
            Object instance = ReflectUtils.invokeStaticMethod("com.dianping.dataservice.mapi.MApiServiceConfig",
                    "getProvider");
            if (instance != null) {
                dpid = (String) ReflectUtils.invokeObjectMethod("dpid", instance, new Class[0], new Object[0]);
            }

            if (TextUtils.isEmpty(((CharSequence) dpid))) {
                instance = ReflectUtils.invokeStaticMethod("com.dianping.app.DpIdManager", "getInstance");
                if (instance != null) {
                    dpid = (String) ReflectUtils.invokeObjectMethod("getDpid", instance, new Class[0], new Object[0]);
                }
            }
        } catch (Exception e) {
            ReportUtils.reportEvent("risk_dpid_fail", scene, 0L, ((int) 100));
            StringBuilder message = new StringBuilder();
            message.append("exception = ");
            message.append(e.getMessage());
            DebugLogger.log("reflect invokeDpidMethod", message.toString(), true);
        }

        return dpid;
    }

    /**
     * The context only matters for the early null return when it and the system context are both
     * missing; token and account come from static calls. The id goes through String.valueOf, so a
     * null id becomes the text "null". A failure is reported only when randomChance(100) passes,
     * and with 1 instead of 100 as the last argument.
     */
    public static AccountCredential getEpassportUser(Context context, int scene) {
        AccountCredential credential = null;
        if (context == null) {
            if (ReflectUtils.getSystemContext() == null) {
                return null;
            }
        }

        try {
            credential = new AccountCredential();
            credential.second = (String) ReflectUtils.invokeStaticMethod("com.meituan.epassport.base.EPassportSdkManager",
                    "getToken");
            Object account = ReflectUtils.invokeStaticMethod("com.meituan.epassport.base.EPassportSdkManager", "getAccount");
            if (account != null) {
                credential.first = String
                        .valueOf(ReflectUtils.invokeObjectMethod("getBizAcctId", account, new Class[0], new Object[0]));
            }
        } catch (Exception e) {
            if (ReportUtils.randomChance(100)) {
                ReportUtils.reportEvent("risk_ep_account_fail", scene, 0L, 1);
            }

            DebugLogger.log("getDPPassportUser", e.getMessage(), true);
        }

        return credential;
    }

    /**
     * Looks up the user center singleton built from the context, then its current user. A null at
     * either step returns null. Token and id are read as fields, not methods, and the id goes
     * through String.valueOf, so a numeric id of 42 becomes "42".
     */
    private static AccountCredential getMtPassportUser(Context context, int scene) {
        AccountCredential credential = null;
        if (context == null) {
            return null;
        }

        try {
            Class[] paramTypes = new Class[1];
            paramTypes[0] = Context.class;
            Object instance = ReflectUtils.invokeStaticMethodWithParam("com.meituan.passport.UserCenter", "getInstance", paramTypes,
                    new Object[]{context});
            if (instance == null) {
                return null;
            }

            instance = ReflectUtils.invokeObjectMethod("getUser", instance, new Class[0], new Object[0]);
            if (instance == null) {
                return null;
            }

            credential = new AccountCredential();
            Object token = ReflectUtils.getObjectField("token", instance);
            Object id = ReflectUtils.getObjectField("id", instance);
            credential.second = ((String) token);
            credential.first = String.valueOf(id);
        } catch (Exception e) {
            ReportUtils.reportEvent("risk_mt_account_fail", scene, 0L, ((int) 100));
            DebugLogger.log("getMTPassportUser", e.getMessage(), true);
        }

        return credential;
    }

    /**
     * Falls back to the system context when none is given and returns null if that is missing too.
     * It then uses the account-service lookup inside the host package checked by ReflectUtils, and
     * the user-center lookup otherwise.
     */
    public static AccountCredential getPassportUser(Context context, int scene) {
        if (context == null) {
            context = ReflectUtils.getSystemContext();
            if (context == null) {
                return null;
            }
        }

        if (ReflectUtils.isDianpingPackage(context)) {
            return RiskIdentityHelper.getDpAccountUser(context, scene);
        }

        return RiskIdentityHelper.getMtPassportUser(context, scene);
    }

    /**
     * Prefers the UUID UuidManager loads for this scene, and calls getUuid only when that is null
     * or empty. Exception and Error are both caught, so even an Error such as a missing class ends
     * in a report and an empty string instead of reaching the caller.
     */
    public static String getUuid(Context context, int scene) {
        String uuid = "";
        if (context == null) {
            context = ReflectUtils.getSystemContext();
            if (context == null) {
                return "";
            }
        }

        DebugLogger.log("getUuid", "start", true);
        try {
            String syncUuid = UuidManager.getInstance().loadSyncUuid(context, scene);
            if (TextUtils.isEmpty(((CharSequence) syncUuid))) {
                uuid = UuidManager.getInstance().getUuid(context);
            } else {
                uuid = syncUuid;
            }
        } catch (Exception e) {
            ReportUtils.reportEvent("risk_uuid_fail", scene, 0L, ((int) 100));
            StringBuilder message = new StringBuilder();
            message.append("error ");
            message.append(e.getMessage());
            DebugLogger.log("getUuid", message.toString(), true);
        } catch (Error error) {
            ReportUtils.reportEvent("risk_uuid_fail", scene, 0L, ((int) 100));
            StringBuilder message = new StringBuilder();
            message.append("error ");
            message.append(error.getMessage());
            DebugLogger.log("getUuid", message.toString(), true);
        }

        DebugLogger.log("getUuid", "end", true);
        return uuid;
    }
}
