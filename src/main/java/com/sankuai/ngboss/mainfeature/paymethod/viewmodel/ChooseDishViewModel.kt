/*
 * Declares an empty view model that adds nothing beyond StateViewModel.
 */
package com.sankuai.ngboss.mainfeature.paymethod.viewmodel

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel

class ChooseDishViewModel : StateViewModel() {

}
