/*
 * An exception tied to the Task that failed, created only within its package, carrying either a
 * cause or a message.
 */
package com.meituan.mtwebkit.internal.task;

public class TaskException extends Exception {

    private Task<?> task;

    TaskException(Task<?> task, Throwable cause) {
        super(cause.getMessage(), cause);
        this.task = task;
    }

    TaskException(Task<?> task, String message) {
        super(message);
        this.task = task;
    }

    public Task<?> getErrorTask(){
        return this.task;
    }

}
