/*
 * Shows the system settings page, with a cache size label, a clear-cache row and a reopen row. On
 * start, a background thread walks the app's file directory and the image loader's disk cache,
 * collecting every file and adding up its byte size. After each file it messages a main-thread
 * Handler, which rewrites the label in whole megabytes. Clearing deletes the collected files in an
 * AsyncTask, clears the image loader's disk cache and resets the label to 0M. The reopen row
 * lazily creates one RetestDialog and shows it again on each later tap.
 */
package cn.lanvanix.exam.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanvanix.exam.R;
import cn.lanvanix.exam.ui.dialog.RetestDialog;
import cn.lanvanix.framework.tools.DLog;
import cn.lanvanix.framework.tools.FileUtil;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SystemSettingActivity extends BaseActivity {
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_cache)
    TextView tvCache;
    @Bind(R.id.lay_cache_item)
    RelativeLayout layCacheItem;
    @Bind(R.id.lay_reopen_item)
    RelativeLayout layReopenItem;
    /**
     * Both fields are written on the scan thread and read on the main thread, and volatile makes
     * those writes visible across the two threads.
     */
    private volatile List<File> mCachFiles = null;
    private volatile long mFileCount = 0;
    private RetestDialog mRetestDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_setting);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText(getString(R.string.system_setting));
        ivLeft.setImageResource(R.mipmap.v3_icn_back);
        // The scan starts after the title is set, and the size label updates as files are found.
        scanFile();
    }

    @OnClick({R.id.iv_left, R.id.lay_cache_item, R.id.lay_reopen_item})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_cache_item:
                cleanCache();
                break;
            case R.id.lay_reopen_item:
                if (mRetestDialog == null){
                    mRetestDialog = new RetestDialog(this);
                }
                mRetestDialog.show();
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }

    /**
     * @function 扫描文件
     */
    private void scanFile() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // The list is created inside the thread, so mCachFiles stays null until the thread
                // has started; a tap on the clear row before then skips the file deletion.
                mCachFiles = Collections.synchronizedList(new ArrayList<File>());
                File file = new File(FileUtil.getInstance().getPath());
                search(file);
                search(ImageLoader.getInstance().getDiskCache().getDirectory());
            }
        }).start();
    }

    /**
     * @function 遍历文件
     * @param fileold
     */
    private void search(File fileold) {
        try {
            // listFiles returns null for a path that is missing or not a directory, so
            // files.length throws and the catch skips that path.
            File[] files = fileold.listFiles();
            if (files.length > 0) {
                for (int j = 0; j < files.length; j++) {
                    if (!files[j].isDirectory()) {
                        // Sizes are summed in bytes; only plain files count, and directories are
                        // walked recursively.
                        mFileCount += files[j].length();
                        mCachFiles.add(files[j]);
                        // One message is sent per file, so the label refreshes as the total grows.
                        mHandler.sendEmptyMessage(0);
                    } else {
                        search(files[j]);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清楚缓存
     */
    private void cleanCache() {
        deleteCacheFile();
        // deleteCacheFile only starts its AsyncTask and returns, so this clear runs on the main
        // thread while the file deletion is still in progress.
        ImageLoader.getInstance().getDiskCache().clear();
    }

    /**
     * 删除文件
     */
    private void deleteCacheFile() {
        // No list yet means no scan has run, and there is nothing to delete.
        if (mCachFiles != null) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    showLoading();
                }

                @Override
                protected Void doInBackground(Void... params) {
                    int count = mCachFiles.size();
                    // Each delete() result is ignored, and the progress log counts by index
                    // against the starting size.
                    for (int i = 0; i < mCachFiles.size(); i++) {
                        File info = mCachFiles.get(i);
                        info.delete();
                        DLog.i("delete file progress:" + i + "/" + count);
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    hideLoading();
                    // The label is set to "0M" directly, without rescanning; the deleted files
                    // and their size are forgotten.
                    mCachFiles.clear();
                    mFileCount = 0;
                    tvCache.setText("0M");
                }
            }.execute();
        }
    }

    /**
     * The Handler is created with the activity on the main thread, so handleMessage can safely
     * touch tvCache. Integer division floors the value: 5,767,168 bytes / 1024 / 1024 gives 5, so
     * the label shows "5M".
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    tvCache.setText(mFileCount / 1024 / 1024 + "M");
                    break;
            }
        }
    };
}
