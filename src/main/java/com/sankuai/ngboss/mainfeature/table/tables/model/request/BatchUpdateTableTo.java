/*
 * Request body pairing a nullable poiId with a list of per-table update entries.
 */
package com.sankuai.ngboss.mainfeature.table.tables.model.request;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class BatchUpdateTableTo {
    public Long poiId;
    public List<UpdateTableParam> tableParams;


}
