package com.allen.library.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

/**
 * Stand-in for RxHttpUtils' DownloadObserver: writes the body to destFileDir/fileName and reports
 * on the main thread, the last report with isComplete true and the saved path.
 */
public abstract class DownloadObserver implements Observer<ResponseBody> {
    private final String fileName;
    private final String destFileDir;
    private final Handler main = new Handler(Looper.getMainLooper());

    public DownloadObserver(String fileName, String destFileDir) {
        this.fileName = fileName;
        this.destFileDir = destFileDir;
    }

    protected abstract void onError(String errorMsg);

    protected abstract void onSuccess(long totalSize, long downloadedSize, float progress, boolean isComplete, String savePath);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ResponseBody body) {
        File file = new File(destFileDir, fileName);
        try {
            file.getParentFile().mkdirs();
            long total = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; total += n) {
                    out.write(buffer, 0, n);
                }
            }
            long size = total;
            main.post(() -> onSuccess(size, size, 1f, true, file.getAbsolutePath()));
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        main.post(() -> onError(String.valueOf(e.getMessage())));
    }

    @Override
    public void onComplete() {
    }
}
