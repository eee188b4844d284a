/*
 * Keeps skeleton-screen data and remote switches from the Horn config service, backed by files on
 * disk. init queues work on a single-thread executor and registers two Horn keys once.
 * onSkeletonFetched stores skeletonData and queues a task, and onConfigFetched replaces
 * configData. A refresh prunes cached files to the manifest's scopes and downloads top-level
 * entries whose tag needs updating, while a child scope is downloaded only when refreshChildren
 * sees a matching url. Readers such as getSkeletons, shouldDowngrade and the list getters use
 * cacheMap and configData, which can be written concurrently by the executor or by download
 * callbacks.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.ehcore.tools.RequestUtils;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import com.sankuai.ngboss.baselibrary.utils.AppInfo;

public final class HornCache {

    /**
     * Guards registration, so repeated init calls queue work again but register the Horn keys only
     * once.
     */
    private boolean registered = false;
    /**
     * Single thread, so queued loads, refreshes and child updates run one at a time in the order
     * they were submitted.
     */
    public ExecutorService executor = Jarvis.newSingleThreadExecutor("EH-Cache");
    private HornCallback skeletonCallback = ConfigChangeForwarder.create(this);
    private HornCallback configCallback = HornChangeAdapter.create(this);
    /**
     * Parsed skeleton manifest: top-level scope keys plus a children array. It is null until the
     * first successful fetch, and refreshChildren does nothing until then.
     */
    private Map<String, JsonElement> skeletonData;
    /**
     * Volatile so readers on any thread see a newly assigned map. Assignments go through the
     * object lock so that a disk copy never replaces a fetched one.
     */
    private volatile Map<String, JsonElement> configData;
    /**
     * Maps a cache key to parsed file content. It is filled from disk and by download callbacks,
     * and read by getSkeletons.
     */
    private ConcurrentHashMap<String, JsonElement> cacheMap = new ConcurrentHashMap<>();

    /**
     * Buckets entries by URL match score and returns the best pick from the first non-empty
     * bucket, checked in the order score 3, then 1, then 2; other scores are dropped. Example:
     * entries scoring 2 and 1 lead to the score-1 bucket. Returns null for a null or non-array
     * node, or when no entry scores.
     */
    private Map<String, JsonElement> selectSkeletons(JsonElement node, String url) {
        if (node == null) {
            return null;
        }
        if (!node.isJsonArray()) {
            return null;
        }

        JsonArray array = node.getAsJsonArray();
        List<JsonElement> highPriorityList = new ArrayList<>();
        List<JsonElement> midPriorityList = new ArrayList<>();
        List<JsonElement> lowPriorityList = new ArrayList<>();

        for (int i = 0; i < array.size(); i++) {
            JsonElement jsonElement = array.get(i);
            Map<String, JsonElement> itemMap = JsonUtils5.toMap(jsonElement);
            String pattern = JsonUtils5.getString(itemMap.get("pattern"), "");

            int matchScore = UrlUtils3.matchUrlLevel(pattern, url);
            switch (matchScore) {
                case 3:
                    highPriorityList.add(jsonElement);
                    break;

                case 2:
                    lowPriorityList.add(jsonElement);
                    break;

                case 1:
                    midPriorityList.add(jsonElement);
                    break;
                default:
                    break;
            }
        }

        if (highPriorityList.size() > 0) {
            return pickBestMatch(highPriorityList, url);
        } else if (midPriorityList.size() > 0) {
            return pickBestMatch(midPriorityList, url);
        } else if (lowPriorityList.size() > 0) {
            return pickBestMatch(lowPriorityList, url);
        }
        return null;
    }

    /**
     * Reads skeletonData, so it is meaningful only after a manifest fetch. It passes every known
     * scope (top-level keys plus each child's scope key) to cleanExcept, then checks downloads for
     * the top-level keys only; child scopes wait for refreshChildren.
     */
    private void refreshCache() {
        try {
            EhLogger.infoWithTag("CACHE_SERVICE", "缓存清理与更新中....");
            Set<String> allScopes = collectKeys(true);
            EhCacheStorage.cleanExcept(allScopes);

            Set<String> topLevelKeys = collectKeys(false);
            for (String key : topLevelKeys) {
                downloadCacheFile(buildCacheEntry(key, skeletonData.get(key)));
            }
        } catch (Exception ex) {
            EhLogger.error(ex.getMessage());
            ClassLogReporter.report(HornCache.class, "android cache exception", "obtainCache");
        }
    }

    /**
     * Reads every cached file under eh/ into cacheMap, keyed by the name EhCacheStorage derives,
     * then parses the saved config.
     */
    private void loadCache() {
        try {
            String[] files = EhCacheStorage.listCacheFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                cacheMap.put(EhCacheStorage.getCacheKey(files[i]), JsonUtils5.parseJson(EhCacheStorage.readFile("eh/" + files[i])));
            }
            EhLogger.infoWithTag("CACHE_SERVICE", "初始化缓存，文件个数为 " + cacheMap.size());
            Map<String, JsonElement> diskConfig = JsonUtils5.toMap(JsonUtils5.parseJson(EhCacheStorage.readConfig()));
            // Adopts the disk config only if no fetched config has arrived yet, so a newer Horn
            // result is never overwritten by older saved data.
            synchronized (this) {
                if (configData == null) {
                    configData = diskConfig;
                }
            }
        } catch (Exception ex) {
            EhLogger.error(ex.getMessage());
            ClassLogReporter.report(HornCache.class, "android cache exception", "obtainCache2");
        }
    }

    /**
     * Registration variables are fixed EH and app identity values, with ehOffline added only in
     * offline mode.
     */
    private void registerHorn(String hornKey, HornCallback callback, boolean isOffline) {
        Map<String, Object> variables = new HashMap<>();
        variables.put("ehVersion", "5.1.1");
        variables.put("ehAppName", AppInfo.getAppName());
        variables.put("ehAppVersion", AppInfo.getAppVersion());
        if (isOffline) {
            variables.put("ehOffline", "true");
        }
        variables.put("appid", AppInfo.getAppId());
        Horn.register(hornKey, callback, variables);
    }

    /**
     * Takes the array from buildCacheEntry: index 0 is the cache key, 1 the tag and 2 the force
     * flag. An empty tag skips the entry, as happens with the all-empty array for a missing scope
     * or node. Otherwise the file named tag plus .json is requested, but only when needsUpdate
     * says so.
     */
    private void downloadCacheFile(final String[] cache) {
        if (cache == null) {
            return;
        }
        if (TextUtils.isEmpty(cache[1])) {
            return;
        }
        if (EhCacheStorage.needsUpdate(cache)) {
            RequestUtils.getInstance().requestSkeletonPackage(cache[1] + ".json", new RetrofitCallback2<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    ClassLogReporter.report(HornCache.this.getClass(), "android request fail", call.request().url());
                    EhLogger.infoWithTag("CACHE_SERVICE", call.request().url());
                    EhLogger.error("CACHE_SERVICE：" + cache[0] + "_" + cache[1] + ".json 下载失败！！！！！");
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (response.code() == 200 && response.body() != null) {
                            String json = response.body().string();
                            // Memory is updated before the disk write, so a parsed result still
                            // serves getSkeletons if saving then fails.
                            cacheMap.put(cache[0], JsonUtils5.parseJson(json));
                            EhCacheStorage.saveCache(cache, json);
                            EhLogger.infoWithTag("CACHE_SERVICE", call.request().url());
                            EhLogger.infoWithTag("CACHE_SERVICE", cache[0] + "_" + cache[1] + ".json 下载及更新完成");
                        } else {
                            ClassLogReporter.report(HornCache.this.getClass(), "android request error", response.code() + "_____" + call.request().url());
                        }
                    } catch (Exception ex) {
                        EhLogger.error(ex.getMessage());
                        ClassLogReporter.report(HornCache.this.getClass(), "android request error", ex.getMessage());
                    }
                }
            });
        } else {
            EhLogger.infoWithTag("CACHE_SERVICE", cache[0] + "_" + cache[1] + ".json 已存在");
        }
    }

    /**
     * Scores each entry's pattern against the url as a two-value array. It keeps the entry with
     * the highest sum of values other than -1 and breaks ties by the larger first value. Entries
     * scoring {0, 0} are kept only as a fallback when nothing else has been chosen. Example: with
     * best {1, 2} (sum 3), a candidate {2, 1} (also sum 3) replaces it because 2 > 1.
     */
    private Map<String, JsonElement> pickBestMatch(List<JsonElement> list, String url) {
        // Starts at {-1, -1}, whose valid sum is 0, so any candidate with a positive sum replaces
        // the fallback.
        int[] bestScore = new int[]{-1, -1};
        Map<String, JsonElement> bestMap = null;

        for (JsonElement item : list) {
            Map<String, JsonElement> map = JsonUtils5.toMap(item);
            int[] currentScore = null;
            String pattern = JsonUtils5.getString(map.get("pattern"), "");
            currentScore = UrlUtils3.countQueryMatches(pattern, url);

            if (currentScore[0] == 0 && currentScore[1] == 0) {
                if (bestMap == null) {
                    bestMap = map;
                }
                continue;
            }

            if (sumValid(bestScore) < sumValid(currentScore)) {
                System.arraycopy(currentScore, 0, bestScore, 0, 2);
                bestMap = map;
            } else if (sumValid(bestScore) == sumValid(currentScore)) {
                if (bestScore[0] < currentScore[0]) {
                    System.arraycopy(currentScore, 0, bestScore, 0, 2);
                    bestMap = map;
                }
            }
        }

        return bestMap;
    }

    /**
     * Returns the top-level manifest keys minus children. With includeSubElements it also adds
     * each child's scope, turned into a key by ScopeUtils.toKey. Example: keys home and children
     * with one child scope s give {home, toKey(s)}.
     */
    private Set<String> collectKeys(boolean includeSubElements) {
        Set<String> resultSet = new ListenerSet<>();

        Set<String> parentKeys = skeletonData.keySet();
        resultSet.addAll(parentKeys);
        resultSet.remove("children");

        // 是否需要继续遍历
        if (includeSubElements) {
            JsonArray subElements = JsonUtils5.asJsonArray(skeletonData.get("children"));
            for (int i = 0; i < subElements.size(); i++) {
                JsonElement subElement = subElements.get(i);
                JsonElement scopeElement = JsonUtils5.getMember(subElement, "scope");
                String scopeValue = JsonUtils5.getString(scopeElement, "");
                String key = ScopeUtils.toKey(scopeValue);
                resultSet.add(key);
            }
        }
        return resultSet;
    }

    /**
     * Returns {scope, tag, force}, with force defaulting to false. An empty scope or a null node
     * gives three empty strings. Example: scope home and node {tag: abc} give {home, abc, false}.
     */
    private String[] buildCacheEntry(String scope, JsonElement configNode) {
        String[] result = new String[3];
        Arrays.fill(result, "");

        if (TextUtils.isEmpty(scope)) {
            return result;
        }
        if (configNode == null) {
            return result;
        }

        result[0] = scope;
        JsonElement node = null;
        node = JsonUtils5.getMember(configNode, "tag");
        result[1] = JsonUtils5.getString(node, "");
        node = JsonUtils5.getMember(configNode, "force");
        result[2] = JsonUtils5.getString(node, "false");
        return result;
    }

    /**
     * Failed fetches are ignored and the previous manifest is kept. A parse error is logged and
     * reported before skeletonData changes, and the follow-up task is queued only after the
     * assignment.
     */
    final void onSkeletonFetched(boolean success, String data) {
        if (!success) {
            return;
        }
        EhLogger.infoWithTag("骨架屏数据拉取完成", data);
        try {
            skeletonData = JsonUtils5.toMap(JsonUtils5.parseJson(data));
            executor.execute(TargetRunnable.wrap(this));
        } catch (Exception ex) {
            EhLogger.error(ex.getMessage());
            ClassLogReporter.report(HornCache.class, "android eh horn request failed", data);
        }
    }

    /**
     * Assigns configData under the same lock loadCache uses, then queues a task with the raw text.
     */
    final void onConfigFetched(boolean success, String data) {
        if (!success) {
            return;
        }
        EhLogger.infoWithTag("config配置数据拉取完成", data);
        try {
            Map<String, JsonElement> fetched = JsonUtils5.toMap(JsonUtils5.parseJson(data));
            synchronized (this) {
                configData = fetched;
            }
            executor.execute(StringRunnable.create(data));
        } catch (Exception ex) {
            EhLogger.error(ex.getMessage());
            ClassLogReporter.report(HornCache.class, "android eh horn request failed", data);
        }
    }

    /**
     * Converts the child's scope to a cache key and downloads it the same way a top-level entry is
     * downloaded.
     */
    final void updateChild(String scope, JsonElement configNode) {
        try {
            String key = ScopeUtils.toKey(scope);
            String[] cache = buildCacheEntry(key, configNode);
            downloadCacheFile(cache);
        } catch (Exception e) {
            ClassLogReporter.report(HornCache.class, "android cache exception", "updateChildren");
        }
    }

    public void init(Context context, boolean isOffline) {
        EhCacheStorage.init(context);
        executor.execute(ForwardingRunnable3.of(this));
        if (!registered) {
            EhLogger.info("正在注册 Horn");
            registered = true;
            registerHorn("eh_skeleton_manifest", skeletonCallback, isOffline);
            registerHorn("eh_config", configCallback, isOffline);
        }
    }

    /**
     * Queues the cache load again, as init does, without registering anew.
     */
    public void reload() {
        executor.execute(ForwardingRunnable3.of(this));
    }

    /**
     * Class-holder idiom: the instance is built when Holder is first initialized, on the first
     * getInstance call, and JVM class initialization makes that happen exactly once.
     */
    private static class Holder {
        private static final HornCache INSTANCE = new HornCache();
    }

    /**
     * Sums the array while skipping -1 entries; for example, {-1, 2} gives 2 and {-1, -1} gives 0.
     */
    private int sumValid(int[] item) {
        int result = 0;
        for (int i : item) {
            if (i != -1) {
                result += i;
            }
        }
        return result;
    }

    final void initCache() {
        loadCache();
    }

    final void refreshAsync() {
        refreshCache();
    }

    /**
     * Queues an update for each child whose scope text appears in url. A child without a scope
     * reads as an empty string, which every url contains, so it is queued as well.
     */
    public void refreshChildren(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (skeletonData == null) {
            return;
        }
        JsonArray children = JsonUtils5.asJsonArray(skeletonData.get("children"));
        for (JsonElement child : children) {
            String scope = JsonUtils5.getString(JsonUtils5.getMember(child, "scope"), "");
            if (url.contains(scope)) {
                executor.execute(ScopeUpdateRunnable.of(this, scope, child));
            }
        }
    }

    /**
     * Only type 11 is answered. Any other type, or a call made before any config has loaded,
     * returns null.
     */
    public JsonElement getHornJson(String hornKey, int type) {
        if (type != 11) {
            return null;
        }
        if (configData == null) {
            return null;
        }
        return configData.get(hornKey);
    }

    public JsonArray getBlackList() {
        // Returns the array only when the key holds a JSON array; a missing key or a value of
        // another type gives null.
        if (getHornJson("black_list", 11) != null && getHornJson("black_list", 11).isJsonArray()) {
            return getHornJson("black_list", 11).getAsJsonArray();
        }
        return null;
    }

    /**
     * Never returns null: an empty url, or one whose extracted path is empty, gives an empty map.
     * Otherwise it uses the first cache file whose skeletons array yields a match.
     * ConcurrentHashMap iteration has no set order, so when several files match, which one wins is
     * not defined.
     */
    public Map<String, JsonElement> getSkeletons(String url) {
        Map<String, JsonElement> resultMap = null;
        if (TextUtils.isEmpty(ScopeUtils.extractPath(url))) {
            return new HashMap<>();
        }

        if (TextUtils.isEmpty(url)) {
            return new HashMap<>();
        }

        for (Map.Entry<String, JsonElement> item : cacheMap.entrySet()) {
            JsonElement skeletonsNode = JsonUtils5.getMember(item.getValue(), "skeletons");
            Map<String, JsonElement> matchedMap = selectSkeletons(skeletonsNode, url);
            if (matchedMap != null) {
                resultMap = matchedMap;
                break;
            }
        }
        if (resultMap != null) {
            return resultMap;
        }
        return new HashMap<>();
    }

    public JsonArray getWhiteList() {
        if (getHornJson("com_white_list", 11) != null && getHornJson("com_white_list", 11).isJsonArray()) {
            return getHornJson("com_white_list", 11).getAsJsonArray();
        }
        return null;
    }

    public boolean isDebug() {
        JsonElement glo = getInstance().getGlobal();
        return JsonUtils5.getBoolean(JsonUtils5.getMember(glo, "debug"), false);
    }

    /**
     * The global downgrade flag is checked first. Otherwise, any non-empty black-list pattern that
     * matches the url returns true. With no config, no flag and no list the result is false, and
     * an empty url never matches the list.
     */
    public boolean shouldDowngrade(String url) {
        JsonElement glo = getInstance().getGlobal();
        if (JsonUtils5.getBoolean(JsonUtils5.getMember(glo, "downgrade"), false)) {
            EhLogger.info("全局降级生效");
            return true;
        }

        JsonArray blackList = getInstance().getBlackList();
        for (int i = 0; blackList != null && i < blackList.size(); i++) {
            JsonElement item = blackList.get(i);
            String pattern = JsonUtils5.getString(item, "");
            if (!TextUtils.isEmpty(pattern) && !TextUtils.isEmpty(url) && UrlUtils3.isUrlMatch(pattern, url)) {
                EhLogger.info("黑名单匹配生效");
                return true;
            }
        }
        return false;
    }

    public JsonElement getGlobal() {
        return getHornJson("global", 11);
    }

    public JsonArray getOsAndroidList() {
        if (getHornJson("osAndroid", 11) != null && getHornJson("osAndroid", 11).isJsonArray()) {
            return getHornJson("osAndroid", 11).getAsJsonArray();
        }
        return null;
    }

    public JsonArray getSdkAndroidList() {
        if (getHornJson("sdkAndroid", 11) != null && getHornJson("sdkAndroid", 11).isJsonArray()) {
            return getHornJson("sdkAndroid", 11).getAsJsonArray();
        }
        return null;
    }

    /**
     * Reads useShark as a boolean, defaulting to false when the key is missing.
     */
    public boolean isUseShark() {
        return JsonUtils5.getBoolean(getHornJson("useShark", 11), false);
    }

    private HornCache() {
    }

    public static HornCache getInstance() {
        return Holder.INSTANCE;
    }

    static void deleteCache(String path) {
        EhCacheStorage.deleteFile(path);
    }
}
