package com.sankuai.xm.base.tinyorm;

import android.content.ContentValues;
import android.database.Cursor;

import unnamed.BeanDefinition;

/**
 * Maps one bean class to its database table: the table's definition, the values to insert or
 * update, the bean read from a row, and the condition that finds the bean's row. A class
 * T gets its proxy as the class named T + "$$TableProxy".
 */
public interface TableProxy<T> {
    /** The table definition (name, columns, key) of the bean's class. */
    BeanDefinition create(T instance);

    /** Every column's value of the bean, for an insert. */
    ContentValues insert(T instance);

    /** The bean read from the cursor's current row. */
    T query(Cursor from);

    /** The values of the named columns (all non-key columns when includes is null), for an update. */
    ContentValues update(T instance, String[] includes);

    /** The condition that matches the bean's row by its key. */
    String where(T instance);
}
