// Stand-in for the afinal library's FinalHttp (not served by any registry): HTTP through
// HttpURLConnection on a background thread, the answer posted to the main looper.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class FinalHttp {
    private static final Executor EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "FinalHttp");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mTimeout = 10 * 1000;

    public void configTimeout(int timeout) {
        mTimeout = timeout;
    }

    public void get(String url, AjaxCallBack<String> callBack) {
        request(url, null, null, callBack);
    }

    public void post(String url, AjaxParams params, AjaxCallBack<String> callBack) {
        request(url, params == null ? new AjaxParams() : params, null, callBack);
    }

    /** Writes the answer's body to target and gives onSuccess(the file). */
    public void download(String url, String target, AjaxCallBack<File> callBack) {
        request(url, null, new File(target), callBack);
    }

    @SuppressWarnings("unchecked")
    private <T> void request(final String url, final AjaxParams params, final File target,
                             final AjaxCallBack<T> callBack) {
        // Here each request ends in exactly one onSuccess or onFailure and nothing else. afinal's
        // FinalHttp also calls onStart first, and calls onLoading with progress when progress is
        // on.
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(mTimeout);
                    conn.setReadTimeout(mTimeout);
                    if (params != null) {
                        conn.setDoOutput(true);
                        conn.setRequestMethod("POST");
                        conn.setRequestProperty("Content-Type", params.getContentType());
                        OutputStream out = conn.getOutputStream();
                        params.writeTo(out);
                        out.close();
                    }
                    final int status = conn.getResponseCode();
                    if (status / 100 != 2) {
                        final String message = conn.getResponseMessage();
                        conn.disconnect();
                        deliver(callBack, null, new IOException(status + " " + message), status,
                                message);
                        return;
                    }
                    InputStream in = conn.getInputStream();
                    OutputStream out = target == null ? new ByteArrayOutputStream()
                            : new FileOutputStream(target);
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                    out.close();
                    in.close();
                    conn.disconnect();
                    // Here the body is always decoded as UTF-8. afinal's FinalHttp uses its
                    // configured charset, UTF-8 by default.
                    deliver(callBack, (T) (target == null
                            ? ((ByteArrayOutputStream) out).toString("UTF-8") : target), null, 0, null);
                } catch (IOException e) {
                    deliver(callBack, null, e, 0, e.getMessage());
                }
            }
        });
    }

    private <T> void deliver(final AjaxCallBack<T> callBack, final T result, final Throwable error,
                             final int status, final String message) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callBack.onSuccess(result);
                } else {
                    callBack.onFailure(error, status, message);
                }
            }
        });
    }
}
