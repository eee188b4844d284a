/*
 * Turns a caller's list of account records of any type into ForgotVerifyAccount values, then
 * routes such a list to one of three outcomes on an AccountView. filterAccounts reads each record
 * only through the extractor functions it is given. processAccounts shows a fixed message when
 * there are no accounts, a message naming every login when there are several, and passes a single
 * account to the success callback. The class keeps no state, and callers use the shared INSTANCE.
 */
package unnamed;

import com.sankuai.rms.kmp.account.common.model.ForgotVerifyAccInfo;
import com.sankuai.rms.kmp.account.common.model.ForgotVerifyAccount;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class AccountFilterHelper {
    @NotNull
    public static final AccountFilterHelper INSTANCE = new AccountFilterHelper();

    private AccountFilterHelper() {
    }

    /**
     * Fills in defaults for omitted arguments: when bit 64 of mask is set (the seventh parameter),
     * bgSceneTag becomes 17. The other arguments pass through unchanged, and obj is ignored.
     */
    public static List filterAccounts$default(AccountFilterHelper accountFilterHelper, List list, Function1 extractTicket, Function1 extractLogin, Function1 extractPartKey, Function1 extractPartType, Function1 extractBgSources, long bgSceneTag, int mask, Object obj) {
        if ((mask & 64) != 0) {
            bgSceneTag = 17;
        }
        return accountFilterHelper.filterAccounts(list, extractTicket, extractLogin, extractPartKey, extractPartType, extractBgSources, bgSceneTag);
    }

    /**
     * Keeps a record only if its ticket and login are both non-null and at least one entry of its
     * source list is a Number whose long value equals bgSceneTag. A null or empty accountList
     * yields a new empty list, never null, and kept records stay in input order.
     */
    @NotNull
    public final <T> List<ForgotVerifyAccount> filterAccounts(@Nullable List<? extends T> accountList, @NotNull final Function1<? super T, String> extractTicket, @NotNull final Function1<? super T, String> extractLogin, @NotNull Function1<? super T, String> extractPartKey, @NotNull Function1<? super T, Integer> extractPartType, @NotNull final Function1<? super T, ? extends List<?>> extractBgSources, final long bgSceneTag) {
        Intrinsics.checkNotNullParameter(extractTicket, "extractTicket");
        Intrinsics.checkNotNullParameter(extractLogin, "extractLogin");
        Intrinsics.checkNotNullParameter(extractPartKey, "extractPartKey");
        Intrinsics.checkNotNullParameter(extractPartType, "extractPartType");
        Intrinsics.checkNotNullParameter(extractBgSources, "extractBgSources");
        final ArrayList arrayList = new ArrayList();
        if (accountList == null || accountList.isEmpty()) {
            return arrayList;
        }
        for (T t : accountList) {
            String ticket = extractTicket.invoke(t);
            String login = extractLogin.invoke(t);
            String partKey = extractPartKey.invoke(t);
            Integer partTypeValue = extractPartType.invoke(t);
            boolean matched = false;
            // A missing part type becomes 2.
            int partType = partTypeValue != null ? partTypeValue.intValue() : 2;
            List<?> bgSources = extractBgSources.invoke(t);
            if (bgSources != null && !bgSources.isEmpty()) {
                // keep the account only if one of its sources equals the requested scene tag
                for (Object obj : bgSources) {
                    // Non-numeric entries are skipped. The comparison uses longValue, so an
                    // Integer 17 and a Double 17.9 both match a tag of 17.
                    Number number = obj instanceof Number ? (Number) obj : null;
                    if (number != null && number.longValue() == bgSceneTag) {
                        matched = true;
                        break;
                    }
                }
            }
            if (matched && ticket != null && login != null) {
                // Each kept account carries the one-element source list "17" whatever bgSceneTag
                // was, and partKey may be null.
                arrayList.add(new ForgotVerifyAccount(ticket, login, partKey, partType, CollectionsKt.listOf("17")));
            }
        }
        return arrayList;
    }

    /**
     * A null or empty list gives the unbound message with an empty name and code 0. More than one
     * account gives the multi-account message with the joined logins and code 1. Otherwise the
     * one-element list goes to onSuccess.
     */
    public final void processAccounts(@Nullable List<ForgotVerifyAccount> accountList, @NotNull Function1<? super ForgotVerifyAccInfo, Unit> onSuccess, @NotNull AccountView view) {
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(view, "view");
        try {
            if (accountList == null || accountList.isEmpty()) {
                BaseLogger.warn$default(Logger.INSTANCE, "AccountFilterHelper", "filterAndProcessAccounts: accountList is empty", null, 4, null);
                view.showAccountResult(unboundMessage(), "", 0);
            } else if (accountList.isEmpty()) {
                BaseLogger.warn$default(Logger.INSTANCE, "AccountFilterHelper", "No bound account found after filtering", null, 4, null);
                view.showAccountResult(unboundMessage(), "", 0);
            } else if (accountList.size() > 1) {
                Collection<String> logins = new ArrayList<>();
                for (ForgotVerifyAccount account : accountList) {
                    String login = account.getLogin();
                    if (login != null) {
                        logins.add(login);
                    }
                }
                // Logins are joined with "、". A limit of -1 means no truncation, so "..." never
                // appears, and accounts with a null login are left out of the names.
                String loginNames = CollectionsKt.joinToString(logins, "、", "", "", -1, "...", null);
                String message = buildMultiAccountMessage(loginNames);
                BaseLogger.warn$default(Logger.INSTANCE, "AccountFilterHelper", "Multiple bound accounts found: " + loginNames, null, 4, null);
                view.showAccountResult(message, loginNames, 1);
            } else {
                Logger.INSTANCE.info("AccountFilterHelper", "filterAndProcessAccounts success: ticket=" + accountList.get(0).getTicket());
                onSuccess.invoke(new ForgotVerifyAccInfo(accountList));
            }
        } catch (Exception e) {
            // Any exception ends in the unbound message, including one thrown by onSuccess or the
            // view.
            Logger.INSTANCE.error("AccountFilterHelper", "filterAndProcessAccounts error", e);
            view.showAccountResult(unboundMessage(), "", 0);
        }
    }

    @NotNull
    public final String buildMultiAccountMessage(@NotNull String loginNames) {
        Intrinsics.checkNotNullParameter(loginNames, "loginNames");
        // The %s placeholder receives the joined login names.
        return StringFormatKt.format("当前手机号同时绑定%s,请联系门店管理员删除不用的账号后在使用手机找回密码。", loginNames);
    }

    @NotNull
    public final String unboundMessage() {
        return "当前手机号未绑定账号，请使用账号绑定的手机号找回密码";
    }
}
