package com.sankuai.ngboss.mainfeature.main.usercenter.feedback.model;

import android.support.annotation.Keep;

/**
 * One picture sent with a feedback request ({@link FeedbackRequest#files}): the address of an image
 * the user attached.
 */
@Keep
public class FeedbackImage {
    String url;

    public FeedbackImage(String url) {
        this.url = url;
    }
}
