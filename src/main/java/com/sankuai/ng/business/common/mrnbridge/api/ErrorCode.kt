/*
 * Holds the status codes the bridge API reports, each paired with a string constant giving its
 * default message, so a result can carry both the number and its text.
 */
package com.sankuai.ng.business.common.mrnbridge.api

/**
 * 错误码
 */
object ErrorCode {

    /**
     * 成功
     */
    const val CODE_SUCCESS = 200
    const val CODE_SUCCESS_MSG = "成功"

    /**
     * 成功，没有返回数据
     */
    const val CODE_SUCCESS_WITHOUT_DATA = 204
    /**
     * Both 200 and 204 mean success; 204 only tells the caller that no payload follows.
     */
    const val CODE_SUCCESS_WITHOUT_DATA_MSG = "成功，没有返回数据"

    /**
     * 参数错误
     */
    const val CODE_INVALID_ARGS = 400
    const val CODE_INVALID_ARGS_MSG = "参数错误"

    /**
     * 未授权
     */
    const val CODE_UNAUTHORIZED = 401
    const val CODE_UNAUTHORIZED_MSG = "没有权限"

    /**
     * 禁止访问
     */
    const val CODE_FORBIDDEN = 403
    const val CODE_FORBIDDEN_MSG = "禁止访问"

    /**
     * API不存在
     */
    const val CODE_METHOD_NOT_FOUND = 404
    const val CODE_METHOD_NOT_FOUND_MSG = "API不存在"

    /**
     * 非法token
     */
    const val CODE_INVALID_TOKEN = 440
    /**
     * Codes 440 to 444 group token and permission failures by where the denial came from.
     */
    const val CODE_INVALID_TOKEN_MSG = "非法token"

    /**
     * 拒绝系统授予app权限
     */
    const val CODE_SYSTEM_PERMISSION_DENIED = 441
    const val CODE_SYSTEM_PERMISSION_DENIED_MSG = "拒绝系统授予app权限"

    /**
     * app内拒绝权限
     */
    const val CODE_APP_PERMISSION_DENIED = 442
    const val CODE_APP_PERMISSION_DENIED_MSG = "app内拒绝权限"

    /**
     * 业务的权限被云控关闭
     */
    const val CODE_CLOUD_PERMISSION_DENIED = 443
    const val CODE_CLOUD_PERMISSION_DENIED_MSG = "业务的权限被云控关闭"

    /**
     * 权限异常，暂未使用
     */
    const val CODE_PERMISSION_ILLEGAL_STATE = 444
    const val CODE_PERMISSION_ILLEGAL_STATE_MSG = "权限异常，暂未使用"

    /**
     * 未知错误
     */
    const val CODE_UNKNOWN_ERROR = 460
    const val CODE_UNKNOWN_ERROR_MSG = "未知错误"

    /**
     * 方法执行发生异常
     */
    const val CODE_INTERNAL_ERROR = 500
    const val CODE_INTERNAL_ERROR_MSG = "方法执行发生异常"

    /**
     * 未实现该方法
     */
    const val CODE_NOT_IMPLEMENTED = 502
    const val CODE_NOT_IMPLEMENTED_MSG = "未实现该方法"

    /**
     * 调用超时
     */
    const val CODE_TIMEOUT = 504
    const val CODE_TIMEOUT_MSG = "调用超时"

    /**
     * 用户操作取消
     */
    const val CODE_USER_CANCELLED = 101
    const val CODE_USER_CANCELLED_MSG = "用户操作取消"

    /**
     * 权限检查成功
     */
    const val CODE_PERMISSION_ACCEPTED = 499
    /**
     * 499 reports success even though it sits among the 4xx error values, so treating every code
     * from 400 up as a failure would misread it.
     */
    const val CODE_PERMISSION_ACCEPTED_MSG = "权限检查成功"

    /**
     * 登出失败
     */
    const val CODE_LOGOUT_FAILED = -1
    /**
     * -1 is the only negative code here.
     */
    const val CODE_LOGOUT_FAILED_MSG = "登出失败"

}
