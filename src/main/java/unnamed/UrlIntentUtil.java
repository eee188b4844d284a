/*
 * Static helpers for building launch Intents and URIs with query parameters, and for starting
 * activities. createIntent assembles an Intent from optional parts and adds FLAG_ACTIVITY_NEW_TASK
 * when the resolved target is in another package. buildUrlWithOptions can take the query out of a
 * URL, turn it into a map with parseQuery, and append it again through appendParams, followed by
 * the extras. appendParams uses containsUnencoded and isEncoded to decide whether values are
 * decoded first, so that appendQueryParameter encodes them only once.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 跳转 Intent 与 Url 的构建及启动工具
 */
public class UrlIntentUtil {

    /**
     * 创建跳转的 Intent
     *
     * @param context 上下文
     * @param uri Intent data
     * @param action Intent targets action
     * @param category Intent targets category
     * @param component Intent targets Activity Class (AbsoluteName)
     * @param packageName Intent targets packageName
     * @param type Intent targets type
     * @param extras Intent extras
     */
    public static Intent createIntent(Context context, Uri uri, String action, String category, String component, String packageName, String type, Map<String, Object> extras) {
        // Starts as ACTION_VIEW; the action is only replaced when a non-empty one is given.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (!TextUtils.isEmpty(action)) {
            intent.setAction(action);
        }

