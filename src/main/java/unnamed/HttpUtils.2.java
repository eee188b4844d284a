/*
 * Sends a POST with an optional UTF-8 body and returns the response body as text, or an empty
 * string on a non-200 status or any error. Connect and read timeouts are both 5 seconds, and the
 * reader, input stream and connection are closed or disconnected in finally.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

    public static String postRequest(Context context, String urlPath, String data) {
        String result = "";
        URL url;
        HttpURLConnection connection = null;
        InputStream is = null;
        BufferedReader br = null;

        try {
            url = new URL(urlPath);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("accept", "*/*");
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setConnectTimeout(1000 * 5);
            connection.setReadTimeout(5 * 1000);
            connection.setUseCaches(false);
            connection.addRequestProperty("Accept-Charset", "UTF-8");
            // Writing a non-empty body through the output stream opens the connection itself; with
            // no body, connect() is called explicitly before the status is read.
            if (!TextUtils.isEmpty(data)) {
                DataOutputStream outputStream = new DataOutputStream(new BufferedOutputStream(connection.getOutputStream()));
                try {
                    outputStream.write(data.getBytes("UTF-8"));
                    outputStream.flush();
                } finally {
                    outputStream.close();
                }
            } else {
                connection.connect();
            }

            // Only status 200 is read; any other code leaves result as "".
            if (connection.getResponseCode() == 200) {

                // 获取响应的输入流对象
                is = connection.getInputStream();
                StringBuilder betweens = new StringBuilder();
                br = new BufferedReader(new InputStreamReader(is));
                String line = "";
                // readLine strips line endings and each one is replaced by "\n", so a reply
                // "a\r\nb" comes back as "a\nb\n".
                while ((line = br.readLine()) != null) {
                    betweens.append(line);
                    betweens.append("\n");
                }
                result = betweens.toString();
            }

        } catch (Throwable e) {
            // Any failure, including a timeout, is printed and swallowed, so the caller sees only
            // an empty string.
            e.printStackTrace();
        } finally {
            // Failures while closing the reader or stream are printed, and disconnect still runs
            // after them.
            try {
                if (null != br) {
                    br.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }

}
