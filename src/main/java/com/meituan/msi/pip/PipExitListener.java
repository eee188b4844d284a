/*
 * Callback given the PipExitReason when picture-in-picture is exited; it returns a boolean.
 */
package com.meituan.msi.pip;

public interface PipExitListener {
    boolean onPipExit(PipExitReason exitReason);
}
