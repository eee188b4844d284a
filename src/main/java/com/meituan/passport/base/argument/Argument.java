/*
 * Holds a named argument whose value is an ArgumentStore that starts empty and can be replaced.
 */
package com.meituan.passport.base.argument;

/***
 * 带名字的参数，持有一个ArgumentStore作为其值。
 */
public final class Argument {

    private boolean flag;

    /***
     * 当前Argument的名字
     */
    private String name;

    /***
     * 这个Argument的值
     */
    private ArgumentStore value;

    public Argument(String name){
        flag = false;
        value = new ArgumentStore();
        this.name = name;
    }

    public void setValue(ArgumentStore value){
        // A null store is ignored, so value is never null.
        if(value == null){
            return;
        }
        this.value = value;

    }

}
