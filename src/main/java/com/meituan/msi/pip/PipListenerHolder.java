/*
 * Mutable holder for one PipExitListener, which may be null or replaced.
 */
package com.meituan.msi.pip;

public class PipListenerHolder {

    public PipExitListener listener;

}
