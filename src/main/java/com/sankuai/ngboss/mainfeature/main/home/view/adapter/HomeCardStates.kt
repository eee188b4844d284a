package com.sankuai.ngboss.mainfeature.main.home.view.adapter

import com.sankuai.ngboss.mainfeature.main.home.model.to.Component

/**
 * The state a data card in the home list shows for its component, by the codes
 * HomeViewModel.fillDataCard reads: an error message is a service error, 402 and 14402 are no
 * permission, a card without content is empty.
 */
internal fun Component.listCardState(hasContent: Boolean): DataCardManager.CardState = when {
    errorMessage != null -> DataCardManager.CardState.SERVICE_ERROR
    permissionStatusCode == 402 || permissionStatusCode == 14402 -> DataCardManager.CardState.NO_PERMISSION
    !hasContent -> DataCardManager.CardState.EMPTY
    else -> DataCardManager.CardState.NORMAL
}
