package com.sankuai.ngboss.mainfeature.main.home.model.to

class EmptyTO
