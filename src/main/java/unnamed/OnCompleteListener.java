/*
 * Callback that receives a Task5 through its single onComplete method.
 */
package unnamed;

interface OnCompleteListener<TResult> {
    void onComplete(Task5<TResult> task);
}
