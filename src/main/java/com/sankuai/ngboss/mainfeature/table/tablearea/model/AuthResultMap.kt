/*
 * Wraps a nullable map from string keys to AuthResultValue entries.
 */
package com.sankuai.ngboss.mainfeature.table.tablearea.model

import android.support.annotation.Keep

@Keep
data class AuthResultMap(val authResultMap: Map<String, AuthResultValue>?)
