/*
 * Hosts the dish-parameter management pages. On creation it reads an integer "code" from the
 * launching intent's extras and maps it to a DishPageType. It then starts the matching fragment
 * and hands it the whole extras bundle unchanged.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.ui;

import android.content.Intent;
import android.os.Bundle;

import com.sankuai.ngboss.mainfeature.base.BaseServiceFloatActivity;

import unnamed.DishMethodDetailFragment;
import unnamed.DishMethodFragment;
import com.sankuai.ngboss.mainfeature.dish.DishPageType;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.DishSideCategoryEditFragment;
import unnamed.DishSideCreateOrEditFragment;

public class DishParamsCategoryManagerActivity extends BaseServiceFloatActivity {

  private void startPageFromBundle(Bundle bundle) {
    // A missing "code" key reads as 0 through Bundle.getInt.
    int code = bundle.getInt("code");
    DishPageType pageType = DishPageType.fromCode(code);
    switch (pageType) {
      case DISH_METHOD_SORT:
        // The two sort page types open this same fragment with the same full bundle.
        startPage(DishParamSortFragment.class, bundle);
        break;
      case DISH_METHOD_CATEGORY_MANAGER:
        startPage(DishMethodDetailFragment.class, bundle);
        break;
      case DISH_METHOD_MANAGER:
        startPage(DishMethodFragment.class, bundle);
        break;
      case DISH_SIDE_LABEL_SORT:
        startPage(DishParamSortFragment.class, bundle);
        break;
      case DISH_SIDE_EDIT:
        startPage(DishSideCategoryEditFragment.class, bundle);
        break;
      case DISH_SIDE_LABEL_EDIT:
        startPage(DishSideCreateOrEditFragment.class, bundle);
        break;
      // Page types without a case start nothing, which leaves this activity empty.
      default:
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    // If the intent has no extras, no page is opened.
    if (intent != null && intent.getExtras() != null) {
      startPageFromBundle(intent.getExtras());
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
  }
}
