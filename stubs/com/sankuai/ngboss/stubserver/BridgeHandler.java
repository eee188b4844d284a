/*
 * Stand-in for the image service that the JS bridges' image uploads reach (boss_image_bridge, the RN
 * pickImageAndUpload… and uploadCloudPic… methods, through baselibrary/upload/ImageUploader): the business API's
 * upload token (/api/v1/cashier/images/ba-token: the upload address, a token and its expiry) and the image
 * service's upload that the token opens (a multipart post of one "image" part). Settings from bridge.json
 * (StubData.area("bridge")); the tokens issued and the images received are kept there in memory: an upload
 * without a live token is refused, a received image gets its key and address and is listed under "images"; its bytes
 * are served at that address.
 * Also the passport's third-party (WeChat) binding that the WeChat bridges reach (/gw/third/bindInfo,
 * /gw/third/wechat/thirdTokenBind, /gw/third/wechat/unbind), in the passport's envelope {"status": {"code",
 * "message"}, "data"}: the account's bindings are kept under "wechat"."bindings" (seeded in bridge.json) for a
 * log-in token that the passport stand-in handed out. The WeChat account behind a code is not known here (WeChat
 * is a sign-in service): a bind records the nickname that bridge.json gives for it.
 */
package com.sankuai.ngboss.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Answers the image upload's calls from the bridge area's data; null for every other path.
 */
final class BridgeHandler {
    /** The business API's upload-token path. */
    private static final String TOKEN_PATH = "/api/v1/cashier/images/ba-token";

    /** The passport's third-party paths. */
    private static final String THIRD_PATH = "/gw/third/";

    /** Error code for a request without a live log-in token. */
    private static final int ERROR_TOKEN = 401;

    /** Error code for a bind of a kind already bound, or an unbind of a kind not bound. */
    private static final int ERROR_BINDING = 2001;

    private final StubData data;
    private final PassportHandler passport;
    /** The received images' bytes by "fileKey/name". */
    private final java.util.Map<String, byte[]> files = new java.util.HashMap<>();

    BridgeHandler(StubData data, PassportHandler passport) {
        this.data = data;
        this.passport = passport;
    }

    /**
     * The answer to the call, or null when the path is not the image upload's.
     */
    synchronized Object handle(String path, StubServer.Request request) {
        JsonObject bridge = data.area("bridge");
        if (path.startsWith(THIRD_PATH)) {
            return third(path, bridge.getAsJsonObject("wechat"), request);
        }
        JsonObject settings = bridge.getAsJsonObject("upload");
        if (TOKEN_PATH.equals(path)) {
            return RmsHandler.ok(issueToken(bridge, settings));
        }
        if (path.equals(settings.get("uploadPath").getAsString())) {
            return upload(bridge, settings, request);
        }
        if (path.startsWith(settings.get("imagePath").getAsString())) {
            // A received image, fetched at the address its upload answered.
            return files.get(path.substring(settings.get("imagePath").getAsString().length()));
        }
        return null;
    }

    /**
     * Issues a token for one upload session: the upload address (this server), the token and the time (ms) it
     * expires; the token is kept until then.
     */
    private JsonObject issueToken(JsonObject bridge, JsonObject settings) {
        String token = UUID.randomUUID().toString().replace("-", "");
        long expireTime = System.currentTimeMillis() + settings.get("tokenValidSeconds").getAsLong() * 1000L;
        bridge.getAsJsonObject("tokens").addProperty(token, expireTime);
        JsonObject info = new JsonObject();
        info.addProperty("url", serverUrl() + settings.get("uploadPath").getAsString());
        info.addProperty("token", token);
        info.addProperty("expireTime", expireTime);
        return info;
    }

