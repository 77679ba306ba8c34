/*
 * Runs downloads on a shared pool of 20 threads and keeps one entry per URL in a map, so a repeat
 * request for a URL still in the map is ignored. download wraps each DownloadTask in a
 * DownloadFuture, records it and hands it to the pool. The future's done hook removes the URL when
 * the task ends or is cancelled. cancel(url) stops the task and removes it at once.
 */
package cn.lanvanix.exam.net.download;

import cn.lanvanix.framework.tools.DLog;

import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class DownloadAgent {

    private static volatile DownloadAgent mDownload = null;

    private ExecutorService mExecutor = null;
    /**
     * Keyed by URL; download, cancel and done hold this object's lock when they change it.
     */
    private TreeMap<String, FutureTask<Boolean>> mTasks = null;

    private DownloadAgent() {
        mExecutor = Executors.newScheduledThreadPool(20);
        mTasks = new TreeMap<>();
    }

    public static DownloadAgent getInstance() {
        synchronized (DownloadAgent.class) {
            if (mDownload == null) {
                mDownload = new DownloadAgent();
            }

            return mDownload;
        }
    }

    /**
     * A null task, or a URL already in the map, is dropped with no callback.
     */
    public synchronized void download(DownloadTask task) {
        if (task != null
                && mTasks != null
                && !mTasks.containsKey(task.getUrl())) {

            DLog.i("put download:" + task.getUrl());
            DownloadFuture future = new DownloadFuture(task);
            mTasks.put(task.getUrl(), future);
            mExecutor.execute(future);
        }
    }

    public synchronized void cancel(String url) {
        if (mTasks != null) {
            // The cast holds because download only stores DownloadFuture values.
            DownloadFuture future = (DownloadFuture) mTasks.get(url);

            if (future != null) {
                future.cancel(true);
                mTasks.remove(url);
            }
        }
    }

    private class DownloadFuture extends FutureTask<Boolean> {
        private DownloadTask mCallable = null;

        public DownloadFuture(DownloadTask callable) {
            super(callable);
            mCallable = callable;
        }

        /**
         * Each state query also removes the task's URL entry before it reports.
         */
        @Override
        public boolean isDone() {
            if (mTasks != null) {
                mTasks.remove(mCallable.getUrl());
            }

            return super.isDone();
        }

        @Override
        public boolean isCancelled() {
            if (mTasks != null) {
                mTasks.remove(mCallable.getUrl());
            }

            return super.isCancelled();
        }

        /**
         * A finished or cancelled task drops its URL's entry, so a later download of it is
         * accepted again.
         */
        @Override
        protected void done() {
            synchronized (DownloadAgent.this) {
                mTasks.remove(mCallable.getUrl());
            }
        }

        /**
         * Sets the task's own flag first, so a running read loop stops at its next check even
         * without an interrupt.
         */
        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            if (mCallable != null) {
                mCallable.cancel();
            }

            return super.cancel(mayInterruptIfRunning);
        }
    }
}
