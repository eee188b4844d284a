/*
 * Carries a batch result: a back type, affected spu ids and message codes, all nullable.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.model.to

import android.support.annotation.Keep

import java.util.ArrayList

@Keep
data class MRNBatchResultTO(val backType: String?, val spuIds: List<Long>?, val dishMessageCodeList: ArrayList<Int>?)
