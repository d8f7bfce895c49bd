/*
 * Static GET helpers that share one lazily created HTTP client. get appends URL-encoded parameters
 * and returns the body as UTF-8 text, while download returns the raw bytes. Both return null on a
 * status other than 200, a missing body or an IOException. release closes the client, and the next
 * request creates a new one.
 */
package app.sdk.platform.network;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.util.Arrays;

/**
 * Plain HTTP GET helper shared by the platform loaders; returns null on any failure.
 */
public class HttpHelper {
    private static CloseableHttpClient client;

    /**
     * Synchronized so that concurrent first calls create only one client.
     */
    private static synchronized CloseableHttpClient getClient() {
        if (client == null) {
            client = HttpClients.createDefault();
        }
        return client;
    }

    public static String get(String url, NameValuePair... params) {
        // Parameters are form-encoded in UTF-8, so name "a b" becomes "?name=a+b". The URL passed
        // in must not already have a query.
        if (params.length > 0) {
            url = url + "?" + URLEncodedUtils.format(Arrays.asList(params), "UTF-8");
        }
        try {
            HttpResponse response = getClient().execute(new HttpGet(url));
            // Any status but exactly 200, including other 2xx codes, yields null.
            if (response.getStatusLine().getStatusCode() != 200 || response.getEntity() == null) {
                // Consuming the body releases the connection before null is returned.
                EntityUtils.consume(response.getEntity());
                return null;
            }
            return EntityUtils.toString(response.getEntity(), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] download(String url) {
        try {
            HttpResponse response = getClient().execute(new HttpGet(url));
            if (response.getStatusLine().getStatusCode() != 200 || response.getEntity() == null) {
                EntityUtils.consume(response.getEntity());
                return null;
            }
            return EntityUtils.toByteArray(response.getEntity());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Synchronized with getClient, so closing cannot interleave with lazy creation. A close error
     * is printed, and the field is still cleared.
     */
    public static synchronized void release() {
        if (client != null) {
            try {
                client.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            client = null;
        }
    }
}
