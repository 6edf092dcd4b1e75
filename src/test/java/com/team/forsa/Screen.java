/*
 * Helpers shared by the Robolectric tests. startBackend points the app's HTTP traffic at a local
 * Backend server, and waitFor runs the main looper until a condition holds. extras and texts read
 * values back from an intent or a list.
 */
package com.team.forsa;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the stand-in backend behind the proxy, the main looper, extras and texts. */
class Screen {

    static HttpServer startBackend() throws Exception {
        HttpServer server = Backend.start(0);
        // Connections that use the JVM's default proxy settings reach the local server whatever
        // host the URL names. The properties stay set for the rest of the JVM run.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    /** Runs the main looper (Volley's and Picasso's deliveries) until done holds, for at most 10 s. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round advances the looper 50 ms and sleeps 50 ms so the network threads can finish;
        // 200 rounds cap the wait.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    static List<String> extras(Intent started, String... names) {
        List<String> values = new ArrayList<>();
        for (String name : names) {
            // A name the intent lacks adds null, so the list always keeps one entry per name, in
            // the given order.
            values.add(started.getStringExtra(name));
        }
        return values;
    }

    /** The texts of the TextView textId in each row that the list shows. */
    static List<String> texts(RecyclerView list, int textId) {
        // Idling first applies pending adapter updates and layout; only rows currently attached
        // are read.
        shadowOf(getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }
}
