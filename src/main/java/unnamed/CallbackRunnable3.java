/*
 * Runnable that hands one stored TaskResult to the owning dispatcher's current task, reading and
 * calling that task under the dispatcher's lock; a null task means the result is dropped.
 */
package unnamed;

public class CallbackRunnable3 implements Runnable {

    public final TaskCompletionDispatcher owner;
    public final TaskResult                  result;

    public  CallbackRunnable3(TaskCompletionDispatcher owner, TaskResult result) {
        this.owner=owner;
        this.result = result;
    }

    @Override
    public void run(){
        TaskCompletionDispatcher owner=this.owner;
        synchronized(owner.lock){
            if(owner.task==null){
                return;
            }else{
                owner.task.onResult(this.result);
                return;
            }
        }
    }

}
