// Stand-in for OkGo's com.lzy.okgo.callback.FileCallback, written from its callers in this app
// (the APK download in MainActivity and AboutActivity).
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Streams a 2xx reply body into destDir/fileName (creating destDir), reporting downloadProgress on
 * the main thread each time the whole percentage changes. An error reply is not written, and its
 * response body is null.
 */
public abstract class FileCallback extends Callback<File> {
    private final String destDir;
    private final String fileName;
    private final Handler main = new Handler(Looper.getMainLooper());

    public FileCallback(String destDir, String fileName) {
        this.destDir = destDir;
        this.fileName = fileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws IOException {
        if (!response.isSuccessful()) {
            return null;
        }
        File dir = new File(destDir);
        dir.mkdirs();
        File file = new File(dir, fileName);
        ResponseBody body = response.body();
        long total = body.contentLength();
        long done = 0;
        int percent = -1;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                float fraction = total > 0 ? (float) done / total : 0f;
                if ((int) (fraction * 100) != percent) {
                    percent = (int) (fraction * 100);
                    report(fraction);
                }
            }
        }
        if (percent != 100) {
            report(1f);
        }
        return file;
    }

    private void report(float fraction) {
        Progress progress = new Progress();
        progress.fraction = fraction;
        main.post(() -> downloadProgress(progress));
    }
}
