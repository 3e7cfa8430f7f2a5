/*
 * Holds what the update dialog shows and where to download from. checkUpdate must be called to
 * show the dialog, and only its positive button starts download. download runs the HTTP request on
 * a new thread and reports the outcome with a toast posted back to the main looper through
 * mHandler.
 */
package com.jalvevex.ant_nest_machinery.activity.more;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.jalvevex.ant_nest_machinery.util.LogsUtil;
import com.jalvevex.ant_nest_machinery.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Offers a new version with its comment and, if the user agrees, downloads the package from the
 * given address into the app's files on a background thread.
 */
public class UpdateManager {
    private Context mContext;
    private String mVersionCode;
    private String mApkUrl;
    private String mComment;
    /**
     * Bound to the main looper so the result toast runs on the UI thread, even though the download
     * runs elsewhere.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public UpdateManager(Context context, String versionCode, String apkUrl, String comment) {
        this.mContext = context;
        this.mVersionCode = versionCode;
        this.mApkUrl = apkUrl;
        this.mComment = comment;
    }

    public void checkUpdate() {
        new AlertDialog.Builder(mContext)
                .setTitle("发现新版本 " + mVersionCode)
                .setMessage(mComment)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        download();
                    }
                })
                .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void download() {
        ToastUtil.DisplayToast(mContext, "正在下载新版本...");
        // Named from the version label, so a second download of the same label writes over the
        // same file.
        final File apkFile = new File(mContext.getFilesDir(), "update_" + mVersionCode + ".apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(mApkUrl).openConnection();
                    // Allows 15 s to connect and 30 s between reads; a timeout throws into the
                    // catch and reports failure.
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(30000);
                    // Any status other than 200 leaves ok false, creates no file and ends in the
                    // failure toast.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream in = connection.getInputStream();
                        FileOutputStream out = new FileOutputStream(apkFile);
                        byte[] buffer = new byte[8192];
                        int count;
                        // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                        while ((count = in.read(buffer)) != -1) {
                            out.write(buffer, 0, count);
                        }
                        out.close();
                        in.close();
                        // Set only after both streams close, so a failure mid-copy reports
                        // failure.
                        ok = true;
                    }
                } catch (Exception e) {
                    LogsUtil.error("download.Error=" + e.getMessage());
                } finally {
                    if (connection != null) {
                        // Runs on success and failure alike, releasing the connection.
                        connection.disconnect();
                    }
                }
                // A final copy, because the posted Runnable can capture only final locals.
                final boolean done = ok;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.DisplayToast(mContext, done ? "新版本已下载到 " + apkFile.getAbsolutePath() : "新版本下载失败");
                    }
                });
            }
        }).start();
    }
}
