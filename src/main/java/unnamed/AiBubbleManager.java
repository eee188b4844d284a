/*
 * Holds process-wide state for a floating assistant entry: whether the entrance is visible,
 * whether a data load is in flight, the floating button, and a lazily built LiveData of
 * visibility. Loading the class starts an entrance request, whose result arrives in
 * EntranceCallback. loadSmartSupportData fetches toast and page configuration, and cacheEntryData
 * stores it both in memory (ToastCache) and in preferences. getToastItems reads that cache back
 * per page and filters items by their prompt frequency. startMrnForm builds a slideModal deep link
 * carrying the page name, the chosen question and a modal height, then opens it through
 * ActivityRouter.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;

import com.dianping.titans.utils.StorageUtil;
import com.facebook.react.bridge.UiThreadUtil;
import com.meituan.android.mrn.engine.MRNBundle;
import com.sankuai.meituan.android.knb.listener.OnLoginListener;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.base.smartsupport.EntryConfig;
import com.sankuai.ngboss.mainfeature.base.smartsupport.EntryToast;
import com.sankuai.ngboss.mainfeature.base.smartsupport.EntryToastItem;
import com.sankuai.ngboss.mainfeature.base.smartsupport.SmartSupportDataReq;
import com.sankuai.ngboss.mainfeature.base.smartsupport.SmartSupportDataResp;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.JvmStatic;

import kotlinx.coroutines.DelicateCoroutinesApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;
import android.arch.lifecycle.MutableLiveData;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AiBubbleManager {
    @NotNull
    public static final AiBubbleManager INSTANCE = new AiBubbleManager();
    /**
     * Set to false at the start of every loadEntrance call; EntranceCallback later sets it from
     * the response, or to false on error.
     */
    private static boolean entranceVisible;
    /**
     * Keeps loadSmartSupportData from sending a second request while one is in flight; both of its
     * callbacks set it back to false.
     */
    private static boolean isLoading;
    /**
     * Held statically so that EntranceCallback can call showFloatingContent on whichever button is
     * currently registered.
     */
    @Nullable
    private static FloatingAsrButton floatView;
    /**
     * Not created until the first getVisibilityState call; createVisibilityState gives it an
     * initial value of FALSE.
     */
    @NotNull
    private static final kotlin.Lazy<MutableLiveData<Boolean>> visibilityState$delegate = LazyKt.lazy(() -> createVisibilityState());

    static {
        // Runs when the class is first loaded, so touching INSTANCE or any static member starts
        // the entrance request.
        INSTANCE.loadEntrance();
    }

    @Nullable
    public final FloatingAsrButton getFloatView() {
        return floatView;
    }

    public final void setFloatView(@Nullable FloatingAsrButton floatingAsrButton) {
        floatView = floatingAsrButton;
    }

    private AiBubbleManager() {
    }

    @NotNull
    public final MutableLiveData<Boolean> getVisibilityState() {
        return (MutableLiveData) visibilityState$delegate.getValue();
    }

    @JvmStatic
    public static final boolean getEntranceVisible() {
        return entranceVisible;
    }

    /**
     * startMrnForm passes isSlideModal as insideTarget, so each parameter lands where the url it
     * is building keeps its parameters.
     */
    private final String appendParamWithMode(String url, boolean insideTarget, String prefix, String key, String value) throws UnsupportedEncodingException {
        // With insideTarget, the pair goes inside the URL-encoded target after the prefix;
        // otherwise it is added to the outer query.
        return insideTarget ? appendEncodedParam(url, prefix, key, value) : appendParam(url, key, value);
    }

    /**
     * Chooses the separator from the url as it is now, and appends the value without encoding it.
     * Examples: "a" gives "a?k=v", "a?x=1" gives "a?x=1&k=v", and "a?" or "a?x=1&" get no extra
     * separator.
     */
    private final String appendParam(String url, String key, String value) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(url);
        String ampersand = "&";
        String questionMark = "?";
        // The url has no '?' so '?' is used; otherwise no separator if it already ends in '?' or
        // '&', else '&'.
        stringBuilder.append(StringsKt.contains(url, questionMark, false) ? (StringsKt.endsWith(url, questionMark, false) || StringsKt.endsWith(url, ampersand, false)) ? "" : ampersand : questionMark);
        stringBuilder.append(key);
        stringBuilder.append("=");
        stringBuilder.append(value);
        return stringBuilder.toString();
    }

    // Appends the parameter inside the URL-encoded target that follows the given prefix.
    private final String appendEncodedParam(String url, String prefix, String key, String value) throws UnsupportedEncodingException {
        String target;
        String outerParams;
        // If the prefix is missing, the whole url is treated as the target, and the result then
        // gains the prefix at the front.
        String afterPrefix = StringsKt.substringAfter(url, prefix, url);
        // The target is still URL-encoded, so its own '&' characters appear as %26; the first
        // literal '&' therefore starts the outer query.
        int ampIndex = StringsKt.indexOf(afterPrefix, '&', 0, false);
        if (ampIndex >= 0) {
            target = afterPrefix.substring(0, ampIndex);
        } else {
            target = afterPrefix;
        }
        // The outer part keeps its leading '&', so it can be appended back unchanged after the
        // grown target.
        if (ampIndex >= 0) {
            outerParams = afterPrefix.substring(ampIndex);
        } else {
            outerParams = "";
        }
        // Decoded only to check whether the target already has a query; the target itself is
        // appended back still encoded.
        String decode = URLDecoder.decode(target, "UTF-8");
        String separator = StringsKt.contains(decode, "?", false) ? "&" : "?";
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(separator);
        stringBuilder.append(key);
        stringBuilder.append("=");
        stringBuilder.append(value);
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append(prefix);
        stringBuilder2.append(target);
        String encode = URLEncoder.encode(stringBuilder.toString(), "UTF-8");
        stringBuilder2.append(encode);
        stringBuilder2.append(outerParams);
        return stringBuilder2.toString();
    }

    public final void setLoading(boolean z) {
        isLoading = z;
    }

    public final void setEntranceVisible(boolean z) {
        entranceVisible = z;
    }

    public final void loadEntrance() {
        // Cleared before the request so that a stale true does not survive a pending request or
        // one that throws.
        entranceVisible = false;
        try {
            new SmartSupportService().requestEntrance(new EntranceCallback());
        } catch (Exception e) {
            // Only exceptions thrown while the request is being sent reach this handler; failures
            // reported later go to EntranceCallback.showError.
            ELog.warn("ServiceFloatManager", "method = getDoraEntrance,exception:" + e.getLocalizedMessage());
        }
    }

    @JvmStatic
    @NotNull
    public static final String getDefaultUrl() {
        // startMrnForm falls back to this link for a null or blank url, and startSmartSupport
        // always uses it.
        return "erpbosspro://erp.example/mrn?mrn_biz=rms&mrn_entry=boss-smart-support&mrn_component=boss-smart-support";
    }

    @JvmStatic
    public static final void clearCache() {
        // Clears the in-memory toast data and the copy saved in preferences, so neither can be
        // reloaded afterwards.
        ToastCache.INSTANCE.clear();
        SmartSupportPreferences.INSTANCE.clearEntryToastCache();
    }

    @JvmStatic
    @DelicateCoroutinesApi
    @Nullable
    public static final List<EntryToastItem> getToastItems(int pageCode) {
        // Looks up in two steps, pageCode to page name through labels and then page name to items
        // through entryItems. Returns null when no list exists or it is empty; otherwise returns a
        // filtered list, which can itself be empty.
        ArrayList entryToastItems;
        ToastCache toastCache = ToastCache.INSTANCE;
        HashMap<Integer, String> labels = toastCache.getLabels();
        String pageName = labels != null ? labels.get(Integer.valueOf(pageCode)) : null;
        Map entryItems = toastCache.getEntryItems();
        if (entryItems != null) {
            entryToastItems = (ArrayList) entryItems.get(pageName);
        } else {
            entryToastItems = null;
        }
        if (entryToastItems == null || entryToastItems.isEmpty()) {
            return null;
        }
        // Today's date as yyyyMMdd, compared with the string that ToastCache.getNames holds for a
        // daily item's id.
        String format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        ArrayList arrayList = new ArrayList<>();
        Iterator it = entryToastItems.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            EntryToastItem entryToastItem = (EntryToastItem) next;
            Integer promptFrequency = entryToastItem.getPromptFrequency();
            boolean due;
            // promptFrequency 1 is filtered by today's date, 2 by the recorded ids, and null or
            // any other value is always kept.
            if (promptFrequency == null || promptFrequency.intValue() != 1) {
                if (promptFrequency == null || promptFrequency.intValue() != 2) {
                    due = true;
                } else {
                    // Shown only once: skip items already recorded
                    due = !CollectionUtils5.contains(ToastCache.INSTANCE.getIds(), entryToastItem.getId());
                }
            } else {
                // Shown once a day: skip items already shown today
                Number id = entryToastItem.getId();
                String shownDate;
                if (id != null) {
                    // A null id gives a null shownDate, which never equals today's string, so the
                    // item is kept.
                    shownDate = ToastCache.INSTANCE.getNames().get(id.longValue());
                } else {
                    shownDate = null;
                }
                due = !Intrinsics.areEqual(shownDate, format);
            }
            if (due) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

    @JvmStatic
    public static final void cacheEntryData(@Nullable Long l, @NotNull SmartSupportDataResp smartSupportDataResp) {
        // Groups toasts into lists by their from field, with a null from stored under "". It also
        // maps each config's pageCode to its pageName, skipping entries where either is null; a
        // later duplicate pageCode overwrites the earlier one.
        HashMap hashMap = new HashMap();
        HashMap<Integer, String> hashMap2 = new HashMap<>();
        Iterable<EntryToast> entryToastList = smartSupportDataResp.getEntryToastList();
        if (entryToastList != null) {
            for (EntryToast entryToast : entryToastList) {
                String from = entryToast.getFrom();
                if (from == null) {
                    from = "";
                }
                ArrayList arrayList = (ArrayList) hashMap.get(from);
                if (arrayList == null) {
                    arrayList = new ArrayList();
                    hashMap.put(from, arrayList);
                }
                arrayList.add(new EntryToastItem(entryToast.getId(), entryToast.getTitle(), entryToast.getMsg(), false, entryToast.getChatGlobalExtra(), entryToast.getPromptFrequency()));
            }
        }
        Iterable<EntryConfig> entryConfig = smartSupportDataResp.getEntryConfig();
        if (entryConfig != null) {
            for (EntryConfig entryConfig2 : entryConfig) {
                Number pageCode = entryConfig2.getPageCode();
                if (pageCode != null) {
                    int intValue = pageCode.intValue();
                    String pageName = entryConfig2.getPageName();
                    if (pageName != null) {
                        hashMap2.put(Integer.valueOf(intValue), pageName);
                    }
                }
            }
        }
        // The same timestamp and maps go to the in-memory cache first and then to preferences.
        ToastCache.INSTANCE.restoreState(l, hashMap, hashMap2);
        SmartSupportPreferences.INSTANCE.saveEntryToastConfig(l, hashMap, hashMap2);
    }

    @JvmStatic
    public static final void loadSmartSupportData(boolean z, @Nullable OnLoginListener.CallBack callBack) {
        // A new request is sent only when none is in flight, unless z forces one. The flag is
        // raised before the request is sent.
        if (!isLoading || z) {
            isLoading = true;
            // The version of the highest local bundle goes into the request; it is null when no
            // bundle is found.
            MRNBundle bundle = com.meituan.android.mrn.engine.MRNBundleManager.sharedInstance().getHighestBundle("rn_rms_boss-smart-support");
            new SmartSupportService().requestData(new SmartSupportDataReq(bundle != null ? bundle.version : null), new BaseCallback2<SmartSupportDataResp>() {
                @Override
                public void showError(int i, String msg) {
                    ELog.warn("ServiceFloatManager", "method = loadSmartSupportData,errorCode:" + i + "msg" + msg);
                    // On error the cached toast data is dropped, so getToastItems returns null
                    // until a later request succeeds.
                    AiBubbleManager.clearCache();
                    AiBubbleManager.INSTANCE.setLoading(false);
                    if (callBack != null) {
                        // The caller's callback always runs on the UI thread, on failure and on
                        // success alike.
                        UiThreadUtil.runOnUiThread(() -> callBack.onCall());
                    }
                }

                @Override
                public void onSuccess2(SmartSupportDataResp data) {
                    ELog.warn("ServiceFloatManager", "method = loadSmartSupportData success," + data);
                    // Taken when the response arrives and handed to cacheEntryData as the cache's
                    // timestamp.
                    long currentTimeMillis = System.currentTimeMillis();
                    ToastCache.INSTANCE.setDurations(data.getPagePauseCD(), data.getQuestionCloseCD(), data.getQuestionCloseOnScrollCD());
                    AiBubbleManager.cacheEntryData(currentTimeMillis, data);
                    AiBubbleManager.INSTANCE.setLoading(false);
                    if (callBack != null) {
                        UiThreadUtil.runOnUiThread(() -> callBack.onCall());
                    }
                }
            });
        }
    }

    @JvmStatic
    public static final void loadSmartSupportDefault(@Nullable OnLoginListener.CallBack callBack) {
        // Not forced, so this call is skipped while another load is in flight.
        loadSmartSupportData(false, callBack);
    }

    @JvmStatic
    public static final void reportIconMenuClick(int i) {
        // Sent under the same event and page ids as reportQuestionMenuClick; only clickedLocation
        // differs.
        Map hashMap = new HashMap();
        hashMap.put("clickedLocation", "icon");
        hashMap.put("menuCode", Integer.valueOf(i));
        Analytics3.reportClick("b_eco_3p9ngmop_mc", "c_eco_ng010001", hashMap);
    }

    @JvmStatic
    public static final void reportQuestionMenuClick(int i) {
        Map hashMap = new HashMap();
        hashMap.put("clickedLocation", "question");
        hashMap.put("menuCode", Integer.valueOf(i));
        Analytics3.reportClick("b_eco_3p9ngmop_mc", "c_eco_ng010001", hashMap);
    }

    @JvmStatic
    public static final void startMrnForm(@NotNull Activity activity, int pageCode, @Nullable String url, @Nullable EntryToastItem entryToastItem, boolean fromVoice) {
        try {
            HashMap<Integer, String> labels = ToastCache.INSTANCE.getLabels();
            String pageName;
            if (labels == null || (pageName = labels.get(pageCode)) == null) {
                pageName = "home";
            }
            if (url != null) {
                if (StringsKt.isBlank(url)) {
                    url = null;
                }
                if (url == null) {
                    url = getDefaultUrl();
                }
            } else {
                url = getDefaultUrl();
            }
            // A url that already starts with the slideModal prefix gets its parameters inside the
            // encoded target; any other url gets them in its own query and is wrapped afterwards.
            boolean isSlideModal = StringsKt.startsWith(url, "erpbosspro://erp.example/slideModal?url=", false);
            AiBubbleManager aiBubbleManager = INSTANCE;
            String appendParamWithMode = aiBubbleManager.appendParamWithMode(url, isSlideModal, "erpbosspro://erp.example/slideModal?url=", "from", pageName);
            if (entryToastItem != null) {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("msg", entryToastItem.getMsg());
                // The question is sent as a JSON string, and sendType depends on fromVoice.
                jSONObject.put("sendType", fromVoice ? 34 : 8);
                appendParamWithMode = aiBubbleManager.appendParamWithMode(appendParamWithMode, isSlideModal, "erpbosspro://erp.example/slideModal?url=", "chooseQuestion", jSONObject.toString());
                String chatGlobalExtra = entryToastItem.getChatGlobalExtra();
                if (chatGlobalExtra != null) {
                    appendParamWithMode = aiBubbleManager.appendParamWithMode(appendParamWithMode, isSlideModal, "erpbosspro://erp.example/slideModal?url=", "chatGlobalExtra", chatGlobalExtra);
                }
            }
            // Both stored values are kept per page name and read as strings.
            String sharedValue = StorageUtil.getSharedValue(activity, "AIRecentConversionTime" + pageName);
            // Both strings must be non-empty and the stored time within 480000 ms. Otherwise the
            // height is 0.7 for voice and 1.0 for anything else. A stored time that is not a
            // number makes parseLong throw.
            String sharedValue2 = StorageUtil.getSharedValue(activity, "AIModalHeight" + pageName);
            // Reuse the stored modal height if the last conversation was within 8 minutes
            float modalHeight = (!(sharedValue.length() == 0)) && !(sharedValue2.length() == 0) && System.currentTimeMillis() - Long.parseLong(sharedValue) <= 480000L ? Float.parseFloat(sharedValue2) : fromVoice ? 0.7f : 1.0f;
            // Example with the default url, page "home", no item and no recent conversation: the
            // result is the prefix, then encode(default + "&from=home"), then "&modalHeight=1.0".
            // The modal height always goes in the outer query.
            Uri uri = UriParser.parse(aiBubbleManager.appendParam(!isSlideModal ? "erpbosspro://erp.example/slideModal?url=" + URLEncoder.encode(appendParamWithMode, "UTF-8") : appendParamWithMode, "modalHeight", String.valueOf(modalHeight)));
            if (uri != null) {
                // A null parse result is logged and nothing is opened.
                ActivityRouter.open(activity, uri.toString());
            } else {
                ELog.error("ServiceFloatManager", "startMrnFormIcon,url is invalid");
            }
        } catch (Throwable throwable) {
            // rethrow throws the original throwable itself, checked ones included, so this throw
            // is never reached.
            throw rethrow(throwable);
        }
    }

    /**
     * Bit 4 of mask resets entryToastItem to null, and bit 8 resets fromVoice to false.
     */
    public static void startSmartSupport$default(Activity activity, int pageCode, EntryToastItem entryToastItem, boolean fromVoice, int mask, Object obj) {
        if ((mask & 4) != 0) {
            entryToastItem = null;
        }
        if ((mask & 8) != 0) {
            fromVoice = false;
        }
        startSmartSupport(activity, pageCode, entryToastItem, fromVoice);
    }

    @JvmStatic
    public static final void startSmartSupport(@NotNull Activity activity, int pageCode, @Nullable EntryToastItem entryToastItem, boolean fromVoice) {
        // Always uses the default link, never a caller-supplied url.
        startMrnForm(activity, pageCode, getDefaultUrl(), entryToastItem, fromVoice);
    }

    /**
     * True once more than 60000 ms have passed since getLastId; a null value counts as 0, which
     * makes it true. For example, a last id 30000 ms ago gives false.
     */
    public final boolean shouldRefresh() {
        long currentTimeMillis = System.currentTimeMillis();
        Long lastId = ToastCache.INSTANCE.getLastId();
        return currentTimeMillis - (lastId != null ? lastId.longValue() : 0L) > 60000L;
    }

    private static final MutableLiveData<Boolean> createVisibilityState() {
        MutableLiveData<Boolean> visibilityState = new MutableLiveData<>();
        // Starts as FALSE, so observers see the entry hidden until an entrance response arrives.
        visibilityState.setValue(Boolean.FALSE);
        return visibilityState;
    }

    // Throws checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the throwable passes through without being wrapped.
        throw (T) thrown;
    }
}
