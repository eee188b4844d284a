/*
 * Serves stored JSON response bodies for a fixed set of request paths, picking one by request
 * parameters and by account kind. A lazily built static map groups candidate entries by path.
 * findCachedJson removes two account parameters from the request's parameter map, looks up the
 * path, and reads the organisation type to decide whether the account is a POI account. It then
 * returns the first candidate whose parameters and POI flag both match, or null. CacheMetaData
 * holds one candidate's JSON, flag and parameters in final fields, and nothing in this class
 * writes to the map after it is built.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

/**
 * 布局相关接口的本地缓存数据，按接口路径、请求参数和是否门店账号匹配。
 */
public final class LayoutCache {

    /**
     * Single shared instance. All data lives in the static lazy map, so the instance carries no
     * fields of its own and every caller sees the same entries.
     */
    @NotNull
    public static final LayoutCache INSTANCE = new LayoutCache();
    /**
     * Private so no other instances are created; callers go through INSTANCE.
     */
    private LayoutCache() { }

    // ----------------------------------------------------------------
    // 缓存条目元数据
    // ----------------------------------------------------------------

    public static final class CacheMetaData {
        /**
         * JSON text handed back unchanged by findCachedJson when this entry matches; it is never
         * parsed or checked in this class.
         */
        @NotNull
        private final String cacheJson;
        /**
         * Account kind this entry serves. It is compared for plain equality with the flag derived
         * from the organisation type, so a path that must answer both kinds needs one entry per
         * flag value.
         */
        private final boolean isPoi;
        /**
         * Parameters a request must carry for this entry to match. Matching uses whole-map
         * equality, so an entry with an empty map only matches a request left with no parameters
         * once merchantNo and accountId are removed.
         */
        @NotNull
        private final Map<String, String> params;

        /**
         * Primary constructor. The Kotlin parameter checks throw before any field is assigned, so
         * a built entry never holds a null JSON or a null params map.
         */
        public CacheMetaData(@NotNull String cacheJson, boolean isPoi, @NotNull Map<String, String> params) {
            Intrinsics.checkNotNullParameter(cacheJson, "cacheJson");
            Intrinsics.checkNotNullParameter(params, "params");
            this.cacheJson = cacheJson;
            this.isPoi = isPoi;
            this.params = params;
        }

        // 默认参数构造：mask 第 3 位置位时 params 取空 Map
        public CacheMetaData(String cacheJson, boolean isPoi, Map params, int mask, DefaultConstructorMarker marker) {
            // Worked case: the entries below pass null params with mask 4, so 4 & 4 = 4, the
            // condition is true and params becomes an empty map. With mask 0 the passed map is
            // kept, and a null there would then fail the check in the primary constructor.
            this(cacheJson, isPoi, (mask & 4) != 0 ? MapsKt.emptyMap() : params);
        }

        @NotNull
        public final String getCacheJson() {
            // Returned as stored; findCachedJson passes this string straight to its caller.
            return this.cacheJson;
        }

        @NotNull
        public final Map<String, String> getParams() {
            // Returns the same map reference the entry holds, which is the map findCachedJson
            // compares against the request's effective parameters.
            return this.params;
        }

        public final boolean isPoi() {
            // Read by findCachedJson and compared with the flag computed from the current
            // organisation type.
            return this.isPoi;
        }

