package com.sankuai.android.share.keymodule;

/**
 * Common base of the share channel services.
 */
public abstract class BaseShareChannel implements ShareChannelService {
}
