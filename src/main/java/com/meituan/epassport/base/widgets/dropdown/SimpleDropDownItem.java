/*
 * Holds a name, code and integer id for a drop-down entry; the constructor sets the fields, and
 * the getters only read them.
 */
package com.meituan.epassport.base.widgets.dropdown;

import unnamed.DropDownItem;

public class SimpleDropDownItem implements DropDownItem {

    private String name;
    private String code;
    private int id;

    public SimpleDropDownItem(String name, String code, int id) {
        this.name = name;
        this.code = code;
        this.id = id;
    }

    public String getCode() {
        return this.code;
    }

    public int getId() {
        return this.id;
    }


    @Override
    public String getName() {
        return this.name;
    }

}