        /**
         * Value equality over all three fields, which keeps it consistent with hashCode below. The
         * JSON text is compared first because a mismatch there is the common case between
         * different entries.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            } else if (!(obj instanceof LayoutCache.CacheMetaData)) {
                return false;
            } else {
                LayoutCache.CacheMetaData other = (LayoutCache.CacheMetaData) obj;
                // Full string comparison; two entries with the same flag and parameters but
                // different JSON are unequal.
                if (!Intrinsics.areEqual(this.cacheJson, other.cacheJson)) {
                    return false;
                } else if (this.isPoi != other.isPoi) {
                    return false;
                } else {
                    // Map equality ignores insertion order, so maps holding the same key and value
                    // pairs compare equal whatever order they were filled in.
                    return Intrinsics.areEqual(this.params, other.params);
                }
            }
        }

        @Override
        public int hashCode() {
            // Combines the three field hashes with multiplier 31 in the same order equals checks
            // them. For JSON hash h, flag true (Boolean.hashCode gives 1231) and params hash p,
            // the result is (h * 31 + 1231) * 31 + p, and int overflow wraps silently.
            return (this.cacheJson.hashCode() * 31 + Boolean.hashCode(this.isPoi)) * 31 + this.params.hashCode();
        }

        @Override
        @NotNull
        public String toString() {
            // Includes the whole JSON text, so for the entries in this class the output is very
            // long.
            return "CacheMetaData(cacheJson=" + this.cacheJson +
                    ", isPoi=" + this.isPoi +
                    ", params=" + this.params + ")";
        }
    }

    // ----------------------------------------------------------------
    // 懒加载缓存 Map（按接口路径分组，每组为多套候选）
    // ----------------------------------------------------------------

    @NotNull
    private static final Lazy<Object> cache = LazyKt.lazy(() -> {
        // Home candidates: two entries, the first for POI accounts and the second for other
        // accounts, both with empty params through the mask 4 constructor. This one list object is
        // stored under two different paths in the map below, so a change to it affects both.
        List homeCandidates = CollectionUtils
                .listOf(
                        new LayoutCache.CacheMetaData(
                                "{\"code\":0,\"data\":{\"layoutIdentityType\":1,\"name\":\"我是老板\",\"description\":\"我是老板，关注数据做决策\",\"components\":[{\"componentType\":2,\"componentId\":3,\"name\":\"常用报表\",\"description\":\"常用报表\",\"url\":null,\"icon\":null,\"elements\":[{\"code\":401,\"name\":\"营业概览\",\"description\":\"\",\"url\":\"erpbosspro://erp.company.example/webview?url=http%3a%2f%2frms.test.corp.example%2fweb%2ffe.rms-report%2fh5.html%3Foffline%3D1%23%2fbusinessTotal\",\"icon\":\"https://s3plus-img.corp.example/v1/mss_61ac5135885c44e59bbaa7e9b2f3282e/emis/9d8ec81c-7f54-4539-9921-10389a1431f0.png\",\"source\":null,\"outCode\":null,\"authorized\":true,\"specialElementType\":null,\"bid\":\"b_eco_ng010040_mc\",\"fieldAuthorized\":false,\"attach\":null,\"subElements\":null},{\"code\":402,\"name\":\"菜品销售统计\",\"description\":\"\",\"url\":\"erpbosspro://erp.company.example/webview?url=http%3a%2f%2frms.test.corp.example%2fweb%2ffe.rms-report%2fh5.html%3Foffline%3D1%23%2fdishSale\",\"icon\":\"https://s3plus-img.corp.example/v1/mss_61ac5135885c44e59bbaa7e9b2f3282e/emis/d0869ee4-dea3-4c4f-b1dd-2d5188f4c6ee.png\",\"source\":null,\"outCode\":null,\"authorized\":true,\"specialElementType\":null,\"bid\":\"b_eco_ng010041_mc\",\"fieldAuthorized\":false,\"attach\":null,\"subElements\":null},{\"code\":417,\"name\":\"餐时段营业统计\",\"description\":\"\",\"url\":\"erpbosspro://erp.company.example/webview?url=http%3a%2f%2frms.test.corp.example%2fweb%2ffe.rms-report%2fh5.html%3Foffline%3D1%23%2fperiod-sales\",\"icon\":\"https://s3plus-img.corp.example/v1/mss_61ac5135885c44e59bbaa7e9b2f3282e/emis/37b81248-e92a-405c-b4bd-d84b822c0548.png\",\"source\":null,\"outCode\":null,\"authorized\":true,\"specialElementType\":null,\"bid\":\"b_eco_sfhpfmue_mc\",\"fieldAuthorized\":false,\"attach\":null,\"subElements\":null},{\"code\":403,\"name\":\"店内订单明细\",\"description\":\"\",\"url\":\"erpbosspro://erp.company.example/webview?url=http%3a%2f%2frms.test.corp.example%2fweb%2ffe.rms-report%2fh5.html%3Foffline%3D1%23%2forderList\",\"icon\":\"https://s3plus-img.corp.example/v1/mss_61ac5135885c44e59bbaa7e9b2f3282e/emis/1fad938f-3f69-4fe8-b7cb-010b4b277c02.png\",\"source\":null,\"outCode\":null,\"authorized\":true,\"specialElementType\":null,\"bid\":\"b_eco_ng010042_mc\",\"fieldAuthorized\":false,\"attach\":null,\"subElements\":null}],\"version\":null,\"defaultDisplay\":false,\"countLimit\":null,\"timePeriodList\":null,\"statisticsMethod\":null,\"metricsRangeList\":null,\"businessTypeList\":null,\"appCardType\":null,\"height\":null,\"appCardBusinessType\":null},{\"componentType\":3,\"componentId\":4,\"name\":\"金刚位\",\"description\":\"自定义菜单入口\",\"url\":null,\"icon\":null,\"elements\":[{\"code\":202,\"name\":\"收银基础设置\",\"description\":\"\",\"url\":\"erpbosspro://erp.company.example/mrn?mrn_biz=rms&mrn_entry=boss-basic-setting&mrn_component=boss-basic-setting\",\"icon\":\"https://s3plus-img.corp.example/v1/mss_61ac5135885c44e59bbaa7e9b2f3282e/emis/eee87175-24f7-4e4c-a1ff-02cbc15675dd.png\",\"source\":null,\"outCode\":null,\"authorized\":true,\"specialElementType\":null,\"bid\":\"b_eco_ng010007_mc\",\"fieldAuthorized\":false,\"attach\":null,\"subElements\":null},{\"code\":201,\"name\":\"门店档案\",\"description\":\"\",\"url\":\"erpbosspro://erp.company.example/mrn?mrn_biz=rms&mrn_entry=boss-merchantinfo&mrn_component=boss-merchantinfo&mrn_backup_url=erpbosspro://erp.company.example/merchantInfo\",\"icon\":\"https://s3plus-img.corp.example/v1/mss_61ac5135885c44e59bbaa7e9b2f3282e/emis/ecddbd43-6e82-487a-8004-7d1b34506ec4.png\",\"source\":null,\"outCode\":null,\"authorized\":true,\"specialElementType\":null,\"bid\":\"b_eco_ng010006_mc\",\"fieldAuthorized\":false,\"attach\":null,\"subElements\":null},{\"code\":520,\"name\":\"员工账号\",\"description\":\"\",\"url\":\"erpbosspro://erp.company.example/mrn?mrn_biz=rms&mrn_entry=boss-employee-account-manage&mrn_component=boss-employee-account-manage\",\"icon\":\"https://s3plus-img.corp.example/v1/mss_61ac5135885c44e59bbaa7e9b2f3282e/emis/843d774b-33ac-42ef-acd9-32b7e9168f57.png\",\"source\":null,\"outCode\":null,\"authorized\":true,\"specialElementType\":null,\"bid\":\"\",\"fieldAuthorized\":false,\"attach\":null,\"subElements\":null},{\"code\":10364,\"name\":\"角色管理\",\"description\":\"\",\"url\":\"erpbosspro://erp.company.example/mrn?mrn_biz=rms&mrn_entry=boss-employee-account-manage&mrn_component=boss-employee-account-manage&pageType=roleList\",\"icon\":\"https://s3plus.company-cdn.example/v1/mss_61ac5135885c44e59bbaa7e9b2f3282e/emis/b9d0dbdb-c12d-4b1d-b041-89a0016e194f.png\",\"source\":null,\"outCode\":null,\"authorized\":true,\"specialElementType\":null,\"bid\":\"\",\"fieldAuthorized\":false,\"attach\":null,\"subElements\":null},{\"code\":207,\"name\":\"菜品管理\",\"description\":\"\",\"url\":\"erpbosspro://erp.company.example/dishLibrary\",\"icon\":\"https://s3plus-img.corp.example/v1/mss_61ac5135885c44e59bbaa7e9b2f3282e/emis/cfe3b83f-e0fc-4a1f-9a6b-a87d629ae370.png\",\"source\":null,\"outCode\":null,\"authorized\":true,\"specialElementType\":null,\"bid\":\"b_eco_ng010013_mc\",\"fieldAuthorized\":false,\"attach\":null,\"subElements\":null},{\"code\":216,\"name\":\"桌台管理\",\"description\":\"\",\"url\":\"erpbosspro://erp.company.example/tableManage\",\"icon\":\"https://s3plus-img.corp.example/v1/mss_61ac5135885c44e59bbaa7e9b2f3282e/emis/b881fdbd-652d-4d2f-84f0-b30c19412944.png\",\"source\":null,\"outCode\":null,\"authorized\":true,\"specialElementType\":null,\"bid\":\"b_eco_ng010009_mc\",\"fieldAuthorized\":false,\"attach\":null,\"subElements\":null},{\"code\":10370,\"name\":\"打印管理\",\"description\":\"\",\"url\":\"erpbosspro://www.company.example/mrn?mrn_biz=rms&mrn_entry=boss-vendor-management&mrn_component=boss-vendor-management\",\"icon\":\"https://s3plus.company-cdn.example/v1/mss_61ac5135885c44e59bbaa7e9b2f3282e/emis/f75c5544-e5a1-4ebc-acd7-1f08c222da72.png\",\"source\":null,\"outCode\":null,\"authorized\":true,\"specialElementType\":null,\"bid\":\"\",\"fieldAuthorized\":false,\"attach\":null,\"subElements\":null}],\"version\":null,\"defaultDisplay\":false,\"countLimit\":null,\"timePeriodList\":null,\"statisticsMethod\":null,\"metricsRangeList\":null,\"businessTypeList\":null,\"appCardType\":null,\"height\":null,\"appCardBusinessType\":null}]},\"message\":\"ok\"}",
                                true,
                                null, 4, null),
                        new LayoutCache.CacheMetaData(
                                "{\"code\":0,\"data\":{\"layoutIdentityType\":4,\"name\":\"总部默认布局\",\"description\":\"总部默认布局\",\"components\":[{\"componentType\":2,\"componentId\":34,\"name\":\"常用报表\",\"description\":\"常用报表\",\"url\":null,\"icon\":null,\"elements\":[{\"code\":401,\"name\":\"营业概览\",\"description\":\"\",\"url\":\"erpbosspro://erp.company.example/webview?url=http%3a%2f%2frms.test.corp.example%2fweb%2ffe.rms-report%2fh5.html%3Foffline%3D1%23%2fbusinessTotal\",\"icon\":\"https://s3plus-img.corp.example/v1/mss_61ac5135885c44e59bbaa7e9b2f3282e/emis/9d8ec81c-7f54-4539-9921-10389a1431f0.png\",\"source\":3,\"outCode\":null,\"authorized\":true,\"specialElementType\":null,\"bid\":\"b_eco_ng010040_mc\",\"fieldAuthorized\":false,\"attach\":null,\"subElements\":null},{\"code\":402,\"name\":\"菜品销售统计\",\"description\":\"\",\"url\":\"erpbosspro://erp.company.example/webview?url=http%3a%2f%2frms.test.corp.example%2fweb%2ffe.rms-report%2fh5.html%3Foffline%3D1%23%2fdishSale\",\"icon\":\"https://s3plus-img.corp.example/v1/mss_61ac5135885c44e59bbaa7e9b2f3282e/emis/d0869ee4-dea3-4c4f-b1dd-2d5188f4c6ee.png\",\"source\":3,\"outCode\":null,\"authorized\":true,\"specialElementType\":null,\"bid\":\"b_eco_ng010041_mc\",\"fieldAuthorized\":false,\"attach\":null,\"subElements\":null},{\"code\":417,\"name\":\"餐时段营业统计\",\"description\":\"\",\"url\":\"erpbosspro://erp.company.example/webview?url=http%3a%2f%2frms.test.corp.example%2fweb%2ffe.rms-report%2fh5.html%3Foffline%3D1%23%2fperiod-sales\",\"icon\":\"https://s3plus-img.corp.example/v1/mss_61ac5135885c44e59bbaa7e9b2f3282e/emis/37b81248-e92a-405c-b4bd-d84b822c0548.png\",\"source\":3,\"outCode\":null,\"authorized\":true,\"specialElementType\":null,\"bid\":\"b_eco_sfhpfmue_mc\",\"fieldAuthorized\":false,\"attach\":null,\"subElements\":null},{\"code\":419,\"name\":\"门店营业排行\",\"description\":\"\",\"url\":\"erpbosspro://erp.company.example/webview?url=http%3a%2f%2frms.test.corp.example%2fweb%2ffe.rms-report%2fh5.html%3Foffline%3D1%23%2fstore-business-index\",\"icon\":\"https://s3plus-img.corp.example/v1/mss_61ac5135885c44e59bbaa7e9b2f3282e/emis/5e298a4a-81ac-46f0-a236-5ff2a7e42dfe.png\",\"source\":3,\"outCode\":null,\"authorized\":true,\"specialElementType\":null,\"bid\":\"b_eco_03oi2u9q_mc\",\"fieldAuthorized\":false,\"attach\":null,\"subElements\":null}],\"version\":29,\"defaultDisplay\":false,\"countLimit\":null,\"timePeriodList\":null,\"statisticsMethod\":null,\"metricsRangeList\":null,\"businessTypeList\":null,\"appCardType\":null,\"height\":null,\"appCardBusinessType\":null},{\"componentType\":3,\"componentId\":4,\"name\":\"常用功能\",\"description\":\"自定义菜单入口\",\"url\":null,\"icon\":null,\"elements\":[{\"code\":226,\"name\":\"集团信息\",\"description\":\"\",\"url\":\"erpbosspro://erp.company.example/mrn?mrn_biz=rms&mrn_entry=boss-merchantinfo&mrn_component=boss-merchantinfo&mrn_backup_url=erpbosspro://erp.company.example/merchantInfo\",\"icon\":\"https://s3plus-img.corp.example/v1/mss_61ac5135885c44e59bbaa7e9b2f3282e/emis/e672cec4-39a8-4963-90df-a7f6b149dcf8.png\",\"source\":3,\"outCode\":null,\"authorized\":true,\"specialElementType\":null,\"bid\":\"b_eco_4xtwvd3c_mc\",\"fieldAuthorized\":false,\"attach\":null,\"subElements\":null},{\"code\":520,\"name\":\"员工账号\",\"description\":\"\",\"url\":\"erpbosspro://erp.company.example/mrn?mrn_biz=rms&mrn_entry=boss-employee-account-manage&mrn_component=boss-employee-account-manage\",\"icon\":\"https://s3plus-img.corp.example/v1/mss_61ac5135885c44e59bbaa7e9b2f3282e/emis/843d774b-33ac-42ef-acd9-32b7e9168f57.png\",\"source\":3,\"outCode\":null,\"authorized\":true,\"specialElementType\":null,\"bid\":\"\",\"fieldAuthorized\":false,\"attach\":null,\"subElements\":null},{\"code\":10364,\"name\":\"角色管理\",\"description\":\"\",\"url\":\"erpbosspro://erp.company.example/mrn?mrn_biz=rms&mrn_entry=boss-employee-account-manage&mrn_component=boss-employee-account-manage&pageType=roleList\",\"icon\":\"https://s3plus.company-cdn.example/v1/mss_61ac5135885c44e59bbaa7e9b2f3282e/emis/b9d0dbdb-c12d-4b1d-b041-89a0016e194f.png\",\"source\":3,\"outCode\":null,\"authorized\":true,\"specialElementType\":null,\"bid\":\"\",\"fieldAuthorized\":false,\"attach\":null,\"subElements\":null},{\"code\":236,\"name\":\"业务开关\",\"description\":\"\",\"url\":\"erpbosspro://erp.company.example/mrn?mrn_biz=rms&mrn_entry=boss-business-setting&mrn_component=boss-business-setting&mrn_backup_url=erpbosspro://erp.company.example/businessSwitch\",\"icon\":\"https://s3plus-img.corp.example/v1/mss_61ac5135885c44e59bbaa7e9b2f3282e/emis/40ec1ebd-c0be-477e-9cc2-4eff9a5c1760.png\",\"source\":3,\"outCode\":null,\"authorized\":true,\"specialElementType\":null,\"bid\":\"b_eco_zwlvqe4z_mc\",\"fieldAuthorized\":false,\"attach\":null,\"subElements\":null}],\"version\":29,\"defaultDisplay\":false,\"countLimit\":null,\"timePeriodList\":null,\"statisticsMethod\":null,\"metricsRangeList\":null,\"businessTypeList\":null,\"appCardType\":null,\"height\":null,\"appCardBusinessType\":null}]},\"message\":\"ok\"}",
                                false,
                                null, 4, null));
        // Layout detail candidates: one entry per account kind, each requiring exactly one
        // parameter, componentId "4". A request with any extra parameter besides the two removed
        // account keys, or with another componentId value, finds nothing on this path.
        List layoutCandidates = CollectionUtils
                .listOf(
                        new LayoutCache.CacheMetaData(
                                "{\"code\":0,\"data\":{\"accountLayoutDetail\":{\"layoutIdentityType\":null,\"name\":null,\"description\":null,\"component\":{\"componentType\":3,\"name\":\"金刚位\",\"description\":\"自定义菜单入口\",\"url\":null,\"icon\":null,\"categories\":[{\"name\":null,\"description\":null,\"elements\":[{\"code\":202,\"name\":\"收银基础设置\",\"description\":\"\",\"url\":\"erpbosspro://erp.company.example/mrn?mrn_biz=rms&mrn_entry=boss-basic-setting&mrn_component=boss-basic-setting\",\"icon\":\"https://s3plus-img.corp.example/v1/mss_61ac5135885c44e59bbaa7e9b2f3282e/emis/eee87175-24f7-4e4c-a1ff-02cbc15675dd.png\",\"source\":3,\"outCode\":null,\"authorized\":true,\"specialElementType\":null,\"bid\":\"b_eco_ng010007_mc\",\"fieldAuthorized\":false,\"attach\":null,\"subElements\":null},{\"code\":201,\"name\":\"门店档案\",\"description\":\"\",\"url\":\"erpbosspro://erp.company.example/mrn?mrn_biz=rms&mrn_entry=boss-merchantinfo&mrn_component=boss-merchantinfo&mrn_backup_url=erpbosspro://erp.company.example/merchantInfo\",\"icon\":\"https://s3plus-img.corp.example/v1/mss_61ac5135885c44e59bbaa7e9b2f3282e/emis/ecddbd43-6e82-487a-8004-7d1b34506ec4.png\",\"source\":3,\"outCode\":null,\"authorized\":true,\"specialElementType\":null,\"bid\":\"b_eco_ng010006_mc\",\"fieldAuthorized\":false,\"attach\":null,\"subElements\":null},{\"code\":520,\"name\":\"员工账号\",\"description\":\"\",\"url\":\"erpbosspro://erp.company.example/mrn?mrn_biz=rms&mrn_entry=boss-employee-account-manage&mrn_component=boss-employee-account-manage\",\"icon\":\"https://s3plus-img.corp.example/v1/mss_61ac5135885c44e59bbaa7e9b2f3282e/emis/843d774b-33ac-42ef-acd9-32b7e9168f57.png\",\"source\":3,\"outCode\":null,\"authorized\":true,\"specialElementType\":null,\"bid\":\"\",\"fieldAuthorized\":false,\"attach\":null,\"subElements\":null},{\"code\":10364,\"name\":\"角色管理\",\"description\":\"\",\"url\":\"erpbosspro://erp.company.example/mrn?mrn_biz=rms&mrn_entry=boss-employee-account-manage&mrn_component=boss-employee-account-manage&pageType=roleList\",\"icon\":\"https://s3plus.company-cdn.example/v1/mss_61ac5135885c44e59bbaa7e9b2f3282e/emis/b9d0dbdb-c12d-4b1d-b041-89a0016e194f.png\",\"source\":3,\"outCode\":null,\"authorized\":true,\"specialElementType\":null,\"bid\":\"\",\"fieldAuthorized\":false,\"attach\":null,\"subElements\":null},{\"code\":207,\"name\":\"菜品管理\",\"description\":\"\",\"url\":\"erpbosspro://erp.company.example/dishLibrary\",\"icon\":\"https://s3plus-img.corp.example/v1/mss_61ac5135885c44e59bbaa7e9b2f3282e/emis/cfe3b83f-e0fc-4a1f-9a6b-a87d629ae370.png\",\"source\":3,\"outCode\":null,\"authorized\":true,\"specialElementType\":null,\"bid\":\"b_eco_ng010013_mc\",\"fieldAuthorized\":false,\"attach\":null,\"subElements\":null},{\"code\":216,\"name\":\"桌台管理\",\"description\":\"\",\"url\":\"erpbosspro://erp.company.example/tableManage\",\"icon\":\"https://s3plus-img.corp.example/v1/mss_61ac5135885c44e59bbaa7e9b2f3282e/emis/b881fdbd-652d-4d2f-84f0-b30c19412944.png\",\"source\":3,\"outCode\":null,\"authorized\":true,\"specialElementType\":null,\"bid\":\"b_eco_ng010009_mc\",\"fieldAuthorized\":false,\"attach\":null,\"subElements\":null},{\"code\":10370,\"name\":\"打印管理\",\"description\":\"\",\"url\":\"erpbosspro://www.company.example/mrn?mrn_biz=rms&mrn_entry=boss-vendor-management&mrn_component=boss-vendor-management\",\"icon\":\"https://s3plus.company-cdn.example/v1/mss_61ac5135885c44e59bbaa7e9b2f3282e/emis/f75c5544-e5a1-4ebc-acd7-1f08c222da72.png\",\"source\":3,\"outCode\":null,\"authorized\":true,\"specialElementType\":null,\"bid\":\"\",\"fieldAuthorized\":false,\"attach\":null,\"subElements\":null}]}],\"countLimit\":999,\"componentId\":4,\"display\":null,\"drag\":null},\"components\":null}},\"message\":\"ok\"}",
                                true,
                                MapUtils.mapOf(PairFactory.of("componentId", "4"))),
                        new LayoutCache.CacheMetaData(
                                "{\"code\":0,\"data\":{\"accountLayoutDetail\":{\"layoutIdentityType\":null,\"name\":null,\"description\":null,\"component\":{\"componentType\":3,\"name\":\"常用功能\",\"description\":\"自定义菜单入口\",\"url\":null,\"icon\":null,\"categories\":[{\"name\":null,\"description\":null,\"elements\":[{\"code\":226,\"name\":\"集团信息\",\"description\":\"\",\"url\":\"erpbosspro://erp.company.example/mrn?mrn_biz=rms&mrn_entry=boss-merchantinfo&mrn_component=boss-merchantinfo&mrn_backup_url=erpbosspro://erp.company.example/merchantInfo\",\"icon\":\"https://s3plus-img.corp.example/v1/mss_61ac5135885c44e59bbaa7e9b2f3282e/emis/e672cec4-39a8-4963-90df-a7f6b149dcf8.png\",\"source\":3,\"outCode\":null,\"authorized\":true,\"specialElementType\":null,\"bid\":\"b_eco_4xtwvd3c_mc\",\"fieldAuthorized\":false,\"attach\":null,\"subElements\":null},{\"code\":236,\"name\":\"业务开关\",\"description\":\"\",\"url\":\"erpbosspro://erp.company.example/mrn?mrn_biz=rms&mrn_entry=boss-business-setting&mrn_component=boss-business-setting&mrn_backup_url=erpbosspro://erp.company.example/businessSwitch\",\"icon\":\"https://s3plus-img.corp.example/v1/mss_61ac5135885c44e59bbaa7e9b2f3282e/emis/40ec1ebd-c0be-477e-9cc2-4eff9a5c1760.png\",\"source\":3,\"outCode\":null,\"authorized\":true,\"specialElementType\":null,\"bid\":\"b_eco_zwlvqe4z_mc\",\"fieldAuthorized\":false,\"attach\":null,\"subElements\":null},{\"code\":10364,\"name\":\"角色管理\",\"description\":\"\",\"url\":\"erpbosspro://erp.company.example/mrn?mrn_biz=rms&mrn_entry=boss-employee-account-manage&mrn_component=boss-employee-account-manage&pageType=roleList\",\"icon\":\"https://s3plus.company-cdn.example/v1/mss_61ac5135885c44e59bbaa7e9b2f3282e/emis/b9d0dbdb-c12d-4b1d-b041-89a0016e194f.png\",\"source\":3,\"outCode\":null,\"authorized\":true,\"specialElementType\":null,\"bid\":\"\",\"fieldAuthorized\":false,\"attach\":null,\"subElements\":null},{\"code\":520,\"name\":\"员工账号\",\"description\":\"\",\"url\":\"erpbosspro://erp.company.example/mrn?mrn_biz=rms&mrn_entry=boss-employee-account-manage&mrn_component=boss-employee-account-manage\",\"icon\":\"https://s3plus-img.corp.example/v1/mss_61ac5135885c44e59bbaa7e9b2f3282e/emis/843d774b-33ac-42ef-acd9-32b7e9168f57.png\",\"source\":3,\"outCode\":null,\"authorized\":true,\"specialElementType\":null,\"bid\":\"\",\"fieldAuthorized\":false,\"attach\":null,\"subElements\":null}]}],\"countLimit\":999,\"componentId\":4,\"display\":null,\"drag\":null},\"components\":null}},\"message\":\"ok\"}",
                                false,
                                MapUtils.mapOf(PairFactory.of("componentId", "4"))));

        // Menu candidates: four entries, a POI and a non-POI entry for each of pageCode "4" and
        // pageCode "10388". Within each pair only the flag differs, so at most one entry can match
        // a given request. Worked case: a POI request with pageCode "10388" fails the first two on
        // params and returns the third.
        List menuCandidates = CollectionUtils.listOf(new LayoutCache.CacheMetaData(
                "{\"code\":0,\"data\":{\"adminAppMenuDataTO\":{\"picUrl\":null,\"adminAppMenuCategoryTOs\":[{\"categoryId\":6790,\"categoryName\":\"经营分析\",\"categoryCode\":74,\"subItemList\":[{\"menuCode\":401,\"appVersion\":\"5.26.1000\",\"name\":\"营业概览\",\"icon\":\"https://s3plus-img.corp.example/v1/mss_61ac5135885c44e59bbaa7e9b2f3282e/emis/9d8ec81c-7f54-4539-9921-10389a1431f0.png\",\"redirectUrl\":\"erpbosspro://erp.company.example/webview?url=http%3a%2f%2frms.test.corp.example%2fweb%2ffe.rms-report%2fh5.html%3Foffline%3D1%23%2fbusinessTotal\",\"comment\":\"\",\"bid\":\"b_eco_ng010040_mc\",\"open\":null,\"menuVersion\":0,\"hint\":{\"hintMsg\":null}}],\"comment\":\"\",\"pageId\":6790,\"categoryUrl\":\"\"},{\"categoryId\":6791,\"categoryName\":\"营业\",\"categoryCode\":75,\"subItemList\":[{\"menuCode\":417,\"appVersion\":\"5.26.1000\",\"name\":\"餐时段营业统计\",\"icon\":\"https://s3plus-img.corp.example/v1/mss_61ac5135885c44e59bbaa7e9b2f3282e/emis/37b81248-e92a-405c-b4bd-d84b822c0548.png\",\"redirectUrl\":\"erpbosspro://erp.company.example/webview?url=http%3a%2f%2frms.test.corp.example%2fweb%2ffe.rms-report%2fh5.html%3Foffline%3D1%23%2fperiod-sales\",\"comment\":\"\",\"bid\":\"b_eco_sfhpfmue_mc\",\"open\":null,\"menuVersion\":0,\"hint\":{\"hintMsg\":null}},{\"menuCode\":403,\"appVersion\":\"5.26.1000\",\"name\":\"店内订单明细\",\"icon\":\"https://s3plus-img.corp.example/v1/mss_61ac5135885c44e59bbaa7e9b2f3282e/emis/1fad938f-3f69-4fe8-b7cb-010b4b277c02.png\",\"redirectUrl\":\"erpbosspro://erp.company.example/webview?url=http%3a%2f%2frms.test.corp.example%2fweb%2ffe.rms-report%2fh5.html%3Foffline%3D1%23%2forderList\",\"comment\":\"\",\"bid\":\"b_eco_ng010042_mc\",\"open\":null,\"menuVersion\":0,\"hint\":{\"hintMsg\":null}}],\"comment\":\"\",\"pageId\":6791,\"categoryUrl\":\"\"},{\"categoryId\":6792,\"categoryName\":\"菜品\",\"categoryCode\":76,\"subItemList\":[{\"menuCode\":402,\"appVersion\":\"5.26.1000\",\"name\":\"菜品销售统计\",\"icon\":\"https://s3plus-img.corp.example/v1/mss_61ac5135885c44e59bbaa7e9b2f3282e/emis/d0869ee4-dea3-4c4f-b1dd-2d5188f4c6ee.png\",\"redirectUrl\":\"erpbosspro://erp.company.example/webview?url=http%3a%2f%2frms.test.corp.example%2fweb%2ffe.rms-report%2fh5.html%3Foffline%3D1%23%2fdishSale\",\"comment\":\"\",\"bid\":\"b_eco_ng010041_mc\",\"open\":null,\"menuVersion\":0,\"hint\":{\"hintMsg\":null}}],\"comment\":\"\",\"pageId\":6792,\"categoryUrl\":\"\"}]}},\"message\":\"ok\"}",
                true,
                MapUtils.mapOf(PairFactory.of("pageCode", "4"))), new LayoutCache.CacheMetaData(
                "{\"code\":0,\"data\":{\"adminAppMenuDataTO\":{\"picUrl\":null,\"adminAppMenuCategoryTOs\":[{\"categoryId\":6790,\"categoryName\":\"经营分析\",\"categoryCode\":74,\"subItemList\":[{\"menuCode\":401,\"appVersion\":\"5.26.1000\",\"name\":\"营业概览\",\"icon\":\"https://s3plus-img.corp.example/v1/mss_61ac5135885c44e59bbaa7e9b2f3282e/emis/9d8ec81c-7f54-4539-9921-10389a1431f0.png\",\"redirectUrl\":\"erpbosspro://erp.company.example/webview?url=http%3a%2f%2frms.test.corp.example%2fweb%2ffe.rms-report%2fh5.html%3Foffline%3D1%23%2fbusinessTotal\",\"comment\":\"\",\"bid\":\"b_eco_ng010040_mc\",\"open\":null,\"menuVersion\":0,\"hint\":{\"hintMsg\":null}}],\"comment\":\"\",\"pageId\":6790,\"categoryUrl\":\"\"},{\"categoryId\":6791,\"categoryName\":\"营业\",\"categoryCode\":75,\"subItemList\":[{\"menuCode\":417,\"appVersion\":\"5.26.1000\",\"name\":\"餐时段营业统计\",\"icon\":\"https://s3plus-img.corp.example/v1/mss_61ac5135885c44e59bbaa7e9b2f3282e/emis/37b81248-e92a-405c-b4bd-d84b822c0548.png\",\"redirectUrl\":\"erpbosspro://erp.company.example/webview?url=http%3a%2f%2frms.test.corp.example%2fweb%2ffe.rms-report%2fh5.html%3Foffline%3D1%23%2fperiod-sales\",\"comment\":\"\",\"bid\":\"b_eco_sfhpfmue_mc\",\"open\":null,\"menuVersion\":0,\"hint\":{\"hintMsg\":null}},{\"menuCode\":419,\"appVersion\":\"5.26.1000\",\"name\":\"门店营业排行\",\"icon\":\"https://s3plus-img.corp.example/v1/mss_61ac5135885c44e59bbaa7e9b2f3282e/emis/5e298a4a-81ac-46f0-a236-5ff2a7e42dfe.png\",\"redirectUrl\":\"erpbosspro://erp.company.example/webview?url=http%3a%2f%2frms.test.corp.example%2fweb%2ffe.rms-report%2fh5.html%3Foffline%3D1%23%2fstore-business-index\",\"comment\":\"\",\"bid\":\"b_eco_03oi2u9q_mc\",\"open\":null,\"menuVersion\":0,\"hint\":{\"hintMsg\":null}}],\"comment\":\"\",\"pageId\":6791,\"categoryUrl\":\"\"},{\"categoryId\":6792,\"categoryName\":\"菜品\",\"categoryCode\":76,\"subItemList\":[{\"menuCode\":402,\"appVersion\":\"5.26.1000\",\"name\":\"菜品销售统计\",\"icon\":\"https://s3plus-img.corp.example/v1/mss_61ac5135885c44e59bbaa7e9b2f3282e/emis/d0869ee4-dea3-4c4f-b1dd-2d5188f4c6ee.png\",\"redirectUrl\":\"erpbosspro://erp.company.example/webview?url=http%3a%2f%2frms.test.corp.example%2fweb%2ffe.rms-report%2fh5.html%3Foffline%3D1%23%2fdishSale\",\"comment\":\"\",\"bid\":\"b_eco_ng010041_mc\",\"open\":null,\"menuVersion\":0,\"hint\":{\"hintMsg\":null}}],\"comment\":\"\",\"pageId\":6792,\"categoryUrl\":\"\"}]}},\"message\":\"ok\"}",
                false,
                MapUtils.mapOf(PairFactory.of("pageCode", "4"))), new LayoutCache.CacheMetaData(
                "{\"code\":0,\"data\":{\"adminAppMenuDataTO\":{\"picUrl\":null,\"adminAppMenuCategoryTOs\":[{\"categoryId\":18873,\"categoryName\":\"全部报表\",\"categoryCode\":10389,\"subItemList\":[],\"comment\":\"\",\"pageId\":18873,\"categoryUrl\":\"erpbosspro://erp.company.example/allReport?hideTab=1\"}]}},\"message\":\"ok\",\"isDowngrade\":null}",
                true,
                MapUtils.mapOf(PairFactory.of("pageCode", "10388"))), new LayoutCache.CacheMetaData(
                "{\"code\":0,\"data\":{\"adminAppMenuDataTO\":{\"picUrl\":null,\"adminAppMenuCategoryTOs\":[{\"categoryId\":18873,\"categoryName\":\"全部报表\",\"categoryCode\":10389,\"subItemList\":[],\"comment\":\"\",\"pageId\":18873,\"categoryUrl\":\"erpbosspro://erp.company.example/allReport?hideTab=1\"}]}},\"message\":\"ok\",\"isDowngrade\":null}",
                false,
                MapUtils.mapOf(PairFactory.of("pageCode", "10388"))));
        // Result of the lazy initializer: a map from request path to its candidate list, with four
        // paths of which two share the home list. Paths are matched as exact strings in
        // findCachedJson, so a new path needs its own key here.
        return MapUtils.mapOf(PairFactory.of("/admin/api/v1/permissions/app/home", homeCandidates), PairFactory
                .of("/admin/api/v1/admin/app/chains/home", homeCandidates), PairFactory
                .of("/api/v1/permissions/app/home/layout/detail", layoutCandidates), PairFactory
                .of("/admin/api/v1/admin/app-menu", menuCandidates));
    });

    /**
     * The current organisation's type from the runtime environment. Falls back to the POI code
     * when the lookup throws, so an account whose type cannot be read is served the POI entries.
     */
    private final int getOrgType() {
        int orgType;
        try {
            // Read on every lookup rather than stored, so a change of organisation type in the
            // runtime environment takes effect on the next call.
            orgType = RuntimeEnv.ins().getOrgType();
        } catch (Exception e) {
            // Only Exception is caught; an Error thrown by the lookup still propagates to the
            // caller of findCachedJson.
            orgType = OrganizationType.POI.getCode();
        }
        return orgType;
    }

