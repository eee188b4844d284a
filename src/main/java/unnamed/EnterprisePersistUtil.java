/*
 * Persists login data through the stores of AccountStoreProvider: a most-recent-first login
 * history kept as a JSON string list, saved credentials keyed by login, and the current session's
 * ids and tokens. saveToken copies a token response into the session store, adds the login to the
 * history and flushes; toAccountInfo reads the session store back into a BannerInfo. History reads
 * and writes go through the HISTORY serializer on the shared Json instance, and undecodable
 * history is treated as an empty list instead of raising an error.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.log.ELog;

import kotlin.Unit;
import com.sankuai.rms.kmp.account.base.net.TokenBaseModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.json.JsonKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EnterprisePersistUtil {
    @NotNull
    public static final EnterprisePersistUtil INSTANCE = new EnterprisePersistUtil();
    
    @NotNull
    private static final String TAG = "EnterprisePersistUtil";
    
    @NotNull
    private static final Json store = JsonKt.Json(Json.Default, EnterprisePersistUtil::configureJson);

    /**
     * The stored account history: a JSON list of strings.
     */
    private static final KSerializer<List<String>> HISTORY = BuiltinSerializersKt.ListSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
    
    private EnterprisePersistUtil() {}
    
    /**
     * Moves account to the front of the stored history, dropping an earlier copy, and keeps at
     * most five entries. Null or blank accounts are ignored, and any failure is logged instead of
     * thrown.
     */
    public final void saveLoginAccountHistory(@Nullable String account) {
        if (account == null || kotlin.text.StringsKt.isBlank(account)) {
            return;
        }
        try {
            String historyAccountsJson = AccountStoreProvider.INSTANCE.getHistoryStore().getText();
            java.util.List<String> accountList;
            // A missing or blank stored value starts from an empty list.
            if (historyAccountsJson == null || kotlin.text.StringsKt.isBlank(historyAccountsJson)) {
                accountList = new ArrayList<String>();
            } else {
                try {
                    store.getSerializersModule();
                    accountList = kotlin.collections.CollectionsKt.toMutableList(store.decodeFromString(HISTORY, historyAccountsJson));
                } catch (Exception e) {
                    accountList = new ArrayList<String>();
                }
            }
            // remove drops only the first equal entry; with history [b, a, c] and account a, the
            // list becomes [b, c] and then [a, b, c].
            accountList.remove(account);
            accountList.add(0, account);
            // take keeps the first five, so when the insert makes six entries the oldest one at
            // the end is dropped.
            java.util.List<String> top5Accounts = kotlin.collections.CollectionsKt.take(accountList, 5);
            store.getSerializersModule();
            AccountStoreProvider.INSTANCE.getHistoryStore().setText(store.encodeToString(HISTORY, top5Accounts));
        } catch (Exception e) {
            ELog.error(TAG, "saveLoginAccountHistory", e);
        }
    }
    
    @NotNull
    public final java.util.List<String> getAllHistoryAccounts() {
        String historyAccountsJson = AccountStoreProvider.INSTANCE.getHistoryStore().getText();
        java.util.List<String> result;
        if (historyAccountsJson == null || kotlin.text.StringsKt.isBlank(historyAccountsJson)) {
            result = kotlin.collections.CollectionsKt.emptyList();
        } else {
            try {
                store.getSerializersModule();
                result = store.decodeFromString(HISTORY, historyAccountsJson);
            } catch (kotlinx.serialization.SerializationException ex) {
                ELog.error(TAG, "getAllHistoryAccounts", ex);
                result = kotlin.collections.CollectionsKt.emptyList();
            } catch (Exception e) {
                ELog.error(TAG, "getAllHistoryAccounts", e);
                result = kotlin.collections.CollectionsKt.emptyList();
            }
        }
        return result;
    }
    
    /**
     * Stores the login and password as LoginParams under the login key; a null argument makes the
     * Kotlin parameter check throw.
     */
    public final void saveAccount(@NotNull String login, @NotNull String passWord) {
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(passWord, "passWord");
        LoginParams loginParams = new LoginParams(login, passWord);
        AccountStoreProvider.INSTANCE.getLoginStore().save(login, loginParams);
    }
    
    public final void removeAccount(@NotNull String login) {
        Intrinsics.checkNotNullParameter(login, "login");
        AccountStoreProvider.INSTANCE.getLoginStore().remove(login);
    }
    
    /**
     * Each part of the token model is applied only when present, so a missing part leaves the
     * earlier session values in place; flush runs once after all setters. The business-account
     * login is also pushed into the history.
     */
    public final void saveToken(@NotNull TokenBaseModel model) {
        Intrinsics.checkNotNullParameter(model, "tokenBaseModel");
        SessionStore sessionStore = AccountStoreProvider.INSTANCE.getSessionStore();
        if (model.getBizAcct() != null) {
            sessionStore.setId(ValueDefaults.idOrDefault(model.getBizAcct().getId()));
            sessionStore.setLogin(ValueDefaults.textOrEmpty(model.getBizAcct().getLogin()));
            sessionStore.setMaskMobile(ValueDefaults.textOrEmpty(model.getBizAcct().getMaskMobile()));
            saveLoginAccountHistory(model.getBizAcct().getLogin());
        }
        if (model.getAccessToken() != null) {
            sessionStore.setAccessToken(ValueDefaults.textOrEmpty(model.getAccessToken().getAccessToken()));
            sessionStore.setRefreshToken(ValueDefaults.textOrEmpty(model.getAccessToken().getRefreshToken()));
            sessionStore.setExpireIn(ValueDefaults.numberOrDefault(model.getAccessToken().getExpireIn()));
            sessionStore.setRefreshIn(ValueDefaults.numberOrDefault(model.getAccessToken().getRefreshIn()));
        }
        if (model.getNeedChange() != null) {
            // Stores true only when the flag is exactly Boolean.TRUE; null or false both store
            // false.
            sessionStore.setNeedChangePassword(
                    Intrinsics.areEqual(model.getNeedChange().getNeedChangePassword(), Boolean.TRUE));
        }
        sessionStore.flush();
    }
    
    /**
     * Only the session store is cleared by this call; the login and history stores are not touched
     * here.
     */
    public final void clearAccount() {
        AccountStoreProvider.INSTANCE.getSessionStore().clear();
    }
    
    @NotNull
    public final String getSessionToken() {
        return AccountStoreProvider.INSTANCE.getSessionStore().getAccessToken();
    }
    
    @NotNull
    public final BannerInfo toAccountInfo() {
        BannerInfo bannerInfo = new BannerInfo();
        SessionStore sessionInfoInternal = AccountStoreProvider.INSTANCE.getSessionStore();
        bannerInfo.setStatus(sessionInfoInternal.getId());
        bannerInfo.setTitle(sessionInfoInternal.getLogin());
        bannerInfo.setSubtitle(sessionInfoInternal.getMaskMobile());
        bannerInfo.setImageUrl(sessionInfoInternal.getAccessToken());
        bannerInfo.setLinkUrl(sessionInfoInternal.getRefreshToken());
        bannerInfo.setEndTime(sessionInfoInternal.getExpireIn());
        bannerInfo.setStartTime(sessionInfoInternal.getRefreshIn());
        bannerInfo.setEndTime(sessionInfoInternal.getExpireIn());
        return bannerInfo;
    }
    
    /**
     * Configuration block for the shared Json instance; it only turns on ignoreUnknownKeys.
     */
    private static final Unit configureJson(JsonBuilder receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$this$Json");
        receiver.setIgnoreUnknownKeys(true);
        return Unit.INSTANCE;
    }
}
