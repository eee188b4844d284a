/*
 * Plain holder for an A/B strategy response, with a strategy string, an integer code and extra
 * data; toString prints both strings in single quotes.
 */
package com.sankuai.ngboss.mainfeature.mrn.greyscale;

import android.support.annotation.Keep;

@Keep
public class ABStrategyResp {
    public String strategy;
    public int code;
    public String extraData;

    @Override
    public String toString() {
        return "ABStrategyResp{" +
                "strategy='" + strategy + '\'' +
                ", code=" + code +
                ", extraData='" + extraData + '\'' +
                '}';
    }
}
