/*
 * Reuses BaseDishBatchViewModel unchanged and adds no members of its own.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.viewmodel

import com.sankuai.ngboss.mainfeature.dish.viewmodel.BaseDishBatchViewModel

class BatchDepartmentViewModel : BaseDishBatchViewModel()
