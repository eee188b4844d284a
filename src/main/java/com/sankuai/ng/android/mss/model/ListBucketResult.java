/*
 * Response of IMssService.getBucket; counts and flags arrive as strings, so callers parse maxKeys
 * and isTruncated themselves.
 */
package com.sankuai.ng.android.mss.model;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class ListBucketResult {
    public String name; //bucket名字
    public String prefix; //筛选条件
    public String maxKeys;  //返回条数
    public String delimiter;
    public String isTruncated; //是否截断展示
    public String marker;
    public List<CommonPrefixes> commonPrefixes;  //前缀列表
    public List<Contents> contents; //文件列表
}
