/*
 * Holds one printer configuration's id and name; Lombok @Data supplies accessors, equality and
 * toString.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean;

import android.support.annotation.Keep;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 打印机配置对象
 */
@Keep
@Data
@ToString
@EqualsAndHashCode
public class PrintInfo {
    public Long id;
    public String configName;
}
