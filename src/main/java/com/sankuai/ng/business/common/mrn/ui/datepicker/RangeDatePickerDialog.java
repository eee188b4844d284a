/*
 * Range date picker dialog whose result goes back to React Native through a Promise. The close
 * button rejects the promise and dismisses. The outcome of a selection arrives as a
 * RangeDatePickerEvent on the app-wide RxBus and is handled on the main thread: a valid event
 * resolves the promise with begin and end times in epoch milliseconds and dismisses, while an
 * invalid one shows its message as a toast and keeps the dialog open. The bus subscription is made
 * in onCreateView and disposed in onDestroyView.
 */
package com.sankuai.ng.business.common.mrn.ui.datepicker;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;
import com.sankuai.ng.common.log.LogHelper;
import com.sankuai.ng.rxbus.BusEvent;
import com.sankuai.ng.rxbus.RxBus;
import com.sankuai.ng.ui.component.pos.R;
import com.sankuai.ng.ui.pos.datetime.dialog.RMSDateTimeRangePickerDialog;

import java.util.Calendar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import unnamed.ToastHelper;

public class RangeDatePickerDialog extends RMSDateTimeRangePickerDialog {
    /**
     * Promise to settle; every use is null-checked, so the dialog still closes when none was
     * supplied.
     */
    private Promise promise;
    private Calendar beginCalendar;
    private Calendar endCalendar;
    /**
     * Handle for the bus subscription, captured in onSubscribe so onDestroyView can end it;
     * without that the observer would keep reacting to bus events after the view is gone.
     */
    private Disposable busDisposable;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialog = super.onCreateView(inflater, container, savedInstanceState);
        View close = dialog.findViewById(R.id.rms_datetime_range_picker_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (promise != null) {
                    promise.reject(new Throwable("未选择日期，点击关闭弹窗"));
                }
                dismiss();
            }
        });
        // Receives every RangeDatePickerEvent posted on the bus, not only ones meant for this
        // instance; observeOn moves delivery to the main thread because dismiss and toasts touch
        // the UI.
        RxBus.getInstance().toObservable(RangeDatePickerEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RangeDatePickerEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        busDisposable = d;
                    }

                    @Override
                    public void onNext(RangeDatePickerEvent isValidEvent) {
                        if (isValidEvent.valid) {
                            WritableMap writableMap = Arguments.createMap();
                            // A valid event with either calendar null does nothing: the promise
                            // stays pending and the dialog stays open.
                            if (beginCalendar != null && endCalendar != null) {
                                // WritableMap has no long setter, so milliseconds are passed as
                                // doubles, which is what JavaScript numbers are anyway.
                                writableMap.putDouble("beginTime", beginCalendar.getTimeInMillis());
                                writableMap.putDouble("endTime", endCalendar.getTimeInMillis());
                                if (promise != null) {
                                    promise.resolve(writableMap);
                                }
                                dismiss();
                            }
                        } else {
                            ToastHelper.show(isValidEvent.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogHelper.error("RangeDatePickerDialog", e);
                    }

                    @Override
                    public void onComplete() {
                        LogHelper.info("RangeDatePickerDialog", "onComplete");
                    }
                });
        return dialog;
    }

    @Override
    public void onDestroyView() {
        if (busDisposable != null) {
            busDisposable.dispose();
            busDisposable = null;
        }
        super.onDestroyView();
    }

    /**
     * Posted on RxBus to report whether the chosen range is acceptable; message is only shown when
     * valid is false.
     */
    public static class RangeDatePickerEvent implements BusEvent {
        public boolean valid;

        public String message;
    }

}
