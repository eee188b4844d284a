/*
 * Bridges passport features to providers that ServiceRegistry2 returns under fixed keys. Each
 * method looks up its provider list, swallows any lookup exception and then uses only the first
 * provider. canLogout forwards the asynchronous logout check, getOperatorSecurityPhone returns a
 * phone string or an empty one, and reportExchangeLogin forwards an account-switch report.
 */
package unnamed;

import com.meituan.passport.api.CheckLogoutServiceProvider;
import com.meituan.passport.api.ICallbackBase;
import com.meituan.passport.api.OperatorLoginDialogProvider;
import com.meituan.passport.api.ReportExChangeLoginProvider;
import com.meituan.passport.pojo.LogoutInfo;
import com.meituan.passport.pojo.LogoutResult;
import com.meituan.passport.pojo.User;

import java.util.List;

public class PassportServiceHelper {
   public static void canLogout(String username, LogoutInfo logoutInfo, final ICallbackBase<LogoutResult> callback) {
      List<CheckLogoutServiceProvider> checkLogoutServiceProviderList = null;

      // Any exception from the registry is swallowed, leaving the list null for the empty check
      // below.
      try {
         checkLogoutServiceProviderList = (List) ServiceRegistry2.getServices(CheckLogoutServiceProvider.class, "passport.check.logout.service");
      } catch (Exception e) {
         ;
      }

      // Without a provider the callback gets onFailed with a null result; a null callback is
      // skipped.
      if (ListUtils2.isEmpty(checkLogoutServiceProviderList) || checkLogoutServiceProviderList.size() <= 0) {
         if (callback != null) {
            callback.onFailed(null);
         }

      } else {
         CheckLogoutServiceProvider checkLogoutServiceProvider = (CheckLogoutServiceProvider)checkLogoutServiceProviderList.get(0);
         // A null first entry ends the call without invoking the callback; later entries are not
         // tried.
         if (checkLogoutServiceProvider != null) {
            checkLogoutServiceProvider.canLogoutAsync(username, logoutInfo, callback);
         }

      }
   }

   public static String getOperatorSecurityPhone() {
      List<OperatorLoginDialogProvider> operatorLoginDialogProviderList = null;

      try {
         operatorLoginDialogProviderList = (List)ServiceRegistry2.getServices(OperatorLoginDialogProvider.class, "passport.operatorlogin.dialog");
      } catch (Exception e) {
         ;
      }

      if (!ListUtils2.isEmpty(operatorLoginDialogProviderList) && operatorLoginDialogProviderList.size() > 0) {
         OperatorLoginDialogProvider operatorLoginDialogProvider = (OperatorLoginDialogProvider)operatorLoginDialogProviderList.get(0);
         // An empty string stands for both a missing provider and a null first entry; otherwise
         // the provider's value is returned as is.
         return operatorLoginDialogProvider != null ? operatorLoginDialogProvider.getChinaMobileSecurityPhone() : "";
      } else {
         return "";
      }
   }

   public static void reportExchangeLogin(User user, User exchangeUser) {
      List<ReportExChangeLoginProvider> reportExChangeLoginProviders = null;

      try {
         reportExChangeLoginProviders = (List)ServiceRegistry2.getServices(ReportExChangeLoginProvider.class, "passport.exchange.report");
      } catch (Exception e) {
         ;
      }

      if (!ListUtils2.isEmpty(reportExChangeLoginProviders) && reportExChangeLoginProviders.size() > 0) {
         // With no provider the report is dropped and the caller is not told.
         ReportExChangeLoginProvider reportExChangeLoginProvider = (ReportExChangeLoginProvider)reportExChangeLoginProviders.get(0);
         if (reportExChangeLoginProvider != null) {
            reportExChangeLoginProvider.reportExChangeableUserLogin(user, exchangeUser);
         }

      }
   }
}
