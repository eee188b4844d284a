/*
 * Holds the merchant info screen's state and drives its network calls. The merchant is loaded
 * through LoginFlowManager, with a headquarters flag taken from the runtime org type. The result
 * replaces the global current merchant and sets the loading flag. loadShopBusiness puts the
 * server's clearing time into both clearingTime and logoUrl and publishes the ShopBusinessTO. The
 * user edits clearingTime, isClearingTimeChanged compares it with the logoUrl baseline, and
 * saveMerchantInfo writes the edited hours and clearing time onto the cached ShopBusinessTO before
 * sending it.
 */
package com.sankuai.ngboss.mainfeature.usercenter.shopinfo.viewmodel;

import android.util.Pair;

import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.main.model.to.PermissionsResp;
import com.sankuai.ngboss.mainfeature.usercenter.shopinfo.model.BasicInfoTO;
import com.sankuai.ngboss.mainfeature.usercenter.shopinfo.model.BussinessTipTO;
import com.sankuai.ngboss.mainfeature.usercenter.shopinfo.model.ShopBusinessTO;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BaseCallback2;
import unnamed.BusinessApiClient;
import unnamed.CollectionUtils5;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LoginFlowManager;
import unnamed.MerchantInfoBuilder;
import android.arch.lifecycle.MutableLiveData;
import unnamed.ShopBusinessRepository;
import unnamed.StoreType2;

public final class MerchantInfoViewModel extends StateViewModel {
    /**
     * False until loadPermissions succeeds with a true result for permission 1648; any error sets
     * it back to false.
     */
    private boolean authorized;
    @NotNull
    private final String defaultClearingTime;
    /**
     * A valid opening-hours range must split into exactly this many parts: a start and an end.
     */
    private final int timeRangeSize;
    @NotNull
    private final ShopBusinessRepository merchantRepository;
    @NotNull
    private final BusinessApiClient permissionRepository;
    /**
     * Receives the first flag of the save response; observers use it to learn that a save
     * finished.
     */
    @NotNull
    private MutableLiveData<Boolean> saveResult;
    /**
     * True once a merchant has been loaded and stored; false after any load failure or a null
     * merchant.
     */
    @NotNull
    private MutableLiveData<Boolean> loading;
    @NotNull
    private MutableLiveData<ShopBusinessTO> shopBusiness;
    @NotNull
    private MutableLiveData<BussinessTipTO> businessTip;
    @NotNull
    private MutableLiveData<BussinessTipTO> previewTip;
    @NotNull
    private MutableLiveData<List<Object>> items;
    /**
     * The clearing time as currently edited. It is empty until loadShopBusiness or setClearingTime
     * fills it.
     */
    @NotNull
    private String clearingTime;
    /**
     * Holds the clearing time from the last loadShopBusiness; getSavedClearingTime and
     * isClearingTimeChanged read it as the baseline.
     */
    @NotNull
    private String logoUrl;
    /**
     * Taken from the current merchant's logo at construction; empty when there is no merchant or
     * no logo.
     */
    @NotNull
    private String originalLogoUrl;

    public MerchantInfoViewModel() {
        defaultClearingTime = "00:00:00";
        timeRangeSize = 2;
        merchantRepository = new ShopBusinessRepository();
        permissionRepository = new BusinessApiClient();
        saveResult = new MutableLiveData<>();
        loading = new MutableLiveData<>();
        shopBusiness = new MutableLiveData<>();
        businessTip = new MutableLiveData<>();
        previewTip = new MutableLiveData<>();
        items = new DefaultListState();
        clearingTime = "";
        logoUrl = "";

        MerchantTO merchantTO = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
        originalLogoUrl = merchantTO != null && (merchantTO.getLogo() != null) ? merchantTO.getLogo() : "";
    }

