package com.meituan.msi.api.component.canvas.bean;

import com.google.gson.JsonArray;

/**
 * One canvas drawing step: the method name and its arguments.
 */
public class RendParam {
    public String method;
    public JsonArray data;
}
