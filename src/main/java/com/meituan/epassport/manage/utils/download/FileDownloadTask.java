/*
 * Downloads one URL on a background thread into a file under the app's external pictures
 * directory, in a customer subfolder, named with a random UUID and the caller's extension. After
 * saving, it sends the handler message 1000 with the file's Uri. Back on the UI thread,
 * onPostExecute shows a success toast and opens the file. Any failure path returns an empty
 * string, which shows the failure toast instead. The context is held weakly, so the task does not
 * keep it alive; if it has been collected, the download aborts and the result is ignored.
 */
package com.meituan.epassport.manage.utils.download;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.meituan.epassport.base.utils.ToastUtils;
import com.meituan.epassport.manage.FileUriHelper;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.UUID;

import okio.BufferedSink;
import okio.Okio;

public class FileDownloadTask extends AsyncTask<String, Void, String> {

    private WeakReference<Context> contextRef;
    private String extension;
    /**
     * A single static client is shared by all download tasks.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private Handler handler;

    public FileDownloadTask(Context context, Handler handler, String extension) {
        contextRef = new WeakReference<>(context);
        this.extension = extension;
        this.handler = handler;
    }

    protected String downloadFile(String... args) {

        if (null == args) {
            return "";
        }

        // Exactly one argument, the URL, is accepted; anything else yields an empty result.
        if (args.length < 1 || args.length > 1) {
            return "";
        }

        String url = args[0];

        if (TextUtils.isEmpty(url)) {
            return "";
        }

        Request request = new Request.Builder().url(url).build();


        try {
            if (!FileHelper.isStorageAvailable())
                return "";
            Response response = client.newCall(request).execute();
            Context context = contextRef.get();
            // The response body is closed before returning so the connection is released even when
            // nothing is written.
            if (!response.isSuccessful() || context == null) {
                response.body().close();
                return "";
            }
            // A random name keeps repeated downloads of the same URL from overwriting each other.
            String name = UUID.randomUUID().toString();

            File pictureDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            File customerDir = new File(pictureDir, "/customer");
            if (!customerDir.exists()) {
                customerDir.mkdirs();
            }

            File targetFile = new File(customerDir, name + "." + extension);

            // The nested finally blocks close the file sink first and then the response body, even
            // if writeAll throws; an IOException then maps to an empty result.
            try {
                BufferedSink sink = Okio.buffer(Okio.sink(targetFile));
                try {
                    sink.writeAll(response.body().source());
                } finally {
                    sink.close();
                }
            } finally {
                response.body().close();
            }

            String absolutePath = targetFile.getAbsolutePath();

            // Runs on the background thread before the path is returned, so the handler message is
            // sent before onPostExecute runs.
            notifyFileSaved(targetFile);
            return absolutePath;
        } catch (IOException e) {
            return "";
        }
    }

    protected void showResult(String result) {
        if (contextRef == null) {
            return;
        }

        Context context = contextRef.get();
        if (context == null) {
            return;
        }

        // A non-empty result is the saved file's absolute path, which FileHelper opens.
        if (!TextUtils.isEmpty(result)) {
            ToastUtils.showToast(context, "下载成功");
            FileHelper.openFile(context, result);
        } else {
            ToastUtils.showToast(context, "下载失败");
        }
    }

    @Override
    protected String doInBackground(String... strings) {
        return downloadFile(strings);
    }

    @Override
    protected void onPostExecute(String result) {
        showResult(result);
    }

    /**
     * Receivers must match the what value 1000 and the bundle key "uri" to read the file's Uri.
     */
    private void notifyFileSaved(File targetFile) {
        Message msg = Message.obtain();
        msg.what = 1000;
        Bundle bundle = new Bundle();
        bundle.putParcelable("uri", FileUriHelper.getFileUri(targetFile));
        msg.setData(bundle);
        handler.sendMessage(msg);
    }
}
