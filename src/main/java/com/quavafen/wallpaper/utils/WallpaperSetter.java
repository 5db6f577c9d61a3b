package com.quavafen.wallpaper.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.Utils;
import com.quavafen.wallpaper.bean.WallPaperSourceBean;
import com.quavafen.wallpaper.view.ToastHelper;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.wallpapersdk.service.VideoWallpaperService;
import com.obraren.wallpapersdk.service.WallpaperHost;

import java.io.File;

import unnamed.DownloadCallback;
import unnamed.ImageWallpaperLauncher;
import unnamed.VideoPreviewLauncher;

/**
 * 壁纸设置工具
 */
public class WallpaperSetter {
    public static final Integer TYPE_HOME = 1;
    public static final Integer TYPE_LOCK = 2;
    public static WallpaperSetter instance;

    public static WallpaperSetter getInstance() {
        if (instance == null) {
            synchronized (WallpaperSetter.class) {
                if (instance == null) {
                    instance = new WallpaperSetter();
                }
            }
        }
        return instance;
    }

    public void setWallpaperAsync(Activity currentActivity, WallPaperSourceBean.RecordsBean resourceBean, int type, DownloadCallback downloadCallback, boolean isBackInUI, int layoutType) {
        if (isBackInUI) {
            ToastHelper.showLoadingToast(StringDecoder.decode(""));
        }

        if (type == 2) {
            MMVK.INSTANCE.putBoolean(StringDecoder.decode(""), false);

            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                boolean isSet = ImageWallpaperLauncher.tryLaunch(resourceBean.getSourceUrl(), layoutType, (WallpaperHost) currentActivity);
                if (!isSet) {
                    ImageWallpaperLauncher.launch(resourceBean.getSourceUrl(), currentActivity, 1002);
                }
            });
            if (downloadCallback != null) {
                ThreadUtils.runInUIThread(() -> downloadCallback.onSuccess(resourceBean, null));
            }
        } else {
            if (!isBackInUI && !currentActivity.isFinishing()) {
                LoadingHelper.showLoading(currentActivity);
            }

            requestImageDownload(resourceBean, new DownloadCallback() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.N)
                public void onSuccess(WallPaperSourceBean.RecordsBean resourceBean, File file) {
                    MMVK.INSTANCE.putBoolean(StringDecoder.decode(""), false);

                    AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                        ThreadUtils.runInUIThread(() -> {
                            if (!currentActivity.isFinishing()) {
                                LoadingHelper.showLoading(currentActivity);
                            }
                        });

                        boolean isSet = ImageWallpaperLauncher.tryLaunch(file.getAbsolutePath(), layoutType, (WallpaperHost) currentActivity);
                        if (!isSet) {
                            ImageWallpaperLauncher.launch(file.getAbsolutePath(), currentActivity, 1002);
                        }
                    });

                    if (downloadCallback != null) {
                        ThreadUtils.runInUIThread(() -> downloadCallback.onSuccess(resourceBean, file));
                    }

                    WallPaperSourceBean.RecordsBean localBean = BeanCopier.copy(resourceBean, WallPaperSourceBean.RecordsBean.class);
                    localBean.setSourceUrl(file.getAbsolutePath());
                }

                @Override
                public void fail() {
                    if (downloadCallback != null) {
                        ThreadUtils.runInUIThread(() -> downloadCallback.fail());
                    }

                    LoadingHelper.dismissLoading();
                }
            }, false, WallpaperSetter.TYPE_LOCK);
        }
    }


    /**
     * 下载图片，并通过回调的方式获取图片文件
     */
    public void requestImageDownload(WallPaperSourceBean.RecordsBean resourceBean, DownloadCallback callback, boolean isBackInUI, int layoutType) {
        if (resourceBean != null && !TextUtils.isEmpty(resourceBean.getSourceUrl())) {
            if (resourceBean.getSourceUrl().startsWith(StringDecoder.decode("")) ||
                    resourceBean.getSourceUrl().startsWith(StringDecoder.decode(""))) {
                //文件下载
                if (isBackInUI) {
                    ToastHelper.showLoadingToast(StringDecoder.decode(""));
                }
                String fileName = FileNameHelper.fileName(resourceBean.getSourceUrl());

                if (PermissionUtils.isGranted(StringDecoder.decode(""))) {
                    downloadImageWallpaper(resourceBean, callback, isBackInUI, layoutType, fileName);
                } else {
                    PermissionUtils.permission(StringDecoder.decode(""))
                            .callback(new PermissionUtils.SimpleCallback() {
                                @Override
                                public void onGranted() {
                                    downloadImageWallpaper(resourceBean, callback, isBackInUI, layoutType, fileName);
                                }

                                @Override
                                public void onDenied() {
                                    ToastHelper.showWarnToast(StringDecoder.decode(""));

                                    if (callback != null) {
                                        ThreadUtils.runInUIThread(() -> callback.fail());
                                    }
                                }
                            }).request();
                }
            } else if (callback != null) {
                ThreadUtils.runInUIThread(() -> callback.fail());
            }
        } else if (callback != null) {
            ThreadUtils.runInUIThread(() -> callback.fail());
        }
    }

    public void setVideoWallpaperAsync(Activity currentActivity, WallPaperSourceBean.RecordsBean resourceBean, boolean isSound, int type, DownloadCallback downloadCallback, boolean isBackInUI, int screenType) {
        if (isBackInUI) {
            ToastHelper.showLoadingToast(StringDecoder.decode(""));
        }

        if (type == 2) {
            updateWallpaperFlags(isSound, screenType);

            VideoPreviewLauncher.launch(resourceBean.getSourceUrl(), isSound, currentActivity, 1000, new VideoPreviewLauncher.Callback() {
                @Override
                public void onSuccess(Activity activity) {
                    if (activity != null) {
                        VideoWallpaperService.setWallpaper(activity);

                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                }

                @Override
                public void onError(String message) {
                    ToastHelper.showWarnToast(message);
                }
            }, screenType);

            if (downloadCallback != null) {
                ThreadUtils.runInUIThread(() -> downloadCallback.onSuccess(resourceBean, null));
            }
        } else {
            if (!isBackInUI && !currentActivity.isFinishing()) {
                LoadingHelper.showLoading(currentActivity);
            }

            requestVideoDownload(resourceBean, new DownloadCallback() {
                @Override
                public void onSuccess(WallPaperSourceBean.RecordsBean resourceBean, File file) {
                    updateWallpaperFlags(isSound, screenType);

                    VideoPreviewLauncher.launch(file.getAbsolutePath(), isSound, currentActivity, 1000, new VideoPreviewLauncher.Callback() {
                        @Override
                        public void onSuccess(Activity activity) {
                            if (activity != null) {
                                VideoWallpaperService.setWallpaper(activity);

                                activity.setResult(Activity.RESULT_OK);
                                activity.finish();
                            }
                        }

                        @Override
                        public void onError(String message) {
                            ToastHelper.showWarnToast(message);
                        }
                    }, screenType);

                    if (downloadCallback != null) {
                        ThreadUtils.runInUIThread(() -> downloadCallback.onSuccess(resourceBean, file));
                    }
                }

                @Override
                public void fail() {
                    ToastHelper.showWarnToast(StringDecoder.decode(""));

                    if (downloadCallback != null) {
                        ThreadUtils.runInUIThread(() -> downloadCallback.fail());
                    }

                    LoadingHelper.dismissLoading();
                }
            }, false, WallpaperSetter.TYPE_LOCK);
        }
    }

    private void updateWallpaperFlags(boolean isSound, int type) {
        if (type == WallpaperSetter.TYPE_HOME) {
            MMVK.INSTANCE.putBoolean(StringDecoder.decode(""), false);
        }

        if (type == WallpaperSetter.TYPE_LOCK || type == (WallpaperSetter.TYPE_HOME | WallpaperSetter.TYPE_LOCK)) {
            MMVK.INSTANCE.putBoolean(StringDecoder.decode(""), !isSound);
        }

        if (type == WallpaperSetter.TYPE_HOME || type == (WallpaperSetter.TYPE_HOME | WallpaperSetter.TYPE_LOCK)) {
            MMVK.INSTANCE.putBoolean(StringDecoder.decode(""), !isSound);
        }
    }

    public void requestVideoDownload(WallPaperSourceBean.RecordsBean resourceBean, DownloadCallback callback, boolean isBackInUI, int screenType) {
        if (resourceBean != null && !TextUtils.isEmpty(resourceBean.getSourceUrl())) {
            if (resourceBean.getSourceUrl().startsWith(StringDecoder.decode("")) || resourceBean.getSourceUrl().startsWith(StringDecoder.decode(""))) {
                if (isBackInUI) {
                    ToastHelper.showLoadingToast(StringDecoder.decode(""));
                }

                String fileName = FileNameHelper.fileName(resourceBean.getSourceUrl());
                if (PermissionUtils.isGranted(StringDecoder.decode(""))) {
                    downloadVideoWallpaper(resourceBean, callback, isBackInUI, screenType, fileName);
                } else {
                    PermissionUtils.permission(StringDecoder.decode(""))
                            .callback(new PermissionUtils.SimpleCallback() {
                                @Override
                                public void onGranted() {
                                    downloadVideoWallpaper(resourceBean, callback, isBackInUI, screenType, fileName);
                                }

                                @Override
                                public void onDenied() {
                                    ToastHelper.showWarnToast(StringDecoder.decode(""));

                                    if (callback != null) {
                                        ThreadUtils.runInUIThread(() -> callback.fail());
                                    }
                                }
                            }).request();
                }
            } else if (callback != null) {
                ThreadUtils.runInUIThread(() -> callback.fail());
            }
        } else if (callback != null) {
            ThreadUtils.runInUIThread(() -> callback.fail());
        }
    }

    private void downloadVideoWallpaper(WallPaperSourceBean.RecordsBean resourceBean, DownloadCallback callback, boolean isBackInUI, int type, String fileName) {
        FileDownloadUtil.downloadVideo(resourceBean.getSourceUrl(), PathHelper.videoPath(fileName),
                file -> applyVideoWallpaper(resourceBean, callback, isBackInUI, file));
    }

    private void downloadImageWallpaper(WallPaperSourceBean.RecordsBean resourceBean, DownloadCallback callback, boolean isBackInUI, int layoutType, String fileName) {
        FileDownloadUtil.downloadImage(resourceBean.getSourceUrl(), PathHelper.imagePath(fileName),
                file -> applyImageWallpaper(resourceBean, callback, isBackInUI, file));
    }

    private void applyVideoWallpaper(WallPaperSourceBean.RecordsBean resourceBean, DownloadCallback callback, boolean isBackInUI, File file) {
        if (file != null) {
            WallPaperSourceBean.RecordsBean localBean = BeanCopier.copy(resourceBean, WallPaperSourceBean.RecordsBean.class);
            StringDecoder.decode("");
            String absolutePath = StringDecoder.decode("") + file.getAbsolutePath();

            if (callback != null) {
                ThreadUtils.runInUIThread(() -> {
                    callback.onSuccess(localBean, file);
                });
            }

            if (isBackInUI) {
                ToastHelper.showSuccessToast(StringDecoder.decode(""));
            }

            broadcastFile(file);
        } else {
            if (isBackInUI) {
                ToastHelper.showWarnToast(StringDecoder.decode(""));
            }
            if (callback != null) {
                ThreadUtils.runInUIThread(() -> callback.fail());
            }
        }
    }

    private void applyImageWallpaper(WallPaperSourceBean.RecordsBean resourceBean, DownloadCallback callback, boolean isBackInUI, File file) {
        if (file != null) {
            WallPaperSourceBean.RecordsBean localBean = BeanCopier.copy(resourceBean, WallPaperSourceBean.RecordsBean.class);
            StringDecoder.decode("");
            String absolutePath = StringDecoder.decode("") + file.getAbsolutePath();

            if (callback != null) {
                ThreadUtils.runInUIThread(() -> {
                    callback.onSuccess(resourceBean, file);
                });
            }

            if (isBackInUI) {
                ToastHelper.showSuccessToast(StringDecoder.decode(""));

            }

            broadcastFile(file);
        } else {
            if (isBackInUI) {
                ToastHelper.showWarnToast(StringDecoder.decode(""));
            }
            if (callback != null) {
                ThreadUtils.runInUIThread(() -> callback.fail());
            }
        }
    }

    private void broadcastFile(File file) {
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(""));
        intent.setData(Uri.fromFile(file));
        Utils.getApp().sendBroadcast(intent);
    }

}
