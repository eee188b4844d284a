package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.scancenter.scan.setting.ScanSetting;
import com.meituan.android.privacy.interfaces.MtBluetoothAdapter;

/**
 * 扫描请求过滤器，用于判定能不能执行相应的扫描操作
 */
public interface ScanRequestFilter {
    /**
     * 给定请求上下文，判定是否符合条件
     *
     * @param context 上下文
     * @return 判定结果；true：表示允许执行扫描；false：表示不允许执行扫描
     */
    boolean matches(@NonNull ScanRequestContext context);

    /**
     * 扫描请求上下文
     */
    interface ScanRequestContext {

        /**
         * 获取上下文
         *
         * @return 上下文信息
         */
        @NonNull
        Context getContext();

        /**
         * 获取扫描标识
         *
         * @return 扫描标识
         */
        String getToken();

        /**
         * 是否开启蓝牙
         *
         * @return true：蓝牙开启；false：蓝牙关闭
         */
        boolean isBluetoothOn();

        /**
         * 获取蓝牙适配器
         *
         * @return 蓝牙适配器
         */
        @Nullable
        MtBluetoothAdapter getBluetoothAdapter();

        /**
         * 获取扫描回调
         *
         * @return 扫描回调
         */
        BleScanCallback getCallback();

        /**
         * 扫描设置
         *
         * @return 扫描设置
         */
        ScanSetting getScanSetting();
    }
}
