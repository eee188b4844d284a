// Stand-in for the IM UI kit's adapter of one message kind (the IM UI kit is not in this build).
package com.sankuai.xm.imui.session.view.adapter;

/**
 * Draws the messages of one kind.
 */
public interface IExtraAdapter<T> {
}