    // ----------------------------------------------------------------
    // 对外查询接口
    // ----------------------------------------------------------------

    /**
     * 按接口路径查找缓存，返回请求参数（去掉 merchantNo、accountId 后）与账号类型（isPoi）都一致的条目 JSON，
     * 没有匹配时返回 null。
     */
    @Nullable
    public final String findCachedJson(@NotNull RmsCacheKeyBuilder.CacheKey cacheKey) {
        // Throws at once on a null key, before the parameter map or path is read.
        Intrinsics.checkNotNullParameter(cacheKey, "cacheKey");
        Map<String, String> params = cacheKey.getParams();
        // A fresh map is built, so the key's own parameter map is left as it was. The
        // LinkedHashMap order has no effect on the equality test further down.
        Map<String, String> effectiveParams = new LinkedHashMap<>();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            // 账号相关参数不参与匹配
            if (!Intrinsics.areEqual(entry.getKey(), "merchantNo") && !Intrinsics.areEqual(entry.getKey(), "accountId")) {
                effectiveParams.put(entry.getKey(), entry.getValue());
            }
        }

        // Used as-is as the map key, so a path with a trailing slash, a query string or different
        // case misses every entry.
        String uriPath = cacheKey.getUrlPath();
        // First use triggers the lazy build of the whole map; later calls reuse it.
        List<CacheMetaData> candidates = this.getCacheMap().get(uriPath);
        if (candidates == null) {
            // Unknown path: returns null without reading the organisation type.
            return null;
        }

