package com.sankuai.ngboss.mainfeature.main.home.viewmodel

import android.support.annotation.Keep
import com.sankuai.ngboss.mainfeature.main.home.model.to.Component

@Keep
data class TodoComponents(
        val paymentCard: Component?,
        val smartReconciliationComponent: Component?,
        val todoComponent: Component?
) {
    fun getComponentList(): List<Component>? {
        val componentList = ArrayList<Component>()
        todoComponent?.takeIf {
            !it.elements.isNullOrEmpty()
        }?.let {
            componentList.add(it)
        }

        // Cards with permission status 14402 or 402 are left out
        smartReconciliationComponent?.takeIf { component ->
            val firstElement = component.elements?.getOrNull(0)
            val statusCode = component.permissionStatusCode
            return@takeIf firstElement?.url?.isNotEmpty() == true &&
                    firstElement?.settleAmt?.isNotEmpty() == true &&
                    firstElement?.description?.isNotEmpty() == true &&
                    statusCode != 14402 &&
                    statusCode != 402


        }?.let {
            componentList.add(it)
        }

        paymentCard?.takeIf { component ->
            val statusCode = component.permissionStatusCode
            return@takeIf !component.elements.isNullOrEmpty() &&
                    statusCode != 14402 &&
                    statusCode != 402
        }?.let {
            componentList.add(it)
        }
        // Returns null rather than an empty list when no card passes, so callers must null-check
        // the result.
        return if (componentList.isNotEmpty()) componentList else null
    }

}
