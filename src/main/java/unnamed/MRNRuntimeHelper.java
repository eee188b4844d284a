/*
 * Reads the current app, user, merchant, permission and version state from global singletons
 * (RuntimeEnv, UserCenter, FeatureSwitch, VersionManager) and packs it into React Native bridge
 * maps and arrays or into an MRNRuntimeData object. getRuntimeInfo builds the bridge form by
 * combining getMerchantInfo, getVersionData, getPermissionArray and getAppInfo, and gives an empty
 * map when there is no merchant or no poiId. getRuntimeData builds the object form and also writes
 * the org id and type into the shared OrgContext singleton, so calling it changes global state.
 * Nothing is cached: every call reads the singletons anew.
 */
package unnamed;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.sankuai.ng.common.info.UserCenter;
import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ng.rms.boss.home.kmp.operations.VersionDataConfigTO;
import com.sankuai.ng.rms.boss.home.kmp.operations.VersionDataTO;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.mainfeature.mrn.Extra;
import com.sankuai.ngboss.mainfeature.mrn.MRNRuntimeData;
import com.sankuai.ngboss.mainfeature.mrn.MerchantInfo;

import java.util.Iterator;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Holds no state of its own, so two calls can return different data if the current merchant
 * changes in between.
 */
public final class MRNRuntimeHelper {
    @NotNull
    public static final MRNRuntimeHelper INSTANCE = new MRNRuntimeHelper();

    private MRNRuntimeHelper() {
    }

    @NotNull
    public static final WritableMap getAppInfo() {
        WritableMap writableMapCreateMap = Arguments.createMap();
        writableMapCreateMap.putString("appVersion", RuntimeEnv.Companion.getInstance().getVersionName());
        MerchantTO currentMerchant = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
        // With no merchant, or a null tenant id, agencyId is still put, with a null value.
        Long tenantId = currentMerchant != null ? currentMerchant.getTenantId() : null;
        writableMapCreateMap.putString("agencyId", tenantId != null ? tenantId.toString() : null);
        writableMapCreateMap.putString("userId", String.valueOf(RuntimeEnv.Companion.getInstance().getUserId()));
        writableMapCreateMap.putString("accountKey", RuntimeEnv.Companion.getInstance().getEpAppKey());
        return writableMapCreateMap;
    }

    @NotNull
    public static final WritableMap getMerchantInfo() {
        MerchantTO currentMerchant = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
        WritableMap writableMapCreateMap = Arguments.createMap();
        // With no current merchant the returned map is empty.
        if (currentMerchant != null) {
            writableMapCreateMap.putBoolean("isPoi", RuntimeEnv.Companion.getInstance().isPoi());
            Long poiId = currentMerchant.getPoiId();
            // poiId is unboxed, so a merchant with a null poiId throws here.
            // getRuntimeInfo only checks poiId before calling this.
            writableMapCreateMap.putString("poiId", String.valueOf(poiId.longValue()));
            Long tenantId = currentMerchant.getTenantId();
            // Unlike poiId, tenantId is null-checked, so a null tenant id gives a null tenantId
            // value.
            writableMapCreateMap.putString("tenantId", tenantId != null ? String.valueOf(tenantId.longValue()) : null);
            writableMapCreateMap.putString("orgOrPoiName", currentMerchant.getMerchantName());
            writableMapCreateMap.putString("merchantNo", currentMerchant.getMerchantNo());
            // Null org numbers become 0 here, whereas getRuntimeData stores -1 in OrgContext for a
            // null orgId or orgType.
            writableMapCreateMap.putInt("orgType", NgBoxUtils.intOrDefault(currentMerchant.getOrgType(), 0));
            writableMapCreateMap.putInt("rootType", NgBoxUtils.intOrDefault(currentMerchant.getRootType(), 0));
            writableMapCreateMap.putInt("orgId", NgBoxUtils.intOrDefault(currentMerchant.getOrgId(), 0));
            writableMapCreateMap.putInt("rootOrgId", NgBoxUtils.intOrDefault(currentMerchant.getRootOrgId(), 0));
            // Longs are sent as strings; for example, a null created time gives "0".
            writableMapCreateMap.putString("cityId", String.valueOf(NgBoxUtils.longOrDefault(currentMerchant.getCityLocationId(), 0L)));
            writableMapCreateMap.putString("createTime", String.valueOf(NgBoxUtils.longOrDefault(currentMerchant.getCreatedTime(), 0L)));
            String rootOrgName = currentMerchant.getRootOrgName();
            if (rootOrgName == null) {
                rootOrgName = "";
            }
            writableMapCreateMap.putString("rootOrgName", rootOrgName);
            // The user name falls back to "" when UserCenter has no instance or no name.
            UserCenter userCenter = UserCenter.getInstance2();
            String userName = userCenter != null ? userCenter.getUserName() : null;
            String str = userName == null ? "" : userName;
            ELog.debug("MRNRuntimeHelper", "userName: " + str);
            writableMapCreateMap.putString("userName", str);
            // The string org type overrides the numeric one written above
            if (currentMerchant.isHQ()) {
                writableMapCreateMap.putString("orgType", StoreKind.HQ.getLabel());
            } else if (currentMerchant.isSinglePoi()) {
                writableMapCreateMap.putString("orgType", StoreKind.STORE.getLabel());
            } else if (currentMerchant.isChainPoi()) {
                writableMapCreateMap.putString("orgType", StoreKind.CHAIN.getLabel());
            }
        }
        return writableMapCreateMap;
    }

