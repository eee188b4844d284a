/*
 * Stand-in for the log-in service (/gw/login/*): account log-in with password, log-in code by
 * text message, and phone log-in with that code, for the one account of stub-server.json; and the
 * account service's forgot-password steps (/gw/account/merchantfindPassword*), which answer in the
 * business envelope {"code", "msg", "data"}. It
 * answers in the service's envelope {"status": {"code", "message"}, "data": …}: code 0 with the
 * data on success, the error code and message (and no data) on a refusal.
 */
package com.sankuai.ngboss.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Collections;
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
    private final Set<String> tickets = Collections.synchronizedSet(new HashSet<>());
    private final Set<String> tokens = Collections.synchronizedSet(new HashSet<>());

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
        boolean knownLogin = login.equals(data.login())
                || login.equals(StubData.text(data.account(), "mobile"));
        if (!knownLogin || !password.equals(data.password())) {
            return error(ERROR_ACCOUNT, "帐号或密码错误");
        }
        return success(tokenModel());
    }

    private Object sendCode(StubServer.Request request) {
        String mobile = request.field("mobile");
        if (mobile == null || !mobile.equals(StubData.text(data.account(), "mobile"))) {
            return error(ERROR_ACCOUNT, "该手机号未注册");
        }
        JsonObject result = new JsonObject();
        result.addProperty("result", "true");
        return success(result);
    }

    private Object mobileLogin(StubServer.Request request) {
        String mobile = request.field("mobile");
        String code = request.field("smsCode", "sms_code", "code");
        if (mobile == null || !mobile.equals(StubData.text(data.account(), "mobile"))) {
            return error(ERROR_ACCOUNT, "该手机号未注册");
        }
        if (code == null || !code.equals(StubData.text(data.account(), "smsCode"))) {
            return error(ERROR_SMS_CODE, "验证码错误");
        }
        return success(tokenModel());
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
        if (password == null || password.length() < 6 || password.length() > 16) {
            return RmsHandler.fail(ERROR_PASSWORD, "密码须为6-16位");
        }
        data.account().addProperty("password", password);
        return RmsHandler.ok(JsonNull.INSTANCE);
    }

    private boolean isAccountMobile(String mobile) {
        return mobile != null && mobile.equals(StubData.text(data.account(), "mobile"));
    }

    /**
     * A new token for the account, with the account's details.
     */
    private JsonObject tokenModel() {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.add(token);
        long now = System.currentTimeMillis() / 1000;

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
        bizAcct.addProperty("contact", StubData.text(account, "mobile"));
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
