/*
 * Stand-in for the log-in and account service (/gw/*), for the accounts of stub-server.json, from the data of
 * the one that logged in last (its sub-accounts are kept beside it): account log-in with password, log-in code by text message
 * or voice, phone log-in with that code, log-out, the logged-in devices (and logging one out) and
 * the log-in log; the account-security changes (password, contact and log-in name, sub-accounts);
 * the manager sign-up of the account bridges (/gw/rms/*: code, signing state, sign-up with a password).
 * These answer in the service's envelope {"status": {"code", "message"}, "data": …}: code 0 with
 * the data on success, the error code and message (and no data) on a refusal. The forgot-password
 * steps (/gw/account/merchantfindPassword*) and the device unbind at log-out come through the
 * business client and answer in its envelope {"code", "msg", "data"}.
 */
package com.sankuai.ngboss.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Answers the log-in calls and remembers the tokens it handed out.
 */
final class PassportHandler {

    /**
     * Error code the service gives for an unknown account or a wrong password.
     */
    static final int ERROR_ACCOUNT = 1001;

    /**
     * Error code the service gives for a wrong or missing log-in code.
     */
    static final int ERROR_SMS_CODE = 1002;

    /**
     * Error code the service gives for a ticket that it did not hand out or that was used.
     */
    static final int ERROR_TICKET = 1003;

    /**
     * Error code the service gives for a password it does not take.
     */
    static final int ERROR_PASSWORD = 1004;

    private final StubData data;
    /** The log-ins handed out, newest first; a log-in whose token is still valid is a logged-in device. */
    private final List<JsonObject> logins = Collections.synchronizedList(new ArrayList<>());
    private final Set<String> tickets = Collections.synchronizedSet(new HashSet<>());
    private final Set<String> tokens = Collections.synchronizedSet(new HashSet<>());
    /** Whether the old phone passed its code check for a change of the bound phone. */
    private volatile boolean oldPhoneVerified;

    PassportHandler(StubData data) {
        this.data = data;
    }

    /**
     * Whether the token was handed out by a log-in here.
     */
    boolean isValidToken(String token) {
        return token != null && tokens.contains(token);
    }

    Object handle(StubServer.Request request) {
        switch (request.path) {
            case "/gw/login/password":
                return passwordLogin(request);
            case "/gw/login/sendSmsCode":
            case "/gw/login/sendVoiceCode":
                return sendCode(request);
            case "/gw/login/mobile":
                return mobileLogin(request);
            case "/gw/login/logout":
                return logout(request);
            case "/gw/login/getLoginDevice":
                return loginDevices(request);
            case "/gw/login/logoutByDevice":
                return logoutByDevice(request);
            case "/gw/login/getLoginLog":
                return loginLog(request);
            case "/gw/account/merchantModifyPassword":
                return modifyPassword(request);
            case "/gw/account/modify/info":
                return modifyInfo(request);
            case "/gw/account/merchantCreateSubAccount":
                return createSubAccount(request);
            case "/gw/account/getSubAccountInfo":
                return subAccountInfo(request);
            case "/gw/account/merchantModifySubAccount":
                return modifySubAccount(request);
            case "/gw/rms/sendSignUpSmsCode":
                return managerSendCode(request);
            case "/gw/rms/verifySignUpSmsCode":
            case "/gw/rms/checkSignMobile":
                return managerCheckCode(request);
            case "/gw/rms/signUp":
                return managerSignUp(request);
            case "/gw/account/getAcctInfoV2":
                return accountInfo();
            case "/gw/account/bindPhone/sendSmsCode":
            case "/gw/modifyPhone/newPhone/sendSmsCode":
                return success(new JsonObject());
            case "/gw/modifyPhone/oldPhone/sendSmsCode":
                return isBoundPhone(request.field("mobile")) ? success(new JsonObject())
                        : error(ERROR_ACCOUNT, "请输入当前绑定的手机号");
            case "/gw/modifyPhone/oldPhone/verifySmsCode":
                return verifyOldPhone(request);
            case "/gw/account/mobileBind":
            case "/gw/modifyPhone/submit":
                return bindPhone(request, request.path.equals("/gw/modifyPhone/submit"));
            case "/gw/account/merchantfindPassword/maskMobile":
                return isAccountLogin(request.field("login")) ? success(maskedPhone())
                        : error(ERROR_ACCOUNT, "账号不存在");
            case "/gw/account/merchantfindPassword/sendSmsCode":
            case "/gw/account/merchantfindPassword/verifySmsCode":
            case "/gw/account/merchantfindPassword":
                return findPasswordByAccount(request);
            case "/gw/account/merchantfindAccount/sendSmsCode":
            case "/gw/account/merchantfindAccount":
                return findAccountByPhone(request);
            case "/gw/account/merchantfindPasswordByTicket":
                return sdkAnswer(findPasswordReset(request));
            default:
                return error(404, "不支持的接口: " + request.path);
        }
    }

