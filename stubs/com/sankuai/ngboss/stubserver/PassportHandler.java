/*
 * Stand-in for the log-in service (/gw/login/*): account log-in with password, log-in code by
 * text message, and phone log-in with that code, for the one account of stub-server.json. It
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

    private final StubData data;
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
            default:
                return error(404, "不支持的接口: " + request.path);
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
