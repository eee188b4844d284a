/*
 * A StateViewModel subclass that adds no state or behaviour of its own.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.viewmodel

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel

class MultiCategorySelectViewModel : StateViewModel() {

}
