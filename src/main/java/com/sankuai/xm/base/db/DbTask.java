/*
 * Describes one database job: an int type and DbHelper fixed by the constructor, a mutable count,
 * and a DbCallback listener attached afterwards; name and ready have no setters, so they stay
 * empty and false.
 */
package com.sankuai.xm.base.db;

public class DbTask {
    private int type;
    private String name = "";
    private boolean ready;
    private int count;
    private DbHelper helper;
    private DbCallback listener;

    /**
     * Leaves type at 0 and helper null.
     */
    public DbTask() {
    }

    public DbTask(int type, DbHelper helper) {
        this.type = type;
        this.helper = helper;
    }

    public int getType() {
        return this.type;
    }

    public String getName() {
        return this.name;
    }

    public boolean isReady() {
        return this.ready;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public DbHelper getHelper() {
        return this.helper;
    }

    public DbCallback getListener() {
        return this.listener;
    }

    public void setListener(DbCallback listener) {
        this.listener = listener;
    }
}
