/*
 * Turns a click on a view into a call to ScheduledTask.handleErrorClick, passing along the Error
 * bound at creation together with the clicked view.
 */
package unnamed;

import android.view.View;

import com.meituan.android.yoda.retrofit.Error;

final class ErrorClickListener implements View.OnClickListener {

    private final ScheduledTask scheduledTask;
    private final Error error;

    private ErrorClickListener(ScheduledTask scheduledTask, Error error) {
        this.scheduledTask = scheduledTask;
        this.error = error;
    }

    public static View.OnClickListener create(ScheduledTask scheduledTask, Error error) {
        return new ErrorClickListener(scheduledTask, error);
    }

    @Override
    public void onClick(View v) {
        scheduledTask.handleErrorClick(error, v);
    }
}