    private final void handleMerchantResult(MerchantTO result) {
        // A null result only clears the loading flag. A non-null result replaces the runtime's
        // current merchant before loading turns true, so observers read the new merchant.
        if (result == null) {
            this.loading.setValue(false);
        } else {
            RuntimeEnv.Companion.getInstance().setCurrentMerchant(result);
            this.loading.setValue(true);
        }
    }

    public final void loadMerchant() {
        // Headquarters org types request with true and all other org types with false.
        if (RuntimeEnv.Companion.getInstance().getOrgType() == StoreType2.HEADQUARTERS.getCode()) {
            this.loadHeadquartersMerchant();
        } else {
            this.loadShopMerchant();
        }
    }

    public final void loadBusinessTip(long merchantId) {
        // Uses the clearing time currently being edited, converted by parseMillis, so the tip
        // matches the unsaved value.
        int clearingTimeInt = MerchantInfoBuilder.instance.parseMillis(this.clearingTime);
        merchantRepository.queryBusinessTipByType(merchantId,
                clearingTimeInt,
                new BaseCallback2<BussinessTipTO>(this) {
                    @Override
                    public void onSuccess2(BussinessTipTO result) {
                        // A null body goes through showError, so it is posted as a message like
                        // any other failure.
                        if (result != null) {
                            businessTip.setValue(result);
                        } else {
                            showError(200, "\u8bf7\u6c42\u5931\u8d25");
                        }
                    }

                    @Override
                    public void showError(int code, String msg) {
                        postMessage(msg);
                    }
                });
    }

