/*
 * Receives sensor events, turns accelerometer, gyroscope and magnetometer readings into
 * SensorData, and batches them for the native engine. Each event is first forwarded to the
 * Barometers listener so that pressure events update the altitude. The cache is then flushed if it
 * already holds the batch size from SensorConfigProvider, and after that the new sample is
 * appended. A flush sorts by timestamp, drops the first batch after onStart, sends the rest
 * through NativeStub, and raises reason code 1 if the engine rejects them. onStart resets the
 * filters, and an optional listener sees each accepted sample before it is cached.
 */
package com.meituan.android.common.locate.megrez.library.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.meituan.android.common.locate.megrez.library.NativeStub;
import com.meituan.android.common.locate.megrez.library.model.SensorData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 传感器收集数据的消费者类。
 */
public class SensorDataConsumer implements SensorEventListener {

    public interface EngineSensorDataListener {
        void onReceiveNewData(SensorData pData);
    }

    private ArrayList<SensorData> mDataCache = new ArrayList<>();
    /**
     * Samples whose timestamp is not after this start time are dropped.
     */
    private double mFilterStartTime = 0;
    private EngineSensorDataListener listener;
    private boolean isFirstReportNative = false;
    /**
     * Raw timestamp of the newest sample in the last batch sent. Events older than it are dropped,
     * so a batch never reaches back before the previous one.
     */
    private long mLastBatchMaxTimestamp = 0;

    /**
     * Runs before the incoming sample is added, so with a batch size of 50 the 51st event sends
     * the first 50.
     */
    private void report2NativeIfCacheFull() {
        if (mDataCache.size() < SensorConfigProvider.getNativeReportSize()) {
            return;
        }

        // The first full batch after onStart is discarded without being sorted or sent.
        if (isFirstReportNative) {//丢弃第一次数据
            isFirstReportNative = false;
            mDataCache.clear();
            return;
        }
        // Sorting puts the newest sample last, which the next line relies on.
        sortSensorData(mDataCache);
        mLastBatchMaxTimestamp = mDataCache.get(mDataCache.size() - 1).getRawTimestamp();
        boolean ok = reportToEngine(mDataCache);
        mDataCache.clear();

        if (!ok) {
            // 主动抛出异常原因
            ErrorProvider.setExceptionHolder(1);
        }
    }

    /**
     * Builds three parallel arrays with one entry per sample, in cache order.
     */
    private boolean reportToEngine(ArrayList<SensorData> pDataCache) {
        double[] pTimestamp = new double[pDataCache.size()];
        int[] pSensortypes = new int[pDataCache.size()];
        Object[] pData = new Object[pDataCache.size()];
        for (int i = 0; i < pDataCache.size(); i++) {
            pTimestamp[i] = pDataCache.get(i).timestamp;
            pSensortypes[i] = pDataCache.get(i).sensorType;
            pData[i] = pDataCache.get(i).data;
        }
        return NativeStub.sendInertialData(pTimestamp, pSensortypes, pData, pDataCache.size());
    }

    /**
     * Follows the same flush-then-append order but skips the timestamp filters and the listener.
     */
    public void onMockDataGot(SensorData pData) {
        report2NativeIfCacheFull();
        mDataCache.add(pData);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event == null || event.values == null || event.values.length == 0) {
            return;
        }

        // Forwarding comes first, so the altitude updates even for events this class does not
        // cache.
        Barometers.getSensorEventListener().onSensorChanged(event);

        report2NativeIfCacheFull();

        // Compared against the raw event timestamp before the type is checked, so late events of
        // any type stop here.
        if (event.timestamp < mLastBatchMaxTimestamp) {
            return;
        }

        SensorData data = null;
        // The slot numbers match the keys in SensorConfigProvider. Pressure events are not cached.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // The framework may reuse the event's values array, so each sample keeps its own copy.
            data = new SensorData(event.timestamp, 0, event.values.clone());
        } else if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            data = new SensorData(event.timestamp, 2, event.values.clone());
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            data = new SensorData(event.timestamp, 1, event.values.clone());
        }

        if (data != null) {
            if (data.timestamp <= mFilterStartTime) {
                return;
            }
            if (this.listener != null) {
                this.listener.onReceiveNewData(data);
            }
            mDataCache.add(data);
        }
    }

    public void onStart(double pStartTime) {
        mDataCache.clear();
        mFilterStartTime = pStartTime;
        isFirstReportNative = true;
        mLastBatchMaxTimestamp = 0;
    }

    /**
     * Only empties the cache. The filters stay until the next onStart resets them.
     */
    public void onStop() {
        mDataCache.clear();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private void sortSensorData(List<SensorData> pSensorData) {
        Collections.sort(pSensorData, new Comparator<SensorData>() {

            @Override
            public int compare(SensorData lhs, SensorData rhs) {
                return (lhs.timestamp < rhs.timestamp) ? -1
                        : ((lhs.timestamp == rhs.timestamp) ? 0 : 1);
            }
        });
    }

    public void setEngineSensorListener(EngineSensorDataListener pListener) {
        listener = pListener;
    }

    public void clearListener() {
        listener = null;
    }
}
