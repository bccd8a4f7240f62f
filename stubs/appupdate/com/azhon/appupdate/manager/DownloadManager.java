package com.azhon.appupdate.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.azhon.appupdate.config.UpdateConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for AppUpdate 3.0.x's DownloadManager (com.azhon.appupdate): download() fetches the apk
 * URL with HttpURLConnection on a background thread into the app's external files dir (or its
 * cache dir) under apkName, then opens the package installer. The installer gets a content Uri
 * from a FileProvider with authority "<package name>.fileprovider" if the app declares one, else
 * a file Uri. No progress notification or dialog is shown (showNotification and smallIcon are
 * ignored, forcedUpgrade is only kept).
 */
public class DownloadManager {
    private static final String TAG = "AppUpdate";
    private static DownloadManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private String apkName = "update.apk";
    private String apkUrl;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private volatile boolean downloading;

    private DownloadManager(Context context) {
        this.context = context;
    }

    public static synchronized DownloadManager getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null) {
            instance = new DownloadManager(app);
        } else {
            instance.context = app;
        }
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    /**
     * This stub ignores the icon; AppUpdate uses it as the small icon of its download
     * notification.
     */
    public DownloadManager setSmallIcon(int smallIcon) {
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration != null ? configuration : new UpdateConfiguration();
        return this;
    }

    /** Starts the download unless one is running or no URL is set. */
    public void download() {
        if (apkUrl == null || apkUrl.isEmpty()) {
            Log.e(TAG, "no apk url");
            return;
        }
        if (downloading) {
            return;
        }
        downloading = true;
        final String url = apkUrl;
        final String name = apkName;
        final UpdateConfiguration config = configuration;
        if (config.isShowBgdToast()) {
            Toast.makeText(context, "正在后台下载新版本…", Toast.LENGTH_SHORT).show();
        }
        // This stub downloads on a plain thread, where AppUpdate runs the download in its own
        // Service.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File apk = fetch(url, name);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (config.isJumpInstallPage()) {
                                install(apk);
                            }
                        }
                    });
                } catch (IOException e) {
                    Log.e(TAG, "download failed: " + url, e);
                } finally {
                    downloading = false;
                }
            }
        }, "AppUpdate-download").start();
    }

    private File fetch(String url, String name) throws IOException {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File target = new File(dir, name);
        File part = new File(dir, name + ".part");
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        try {
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            }
        } finally {
            conn.disconnect();
        }
        if (target.exists() && !target.delete()) {
            throw new IOException("cannot replace " + target);
        }
        if (!part.renameTo(target)) {
            throw new IOException("cannot rename " + part);
        }
        return target;
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (RuntimeException noProvider) {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Log.e(TAG, "cannot open the installer", e);
        }
    }
}
