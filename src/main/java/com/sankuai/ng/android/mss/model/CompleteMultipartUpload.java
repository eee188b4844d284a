/*
 * Body sent by IMssService.completeMultipartUpload; parts starts empty, ready to append.
 */
package com.sankuai.ng.android.mss.model;

import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class CompleteMultipartUpload {
    public List<Part> parts = new ArrayList<>();
}