    public final void saveMerchantInfo(@Nullable String timeRange, @NotNull MerchantTO merchantTO) {
        Intrinsics.checkNotNullParameter(merchantTO, "merchantTO");
        // Saving needs a ShopBusinessTO already loaded by loadShopBusiness; without one, only a
        // failure message is posted.
        ShopBusinessTO shopBusinessTO = shopBusiness.getValue();

        if (shopBusinessTO != null) {
            MerchantTO merchantTO1 = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
            boolean isChainPoi = merchantTO1 != null && merchantTO1.isChainPoi();
            // For chain stores the current merchant's poi id becomes the headquarters poi id;
            // otherwise hqPoiId stays as loaded.
            if (isChainPoi) {
                MerchantTO merchantTO2 = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
                shopBusinessTO.setHqPoiId(merchantTO2 != null ? merchantTO2.getPoiId() : null);
            }

            // If splitTimeRange yields ["09:00", "22:00"], the size check passes and the times
            // become 09:00:00 and 22:00:00. A null range, or any other part count, leaves the
            // opening hours untouched.
            List<String> hours = timeRange != null ? MerchantInfoBuilder.instance.splitTimeRange(timeRange) : null;
            boolean finalHoursVar = (hours != null && hours.size() == timeRangeSize);

            if (finalHoursVar) {
                String startHour = CollectionUtils5.first(hours);
                String endHour = CollectionUtils5.last(hours);
                // Creates an empty BasicInfoTO when none exists, so both times have a target.
                if (shopBusinessTO.getOpeningHours() == null) {
                    shopBusinessTO.setOpeningHours(new BasicInfoTO());
                }
                BasicInfoTO openingHours = shopBusinessTO.getOpeningHours();
                if (openingHours != null) {
                    openingHours.setStartTime(String.valueOf(startHour) + ":00");
                }
                openingHours = shopBusinessTO.getOpeningHours();
                if (openingHours != null) {
                    openingHours.setEndTime(String.valueOf(endHour) + ":00");
                }
            }

            // The clearing time is copied on every save, even when the hours are unchanged.
            shopBusinessTO.setClearingTimeString(clearingTime);
            merchantRepository.queryShopAndMerchantFlags(shopBusinessTO,
                    merchantTO,
                    new BaseCallback2<Pair<Boolean, Boolean>>(this) {
                        @Override
                        public void onSuccess2(Pair<Boolean, Boolean> pair) {
                            // Only pair.first is used. A null pair or a null first flag is
                            // reported as a failure with an empty message.
                            Boolean saveResultch = pair != null ? pair.first : null;
                            if (saveResultch != null) {
                                saveResult.setValue(pair.first);
                            } else {
                                showError(200, "");
                            }

                        }

                        @Override
                        public void showError(int code, String message) {
                            // Any non-null message, including the empty one above, is appended
                            // after the failure prefix; only null yields the bare prefix.
                            String errorMessage = (message != null)
                                    ? "\u4fdd\u5b58\u5931\u8d25 \uff1a " + message
                                    : "\u4fdd\u5b58\u5931\u8d25";
                            postMessage(errorMessage);
                        }
                    });

        } else {
            postMessage("\u4fdd\u5b58\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
        }
    }

    private final void loadShopMerchant() {
        requestMerchant(false);
    }

    private final void hideLoading() {
        loading.setValue(false);
    }

    /**
     * Static bridges that let the anonymous login callback reach the private hideLoading and
     * handleMerchantResult.
     */
    public static final void onMerchantLoadFailed(MerchantInfoViewModel merchantInfoViewModel) {
        merchantInfoViewModel.hideLoading();
    }

    public static final void onMerchantLoadSucceeded(MerchantInfoViewModel merchantInfoViewModel, MerchantTO merchantTO) {
        merchantInfoViewModel.handleMerchantResult(merchantTO);
    }

    /**
     * Each error callback ends with loading set to false; only onMerchantLoaded reaches
     * handleMerchantResult.
     */
    private final void requestMerchant(boolean b) {
        // mask 4 leaves the third argument at its default value
        new LoginFlowManager().loginWithCallback(b, new LoginFlowManager.LoginCallback() {
            @Override
            public void onAccountError(int errorCode, String errorMsg) {
                onMerchantLoadFailed(MerchantInfoViewModel.this);
            }

            @Override
            public void onFreezeMessage(@NotNull String errorMsg) {
                Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                onMerchantLoadFailed(MerchantInfoViewModel.this);
            }

            @Override
            public void onNetworkError(int errorCode, String errorMsg) {
                onMerchantLoadFailed(MerchantInfoViewModel.this);
            }

            @Override
            public void onLoginMessage(@NotNull String errorMsg) {
                Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                onMerchantLoadFailed(MerchantInfoViewModel.this);
            }

            @Override
            public void onMerchantLoaded(@NotNull MerchantTO merchantTO) {
                Intrinsics.checkNotNullParameter(merchantTO, "merchantTO");
                onMerchantLoadSucceeded(MerchantInfoViewModel.this, merchantTO);
            }
        });
    }

    private final void loadHeadquartersMerchant() {
        requestMerchant(true);
    }

    public final boolean isAuthorized() {
        return this.authorized;
    }

    /**
     * Returns logoUrl, the clearing time recorded by the last loadShopBusiness, not the edited
     * clearingTime.
     */
    @NotNull
    public final String getSavedClearingTime() {
        return this.logoUrl;
    }

    @NotNull
    public final String getClearingTime() {
        return this.clearingTime;
    }

    @NotNull
    public final String getOriginalLogoUrl() {
        return this.originalLogoUrl;
    }

    public final void loadPermissions() {
        // The numeric id sent here and the string key "1648" read from the result map name the
        // same permission.
        permissionRepository.checkPermissions(1648, new BaseCallback2<PermissionsResp>(this) {

            @Override
            public void showError(int code, String message) {
                setAuthorized(false);
            }

            @Override
            public void onSuccess2(PermissionsResp data) {
                Intrinsics.checkNotNullParameter(data, "data");
                // A missing entry for that key counts as unauthorized. The response's result and
                // its map are dereferenced without checks, so both must be present.
                setAuthorized(data.getResult().getAuthResultMap().get("1648") != null
                                ? data.getResult().getAuthResultMap().get("1648").getAuthResult() :
                                false
                        );
            }
        });
    }

    @NotNull
    public final MutableLiveData<Boolean> getSaveResult() {
        return this.saveResult;
    }

    @NotNull
    public final MutableLiveData<ShopBusinessTO> getShopBusiness() {
        return this.shopBusiness;
    }

    @NotNull
    public final MutableLiveData<List<Object>> getItems() {
        return this.items;
    }

    /**
     * Both values are passed through normalizeTime before comparison, so the answer depends on its
     * output rather than the raw text. Before any load, both values are empty.
     */
    public final boolean isClearingTimeChanged() {
        MerchantInfoBuilder builder = MerchantInfoBuilder.instance;
        return !Intrinsics.areEqual(builder.normalizeTime(this.logoUrl),
                builder.normalizeTime(this.clearingTime));
    }

    public final void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }

