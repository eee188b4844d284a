// Stand-in for the table-drawing widget library com.sankuai.ng.widget.form (not served by any registry):
// only the members the project calls, written from its callers.
package com.sankuai.ng.widget.form.data.format.count;

/** Sums up a column's values (type T) for its total cell; N is the type the total is kept in. */
public interface CountFormatter<T, N> {
    /** Adds one cell value to the total. */
    void count(T value);

    /** The total as shown in the total cell. */
    String getCount();

    /** Starts the total again from nothing. */
    void clearCount();
}
