package com.sankuai.ng.common.network;

/**
 * The body of a KMP call's answer, read as text (KmpJsonResponseBodyConverter fills it).
 */
public class KmpJsonResponse {
    /** The body's text, in the charset its Content-Type names. */
    public String data;
}
