/*
 * Routes to a dish-management page. On creation it reads the int "code" extra, maps it through
 * DishPageType.fromCode and opens the matching fragment with no arguments. Without intent extras,
 * or for a type not listed in the switch, no page is started.
 */
package com.sankuai.ngboss.mainfeature.dish.view.dishmenu;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.sankuai.ngboss.mainfeature.base.BaseServiceFloatActivity;
import com.sankuai.ngboss.mainfeature.dish.DishPageType;

import unnamed.DishCategoryManageFragment;
import unnamed.DishLibraryFragment;
import unnamed.DishMainFragment;
import unnamed.DishPracticeCategoryFragment;
import unnamed.DishSideCategoryFragment;
import unnamed.DishSpecFragment;
import unnamed.DishTagFragment;
import unnamed.DishUnitFragment;

public class DishManagerActivity extends BaseServiceFloatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().getExtras() != null) {
            routeByCode(getIntent().getExtras());
        }
    }

    private void routeByCode(@NonNull Bundle arguments) {
        // Bundle.getInt returns 0 when the "code" key is absent.
        int code = arguments.getInt("code");
        DishPageType pageType = DishPageType.fromCode(code);

        switch (pageType) {
            case DISH_SPEC:
                startPage(DishSpecFragment.class, null);
                break;
            case DISH_MENU:
                startPage(DishLibraryFragment.class, null);
                break;
            case DISH_MAIN:
                startPage(DishMainFragment.class, null);
                break;
            case DISH_SIDE:
                startPage(DishSideCategoryFragment.class, null);
                break;
            case DISH_UNIT:
                startPage(DishUnitFragment.class, null);
                break;
            case DISH_TAG:
                startPage(DishTagFragment.class, null);
                break;
            case DISH_METHOD_CATEGORY:
                startPage(DishPracticeCategoryFragment.class, null);
                break;
            case DISH_CATEGORY:
                startPage(DishCategoryManageFragment.class, null);
                break;
            // Any other page type starts nothing and leaves the activity with no page of its own.
            default:
                break;
        }
    }
}
