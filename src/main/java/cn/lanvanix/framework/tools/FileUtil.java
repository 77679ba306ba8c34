/*
 * Holds the app's "exam" folder inside internal storage. init() must run before getInstance(),
 * which otherwise returns null; each init replaces the instance.
 */
package cn.lanvanix.framework.tools;

import android.content.Context;

import java.io.File;

/**
 * The app's own file folder and its download folder.
 */
public class FileUtil {

    private static FileUtil mInstance = null;

    private final File mPath;

    private FileUtil(Context context) {
        mPath = new File(context.getFilesDir(), "exam");
        // mkdirs creates missing parents and does nothing when the folder exists; its result is
        // ignored.
        mPath.mkdirs();
    }

    public static void init(Context context) {
        mInstance = new FileUtil(context);
    }

    public static FileUtil getInstance() {
        return mInstance;
    }

    public String getPath() {
        return mPath.getAbsolutePath();
    }

    public String getDownloadPath() {
        // Only builds the path; this folder is not created here.
        return new File(mPath, "download").getAbsolutePath();
    }
}
