/*
 * Carries one nullable status code, which the class itself only reads back.
 */
package com.sankuai.ngboss.mainfeature.dish.combo.model;

import android.support.annotation.Keep;

@Keep
public class ThirdPartySwitchTO {

    private Integer status;
    public Integer getStatus() {
        return status;
    }

}
