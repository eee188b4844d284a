/*
 * Carries one deleteChildFlag, which takes FLAG_NOTE (0) or FLAG_DELETE (1) and stays null until
 * it is set.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to;

import android.support.annotation.Keep;

@Keep
public class RemoveReqTO {
    public static final int FLAG_NOTE = 0;
    public static final int FLAG_DELETE = 1;

    private Integer deleteChildFlag;

    public Integer getDeleteChildFlag() {
        return deleteChildFlag;
    }

    public void setDeleteChildFlag(Integer deleteChildFlag) {
        this.deleteChildFlag = deleteChildFlag;
    }
}
