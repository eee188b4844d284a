/*
 * Bean with a single url field; @Keep holds the class and its field through code shrinking.
 */
package com.sankuai.ngboss.knb.bean;

import android.support.annotation.Keep;

@Keep
public class ActionData {
    public String url;
}
