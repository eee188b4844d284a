/*
 * A float activity that opens the merchant info page, starting MerchantInfoFragment with no
 * arguments whatever the launching intent carries. The nested Companion has no members. Its public
 * constructor takes a DefaultConstructorMarker and only delegates to the private one.
 */
package com.sankuai.ngboss.mainfeature.usercenter.shopinfo.view;

import android.os.Bundle;

import com.sankuai.ngboss.mainfeature.base.BaseServiceFloatActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.MerchantInfoFragment;

public final class MerchantInfoActivity extends BaseServiceFloatActivity {
    @NotNull
    public static final Companion companion2 = new Companion(null);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startPage(MerchantInfoFragment.class, null);
    }

    public static final class Companion {
        private Companion() {

        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
