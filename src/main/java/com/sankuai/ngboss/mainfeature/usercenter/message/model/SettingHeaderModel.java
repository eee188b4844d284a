package com.sankuai.ngboss.mainfeature.usercenter.message.model;

/**
 * The head row of the message settings list, shown while the app may not post notifications.
 */
public class SettingHeaderModel {
}
