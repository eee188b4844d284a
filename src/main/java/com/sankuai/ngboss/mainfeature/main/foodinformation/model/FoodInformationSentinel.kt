/*
 * Declares an empty class that has no members and no behavior.
 */
package com.sankuai.ngboss.mainfeature.main.foodinformation.model

class FoodInformationSentinel