    /**
     * The account calls that come through the business client (the path without its "/admin" flag), or null for
     * a path that is not the account's.
     */
    Object handleBusiness(String path, StubServer.Request request) {
        switch (path) {
            case "/gw/account/merchantfindPassword/sendSmsCode":
                return findPasswordSendCode(request);
            case "/gw/account/merchantfindPassword/verifySmsCode":
                return findPasswordVerify(request);
            case "/gw/account/merchantfindPasswordByTicket":
                return findPasswordReset(request);
            default:
                return null;
        }
    }

    private Object passwordLogin(StubServer.Request request) {
        String login = request.field("login", "account");
        String password = request.field("password");
        if (login == null || password == null) {
            return error(ERROR_ACCOUNT, "请输入账号和密码");
        }
        JsonObject account = accountWith("login", login);
        account = account != null ? account : accountWith("mobile", login);
        if (account == null || !password.equals(StubData.text(account, "password"))) {
            return error(ERROR_ACCOUNT, "帐号或密码错误");
        }
        data.logIn(account);
        return success(tokenModel(request));
    }

    private Object sendCode(StubServer.Request request) {
        if (accountWith("mobile", request.field("mobile")) == null) {
            return error(ERROR_ACCOUNT, "该手机号未注册");
        }
        JsonObject result = new JsonObject();
        result.addProperty("result", "true");
        return success(result);
    }

    private Object mobileLogin(StubServer.Request request) {
        JsonObject account = accountWith("mobile", request.field("mobile"));
        String code = request.field("smsCode", "sms_code", "code");
        if (account == null) {
            return error(ERROR_ACCOUNT, "该手机号未注册");
        }
        if (code == null || !code.equals(StubData.text(account, "smsCode"))) {
            return error(ERROR_SMS_CODE, "验证码错误");
        }
        data.logIn(account);
        return success(tokenModel(request));
    }

    /**
     * Log-out: the token that the request carries is no longer valid.
     */
    private Object logout(StubServer.Request request) {
        for (String name : new String[]{"token", "accessToken", "access-token"}) {
            String token = request.field(name);
            tokens.remove(token == null ? request.header(name) : token);
        }
        JsonObject result = new JsonObject();
        result.addProperty("result", "true");
        return success(result);
    }

    /**
     * The devices logged in now, newest first, a page of them older than loginTimestamp (0 for the first page).
     */
    private Object loginDevices(StubServer.Request request) {
        String current = request.field("accessToken");
        JsonArray devices = new JsonArray();
        int total = 0;
        for (JsonObject login : page(request, true)) {
            JsonObject device = new JsonObject();
            device.addProperty("deviceModel", StubData.text(login, "deviceModel"));
            device.addProperty("platform", StubData.text(login, "platform"));
            device.addProperty("loginTime", time(login, "yyyy-MM-dd HH:mm"));
            device.addProperty("deviceType", 1);
            device.addProperty("currentDevice", StubData.text(login, "token").equals(current));
            device.addProperty("uuid", StubData.text(login, "uuid"));
            device.addProperty("loginTimestamp", StubData.number(login, "loginTimestamp"));
            devices.add(device);
        }
        synchronized (logins) {
            for (JsonObject login : logins) {
                total += tokens.contains(StubData.text(login, "token")) ? 1 : 0;
            }
        }
        JsonObject info = new JsonObject();
        info.add("loginDevices", devices);
        info.addProperty("total", total);
        return success(info);
    }

