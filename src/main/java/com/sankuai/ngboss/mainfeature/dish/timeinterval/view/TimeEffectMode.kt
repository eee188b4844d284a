/*
 * Declares three modes, in ordinal order TOTAL, EXCLUDE, FORCE_EFFECTIVE.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.view

enum class TimeEffectMode { TOTAL, EXCLUDE, FORCE_EFFECTIVE }
