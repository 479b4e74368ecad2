package com.cyvevo.cyvevo008.selfassesmentquize;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import quiz1.Quiz1Server;

/** Runs the Quiz1 server stand-in on the app's port for each test; and what tests need of Volley. */
class Quiz1 extends ExternalResource {

    Quiz1Server server;
    HttpServer refusing;

    @Override
    protected void before() throws IOException {
        server = new Quiz1Server().start(8080);
    }

    @Override
    protected void after() {
        stop();
        if (refusing != null) refusing.stop(0);
    }

    void stop() {
        if (server != null) server.stop();
        server = null;
    }

    /** Puts a server in the stand-in's place that answers every request with result false. */
    void refuse() throws IOException {
        stop();
        refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        refusing.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = "{\"result\":false}".getBytes("UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        refusing.start();
    }

    /** Volley delivers its answers on the main looper: runs it until done says so, or ten seconds passed. */
    static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** Runs the main looper until the latest Toast shows the text. */
    static void awaitToast(final String text) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** A GET to the server at the app's server_url setting, as the app sends it. */
    static String get(String endpoint) throws IOException {
        String url = RuntimeEnvironment.getApplication().getString(R.string.server_url);
        InputStream in = new URL(url + endpoint).openStream();
        try {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            in.close();
        }
    }
}
