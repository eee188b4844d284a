// Stand-in for the table-drawing widget library com.sankuai.ng.widget.form (not served by any registry):
// only the members the project calls, written from its callers.
package com.sankuai.ng.widget.form.data.format.draw;

/** Base of text cell formats that draw more than the text: the plain one-line text drawing. */
public class BaseTextDrawFormat<T> extends TextDrawFormat<T> {
}
