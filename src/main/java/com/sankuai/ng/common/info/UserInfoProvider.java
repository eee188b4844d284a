/*
 * Supplies a UserInfo to UserCenter; a null result makes it start empty.
 */
package com.sankuai.ng.common.info;

public interface UserInfoProvider {

     UserCenter.UserInfo loadUserInfo();
}
