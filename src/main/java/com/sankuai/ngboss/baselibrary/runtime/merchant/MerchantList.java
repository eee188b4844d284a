/*
 * Holds a list of MerchantTO; @Keep stops code shrinking from removing or renaming the class.
 */
package com.sankuai.ngboss.baselibrary.runtime.merchant;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class MerchantList {
    List<MerchantTO> merchantTOS;

    public List<MerchantTO> getMerchantTOS() {
        return merchantTOS;
    }
}