    /**
     * Takes one image (the multipart part named "image") under a live token and answers the image service's
     * result {success, data: {originalLink, originalFileName, originalFileSize, fileKey, width, height}}, or
     * {success: false, error: {code, type, message}} for a missing or expired token or a request without image.
     */
    private JsonObject upload(JsonObject bridge, JsonObject settings, StubServer.Request request) {
        String token = request.header("Authorization");
        JsonElement expiry = token == null ? null : bridge.getAsJsonObject("tokens").get(token);
        if (expiry == null || expiry.getAsLong() < System.currentTimeMillis()) {
            return error(401, "TokenInvalid", "上传凭证无效或已过期");
        }
        String body = request.body;
        String type = request.header("Content-Type");
        int boundaryAt = type == null ? -1 : type.indexOf("boundary=");
        if (body == null || boundaryAt < 0) {
            return error(400, "BadRequest", "不是 multipart 请求");
        }
        String boundary = "--" + type.substring(boundaryAt + "boundary=".length()).replace("\"", "").trim();
        String name = null;
        long size = 0;
        byte[] file = null;
        for (int start = body.indexOf(boundary); start >= 0; start = body.indexOf(boundary, start + boundary.length())) {
            int headerEnd = body.indexOf("\r\n\r\n", start);
            int next = body.indexOf("\r\n" + boundary, headerEnd + 4);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = body.substring(start, headerEnd);
            if (headers.contains("name=\"image\"")) {
                name = between(headers, "filename=\"", "\"");
                // The text around the file's bytes is plain ASCII; the rest of the request's length is the file.
                String length = request.header("Content-Length");
                size = length == null ? next - headerEnd - 4
                        : Long.parseLong(length) - (headerEnd + 4) - body.substring(next).getBytes(StandardCharsets.UTF_8).length;
                file = java.util.Arrays.copyOfRange(request.bytes, headerEnd + 4,
                        request.bytes.length - body.substring(next).getBytes(StandardCharsets.UTF_8).length);
            }
        }
        if (name == null) {
            return error(400, "NoImage", "请求中没有图片");
        }
        String key = UUID.randomUUID().toString().replace("-", "");
        JsonObject image = new JsonObject();
        image.addProperty("originalLink", serverUrl() + settings.get("imagePath").getAsString() + key + "/" + name);
        image.addProperty("originalFileName", name);
        image.addProperty("originalFileSize", size);
        image.addProperty("fileKey", key);
        image.addProperty("width", 0);
        image.addProperty("height", 0);
        bridge.getAsJsonArray("images").add(image);
        files.put(key + "/" + name, file);
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("data", image);
        return answer;
    }

    /**
     * The third-party binding calls of a logged-in account: the bind information lists the bindings
     * {thirdBindingInfo: [{thirdPlatform, nickName}]}; a bind (thirdCategory, code) adds one of its kind, an unbind
     * (thirdCategory) removes it. Any other third-party path is refused as unsupported.
     */
    private JsonObject third(String path, JsonObject wechat, StubServer.Request request) {
        if (!passport.isValidToken(request.field("accessToken"))) {
            return status(ERROR_TOKEN, "登录已失效，请重新登录", null);
        }
        JsonArray bindings = wechat.getAsJsonArray("bindings");
        String category = request.field("thirdCategory");
        JsonObject bound = null;
        for (JsonElement binding : bindings) {
            if (category != null && category.equals(StubData.text(binding.getAsJsonObject(), "thirdPlatform"))) {
                bound = binding.getAsJsonObject();
            }
        }
        JsonObject result = new JsonObject();
        switch (path) {
            case "/gw/third/bindInfo":
                JsonObject info = new JsonObject();
                info.add("thirdBindingInfo", bindings.deepCopy());
                return status(0, "success", info);
            case "/gw/third/wechat/thirdTokenBind":
                if (category == null || request.field("code") == null) {
                    return status(ERROR_BINDING, "缺少授权信息", null);
                }
                if (bound != null) {
                    return status(ERROR_BINDING, "该账号已绑定微信", null);
                }
                JsonObject binding = new JsonObject();
                binding.addProperty("thirdPlatform", category);
                binding.addProperty("nickName", StubData.text(wechat, "nickName"));
                bindings.add(binding);
                result.addProperty("result", "true");
                return status(0, "success", result);
            case "/gw/third/wechat/unbind":
                if (bound == null) {
                    return status(ERROR_BINDING, "该账号未绑定微信", null);
                }
                bindings.remove(bound);
                result.addProperty("result", "true");
                return status(0, "success", result);
            default:
                return status(404, "不支持的接口: " + path, null);
        }
    }

    private static JsonObject status(int code, String message, JsonObject data) {
        JsonObject status = new JsonObject();
        status.addProperty("code", code);
        status.addProperty("message", message);
        JsonObject answer = new JsonObject();
        answer.add("status", status);
        answer.add("data", data == null ? JsonNull.INSTANCE : data);
        return answer;
    }

    private static JsonObject error(int code, String type, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("type", type);
        error.addProperty("message", message);
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.add("error", error);
        return answer;
    }

    private static String between(String text, String from, String to) {
        int start = text.indexOf(from);
        if (start < 0) {
            return null;
        }
        start += from.length();
        int end = text.indexOf(to, start);
        return end < 0 ? null : text.substring(start, end);
    }

    private static String serverUrl() {
        return System.getProperty(StubServer.URL_PROPERTY);
    }
}
