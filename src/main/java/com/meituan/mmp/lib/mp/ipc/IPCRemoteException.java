/*
 * Unchecked exception that records which process, class and method a cross-process call failed in.
 * One constructor wraps a local cause in the usual way. The other takes a message plus a stack
 * trace array and installs that array as this exception's own trace, so printing it shows the
 * failing frames instead of where the exception was built. Only the method's name is kept, not the
 * Method object.
 */
package com.meituan.mmp.lib.mp.ipc;

import com.meituan.mmp.lib.mp.MMPProcess;

import java.lang.reflect.Method;

/**
 * 跨进程调用失败时抛出的异常
 */
public class IPCRemoteException extends RuntimeException {
    public final MMPProcess remoteProcess;
    public final Class<?> targetClass;
    public final String methodName;

    public IPCRemoteException(MMPProcess remoteProcess, Class<?> targetClass, Method method, String msg, Throwable cause) {
        super(msg, cause);
        this.remoteProcess = remoteProcess;
        this.targetClass = targetClass;
        // Throws NullPointerException if method is null, since only its name is read.
        this.methodName = method.getName();
    }

    /**
     * 当{@code remote}进程调用失败时抛出,
     * 该异常的{@link StackTraceElement}是调用失败的堆栈
     *
     * @param remoteProcess 调用失败的进程
     * @param targetClass   调用失败的类
     * @param method        调用失败的方法
     * @param msg           失败信息
     * @param stackTrace    失败堆栈
     */
    public IPCRemoteException(MMPProcess remoteProcess, Class<?> targetClass, Method method, String msg, StackTraceElement[] stackTrace) {
        super(msg);
        this.remoteProcess = remoteProcess;
        this.targetClass = targetClass;
        this.methodName = method.getName();
        // Replaces the trace captured by super(msg) with the supplied frames.
        setStackTrace(stackTrace);
    }

    @Override
    public String toString() {
        return "IPCRemoteException{" +
                "remoteProcess=" + remoteProcess +
                ", targetClass=" + targetClass +
                ", method=" + methodName +
                ", message=" + getMessage() +
                '}';
    }
}
