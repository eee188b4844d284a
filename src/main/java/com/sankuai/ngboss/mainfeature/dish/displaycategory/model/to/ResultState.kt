package com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to

/**
 * Outcome of a sort request: whether it succeeded and, on failure, the server's message.
 */
class ResultState {
    @get:JvmName("isSuccess")
    var success: Boolean = true
    var message: String? = null
}
