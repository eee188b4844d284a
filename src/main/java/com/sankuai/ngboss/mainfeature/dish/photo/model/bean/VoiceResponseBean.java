package com.sankuai.ngboss.mainfeature.dish.photo.model.bean;

import android.support.annotation.Keep;

/**
 * The server's answer to saving the dishes recorded by voice. The app only needs to know that the
 * save went through, so the answer holds nothing it reads.
 */
@Keep
public class VoiceResponseBean {
}
