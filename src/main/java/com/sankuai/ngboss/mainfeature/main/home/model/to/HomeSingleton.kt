package com.sankuai.ngboss.mainfeature.main.home.model.to

object HomeSingleton
