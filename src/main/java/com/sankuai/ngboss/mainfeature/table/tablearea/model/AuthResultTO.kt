/*
 * Response body of the permission-code check, holding a nullable result map.
 */
package com.sankuai.ngboss.mainfeature.table.tablearea.model

class AuthResultTO{

    var result: AuthResultMap? = null

}
