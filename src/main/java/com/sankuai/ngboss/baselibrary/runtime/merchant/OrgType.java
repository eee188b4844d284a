/*
 * Enumerates organization levels with integer codes 1 to 5; findByType scans them in order and
 * returns UNKNOW, code -1, for any unmatched code such as 0.
 */
package com.sankuai.ngboss.baselibrary.runtime.merchant;

public enum OrgType {
    HEADQUARTERS(1),
    BRANCH(2),
    REGIONAL(3),
    DISTRIBUTION(4),
    POI(5),
    UNKNOW(-1);
    private int code;
    OrgType(int code) {
        this.code = code;
    }
    public static OrgType findByType(int type) {
        OrgType[] values = values();
        for (int i = 0; i < values.length; i++) {
            if (values[i].getType() == type) {
                return values[i];
            }
        }
        return OrgType.UNKNOW;
    }

    public int getType() {
        return code;
    }
}
