package com.cyvevo.cyvevo008.selfassesmentquize;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Scanner;

/** What the tests need of the Quiz1 server on the app's port, and of Volley's answers. */
class Quiz1 {

    static final String URL = "http://127.0.0.1:8080/Quiz1/";

    /** Volley delivers its answers on the main looper: runs it until a new Toast shows. */
    static String awaitToast() throws InterruptedException {
        int before = ShadowToast.shownToastCount();
        for (int i = 0; i < 400 && ShadowToast.shownToastCount() == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("no answer came", ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    /** A GET to the server, as the app sends it. */
    static String get(String endpoint) throws IOException {
        InputStream in = new URL(URL + endpoint).openStream();
        try {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            in.close();
        }
    }

    /** A server in the stand-in's place that answers every request with result false. */
    static HttpServer startRefusing() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = "{\"result\":false}".getBytes("UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        return server;
    }
}