        // 设置注册的 category
        if (!TextUtils.isEmpty(category)) {
            intent.addCategory(category);
        } else {
            // When no category is given, CATEGORY_DEFAULT is added instead.
            intent.addCategory(Intent.CATEGORY_DEFAULT);
        }

        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }

        // 设置 Class (AbsoluteName), 进行显式启动
        if (!TextUtils.isEmpty(component)) {
            if (!TextUtils.isEmpty(packageName)) {
                // With a package name, the class is resolved inside that package; otherwise
                // setClassName(context, ...) uses the caller's own package.
                intent.setClassName(packageName, component);
            } else {
                intent.setClassName(context, component);
            }
        }

        if (!TextUtils.isEmpty(type)) {
            intent.setType(type);
        }
        // Intent.setData and Intent.setType each clear the other, so setDataAndType is used when
        // both are present; the setType above only survives when uri is null.
        if (uri != null) {
            if (!TextUtils.isEmpty(type)) {
                intent.setDataAndType(uri, type);
            } else {
                intent.setData(uri);
            }
        }
        if (extras != null) {
            // The extras map is converted by BundleUtil and then merged into any extras already on
            // the Intent.
            Bundle bundle = BundleUtil.toBundle(extras);
            intent.putExtras(bundle);
        }

        // 目标 Activity 不属于本应用时，附加 new_task 启动标志
        if (context != null) {
            String contextPkgName = context.getPackageName();
            // resolveActivity returns null when no activity matches; intentPkgName then becomes
            // "", so the flag is added.
            ComponentName name = intent.resolveActivity(context.getPackageManager());
            String intentPkgName = name != null ? name.getPackageName() : "";
            // Example: a context in package a.b with a target resolved to c.d gets NEW_TASK; a
            // target in a.b does not.
            if (!contextPkgName.equals(intentPkgName)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }
        return intent;
    }

    public static Uri buildUrl(String url, Map<String, Object> extras) {
        // Same as buildUrlWithOptions with fromEncoded false: the URL's own query stays as parsed,
        // and extras are appended without any decoding.
        return buildUrlWithOptions(url, extras, false);
    }

    /**
     * Build url.
     *
     * @param url    待构建的链接
     * @param extras 追加的 query 参数
     * @param fromEncoded 为 true 时拆出 url 中的 query 单独追加，参数若全部已编码则先解码
     */
    public static Uri buildUrlWithOptions(String url, Map<String, Object> extras, boolean fromEncoded) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Map<String, Object> urlParams = null;
        if (fromEncoded) {
            // Only the part between the first '?' and the next '#' after it is treated as the
            // query.
            int qSymbolIndex = url.indexOf('?');
            if (qSymbolIndex >= 0) {
                int fSymbolIndex = url.indexOf('#', qSymbolIndex);
                if (fSymbolIndex < 0) {
                    fSymbolIndex = url.length();
                }
                // 记录url的S[queryStart, queryEnd)为query值
                // query 解析成 map，并从 url 中删除S[queryStart, queryEnd)
                int queryStart = qSymbolIndex + 1;
                int queryEnd = fSymbolIndex;
                String queryStr = url.substring(queryStart, queryEnd);
                urlParams = parseQuery(queryStr);
                url = url.substring(0, queryStart) + url.substring(queryEnd);
            }
        }

        Uri.Builder builder = Uri.parse(url).buildUpon();
        // The URL's own parameters are appended before the extras; appendQueryParameter adds
        // instead of replacing, so a key present in both appears twice.
        appendParams(builder, urlParams, fromEncoded);
        appendParams(builder, extras, fromEncoded);
        Uri result = builder.build();
        return result;
    }

    private static void appendParams(Uri.Builder builder, Map<String, Object> parameters, boolean needEncode) {
        if (parameters != null && parameters.size() > 0) {
            // 仅当参数全部已编码时才先解码，避免 appendQueryParameter 重复编码
            needEncode = needEncode && !containsUnencoded(parameters);

            for (Map.Entry<String, Object> entry : parameters.entrySet()) {
                String name = entry.getKey();
                // Entries with an empty key or a null value are dropped without error.
                if (TextUtils.isEmpty(name)) {
                    continue;
                }

                Object valueObj = entry.getValue();
                if (valueObj == null) {
                    continue;
                }
                if (needEncode) {
                    name = Uri.decode(name);
                }
                // A List value repeats the key once per item, in list order; a null item becomes
                // the text "null".
                if (valueObj instanceof List) {
                    for (Object item : (List<Object>) valueObj) {
                        String value = String.valueOf(item);
                        if (needEncode) {
                            value = Uri.decode(value);
                        }
                        builder.appendQueryParameter(name, value);
                    }
                } else {
                    String value = String.valueOf(valueObj);
                    if (needEncode) {
                        value = Uri.decode(value);
                    }
                    builder.appendQueryParameter(name, value);
                }
            }
        }
    }

    /**
     * 是否存在未编码
     */
    public static boolean containsUnencoded(Map<String, Object> parameters) {
        // Uses the same key and value rules as appendParams, but the key is checked before the
        // null-value skip, so an entry with a null value still counts by its key.
        if (parameters != null && parameters.size() > 0) {
            for (Map.Entry<String, Object> entry : parameters.entrySet()) {
                String name = entry.getKey();
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                // legalValue true makes keys made only of unreserved characters count as encoded.
                if (!isEncoded(name, true)) {
                    return true;
                }

                Object valueObj = entry.getValue();
                if (valueObj == null) {
                    continue;
                }
                if (valueObj instanceof List) {
                    for (Object item : (List<Object>) valueObj) {
                        String value = String.valueOf(item);
                        if (!isEncoded(value, true)) {
                            return true;
                        }
                    }
                } else {
                    String value = String.valueOf(valueObj);
                    if (!isEncoded(value, true)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 是否编码过
     * <pre>
     *   不编码字符：
     *   字母：[A-Z][a-z]
     *   数字：[0-9]
     *   符号：_-!.~'()*
     *
     *   链接判断的是一段字符串（要么全部编码过，要么都不）
     *   “+”视为未编码字符
     *   若存在%xy，认为内容被编码过；不含需编码字符时返回 legalValue
     * </pre>
     */
    public static boolean isEncoded(String url, boolean legalValue) {
        // An empty string yields legalValue, without checking any characters.
        if (TextUtils.isEmpty(url)) {
            return legalValue;
        }

        boolean preEncoded = false;
        for (int i = 0; i < url.toCharArray().length; i++) {
            char c = url.toCharArray()[i];
            // Letters, digits and _-!.~'()* pass; '%' must be followed by two hex digits; any
            // other character, including '+' or a space, gives false at once.
            if (!((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')
                    || (c >= '0' && c <= '9') || "_-!.~'()*".indexOf(c) >= 0)) {
                if (c == '%') {
                    // Example: "%2" gives false here because i+2 (2) is not below the length (2);
                    // "%2F" passes on to the hex check.
                    if (i + 2 >= url.toCharArray().length) {
                        // **不是x%ab这样的已编码**
                        return false;
                    }
                    for (int j = i + 1; j <= i + 2; j++) {
                        char cc = url.toCharArray()[j];
                        if (!((cc >= 'A' && cc <= 'F') || (cc >= 'a' && cc <= 'f') || (cc >= '0' && cc <= '9'))) {
                            // **不是x%ab这样的已编码**
                            return false;
                        }
                    }
                    // The two hex digits are not skipped, but being alphanumeric, they pass the
                    // next iterations anyway.
                    preEncoded = true;
                } else {
                    return false;
                }
            }
        }
        // **是x%ab这样的已编码**
        return preEncoded ? true : legalValue;
    }

    /**
     * Splits on '&' and keeps only items containing '='. The value is everything after the first
     * '=', so "a=b=c" maps a to "b=c", and nothing is decoded.
     */
    public static Map<String, Object> parseQuery(String queryStr) {
        Map<String, Object> params = new HashMap<>();
        if (TextUtils.isEmpty(queryStr)) {
            return params;
        }
        String[] queryItems = queryStr.split("&");
        int pairSymbolIndex;
        for (String queryItem : queryItems) {
            pairSymbolIndex = queryItem.indexOf('=');
            if (pairSymbolIndex < 0) {
                continue;
            }
            String k = queryItem.substring(0, pairSymbolIndex);
            String v = queryItem.substring(pairSymbolIndex + 1);
            Object existValue = params.get(k);
            // Repeated keys are collected in order: "t=1&t=2&t=3" gives t mapped to the list
            // ["1","2","3"].
            if (existValue == null) {
                params.put(k, v);
            } else {
                if (existValue instanceof List) {
                    ((List) existValue).add(v);
                } else {
                    List<String> list = new ArrayList<>();
                    list.add((String)existValue);
                    list.add(v);
                    params.put(k, list);
                }
            }
        }
        return params;
    }

    /**
     * 跳转实现
     *
     * @param context 上下文
     * @param intent included action、category、class、package、dataAndType、extras
     */
    public static void startIntent(Context context, Intent intent) {
        // A null context or intent makes the call do nothing, with no error reported.
        if (context == null || intent == null) {
            return;
        }
        // 是否为非Activity的上下文，如果是增加标志位：new_task
        boolean isServiceAnywhere = !(context instanceof Activity);
        if (isServiceAnywhere) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 跳转实现
     *
     * @param context 上下文
     * @param intent included action、category、class、package、dataAndType、extras
     * @param requestCode Intent resolve to other result code
     * @param options Intent resolve to other launch options
     */
    public static void startIntentForResult(Context context, Intent intent, int requestCode, Bundle options) {
        if (context == null || intent == null) {
            return;
        }
        // Only an Activity can receive a result; other contexts fall back to startActivity, so
        // requestCode and options are not used and no result comes back.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode, options);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

}
