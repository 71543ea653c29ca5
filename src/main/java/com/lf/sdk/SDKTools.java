/*
 * Static helpers for reading manifest meta-data and for a blocking JSON POST; LFSDK, HotUpdate and
 * LFOrderUtils use them for their URLs, keys and server replies.
 */
package com.lf.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class SDKTools {

    /** The application's meta-data value under that name, as text, or null when it is missing. */
    public static String getMetaData(Context context, String key) {
        try {
            Bundle data = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            // Any meta-data type comes back through toString, so an integer value 9 is read as
            // "9".
            Object value = data == null ? null : data.get(key);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Posts the body to the URL and returns the reply's text. */
    public static String httpPost(String url, String body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Five-second connect and read limits; either one running out throws, and an HTTP error
        // status also throws from getInputStream.
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        OutputStream out = conn.getOutputStream();
        out.write(body.getBytes("UTF-8"));
        out.close();
        // The \A delimiter makes the whole reply a single token; an empty reply has no token,
        // hence the empty string.
        Scanner in = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
        String reply = in.hasNext() ? in.next() : "";
        in.close();
        return reply;
    }
}
