/*
 * Three print targets, checkout, kitchen and tag, coded 1 to 3 and read through getType.
 */
package com.sankuai.ngboss.mainfeature.dish.model.enums;

public enum PrintConfigType {
    CHECK_OUT(1),
    KITCHEN(2),
    TAG(3);
    private int type;

    PrintConfigType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
