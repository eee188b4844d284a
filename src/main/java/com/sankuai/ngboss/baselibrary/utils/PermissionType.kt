package com.sankuai.ngboss.baselibrary.utils

/**
 * 权限类型：权限 id 对应的拒绝提示标题和说明
 */
enum class PermissionType(val permissionIds: Array<String>, val label: String, val title: String, val message: String) {
    CAMERA(arrayOf("Camera"), "相机", "相机权限未开启", "请前往系统设置开启相机权限，用于拍摄照片、扫描二维码"),
    MICROPHONE(arrayOf("Microphone"), "麦克风", "麦克风权限未开启", "请前往系统设置开启麦克风权限，用于录制语音"),
    LOCATION(arrayOf("Locate.once", "Locate.continuous"), "位置", "位置权限未开启", "请前往系统设置开启位置权限，用于获取门店位置信息"),
    STORAGE(arrayOf("Storage.read", "Storage.write"), "存储", "存储权限未开启", "请前往系统设置开启存储权限，用于保存和读取图片、文件"),
    OTHER(arrayOf(), "", "权限未开启", "请前往系统设置开启相应权限");

    companion object {
        /**
         * 权限 id 对应的类型，未列出的 id 返回 OTHER
         */
        fun fromPermission(permissionId: String): PermissionType =
            values().firstOrNull { permissionId in it.permissionIds } ?: OTHER

        /**
         * 多个权限合成一个提示：只有一种类型时用它的标题和说明，否则列出各权限名称
         */
        fun fromPermissions(permissionIds: Array<String>): Pair<String, String> {
            val types = permissionIds.map { fromPermission(it) }.distinct()
            if (types.size == 1) {
                return Pair(types[0].title, types[0].message)
            }
            val labels = types.filter { it != OTHER }.joinToString("、") { it.label }
            return Pair(OTHER.title, if (labels.isEmpty()) OTHER.message else "请前往系统设置开启${labels}权限")
        }
    }
}
