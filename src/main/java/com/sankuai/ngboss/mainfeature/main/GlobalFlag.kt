/*
 * One process-wide mutable boolean, false until some code sets it.
 */
package com.sankuai.ngboss.mainfeature.main

object GlobalFlag {

    var flag: Boolean = false

}
