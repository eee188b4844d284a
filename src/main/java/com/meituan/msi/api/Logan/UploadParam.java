package com.meituan.msi.api.Logan;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Arguments of loganUpload: the business id (as text, or as a number) and the day to upload, in
 * yyyy-MM-dd form.
 */
@MsiSupport
public class UploadParam {
    public String bizidString;
    public int bizid;
    public String date;
}
