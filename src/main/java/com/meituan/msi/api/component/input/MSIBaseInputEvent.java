/*
 * Plain data class with only public mutable fields for one input event, annotated with MsiSupport.
 */
package com.meituan.msi.api.component.input;

import com.meituan.msi.annotations.MsiSupport;

@MsiSupport
public class MSIBaseInputEvent {
    public String pageId;
    public String viewId;
    public String value;
    public int cursor;
    public char keyCode;
    public int height;
    public int lineCount;
}
