/*
 * Stand-in for the LF game server (a game's server, which can't be had here), run in-process on
 * localhost at the port and paths of the meta-data LF_AUTH_URL and LF_ORDER_URL. Auth gives each
 * channel uid its own userID and refuses an empty uid or token; order gives each request a new
 * order number and echoes its extension.
 */
package com.lf.server;

import android.content.Context;

import com.lf.sdk.SDKTools;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

public class LFServer {
    private static HttpServer server;
    private static final Map<String, Integer> userIDs = new HashMap<String, Integer>();
    private static long lastOrder = 100000;

    public static synchronized void start(Context context) throws IOException {
        URL auth = new URL(SDKTools.getMetaData(context, "LF_AUTH_URL"));
        URL order = new URL(SDKTools.getMetaData(context, "LF_ORDER_URL"));
        server = HttpServer.create(new InetSocketAddress("localhost", auth.getPort()), 0);
        server.createContext(auth.getPath(), handler(true));
        server.createContext(order.getPath(), handler(false));
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static synchronized JSONObject auth(JSONObject login) throws JSONException {
        String uid = login.optString("uid");
        if (uid.isEmpty() || login.optString("token").isEmpty()) {
            return new JSONObject().put("state", 0);
        }
        if (!userIDs.containsKey(uid)) {
            userIDs.put(uid, 1001 + userIDs.size());
        }
        return new JSONObject().put("state", 1).put("userID", userIDs.get(uid));
    }

    private static synchronized JSONObject order(JSONObject pay) throws JSONException {
        return new JSONObject().put("state", 1).put("orderID", String.valueOf(++lastOrder))
                .put("extension", pay.optString("extension"));
    }

    private static HttpHandler handler(final boolean auth) {
        return new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    Scanner in = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
                    JSONObject request = new JSONObject(in.hasNext() ? in.next() : "{}");
                    byte[] body = (auth ? auth(request) : order(request)).toString().getBytes("UTF-8");
                    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                    exchange.sendResponseHeaders(200, body.length);
                    OutputStream out = exchange.getResponseBody();
                    out.write(body);
                    out.close();
                } catch (JSONException e) {
                    throw new IOException(e);
                }
            }
        };
    }
}
