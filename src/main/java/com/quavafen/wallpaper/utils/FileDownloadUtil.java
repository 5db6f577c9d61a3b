/*
 * Both public methods hand the url and target path to one private download, which creates a
 * FileDownloader task, attaches a listener and starts it. On completion the callback gets the file
 * at the task's target path; on error or pause it gets null. Pending, progress and warn events are
 * ignored.
 */
package com.quavafen.wallpaper.utils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

/** Downloads through FileDownloader to the path given, then calls back with the file, or null. */
public class FileDownloadUtil {
    /** Hears the downloaded file, or null when the download failed. */
    public interface Callback {
        void onDownloaded(File file);
    }

    /**
     * downloadVideo and downloadImage do the same thing, so only the path the caller passes tells
     * a video apart from an image.
     */
    public static void downloadVideo(String url, String path, Callback callback) {
        download(url, path, callback);
    }

    public static void downloadImage(String url, String path, Callback callback) {
        download(url, path, callback);
    }

    private static void download(String url, String path, Callback callback) {
        FileDownloader.getImpl().create(url).setPath(path).setListener(new FileDownloadListener() {
            @Override
            protected void completed(BaseDownloadTask task) {
                callback.onDownloaded(new File(task.getTargetFilePath()));
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                callback.onDownloaded(null);
            }

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // A paused task is reported the same way as a failure, so the caller receives null
                // for it.
                callback.onDownloaded(null);
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }
        }).start();
    }
}
