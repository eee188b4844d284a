/*
 * A view model that adds no state or behaviour to BaseViewModel.
 */
package com.sankuai.ngboss.mainfeature.main.ruyiAi.viewModel;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;

public class MEPDynamicContainerViewModel extends BaseViewModel {
}
