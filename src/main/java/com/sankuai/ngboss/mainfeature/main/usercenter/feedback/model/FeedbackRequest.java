/*
 * Holds one feedback submission: category code, text, optional phone and attached images. @Keep
 * stops shrinking tools from removing or renaming the class.
 */
package com.sankuai.ngboss.mainfeature.main.usercenter.feedback.model;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class FeedbackRequest {
    int type;
    String content;
    String mobile;
    List<FeedbackImage> files;

    public FeedbackRequest(int type, String content, String mobile, List<FeedbackImage> files) {
        this.type = type;
        this.content = content;
        this.mobile = mobile;
        this.files = files;
    }
}
