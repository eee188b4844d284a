package com.meituan.epassport.manage;

import android.support.v4.content.FileProvider;

/**
 * 用于向外部应用传递文件的FileProvider。
 * provider使用与其authorities完全匹配的host，即当前包名加.epassport.provider。
 */
public class EPassportProvider extends FileProvider {
}
