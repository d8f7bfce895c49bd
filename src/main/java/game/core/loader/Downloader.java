/*
 * Streams an HTTP response body to a local file in 8 KB chunks. Progress goes to an optional
 * listener as a fraction of the reported length, at most once per second. The result is true when
 * the whole stream was written and false when any exception occurs, with the error printed. Both
 * branches of downloadWithListener call the same method, so every platform takes the same path.
 */
package game.core.loader;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Downloader {

    public interface ProgressListener {
        void onProgress(float f);
    }

    public static boolean download(String url, String path) {
        return downloadWithListener(url, path, null);
    }

    public static boolean downloadWithListener(String url, String path, ProgressListener progressListener) {
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            return doDownload(url, path, progressListener);
        }
        return doDownload(url, path, progressListener);
    }

    public static boolean doDownload(String url, String path, ProgressListener progressListener) {
        HttpURLConnection connection = null;
        FileOutputStream stream = null;
        BufferedInputStream inputStream = null;
        try {
            URL url2 = new URL(url);

            connection = (HttpURLConnection) url2.openConnection();

            // A missing or non-positive length falls back to 10000 bytes, so progress can exceed
            // 1; for example 25000 bytes read gives 2.5.
            int lenght = connection.getContentLength();
            if (lenght == -1 || lenght <= 0) {
                lenght = 10000;
            }
            // The output file is created before the response is read, so a failed request can
            // leave an empty or partial file at the path; FetchTask deletes it.
            stream = new FileOutputStream(path);

            inputStream = new BufferedInputStream(connection.getInputStream());

            byte[] buffer = new byte[8192];
            int total = 0;
            int readed = -1;
            // Starting at 0 means the first chunk always triggers a report, since the current time
            // is far more than a second past zero.
            long last = 0;
            while ((readed = inputStream.read(buffer)) != -1) {
                stream.write(buffer, 0, readed);
                total += readed;

                final float percentage = total * 1.0f / lenght;
                final long now = System.currentTimeMillis();

                // report progress at most once per second
                if (now - last > 1000) {
                    if (progressListener != null) {
                        progressListener.onProgress(percentage);
                    }
                    last = now;
                }
            }
            stream.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Cleanup always runs. Close errors are swallowed, including the NullPointerException
            // when a stream was never opened, so they can't change the returned result.
            if (connection != null) {
                connection.disconnect();
            }
            try {
                stream.close();
            } catch (Exception e) {
            }
            try {
                inputStream.close();
            } catch (Exception e) {
            }
        }
    }
}
