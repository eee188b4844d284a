package com.sankuai.ngboss.baselibrary.upload.provider

import android.app.Application
import com.sankuai.ngboss.baselibrary.network.NgBossNetworkProvider

/**
 * Network provider of the token image upload ("upload_image"): the app's default headers, params and
 * interceptors; each upload call names its full venus url.
 */
class ImageProvider(context: Application) : NgBossNetworkProvider(context)
