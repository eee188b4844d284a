package com.sankuai.ngboss.mainfeature.dish.parameters.ui;

import android.content.Intent;
import android.os.Bundle;

import com.sankuai.ngboss.mainfeature.base.BaseServiceFloatActivity;
import com.sankuai.ngboss.mainfeature.dish.DishTypeEnum;
import unnamed.DishMethodCategoryDetailFragment;
import unnamed.DishSideCategoryEditFragment2;

/**
 * Shows the detail page of one method or side-dish category. The "code" extra picks the page
 * (DishTypeEnum.DISH_METHOD_DETAIL or DISH_SIDE_DETAIL); the whole bundle ("name", "mId",
 * "getBelong", …) is handed on as the page's arguments.
 */
public class DishParamsCategoryDetailActivity extends BaseServiceFloatActivity {

  /**
   * Starts the detail page named by the "code" extra with the same bundle; any other code starts
   * nothing.
   */
  private void startPageFromBundle(Bundle bundle) {
    int code = bundle.getInt("code");
    if (code == DishTypeEnum.DISH_METHOD_DETAIL.getCode()) {
      startPage(DishMethodCategoryDetailFragment.class, bundle);
    } else if (code == DishTypeEnum.DISH_SIDE_DETAIL.getCode()) {
      startPage(DishSideCategoryEditFragment2.class, bundle);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    // Without extras no page is started, and the activity stays empty.
    if (intent != null && intent.getExtras() != null) {
      startPageFromBundle(intent.getExtras());
    }
  }
}
