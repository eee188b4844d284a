package unnamed;

import android.graphics.Rect;
import android.support.annotation.NonNull;

import com.meituan.android.edfu.edfucamera.argorithm.RawImage;

/**
 * 图片相关算法的处理接口
 */
public interface FrameProcessor2 {

    /**
     * 开始图片处理
     */
    void start();

    /**
     * 停止图片处理
     */
    void stop();

    /**
     * 处理一帧图片数据
     * @param data 图片数据
     * @param w 图片宽度
     * @param h 图片高度
     * @param mirror 是否镜像
     * @param target 目标区域
     * @param image 图片
     */
    void processFrame(@NonNull byte[] data, int w, int h, boolean mirror, Rect target,RawImage image);

    /**
     * 释放
     */
    void release();

    /**
     * 判断是否在运行
     * @return 是否在运行
     */
    boolean isRunning();
}
