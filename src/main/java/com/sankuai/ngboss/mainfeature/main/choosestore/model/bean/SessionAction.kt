/*
 * Each constant carries an Int value: LOGIN is 1, LOGOUT is 2.
 */
package com.sankuai.ngboss.mainfeature.main.choosestore.model.bean

enum class SessionAction(val value: Int) {
    // 登录
    LOGIN(1),

    // 登出
    LOGOUT(2);
}
