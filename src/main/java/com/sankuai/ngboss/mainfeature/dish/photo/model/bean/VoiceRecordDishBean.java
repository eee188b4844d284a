/*
 * Pairs a voice text string with a category id; the boxed Long lets categoryId stay null when
 * unset.
 */
package com.sankuai.ngboss.mainfeature.dish.photo.model.bean;

import android.support.annotation.Keep;

import lombok.Data;

/**
 * 语音描述菜品bean
 *
 * @Package: com.sankuai.ngboss.mainfeature.dish.photo.model.bean
 * @ClassName: VoiceRecordDishBean
 */
@Keep
@Data
public class VoiceRecordDishBean {

    private Long categoryId;

    private String voiceStr;


}
