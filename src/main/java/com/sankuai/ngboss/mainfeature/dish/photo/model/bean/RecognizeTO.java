/*
 * Carries a single menu image URL; Lombok @Data generates its getter and setter.
 */
package com.sankuai.ngboss.mainfeature.dish.photo.model.bean;

import android.support.annotation.Keep;

import lombok.Data;

/**
 * 图片识别类
 */

@Keep
@Data
public class RecognizeTO {
    private String menuImgUrl;
}