    @NotNull
    public static final WritableArray getPermissionArray() {
        WritableArray writableArrayCreateArray = Arguments.createArray();
        // Array order follows the permission set's iterator, and each element is unboxed with
        // intValue.
        Iterator<Integer> it = FeatureSwitch.getInstance().getPermissionSet().iterator();
        while (it.hasNext()) {
            Integer next = it.next();
            writableArrayCreateArray.pushInt(next.intValue());
        }
        return writableArrayCreateArray;
    }

    @NotNull
    public static final MRNRuntimeData getRuntimeData() {
        // When there is no merchant, the object is returned with only its default field values.
        MRNRuntimeData mRNRuntimeData = new MRNRuntimeData();
        MerchantTO currentMerchant = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
        // Without a merchant, OrgContext takes its org type and id from RuntimeEnv instead, with a
        // null org id mapped to -1.
        if (currentMerchant == null) {
            OrgContext orgContext = OrgContext.INSTANCE;
            orgContext.setOrgType(RuntimeEnv.Companion.getInstance().getOrgType());
            orgContext.setOrgId(NgBoxUtils.intOrDefault(RuntimeEnv.Companion.getInstance().getOrgId(), -1));
        }
        if (currentMerchant != null) {
            mRNRuntimeData.setVersionData(VersionManager.getInstance().getVersionConfig());
            mRNRuntimeData.setPermissionSet(FeatureSwitch.getInstance().getPermissionSet());
            mRNRuntimeData.setRelease(RuntimeEnv.Companion.getInstance().isRelease());
            mRNRuntimeData.setOnline(RuntimeEnv.Companion.getInstance().isOnline());
            MerchantInfo merchantInfo = new MerchantInfo();
            merchantInfo.setPoi(RuntimeEnv.Companion.getInstance().isPoi());
            Long poiId = currentMerchant.getPoiId();
            // A poiId of 0 counts as missing and is replaced by UserCenter's poi id. For example,
            // poiId 0 with UserCenter poi id 42 gives 42, while a null poiId is copied through as
            // null.
            if (poiId == null || poiId.longValue() != 0) {
                merchantInfo.setPoiId(currentMerchant.getPoiId());
            } else {
                UserCenter poiUserCenter = UserCenter.getInstance2();
                merchantInfo.setPoiId(poiUserCenter != null ? Long.valueOf(poiUserCenter.getPoiId()) : null);
            }
            Long tenantId = currentMerchant.getTenantId();
            // The same rule applies to tenant id: 0 falls back to RuntimeEnv's string tenant id,
            // parsed with Long.parseLong, which throws NumberFormatException for a non-numeric
            // string.
            if (tenantId == null || tenantId.longValue() != 0) {
                merchantInfo.setTenantId(currentMerchant.getTenantId());
            } else {
                String tenantId2 = RuntimeEnv.Companion.getInstance().getTenantId();
                merchantInfo.setTenantId(tenantId2 != null ? Long.valueOf(Long.parseLong(tenantId2)) : null);
            }
            merchantInfo.setOrgId(currentMerchant.getOrgId());
            merchantInfo.setRootOrgId(currentMerchant.getRootOrgId());
            // If none of the three predicates holds, orgType stays unset on merchantInfo.
            if (currentMerchant.isHQ()) {
                merchantInfo.setOrgType(StoreKind.HQ.getLabel());
            } else if (currentMerchant.isSinglePoi()) {
                merchantInfo.setOrgType(StoreKind.STORE.getLabel());
            } else if (currentMerchant.isChainPoi()) {
                merchantInfo.setOrgType(StoreKind.CHAIN.getLabel());
            }
            // This overwrites the shared OrgContext each time the data is built; a null org id or
            // type becomes -1.
            OrgContext orgContext2 = OrgContext.INSTANCE;
            Integer orgId = currentMerchant.getOrgId();
            orgContext2.setOrgId(orgId != null ? orgId.intValue() : -1);
            Integer orgType = currentMerchant.getOrgType();
            orgContext2.setOrgType(orgType != null ? orgType.intValue() : -1);
            merchantInfo.setMerchantNo(currentMerchant.getMerchantNo());
            merchantInfo.setRootType(currentMerchant.getRootType());
            merchantInfo.setOrgOrPoiName(currentMerchant.getMerchantName());
            Long createdTime = currentMerchant.getCreatedTime();
            // createTime is a string; a null created time gives "0".
            merchantInfo.setCreateTime(String.valueOf(createdTime != null ? createdTime.longValue() : 0L));
            UserCenter userCenter = UserCenter.getInstance2();
            String str;
            if (userCenter == null || (str = userCenter.getUserName()) == null) {
                str = "";
            }
            merchantInfo.setUserName(str);
            mRNRuntimeData.setMerchantInfo(merchantInfo);
            Extra extra = new Extra();
            // agencyId uses the merchant's raw tenant id, with null giving 0, and does not use the
            // RuntimeEnv fallback applied to merchantInfo above.
            extra.setAgencyId(NgBoxUtils.longOrDefault(currentMerchant.getTenantId(), 0L));
            extra.setUserId(String.valueOf(RuntimeEnv.Companion.getInstance().getUserId()));
            extra.setAppVersion(RuntimeEnv.Companion.getInstance().getVersionName());
            extra.setAccountKey(RuntimeEnv.Companion.getInstance().getEpAppKey());
            // The boolean gray flag is stored as 1 or 0.
            extra.setHomeV3(RmsBossHomeGrayManager.INSTANCE.isHomeTypeThree() ? 1 : 0);
            mRNRuntimeData.setExtra(extra);
        }
        return mRNRuntimeData;
    }