    public final void setLogoUrl(@NotNull String logoUrl) {
        Intrinsics.checkNotNullParameter(logoUrl, "<set-?>");
        this.logoUrl = logoUrl;
    }

    public final void setClearingTime(@NotNull String clearingTime) {
        Intrinsics.checkNotNullParameter(clearingTime, "<set-?>");
        this.clearingTime = clearingTime;
    }

    public final void setOriginalLogoUrl(@NotNull String originalLogoUrl) {
        Intrinsics.checkNotNullParameter(originalLogoUrl, "<set-?>");
        this.originalLogoUrl = originalLogoUrl;
    }

    public final void loadShopBusiness(long poiId) {
        merchantRepository.queryShopBusiness(poiId, new BaseCallback2<ShopBusinessTO>(null) {
            @Override
            public void onSuccess2(ShopBusinessTO data) {
                Intrinsics.checkNotNullParameter(data, "data");
                // Both clearingTime and the logoUrl baseline get the same value, so
                // isClearingTimeChanged is false right after a load. A missing value becomes
                // "00:00:00".
                setClearingTime(data.getClearingTimeString() == null
                        ? getDefaultClearingTime()
                        : data.getClearingTimeString()
                );
                setLogoUrl(data.getClearingTimeString() == null
                        ? getDefaultClearingTime()
                        : data.getClearingTimeString()
                );

                // Published after both fields are set, so observers see matching clearing times.
                getShopBusiness().setValue(data);
            }

            @Override
            public void showError(int code, String msg) {
                // Failures post nothing, and shopBusiness keeps its previous value.
                Intrinsics.checkNotNullParameter(msg, "msg");
            }
        });
    }

    @NotNull
    public final MutableLiveData<BussinessTipTO> getBusinessTip() {
        return this.businessTip;
    }

    @NotNull
    public final MutableLiveData<BussinessTipTO> getPreviewTip() {
        return this.previewTip;
    }

    /**
     * day picks the target: true publishes into businessTip, false into previewTip.
     */
    public final void loadBusinessTipForType(long poiId,  boolean day) {
        merchantRepository.queryBusinessTip(poiId,
                new BaseCallback2<BussinessTipTO>(this) {
                    @Override
                    public void showError(int code, String msg) {
                        // Only the preview is cleared on failure; businessTip keeps its last
                        // value.
                        if (!day) {
                            getPreviewTip().setValue(null);
                        }

                        postMessage(msg);
                    }

                    @Override
                    public void onSuccess2(BussinessTipTO result) {
                        if (result != null) {
                            if (day) {
                                getBusinessTip().setValue(result);
                            } else {
                                getPreviewTip().setValue(result);
                            }

                        } else {
                            showError(200, "\u8bf7\u6c42\u5931\u8d25");
                        }
                    }
                });
    }

    @NotNull
    public final String getDefaultClearingTime() {
        return this.defaultClearingTime;
    }

    @NotNull
    public final MutableLiveData<Boolean> getLoading() {
        return this.loading;
    }
}
