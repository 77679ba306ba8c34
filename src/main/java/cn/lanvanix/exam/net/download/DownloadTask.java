/*
 * Fetches one URL with OkHttp on the calling thread, copies the body into the caller's stream and
 * reports to an optional observer. call builds the request, adding a Range header when an offset
 * or length is set, and checks the status. It then reads 1 KiB blocks until end of stream or
 * cancel, sending progress reports throttled by size and time. cancel only sets a flag that the
 * loop checks between reads.
 */
package cn.lanvanix.exam.net.download;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.client.ClientProtocolException;

/**
 * Streams one URL, optionally a byte range, into the given stream. Returns true only for HTTP 200,
 * or 206 for a range.
 */
public class DownloadTask implements Callable<Boolean> {

    private static final int DEFAULT_RECV_TIME_OUT = 30 * 1000;
    private static final int DEFAULT_SEND_TIME_OUT = 20 * 1000;
    private static final int DEFAULT_CONN_TIME_OUT = 15 * 1000;
    /**
     * A report goes out once 16 KiB have arrived or 1.5 s have passed since the last one, checked
     * only when a read returns data.
     */
    private static final long DOWNLOAD_BYTES_TO_PUBLISH = 16 * 1024;
    private static final long DOWNLOAD_PUBLISH_INTERVAL = 1500;

    private String mUrl = null;
    private long mBytesOffset = 0;
    private long mBytesToDownload = 0;
    private IDownloadObserver mObserver = null;
    private OutputStream mOutStream = null;
    /**
     * Volatile so the read loop sees a cancel made from another thread.
     */
    private volatile boolean isCancel = false;

    public DownloadTask(String url,
                        long bytesOffset,
                        long bytesToDownload,
                        OutputStream outStream,
                        IDownloadObserver observer) {
        mUrl = url;
        mBytesOffset = bytesOffset;
        mBytesToDownload = bytesToDownload;
        mObserver = observer;
        mOutStream = outStream;
    }

    @Override
    public Boolean call() throws Exception {
        OkHttpClient client = new OkHttpClient();
        Request.Builder requestuilder = new Request.Builder();
        requestuilder.url(mUrl);
        // Offset 0 with length 1024 sends bytes=0-1023; offset 500 with length 0 sends bytes=500-.
        // The end index is the length minus one, taken as is and not added to the offset.
        if (mBytesOffset > 0 || mBytesToDownload > 0) {
            requestuilder.header("Range", "bytes=" + mBytesOffset + "-"
                    + (mBytesToDownload > 0 ? (mBytesToDownload - 1) : ""));
        }
        Request request = requestuilder.build();

        try {
            Response response = client.newCall(request).execute();
            int statusCode = response.code();
            System.out.print("download file statuscode:" + statusCode);
            // Any other code falls through to onError and false.
            if (statusCode == 200 || statusCode == 206) {
                long completedBytes = 0;
                if (mObserver != null) {
                    mObserver.onConnect();
                }

                InputStream is = response.body().byteStream();
                // A malformed Content-Length makes parseLong throw NumberFormatException, which is
                // not caught here and leaves call.
                String conten_length = response.header("Content-Length");
                // This is the length of this response body and is the total in every progress
                // report. A chunked body has none; its total is known only at its end.
                long totalBytes = conten_length != null ? Long.parseLong(conten_length) : -1;

                if (is == null) {
                    if (mObserver != null) {
                        mObserver.onError();
                    }

                    return false;
                }

                InputStream is1 = new AssistInputStream(is, false);
                try {
                    byte[] buf = new byte[1024];
                    int numread = 0;
                    long lastPublishBytes = 0;
                    long lastPublishTime = System.currentTimeMillis();

                    // A cancel ends the loop at the next check, and the method still returns true
                    // with no error callback.
                    while (!isCancel) {
                        // Any read of zero or less takes the end-of-stream branch.
                        if ((numread = is1.read(buf)) > 0) {
                            mOutStream.write(buf, 0, numread);
                            completedBytes += numread;

                            if (mObserver != null) {
                                long curTime = System.currentTimeMillis();

                                if ((completedBytes - lastPublishBytes) >= DOWNLOAD_BYTES_TO_PUBLISH
                                        || (curTime - lastPublishTime) >= DOWNLOAD_PUBLISH_INTERVAL) {
                                    mObserver.onProgress(completedBytes,
                                            totalBytes);
                                    lastPublishBytes = completedBytes;
                                    lastPublishTime = curTime;
                                }

                                // Only when an observer is set, reaching the declared length
                                // closes the caller's stream and sends a report. The loop then
                                // reads again, and the end branch may send one more report.
                                if (completedBytes == totalBytes) {
                                    mOutStream.close();
                                    mObserver.onProgress(completedBytes,
                                            totalBytes);
                                }
                            }
                        } else {
                            // At end of stream, one more report is sent if bytes arrived since the
                            // last one, or always for a body of unknown length.
                            if (totalBytes < 0) {
                                // For example, a chunked body of 5000 bytes gets a final report of
                                // 5000 of 5000.
                                totalBytes = completedBytes;
                                lastPublishBytes = -1;
                            }
                            if (mObserver != null
                                    && completedBytes != lastPublishBytes) {
                                mObserver.onProgress(completedBytes,
                                        totalBytes);
                            }

                            break;
                        }
                    }

                } finally {
                    is1.close();
                }

                return true;
            }
            response.close();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Also reached after an IOException, including ClientProtocolException, which extends it.
        if (mObserver != null) {
            mObserver.onError();
        }
        return false;
    }

    /**
     * Can be called from another thread; the flag is read only between blocks, so a read that is
     * blocked is not interrupted by this call alone.
     */
    public void cancel() {
        isCancel = true;
    }

    public String getUrl() {
        return mUrl;
    }
}
