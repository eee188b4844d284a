/*
 * Uploads one local file to the host's /xs/file/v1 endpoint as a single PUT request and records
 * the outcome on the shared taskInfo. setupTaskInfo installs that taskInfo, prepare then checks
 * the file, fixes fileSize and computes the MD5, and isReady performs the upload using that
 * fileSize. The request body is streamed from the file, passed through the crypto proxy when the
 * encryption flag is set, and cut off at fileSize. A 200 or 201 reply whose parsed body is not an
 * error is the only path that stores an upload result and returns true.
 */
package unnamed;

import android.text.TextUtils;

import com.sankuai.xm.integration.crypto.CryptoProxy;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class FileUploadTask extends AbstractCommonUploadTask {

    /**
     * Digest of the file at filePath, set by prepare and copied into taskInfo's file info.
     */
    protected String md5;

    //文件是否加密
    protected boolean encrypted;

    protected String filePath;

    /**
     * Byte count sent as Content-length and used to cap the body: the file length on disk, or the
     * crypto proxy's figure when the encryption flag is set.
     */
    protected long fileSize;

    protected String fileName;

    protected int bizType;

    public FileUploadTask(String filePath, String fileName, int bizType) {
        super(0,bizType,0,0);
        this.filePath = filePath;
        this.bizType = bizType;
        this.fileName = fileName;
        // Evaluated once here, so prepare and the body writer both follow the same flag.
        encrypted = CryptoProxy.w().A(this.filePath);
    }

    @Override
    public boolean isReady() {

        String context = AppEnvironment.getInstance().getHostProvider().getHost(false) + "/xs/file/v1";

        String contentType = getContentType();

        String requestId = UUID.randomUUID().toString();
        Trace2.TraceBuilder tb = Trace2.TraceBuilder.create();

        HttpConnection2 conn = null;
        String logPrefix = "url:" + context + " auth:" + RequestHelper.getAuthInfo(null) + " ";
        try {
            // The chained assignment records the endpoint in the statistics and also uses it as
            // the request URL.
            String urlStr = taskInfo.getStatistics().uploadUrl = context;

            conn = HttpConnectionFactory.create(urlStr);

            Map<String, String> headerMap = RequestHelper.buildHeaders(null);
            headerMap.put("Content-Type", contentType);
            headerMap.put("name", fileName);
            // Only the signed map's entries reach the connection; the headers added after this
            // loop are not passed to signHeaders.
            Map<String, String> headerSignMap = RequestHelper.signHeaders(urlStr, headerMap);

            for (Map.Entry<String, String> entry : headerSignMap.entrySet()) {
                String key = entry.getKey();
                conn.addHeader(key, entry.getValue());
            }

            conn.addHeader("Connection", "Keep-Alive");
            conn.addHeader("Content-length", String.valueOf(fileSize));
            conn.addHeader("Request-Id", requestId);
            conn.addHeader("name", fileName);
            conn.addHeader("secure", "false");
            conn.setRequestMethod("PUT");

            conn.setConnectTimeout(30000);
            // Fixed-length streaming uses the fileSize set by prepare; the body writer never
            // writes more bytes than this.
            conn.setFixedLength((int) fileSize);
            conn.setUseCaches(true);
            conn.setReadTimeout(0);

            tb.url(conn.getUrl()).requestHeaders(conn.getRequestProperties()).requestSize(fileSize);

            // Runs when the connection sends the body; any failure is logged under the request id
            // and rethrown unchecked, because writeTo declares no checked exceptions.
            conn.setRequestBody(new ContentWriter() {
                @Override
                public void writeTo(OutputStream out) {

                    BufferedOutputStream bos = null;
                    InputStream input1 = null;

                    try {
                        bos = new BufferedOutputStream(out);
                        input1 = new BufferedInputStream(FileUtils3.openInputStream(filePath));

                        if (encrypted) {
                            input1 = CryptoProxy.w().e(input1, 1);
                        }

                        long totalSize = 0;
                        int lastPercent = -1;
                        byte[] temp = new byte[1024];
                        int size = 0;
                        while ((size = input1.read(temp, 0, 1024)) > 0) {
                            totalSize += size;
                            if (totalSize > fileSize) { // 防止写出的数据比上报的fileSize多
                                // For fileSize 1500 and two 1024-byte reads, totalSize becomes
                                // 2048 and only 1024 - 548 = 476 bytes of the second chunk are
                                // written, 1500 in all.
                                bos.write(temp, 0, size - (int) (totalSize - fileSize));
                            } else {
                                bos.write(temp, 0, size);
                            }
                            // Integer percent of fileSize read so far, kept defined because
                            // prepare rejects a zero size; progress fires only when it rises, so
                            // for fileSize 2048 a first 1024-byte read reports 50, and a log line
                            // is added at each multiple of 20.
                            int percent = (int)((100 * totalSize) / fileSize);
                            if (percent > lastPercent) {
                                onProgress(totalSize,fileSize);
                                if (percent % 20 == 0) {
                                    FileLogUtil.warn("%s::uploadFile => percent: %d [task id: %d]", "LogCommonUploadTask", percent, taskInfo.getTaskId());
                                }
                                lastPercent = percent;
                            }
                            // Stops reading once fileSize bytes are counted, even if the stream
                            // has more.
                            if (totalSize >= fileSize) {
                                break;
                            }
                        }
                        // The output is flushed but not closed; only the input is closed in
                        // finally.
                        bos.flush();
                    } catch (Exception e) {
                        FileLogUtil.errorWithId(requestId, e);
                        throw new RuntimeException(e);
                    } finally {
                        IoUtils2.closeQuietly(input1);
                    }
                }
            });

            int resp = conn.getResponseCode();
            taskInfo.setResponseCode(resp);

            InputStream is = conn.getInputStream();
            String result = readResponse(is);

            tb.type(102).progress(1.0f)
                    .responseHeaders(conn.getHeaderFields())
                    .responseSize((null == result) ? 0 : result.getBytes().length)
                    .report();

            // Any other HTTP code is reported with that code; a 200 or 201 can still fail when the
            // parsed body is an error, and then the server's code is both reported and stored.
            if (resp == HttpURLConnection.HTTP_OK || resp == HttpURLConnection.HTTP_CREATED) {

                UploadResponse response = new UploadResponse();
                response.parse(result);
                if (!response.isError()) {
                    UploadResult2 uploadResult2 = new UploadResult2();
                    uploadResult2.setData(response.getData());
                    taskInfo.setUploadResult(uploadResult2);
                    return true;
                } else {
                    FileLogUtil.debug("%s::upload => code: %d, message: %s", "LogCommonUploadTask", response.getCode(), response.getMessage());
                    String logMessage = logPrefix + "LogCommonUploadTask upload single file error error is " + response.getMessage();
                    reportUploadFailure(response.getCode(), logMessage, requestId);
                    taskInfo.setServerErrorCode(response.getCode());
                }

            } else {
                FileLogUtil.debug("%s::upload => httpCode: %d", "LogCommonUploadTask", resp);
                String logMessage = logPrefix + "http code:" + String.valueOf(resp);
                reportUploadFailure(resp, logMessage, requestId);
            }

        } catch (Exception e) {
            // Exceptions from connecting, writing the body or reading the reply all end here and
            // lead to the false return.
            FileLogUtil.errorWithId(requestId, e);
            String logMessage = logPrefix + e.getMessage();
            reportUploadException(logMessage, requestId);

        } finally {
            // A failing disconnect is only logged, so it cannot change the result.
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Exception e) {
                    FileLogUtil.verbose("%s::close connection exception: %s", "LogCommonUploadTask", e.getMessage());
                }
            }
        }

        return false;
    }

    @Override
    public boolean prepare() {

        // Each failed check returns false; a missing file, a zero size and an empty digest also
        // set a failure code, and the last two also report it.
        boolean isExist = FileUtils3.exists(filePath);
        if (!isExist) {
            setFailureCode(11011);
            FileLogUtil.debug("%s::prepare => file not exist", "LogCommonUploadTask");
            return false;
        }

        fileSize = FileUtils3.getLength(filePath);
        if (encrypted) {
            fileSize = CryptoProxy.w().h(filePath, 1);
            // A -1 size from the crypto proxy stops preparation without setting a failure code.
            if (fileSize == -1L) {
                FileLogUtil.debug("%s::prepare => failed in getting length of encrypted file", "LogCommonUploadTask");
                return false;
            }
        }

        taskInfo.setDuration(fileSize);
        if (fileSize == 0) {
            reportPrepareFailure(11012);
            setFailureCode(11012);
            FileLogUtil.debug("%s::prepare => file size is 0 path=%s", "LogCommonUploadTask", filePath);
            return false;
        }

        long start = System.currentTimeMillis();
        // The digest is taken over the file at filePath with a fresh false flag that no other code
        // holds, and its time is kept as digestCost.
        md5 = DigestUtils.fileDigest(filePath, new AtomicBoolean(false));
        taskInfo.getStatistics().digestCost = System.currentTimeMillis() - start;
        if (TextUtils.isEmpty(md5)) {
            reportPrepareFailure(11014);
            setFailureCode(11014);
            FileLogUtil.debug("%s::prepare => calculate md5 failed", "LogCommonUploadTask");
            return false;
        }
        FileLogUtil.warn("%s::prepare => size: %d, md5: %s", "LogCommonUploadTask", fileSize, md5);

        taskInfo.getFileInfo().setSize(fileSize);
        taskInfo.getFileInfo().setMd5(md5);
        return true;
    }

    @Override
    public void setupTaskInfo() {
        // Replaces taskInfo with a new config on each call; prepare and isReady both read and
        // write this object, so this must run before them.
        RequestConfig3 rc = new RequestConfig3();
        rc.setIndex(9);
        rc.setMinVersion(2);
        rc.setDescription(filePath);
        rc.setEndTime(0L);
        rc.setSizeBytes(0L);
        rc.setDuration(0L);
        rc.setRetries(3);
        rc.setStartTime(bizType);
        taskInfo = rc;
    }

    /**
     * Public and non-final, so a subclass can change the Content-Type header that isReady sends.
     */
    public String getContentType() {
        return "application/octet-stream";
    }
}
