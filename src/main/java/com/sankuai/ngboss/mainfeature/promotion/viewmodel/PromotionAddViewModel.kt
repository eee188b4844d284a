package com.sankuai.ngboss.mainfeature.promotion.viewmodel

import com.sankuai.ngboss.mainfeature.base.BusinessViewModel

/**
 * View model of the add-promotion page; the page builds its rows itself and needs only the
 * business base (service float, tips).
 */
class PromotionAddViewModel : BusinessViewModel()
