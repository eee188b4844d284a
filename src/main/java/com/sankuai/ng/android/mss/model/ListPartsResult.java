/*
 * Response of IMssService.listParts. Unlike ListBucketResult, isTruncated is a boolean here, and
 * nextPartNumberMarker gives where the next page starts.
 */
package com.sankuai.ng.android.mss.model;

import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class ListPartsResult {
    public String bucket;
    public String Key;
    public String uploadId;
    public Initiator initiator;
    public Owner owner;
    public String storageClass;
    public String partNumberMarker;
    public String nextPartNumberMarker;
    public String maxParts;
    public boolean isTruncated;
    public List<Part> parts = new ArrayList<>();
}
