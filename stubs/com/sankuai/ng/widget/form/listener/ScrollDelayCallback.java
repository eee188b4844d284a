// Stand-in for the table-drawing widget library com.sankuai.ng.widget.form (not served by any registry):
// only the members the project calls, written from its callers.
package com.sankuai.ng.widget.form.listener;

/** Told each time the table's content has been scrolled. */
public interface ScrollDelayCallback {
    void onScrollChanged();
}
