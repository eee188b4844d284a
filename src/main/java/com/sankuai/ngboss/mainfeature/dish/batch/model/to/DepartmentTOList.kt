/*
 * Wraps a nullable list of department entries, which starts out null.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.model.to

class DepartmentTOList {

    var departments: List<DepartmentTO>? = null
}
