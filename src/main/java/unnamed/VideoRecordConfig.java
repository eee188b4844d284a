package unnamed;

import android.opengl.EGLContext;

import java.io.File;

/**
 * Plain settings holder for a recording; eglContext is package-private and set only through
 * setEglContext.
 */
public class VideoRecordConfig {//配置类
    public double timeStart;//开始
    public double timeEnd;//截止

    public int videoWidth;//宽
    public int videoHeight;//高
    public int frameRate;//帧率
    public int bitRate;//码率
    public File outputFile;//视频输出文件

    EGLContext eglContext;//EGL 上下文

    public void setEglContext(EGLContext eglContext) {
        this.eglContext = eglContext;
    }
}
