/*
 * Maps a runtime permission to the hint shown after it is denied; the lookup returns the matching
 * entry's text, or a generic hint when none matches.
 */
package com.sankuai.ngboss.baselibrary.utils

/**
 * 对运行时权限做拒绝之后的提示
 */
public enum class PermissionTips(val permission:String,val tipString:String) {
    CAMERA(android.Manifest.permission.CAMERA,"请打开相机拍照权限"),
    WRITE_EXTERNAL_STORAGE(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,"请打开存储权限"),
    RECORD_AUDIO(android.Manifest.permission.RECORD_AUDIO,"请先开启麦克风权限");

    companion object {
        fun getTipForPermission(permission:String):String{
            // findLast returns the last declared entry with an equal permission string.
            return values().findLast {
                it.permission == permission
            }?.tipString?:"请打开此权限"
        }
    }
}