    /**
     * Logs out every log-in of the device.
     */
    private Object logoutByDevice(StubServer.Request request) {
        String uuid = String.valueOf(request.field("uuid"));
        synchronized (logins) {
            for (JsonObject login : logins) {
                if (uuid.equals(StubData.text(login, "uuid"))) {
                    tokens.remove(StubData.text(login, "token"));
                }
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("result", "true");
        return success(result);
    }

    /**
     * The log-in log, newest first, a page of it older than loginTimestamp (0 for the first page).
     */
    private Object loginLog(StubServer.Request request) {
        JsonArray logs = new JsonArray();
        for (JsonObject login : page(request, false)) {
            JsonObject log = new JsonObject();
            log.addProperty("deviceModel", StubData.text(login, "deviceModel"));
            log.addProperty("lastLoginTime", time(login, "HH:mm"));
            log.addProperty("lastLoginDay", time(login, "yyyy-MM-dd"));
            log.addProperty("loginTimestamp", StubData.number(login, "loginTimestamp"));
            log.addProperty("uuid", StubData.text(login, "uuid"));
            log.addProperty("platform", StubData.text(login, "platform"));
            log.addProperty("productName", "Android");
            log.addProperty("loginType", StubData.text(login, "loginType"));
            log.addProperty("deviceType", 1);
            logs.add(log);
        }
        JsonObject info = new JsonObject();
        info.add("loginLogs", logs);
        return success(info);
    }

    /**
     * The log-ins (only those still logged in, when asked) older than the request's loginTimestamp, at most its
     * pageSize of them.
     */
    private List<JsonObject> page(StubServer.Request request, boolean loggedInOnly) {
        long before = parseLong(request.field("loginTimestamp"), 0);
        long size = parseLong(request.field("pageSize"), 20);
        List<JsonObject> page = new ArrayList<>();
        synchronized (logins) {
            for (JsonObject login : logins) {
                long at = StubData.number(login, "loginTimestamp");
                if ((before <= 0 || at < before) && (!loggedInOnly || tokens.contains(StubData.text(login, "token")))
                        && page.size() < size) {
                    page.add(login);
                }
            }
        }
        return page;
    }

    /**
     * A new password for the account, when the old one is given right.
     */
    private Object modifyPassword(StubServer.Request request) {
        String password = request.field("newPassword");
        if (!data.password().equals(request.field("oldPassword"))) {
            return error(ERROR_ACCOUNT, "原密码错误");
        }
        if (password == null || password.length() < 6 || password.length() > 20) {
            return error(ERROR_PASSWORD, "密码须为6-20位");
        }
        data.account().addProperty("password", password);
        JsonObject result = new JsonObject();
        result.addProperty("result", "true");
        return success(result);
    }

    /**
     * Changes the account's contact name or log-in name (a log-in name that no other account has).
     */
    private Object modifyInfo(StubServer.Request request) {
        String contact = request.field("contact");
        String login = request.field("login");
        if (contact == null && login == null) {
            return error(ERROR_ACCOUNT, "请输入要修改的信息");
        }
        if (login != null && !login.equals(data.login()) && subAccount("login", login) != null) {
            return error(ERROR_ACCOUNT, "账号名已存在");
        }
        if (contact != null) {
            data.account().addProperty("name", contact);
        }
        if (login != null) {
            data.account().addProperty("login", login);
        }
        JsonObject result = new JsonObject();
        result.addProperty("result", "true");
        return success(result);
    }

    /**
     * A new sub-account of the account, under a log-in name that no account has yet (or a log-in phone).
     */
    private Object createSubAccount(StubServer.Request request) {
        String login = request.field("login");
        String password = request.field("password");
        // A sub-account made from a phone alone (the account bridge's) has no log-in name; one made without a
        // password (the bridge's) gets none.
        if (login == null ? request.field("loginPhone") == null
                : login.equals(data.login()) || subAccount("login", login) != null) {
            return error(ERROR_ACCOUNT, login == null ? "请输入账号名" : "账号名已存在");
        }
        if (password != null && (password.length() < 6 || password.length() > 20)) {
            return error(ERROR_PASSWORD, "密码须为6-20位");
        }
        JsonArray subAccounts = subAccounts();
        JsonObject sub = new JsonObject();
        sub.addProperty("id", StubData.number(data.account(), "bizAcctId") * 100 + subAccounts.size() + 1);
        sub.addProperty("login", login);
        sub.addProperty("name", request.field("name", "remarks"));
        sub.addProperty("remarks", request.field("remarks"));
        sub.addProperty("password", password);
        sub.addProperty("phone", request.field("loginPhone"));
        sub.addProperty("interCode", request.field("loginInterCode"));
        sub.addProperty("roleId", request.field("roleId"));
        sub.addProperty("status", 1);
        subAccounts.add(sub);
        JsonObject bizAcct = new JsonObject();
        bizAcct.addProperty("id", StubData.number(sub, "id"));
        bizAcct.addProperty("login", login);
        bizAcct.addProperty("name", StubData.text(sub, "name"));
        JsonObject model = new JsonObject();
        model.add("bizAcct", bizAcct);
        return success(model);
    }

    /**
     * The sub-account with the request's bizAcctId.
     */
    private Object subAccountInfo(StubServer.Request request) {
        JsonObject sub = subAccount("id", request.field("bizAcctId"));
        if (sub == null) {
            return error(ERROR_ACCOUNT, "子账号不存在");
        }
        JsonObject info = new JsonObject();
        for (String name : new String[]{"id", "login", "name", "phone", "interCode", "status", "remarks"}) {
            info.add(name, sub.get(name));
        }
        info.addProperty("partKey", String.valueOf(StubData.number(data.merchant(), "tenantId")));
        info.addProperty("partType", 1);
        JsonObject answer = new JsonObject();
        answer.add("bizAcctInfoTO", info);
        return success(answer);
    }

    /**
     * Changes what the request marks as set (remarks, password, log-in phone, log-in name) on a sub-account.
     */
    private Object modifySubAccount(StubServer.Request request) {
        JsonObject sub = subAccount("id", request.field("bizAcctId"));
        if (sub == null) {
            return error(ERROR_ACCOUNT, "子账号不存在");
        }
        String password = request.field("password");
        if ("true".equals(request.field("isSetPassword"))
                && (password == null || password.length() < 6 || password.length() > 20)) {
            return error(ERROR_PASSWORD, "密码须为6-20位");
        }
        String login = request.field("login");
        if (login != null && !login.equals(StubData.text(sub, "login"))
                && (login.equals(data.login()) || subAccount("login", login) != null)) {
            return error(ERROR_ACCOUNT, "账号名已存在");
        }
        if ("true".equals(request.field("isSetRemarks"))) {
            sub.addProperty("remarks", request.field("remarks"));
        }
        if ("true".equals(request.field("isSetPassword"))) {
            sub.addProperty("password", password);
        }
        if ("true".equals(request.field("isSetLoginPhone"))) {
            sub.addProperty("phone", request.field("loginPhone"));
            sub.addProperty("interCode", request.field("loginInterCode"));
        }
        if (login != null) {
            sub.addProperty("login", login);
        }
        if (request.field("roleId") != null) {
            sub.addProperty("roleId", request.field("roleId"));
        }
        JsonObject result = new JsonObject();
        result.addProperty("result", "true");
        return success(result);
    }

    /**
     * Manager sign-up, first step: a code to the phone; answers whether the phone has signed up already.
     */
    private Object managerSendCode(StubServer.Request request) {
        String mobile = request.field("mobile");
        if (mobile == null || mobile.isEmpty()) {
            return error(ERROR_ACCOUNT, "请输入手机号");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("sign", manager(mobile) != null);
        return success(answer);
    }

    /**
     * Manager sign-up: checks the phone's code (the account's code); the check of the signing state answers the
     * signed-up phone's token (none for a phone not signed up), the code check its result.
     */
    private Object managerCheckCode(StubServer.Request request) {
        String code = request.field("smsCode");
        if (code == null || !code.equals(StubData.text(data.account(), "smsCode"))) {
            return error(ERROR_SMS_CODE, "验证码错误");
        }
        JsonObject answer = new JsonObject();
        JsonObject manager = manager(request.field("mobile"));
        if (request.path.endsWith("/checkSignMobile")) {
            answer.addProperty("token", manager == null ? null : StubData.text(manager, "token"));
        } else {
            answer.addProperty("result", "true");
        }
        return success(answer);
    }

    /**
     * Manager sign-up, last step: the phone signs up with its password and gets its token.
     */
    private Object managerSignUp(StubServer.Request request) {
        String mobile = request.field("mobile");
        String password = request.field("password");
        if (mobile == null || manager(mobile) != null) {
            return error(ERROR_ACCOUNT, "该手机号已签署");
        }
        if (password == null || password.length() < 6 || password.length() > 20) {
            return error(ERROR_PASSWORD, "密码须为6-20位");
        }
        JsonObject manager = new JsonObject();
        manager.addProperty("mobile", mobile);
        manager.addProperty("interCode", request.field("interCode"));
        manager.addProperty("password", password);
        manager.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        synchronized (data) {
            if (!data.account().has("managers")) {
                data.account().add("managers", new JsonArray());
            }
            data.account().getAsJsonArray("managers").add(manager);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("token", StubData.text(manager, "token"));
        return success(answer);
    }

    /** The signed-up manager with the phone, or null. */
    private JsonObject manager(String mobile) {
        synchronized (data) {
            if (mobile != null && data.account().has("managers")) {
                for (com.google.gson.JsonElement e : data.account().getAsJsonArray("managers")) {
                    if (mobile.equals(StubData.text(e.getAsJsonObject(), "mobile"))) {
                        return e.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    private JsonArray subAccounts() {
        synchronized (data) {
            if (!data.account().has("subAccounts")) {
                data.account().add("subAccounts", new JsonArray());
            }
            return data.account().getAsJsonArray("subAccounts");
        }
    }

    /** The sub-account whose field has the value, or null. */
    private JsonObject subAccount(String field, String value) {
        for (com.google.gson.JsonElement e : subAccounts()) {
            if (value != null && value.equals(StubData.text(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String time(JsonObject login, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(StubData.number(login, "loginTimestamp") * 1000));
    }

    private static long parseLong(String text, long otherwise) {
        try {
            return text == null ? otherwise : Long.parseLong(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /**
     * Forgot password, first step: a code to the account's phone (the business envelope).
     */
    private Object findPasswordSendCode(StubServer.Request request) {
        if (!isAccountMobile(request.field("mobile"))) {
            return RmsHandler.fail(ERROR_ACCOUNT, "该手机号未注册");
        }
        return RmsHandler.ok(JsonNull.INSTANCE);
    }

    /**
     * Forgot password, second step: checks the code and lists the accounts bound to the phone,
     * each with a ticket that the reset takes once.
     */
    private Object findPasswordVerify(StubServer.Request request) {
        if (!isAccountMobile(request.field("mobile"))) {
            return RmsHandler.fail(ERROR_ACCOUNT, "该手机号未注册");
        }
        if (!String.valueOf(request.field("smsCode")).equals(StubData.text(data.account(), "smsCode"))) {
            return RmsHandler.fail(ERROR_SMS_CODE, "验证码错误");
        }
        String ticket = UUID.randomUUID().toString().replace("-", "");
        tickets.add(ticket);
        JsonObject account = new JsonObject();
        account.addProperty("ticket", ticket);
        account.addProperty("login", data.login());
        account.addProperty("partKey", String.valueOf(StubData.number(data.account(), "bizAcctId")));
        account.addProperty("partType", 1);
        account.add("bgSources", data.account().get("bgSources"));
        JsonArray accounts = new JsonArray();
        accounts.add(account);
        JsonObject info = new JsonObject();
        info.add("acctTicketTOS", accounts);
        info.addProperty("accountType", StubData.number(data.account(), "accountType"));
        return RmsHandler.ok(info);
    }

    /**
     * Forgot password, last step: the ticket's account takes the new password.
     */
    private Object findPasswordReset(StubServer.Request request) {
        String password = request.field("password");
        if (!tickets.remove(String.valueOf(request.field("ticket")))) {
            return RmsHandler.fail(ERROR_TICKET, "验证已失效，请重新验证");
        }
        if (password == null || password.length() < 6 || password.length() > 20) {
            return RmsHandler.fail(ERROR_PASSWORD, "密码须为6-20位");
        }
        data.account().addProperty("password", password);
        return RmsHandler.ok(JsonNull.INSTANCE);
    }

    /**
     * The log-in SDK's forgot password by account name: the code to the account's phone, its check, and (with the
     * code again) the new password.
     */
    private Object findPasswordByAccount(StubServer.Request request) {
        if (!isAccountLogin(request.field("login"))) {
            return error(ERROR_ACCOUNT, "账号不存在");
        }
        if (request.path.endsWith("/sendSmsCode")) {
            return success(new JsonObject());
        }
        if (!String.valueOf(request.field("smsCode")).equals(StubData.text(data.account(), "smsCode"))) {
            return error(ERROR_SMS_CODE, "验证码错误");
        }
        if (request.path.endsWith("/verifySmsCode")) {
            return success(new JsonObject());
        }
        String password = request.field("password");
        if (password == null || password.length() < 6 || password.length() > 20) {
            return error(ERROR_PASSWORD, "密码须为6-20位");
        }
        data.account().addProperty("password", password);
        return success(new JsonObject());
    }

    /**
     * The log-in SDK's forgot account and password: the code to the phone, then its check, which lists the
     * accounts bound to the phone, each with a ticket that the reset takes once.
     */
    private Object findAccountByPhone(StubServer.Request request) {
        if (!isAccountMobile(request.field("mobile"))) {
            return error(ERROR_ACCOUNT, "该手机号未注册");
        }
        if (request.path.endsWith("/sendSmsCode")) {
            return success(new JsonObject());
        }
        if (!String.valueOf(request.field("smsCode")).equals(StubData.text(data.account(), "smsCode"))) {
            return error(ERROR_SMS_CODE, "验证码错误");
        }
        String ticket = UUID.randomUUID().toString().replace("-", "");
        tickets.add(ticket);
        JsonObject account = new JsonObject();
        account.addProperty("login", data.login());
        account.addProperty("name", StubData.text(data.account(), "name"));
        account.addProperty("ticket", ticket);
        synchronized (logins) {
            account.addProperty("lastLoginTime", logins.isEmpty() ? "" : time(logins.get(0), "yyyy-MM-dd HH:mm"));
        }
        JsonArray list = new JsonArray();
        list.add(account);
        JsonObject info = new JsonObject();
        info.add("list", list);
        return success(info);
    }

    /** The account's phone, masked, as the forgot-password pages show it. */
    private JsonObject maskedPhone() {
        JsonObject info = new JsonObject();
        info.addProperty("maskMobile", mask(StubData.text(data.account(), "mobile")));
        return info;
    }

    /** A business-envelope answer ({"code", "msg", "data"}) in the log-in service's envelope. */
    private static Object sdkAnswer(Object business) {
        JsonObject answer = (JsonObject) business;
        int code = answer.get("code").getAsInt();
        return code == 0 ? success(new JsonObject()) : error(code, answer.get("msg").getAsString());
    }

    /** The account whose field has the value, or null. */
    private JsonObject accountWith(String field, String value) {
        for (JsonObject account : data.accounts()) {
            if (value != null && value.equals(StubData.text(account, field))) {
                return account;
            }
        }
        return null;
    }

    private boolean isAccountLogin(String login) {
        return login != null && login.equals(data.login());
    }

    private boolean isAccountMobile(String mobile) {
        return mobile != null && mobile.equals(StubData.text(data.account(), "mobile"));
    }

    /**
     * A new token for the account, with the account's details.
     */
    private JsonObject tokenModel(StubServer.Request request) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.add(token);
        long now = System.currentTimeMillis() / 1000;
        JsonObject login = new JsonObject();
        login.addProperty("token", token);
        String uuid = request.field("uuid");
        login.addProperty("uuid", uuid != null ? uuid : request.header("uuid") != null ? request.header("uuid") : token);
        String deviceModel = request.field("deviceModel", "model");
        login.addProperty("deviceModel", deviceModel != null ? deviceModel : request.header("User-Agent"));
        login.addProperty("platform", "Android");
        login.addProperty("loginType", request.path.endsWith("/mobile") ? "验证码登录" : "密码登录");
        login.addProperty("loginTimestamp", now);
        logins.add(0, login);

        JsonObject accessToken = new JsonObject();
        accessToken.addProperty("accessToken", token);
        accessToken.addProperty("refreshToken", UUID.randomUUID().toString().replace("-", ""));
        accessToken.addProperty("expireIn", now + 30 * 24 * 3600);
        accessToken.addProperty("refreshIn", now + 7 * 24 * 3600);

        JsonObject account = data.account();
        JsonObject bizAcct = new JsonObject();
        bizAcct.addProperty("id", StubData.number(account, "bizAcctId"));
        bizAcct.addProperty("login", data.login());
        bizAcct.addProperty("name", StubData.text(account, "name"));
        bizAcct.addProperty("maskMobile", mask(StubData.text(account, "mobile")));
        bizAcct.addProperty("contact", StubData.text(account, "name"));
        JsonArray sources = new JsonArray();
        sources.add(StubData.number(data.merchant(), "tenantId"));
        bizAcct.add("bgSources", sources);

        JsonObject needChange = new JsonObject();
        for (String flag : new String[]{"needChangePassword", "needChangeLogin", "needChangeName",
                "needChangeContact", "needBindMobile", "needChangeRepetition"}) {
            needChange.addProperty(flag, false);
        }

        JsonObject model = new JsonObject();
        model.add("accessToken", accessToken);
        model.add("bizAcct", bizAcct);
        model.add("needChange", needChange);
        return model;
    }

    /**
     * The account's log-in name and bound phone, as the account pages show them.
     */
    private Object accountInfo() {
        String mobile = StubData.text(data.account(), "mobile");
        JsonObject bizAccount = new JsonObject();
        bizAccount.addProperty("maskLogin", data.login());
        bizAccount.addProperty("loginPhone", mobile);
        bizAccount.addProperty("maskMobile", mask(mobile));
        bizAccount.addProperty("loginPhoneInterCode", String.valueOf(StubData.number(data.account(), "interCode")));
        JsonObject result = new JsonObject();
        result.add("bizAccount", bizAccount);
        return success(result);
    }

    /**
     * Change of the bound phone, first step: the old phone's code; a pass lets the new phone be submitted.
     */
    private Object verifyOldPhone(StubServer.Request request) {
        if (!isBoundPhone(request.field("mobile"))) {
            return error(ERROR_ACCOUNT, "请输入当前绑定的手机号");
        }
        if (!String.valueOf(request.field("smsCode")).equals(StubData.text(data.account(), "smsCode"))) {
            return error(ERROR_SMS_CODE, "验证码错误");
        }
        oldPhoneVerified = true;
        return success(new JsonObject());
    }

    /**
     * The account's bound phone, in full or masked as the account info shows it (the change page sends the mask).
     */
    private boolean isBoundPhone(String mobile) {
        return isAccountMobile(mobile) || (mobile != null && mobile.equals(mask(StubData.text(data.account(), "mobile"))));
    }

    /**
     * Binds the phone to the account once its code is right (a change needs the old phone's check first).
     */
    private Object bindPhone(StubServer.Request request, boolean change) {
        String mobile = request.field("mobile");
        if (mobile == null || !mobile.matches("\\d{11}")) {
            return error(ERROR_ACCOUNT, "请输入正确的手机号");
        }
        if (change && !oldPhoneVerified) {
            return error(ERROR_ACCOUNT, "请先验证原手机号");
        }
        if (!String.valueOf(request.field("smsCode")).equals(StubData.text(data.account(), "smsCode"))) {
            return error(ERROR_SMS_CODE, "验证码错误");
        }
        data.account().addProperty("mobile", mobile);
        String interCode = request.field("interCode");
        if (interCode != null && interCode.matches("\\d+")) {
            data.account().addProperty("interCode", Integer.parseInt(interCode));
        }
        oldPhoneVerified = false;
        return success(new JsonObject());
    }

    private static String mask(String mobile) {
        if (mobile == null || mobile.length() < 7) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    private static JsonObject success(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.add("status", status(0, "success"));
        answer.add("data", data);
        return answer;
    }

    private static JsonObject error(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.add("status", status(code, message));
        answer.add("data", JsonNull.INSTANCE);
        return answer;
    }

    private static JsonObject status(int code, String message) {
        JsonObject status = new JsonObject();
        status.addProperty("code", code);
        status.addProperty("message", message);
        return status;
    }
}
