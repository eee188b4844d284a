/*
 * Values that the header binder compares against the config's toastPosition.
 */
package com.sankuai.ngboss.mainfeature.setting.breakeven.model

enum class SuggestType(val value: Int) {
    RECOMMEND(1), //推荐
    MANUAL(2), //手动
}
