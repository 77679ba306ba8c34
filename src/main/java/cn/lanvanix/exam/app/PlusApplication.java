/*
 * Sets up process-wide services when the app starts: the ActiveAndroid database, the file helper,
 * and an image loader that caches on disk in an "images" folder under the cache directory. It also
 * creates two handlers. The static post methods hand work to a background thread or the main
 * thread, and need onCreate to have run first, since both handlers stay null until then.
 */
package cn.lanvanix.exam.app;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import cn.lanvanix.framework.tools.FileUtil;

import com.activeandroid.ActiveAndroid;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

/**
 * Starts the database, the image loader and the app's file folders, and runs posted work.
 */
public class PlusApplication extends Application {

    /**
     * Bound to the looper of the single "worker" thread, so posted tasks run one at a time off the
     * main thread.
     */
    private static Handler mWorker = null;
    private static Handler mUI = null;

    @Override
    public void onCreate() {
        super.onCreate();
        ActiveAndroid.initialize(this);
        FileUtil.init(this);
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .diskCache(new UnlimitedDiskCache(new File(getCacheDir(), "images")))
                .build());
        HandlerThread worker = new HandlerThread("worker");
        worker.start();
        mWorker = new Handler(worker.getLooper());
        mUI = new Handler(Looper.getMainLooper());
    }

    public static void postWorker(Runnable runnable, long delayTime) {
        mWorker.postDelayed(runnable, delayTime);
    }

    public static void postUI(Runnable runnable, long delayTime) {
        mUI.postDelayed(runnable, delayTime);
    }
}
