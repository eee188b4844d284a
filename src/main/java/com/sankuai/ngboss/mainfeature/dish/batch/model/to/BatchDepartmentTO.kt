/*
 * Carries one department's settings for a batch dish operation.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.model.to

import com.sankuai.ngboss.mainfeature.dish.batch.model.InheritOption

class BatchDepartmentTO {

    var departmentOrgId: Long? = null
    var departmentName: String? = null

    /**
     * Starts at the base inheritance option until set otherwise.
     */
    var departmentInherit: Int? = InheritOption.INHERIT_BASE.type
    var items: List<Long>? = null}
