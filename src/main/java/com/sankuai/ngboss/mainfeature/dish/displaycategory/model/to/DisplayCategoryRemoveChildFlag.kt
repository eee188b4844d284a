package com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to

@Retention(AnnotationRetention.SOURCE)
annotation class DisplayCategoryRemoveChildFlag
