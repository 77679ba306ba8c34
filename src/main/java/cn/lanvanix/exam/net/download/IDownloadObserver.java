/*
 * Callbacks from DownloadTask for connection, byte progress and failure.
 */
package cn.lanvanix.exam.net.download;

public interface IDownloadObserver {
    void onConnect();

    void onProgress(long completedBytes, long totalBytes);

    void onError();
}
