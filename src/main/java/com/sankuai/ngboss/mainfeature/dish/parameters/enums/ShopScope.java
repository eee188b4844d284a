/*
 * Pairs scope codes 1 and 2 with their display labels; getLabelByCode scans linearly and returns
 * an empty string, never null, for any other code.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.enums;

public enum ShopScope {

    POI(1,"门店"),
    HEAD_QUARTERS(2,"集团");

    private int code;

    private String label;

    ShopScope(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public static String getLabelByCode(int code) {
        ShopScope[] scopes = ShopScope.values();

        for(int i = 0; i < scopes.length; ++i) {
            if (scopes[i].getCode() == code) {
                return scopes[i].getLabel();
            }
        }
        return "";
    }
}