        int appType = this.getOrgType();
        // Only the exact POI code counts as POI; every other type is treated as non-POI, while a
        // failed read counts as POI through the fallback in getOrgType.
        boolean isPoi = appType == OrganizationType.POI.getCode();
        // List order decides ties: the first candidate with equal params and flag wins, so an
        // earlier duplicate would hide a later one.
        Iterator<CacheMetaData> candidateIterator = candidates.iterator();
        while (candidateIterator.hasNext()) {
            CacheMetaData candidate = candidateIterator.next();
            // Both conditions must hold. Worked case: a non-POI account asking the menu path with
            // pageCode "4" fails the first entry on the flag and matches the second.
            if (Intrinsics.areEqual(candidate.getParams(), effectiveParams) && candidate.isPoi() == isPoi) {
                return candidate.getCacheJson();
            }
        }
        // Reached when the path is known but no candidate has both the same parameters and the
        // same account flag.
        return null;
    }

    /**
     * Typed accessor for the lazy map. The lazy value is declared as Object, so this cast depends
     * on the initializer returning a map of path to candidate list.
     */
    private final Map<String, List<CacheMetaData>> getCacheMap() {
        // Kotlin's lazy with no mode given is synchronized, so the initializer runs once even if
        // the first lookups come from several threads.
        return (Map<String, List<CacheMetaData>>) cache.getValue();
    }
}
