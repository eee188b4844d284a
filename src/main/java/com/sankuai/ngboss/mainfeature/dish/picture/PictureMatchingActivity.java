/*
 * Hosts PictureMatchingFragment by calling the base class's startPage right after super.onCreate,
 * passing the launching intent's extras, which may be null.
 */
package com.sankuai.ngboss.mainfeature.dish.picture;

import android.os.Bundle;

import com.sankuai.ngboss.mainfeature.base.BaseServiceFloatActivity;

import org.jetbrains.annotations.Nullable;

public final class PictureMatchingActivity extends BaseServiceFloatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startPage(PictureMatchingFragment.class, getIntent().getExtras());
    }
}
