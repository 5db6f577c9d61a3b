package unnamed;

import com.quavafen.wallpaper.bean.WallPaperSourceBean;

import java.io.File;

/** Hears a wallpaper's download (the file, or null when nothing was downloaded) or its failure. */
public interface DownloadCallback {
    /**
     * file may be null even on success, so check it before reading.
     */
    void onSuccess(WallPaperSourceBean.RecordsBean record, File file);

    void fail();
}
