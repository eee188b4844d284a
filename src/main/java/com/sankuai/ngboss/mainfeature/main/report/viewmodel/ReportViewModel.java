/*
 * Loads report menu categories through MenuCategoryLoader and publishes them in menuCategories.
 * The callback posts status code 2 with the message on error, 3 for a null or empty result, and 1
 * otherwise. On success it stores each menu item's version in the "sp_report_version" preferences,
 * keyed by menu code, before setting the list. getPageState hands out the app bar state, starting
 * from an empty value.
 */
package com.sankuai.ngboss.mainfeature.main.report.viewmodel;

import com.sankuai.ngboss.mainfeature.base.BusinessViewModel;
import com.sankuai.ngboss.mainfeature.main.model.to.MenuCategoryTO;
import com.sankuai.ngboss.mainfeature.main.model.to.MenuItem;

import java.util.List;

import unnamed.BaseCallback2;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import unnamed.LiveValue;
import unnamed.MenuCategoryLoader;
import unnamed.SharedPrefs;
import unnamed.StoreAppBarData;

public class ReportViewModel extends BusinessViewModel {

  private MenuCategoryLoader taskManager = new MenuCategoryLoader();
  public LiveValue<List<MenuCategoryTO>> menuCategories = new LiveValue<>();
  private final LiveValue<StoreAppBarData> pageState = new LiveValue<>();

  public void loadMenuData() {
    BaseCallback2<List<MenuCategoryTO>> callback2 =
        new BaseCallback2<List<MenuCategoryTO>>(menuCategories.getValue() == null ? this : null) {

          @Override
          public void showError(int code, String errorMsg) {
            ReportViewModel.this.postStatusCode(2);
            ReportViewModel.this.postMessage(errorMsg);
          }

          @Override
          public void onSuccess2(List<MenuCategoryTO> result) {
            // On an empty result menuCategories is left untouched, so earlier data stays visible
            // to observers.
            if (!CollectionUtils.isCollectionNotEmpty(result)) {
              ReportViewModel.this.postStatusCode(3);
              return;
            }
            ReportViewModel.this.postStatusCode(1);
            for (MenuCategoryTO menuCategoryTO : result) {
              // A null subItemList, or an item with a null menuVersion, is skipped, and
              // menuCategories is still set once every category has been checked.
              if (menuCategoryTO.subItemList == null) {
                continue;
              }
              for (MenuItem menuItem : menuCategoryTO.subItemList) {
                if (menuItem.getMenuVersion() == null) {
                  continue;
                }
                // Integer.MAX_VALUE marks a menu code with no stored version, and a version is
                // written only then, so the first version seen sticks: with 3 stored, a server
                // value of 5 leaves 3.
                int version =
                    SharedPrefs.getNamedInstance("sp_report_version")
                        .getIntOrDefault(
                            String.valueOf(menuItem.getMenuCode()), Integer.MAX_VALUE);
                if (version == Integer.MAX_VALUE) {
                  SharedPrefs.getNamedInstance("sp_report_version")
                      .putInt2(String.valueOf(menuItem.getMenuCode()), menuItem.getMenuVersion());
                }
              }
            }
            menuCategories.setValue(result);
          }
        };
    taskManager.loadMenuCategories(callback2);
  }

  public LiveValue<StoreAppBarData> getPageState() {
    if (pageState.getValue() == null) {
      pageState.setValue(StoreAppBarData.Companion.getEmpty());
    }
    return pageState;
  }
}
