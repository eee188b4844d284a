/*
 * Builds the store id string handed to the config holder's queries. fetchGreyStores chains the
 * steps: loadGreyStores asks the strategy service for the current tenant on the io scheduler and
 * delivers the result on the main thread. updateGreyStoreIds then merges the strategy values with
 * the current merchant number into a comma-joined string. Only when that string differs from the
 * one saved under "stores" in the GreyScaleHelperV2 preferences does it report the change, save
 * the string, install it as query parameters and call MrnRestartHelper.restart. The preferences
 * keep the last id string, merchant number and strategy version across calls.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.meituan.android.mrn.config.MRNConfigHolder;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.mainfeature.mrn.greyscale.ABStrategyResp;
import com.sankuai.ngboss.mainfeature.mrn.greyscale.GreyStrategyTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;

public class GreyStoreHelper {

    /**
     * The callback gets the non-blank strategy values on success. On a request error, or with no
     * merchant number at all, it gets a one-element array holding the merchant number.
     */
    public static void loadGreyStores(final StoresCallback callback) {
        String merchantNo = RuntimeEnv.ins().getMerchantNo();
        Log.i("getGreyStores", "灰度策略 merchantNo：" + merchantNo);
        // Without a merchant number no request is made.
        if (!TextUtils.isEmpty(merchantNo)) {
            GreyStrategyTO greyStrategyTO = new GreyStrategyTO();
            final String tenantId = RuntimeEnv.ins().getTenantId();
            greyStrategyTO.setTenantId(tenantId);
            Log.i("getGreyStores", "灰度策略 tid：" + tenantId);
            ELog.info("灰度策略 TenantId：" + tenantId);
            ServiceRegistry.getService(GreyStrategyApi.class)
                    .matchAllConnectStrategy(greyStrategyTO)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(minervaApiResponse -> {
                        List<ABStrategyResp> list = (List<ABStrategyResp>) minervaApiResponse.getData();
                        ELog.info("getGreyStores", "灰度策略 list：" + list);
                        List<String> stores = new ArrayList<>();
                        if (!CollectionUtils.isEmpty(list)) {
                            for (ABStrategyResp resp : list) {
                                // Blank strategy values are dropped, so an empty or all-blank list
                                // yields an empty array, unlike the error path.
                                if (!TextUtils.isEmpty(resp.strategy)) {
                                    stores.add(resp.strategy);
                                }
                            }
                        }
                        callback.onStoresLoaded(stores.toArray(new String[0]));
                    }, throwable -> {
                        ELog.error("getGreyStores", "灰度策略 throwable：", throwable);
                        callback.onStoresLoaded(new String[]{merchantNo});
                    });

        } else {
            // Here merchantNo is null or empty, and the array holds exactly that value.
            callback.onStoresLoaded(new String[]{merchantNo});
        }
    }

    /**
     * Raw map with the single key "stores", returned on each call of the provider set in
     * uploadStores.
     */
    private static Map buildStoreParams(String ids) {
        ELog.info("getGreyStores", "灰度策略 真正的 ids：" + ids);
        Map realIds = new HashMap();
        realIds.put("stores" , ids);
        return realIds;
    }

    private static void updateGreyStoreIds(final ResultCallback callback, String[] strategyMerchantNoArray) {
        // The set drops duplicates, so a strategy value equal to the merchant number appears once.
        // The join follows the HashSet's iteration order; merchant 100 with strategies 7 and 100
        // gives a two-id string such as "100,7".
        Set<String> ids = new HashSet<>();

        String merchantNo = RuntimeEnv.ins().getMerchantNo();
        ids.add(merchantNo);

        if (strategyMerchantNoArray != null && strategyMerchantNoArray.length > 0) {
            ids.addAll(Arrays.asList(strategyMerchantNoArray));
        }
        StringBuilder idsBuilder = new StringBuilder();
        Iterator<String> iterator = ids.iterator();
        while (iterator.hasNext()) {
            // The comma goes before every id except the first.
            idsBuilder.append(idsBuilder.length() > 0 ? "," : "").append(iterator.next());
        }
        final String resultIds = idsBuilder.toString();

        String lastIds = SharedPrefs.getNamedInstance("GreyScaleHelperV2").getString("stores");
        // An unchanged id string ends here. The callback still gets it, but nothing is reported,
        // saved, uploaded or restarted.
        if (TextUtils.equals(lastIds, resultIds)) {
            if (callback != null) {
                callback.onResult(resultIds);
            }
            return;
        }

        // Runs before the new string is saved, and keeps its own lastMerchantNo and lastStrategy
        // entries separate from the "stores" one.
        reportStrategyChange(strategyMerchantNoArray, merchantNo);

        // Saved before the upload and restart, so the next comparison at 486 sees this string.
        SharedPrefs.getNamedInstance("GreyScaleHelperV2").putStringWithCommit("stores", resultIds, true);

        ELog.warn("灰度策略ids：" + resultIds);

        uploadStores(resultIds);

        // The new ids are installed as query parameters before the restart.
        MrnRestartHelper.restart();

        if (callback != null) {
            callback.onResult(resultIds);
        }
    }



    private static void reportStrategyChange(String[] strategyMerchantNoArray,
            String merchantNo) {
        //策略变更上报
        //b_eco_pi6f5tbk_mc、b_eco_4kgh0f4k_mc
        //上次的门店，这次的门店，上次的策略版本，这次的策略版本，变更类型(0:版本降级，1版本升级)
        try {
            // Only the first strategy value serves as the version. With no values, or with
            // non-numeric text, it parses to 0.
            String currentStrategyVersion = strategyMerchantNoArray != null && strategyMerchantNoArray.length > 0 ?
                    strategyMerchantNoArray[0] : "";
            int currentStrategyVersionValue = NumberUtils.parseIntOrDefault(currentStrategyVersion, 0);
            String lastStrategyVersion = SharedPrefs.getNamedInstance("GreyScaleHelperV2").getString("lastStrategy");
            int lastStrategyVersionValue = NumberUtils.parseIntOrDefault(lastStrategyVersion, 0);

            String lastMerchantNo = SharedPrefs.getNamedInstance("GreyScaleHelperV2").getString("lastMerchantNo");

            Map<String, Object> reportMap = new HashMap<>();
            reportMap.put("lastMerchantNo", lastMerchantNo);
            reportMap.put("curMerchantNo", merchantNo);
            reportMap.put("lastStrategy", lastStrategyVersion);
            reportMap.put("curStrategy", currentStrategyVersion);
            // Equal versions report a store change event. A higher last version reports change
            // type 0 and a lower one type 1; for example, last "3" and current "5" give 1.
            if (lastStrategyVersionValue == currentStrategyVersionValue) {
                //门店变更
                Analytics3.reportClick("b_eco_pi6f5tbk_mc", "c_eco_6kheje6s", reportMap);
            } else if (lastStrategyVersionValue > currentStrategyVersionValue) {
                reportMap.put("versionChangeType", 0);
                Analytics3.reportClick("b_eco_4kgh0f4k_mc", "c_eco_6kheje6s", reportMap);
            } else {
                reportMap.put("versionChangeType", 1);
                Analytics3.reportClick("b_eco_4kgh0f4k_mc", "c_eco_6kheje6s", reportMap);
            }

            // Saving the current values makes them the baseline for the next report.
            SharedPrefs.getNamedInstance("GreyScaleHelperV2").putString("lastMerchantNo", merchantNo);
            SharedPrefs.getNamedInstance("GreyScaleHelperV2").putString("lastStrategy", currentStrategyVersion);
        } catch (Exception e) {
            // Failures are only logged, so updateGreyStoreIds goes on to save and apply the ids.
            ELog.error(e);
        }

    }

    public static void uploadStores(String ids) {
        // Each call replaces the provider, and the lambda keeps the given ids.
        MRNConfigHolder.getInstance().setQueryProvider(() -> buildStoreParams(ids));
    }

    public static void fetchGreyStores(final ResultCallback callback) {

        loadGreyStores((stores) -> updateGreyStoreIds(callback, stores));
    }

    /**
     * Receives the comma-joined id string.
     */
    public interface ResultCallback {
        void onResult(String stores);
    }

    /**
     * Receives the strategy values, or the merchant number fallback.
     */
    public interface StoresCallback {
        void onStoresLoaded(String[] stores);
    }
}
