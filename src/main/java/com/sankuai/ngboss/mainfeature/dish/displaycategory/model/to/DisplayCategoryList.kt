package com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to

class DisplayCategoryList(

    var items:List<DisplayCategoryListItem>? = null
)