    @NotNull
    public static final WritableMap getRuntimeInfo() {
        MerchantTO currentMerchant = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
        // This guard covers both a missing merchant and a null poiId, so getMerchantInfo, which
        // unboxes poiId, runs here only with a non-null poiId.
        if ((currentMerchant != null ? currentMerchant.getPoiId() : null) == null) {
            WritableMap writableMapCreateMap = Arguments.createMap();
            return writableMapCreateMap;
        }
        WritableMap writableMapCreateMap2 = Arguments.createMap();
        writableMapCreateMap2.putMap("merchantInfo", getMerchantInfo());
        writableMapCreateMap2.putMap("versionData", getVersionData());
        writableMapCreateMap2.putArray("permissionSet", getPermissionArray());
        // The "extra" key carries the app and user info from getAppInfo.
        writableMapCreateMap2.putMap("extra", getAppInfo());
        writableMapCreateMap2.putBoolean("isRelease", RuntimeEnv.Companion.getInstance().isRelease());
        return writableMapCreateMap2;
    }

    @NotNull
    public static final WritableMap getVersionData() {
        WritableMap writableMapCreateMap = Arguments.createMap();
        // With no version config the map is empty; when a config exists, poiId2PosVersion is
        // always present.
        VersionDataConfigTO versionConfig = VersionManager.getInstance().getVersionConfig();
        if (versionConfig != null) {
            WritableMap writableMapCreateMap2 = Arguments.createMap();
            Map<String, String> poiId2PosVersion = versionConfig.getPoiId2PosVersion();
            // Each poi id to POS version pair is copied as a string entry into a nested map.
            for (Map.Entry<String, String> entry : poiId2PosVersion.entrySet()) {
                writableMapCreateMap2.putString(entry.getKey(), entry.getValue());
            }
            writableMapCreateMap.putMap("poiId2PosVersion", writableMapCreateMap2);
            // When the replacement config list is null, the replacementConfig key is left out
            // entirely rather than set to an empty array.
            if (versionConfig.getReplacementConfig() != null) {
                WritableArray writableArrayCreateArray = Arguments.createArray();
                Iterator<VersionDataTO> it = versionConfig.getReplacementConfig().iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    VersionDataTO versionDataTO = (VersionDataTO) next;
                    // component1 and component2 unpack each entry as a code and a url; the code is
                    // unboxed with intValue.
                    Integer component1 = versionDataTO.component1();
                    String strComponent2 = versionDataTO.component2();
                    WritableMap writableMapCreateMap3 = Arguments.createMap();
                    writableMapCreateMap3.putInt("code", component1.intValue());
                    writableMapCreateMap3.putString("url", strComponent2);
                    writableArrayCreateArray.pushMap(writableMapCreateMap3);
                }
                writableMapCreateMap.putArray("replacementConfig", writableArrayCreateArray);
            }
        }
        return writableMapCreateMap;
    }
}
