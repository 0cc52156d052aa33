/*
 * Runs one Node stub server per test JVM and sends it HTTP requests. url starts the process on the
 * first call and caches the address in a system property. Later calls, including the ones made for
 * each post or get, read that cached address. call builds the request URL from that address, sends
 * an optional form body and returns the reply text, throwing on error statuses.
 */
package com.ralrerex.android.testing;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * Starts stubs/server once per test JVM on a free port of 127.0.0.1 and points the app at it through
 * the system property "ralrerex.server". The /_test routes prepare state.
 */
public final class StubServer {
    private static final String KEY = "ralrerex.server";

    private StubServer() {}

    /**
     * synchronized so two first calls cannot start two servers; once the property is set, this
     * returns at once.
     */
    public static synchronized String url() {
        String url = System.getProperty(KEY);
        if (url != null) return url;
        try {
            int port;
            // Port 0 lets the OS pick a free port; the socket is closed so node can bind that port
            // itself.
            try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
            File dir = new File(System.getProperty("user.dir"), "stubs/server");
            // stderr is merged into stdout so a single reader sees all output, including start-up
            // errors.
            ProcessBuilder pb = new ProcessBuilder("node", "server.js").directory(dir).redirectErrorStream(true);
            pb.environment().put("PORT", String.valueOf(port));
            pb.environment().put("HOST", "127.0.0.1");
            pb.environment().put("QUIET", "1");
            Process p = pb.start();
            // Stops the node process when the JVM exits.
            Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
            BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8));
            String line;
            // Skips output until a line containing "listening"; a null line means the process
            // ended first.
            while ((line = out.readLine()) != null && !line.contains("listening")) { }
            if (line == null) throw new IllegalStateException("stub server did not start");
            // Keeps reading output so the pipe buffer never fills and stalls node; as a daemon
            // thread it does not keep the JVM alive.
            Thread drain = new Thread(() -> { try { while (out.readLine() != null) { } } catch (IOException ignored) { } });
            drain.setDaemon(true);
            drain.start();
            url = "http://127.0.0.1:" + port + "/";
            System.setProperty(KEY, url);
            return url;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** POSTs a form to a route of the stub server and returns the answer's text. */
    public static String post(String route, String form) {
        return call("POST", route, form);
    }

    public static String get(String route) {
        return call("GET", route, null);
    }

    private static String call(String method, String route, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url() + route.replaceFirst("^/", "")).openConnection();
            c.setRequestMethod(method);
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream o = c.getOutputStream()) { o.write(form.getBytes(StandardCharsets.UTF_8)); }
            }
            int code = c.getResponseCode();
            // The \A delimiter makes the whole stream one token; an empty body gives "".
            try (Scanner s = new Scanner(code < 400 ? c.getInputStream() : c.getErrorStream(), "UTF-8").useDelimiter("\\A")) {
                String body = s.hasNext() ? s.next() : "";
                // Error bodies are put in the exception so a failed seed call shows the server's
                // own message.
                if (code >= 400) throw new IllegalStateException(method + " " + route + ": " + code + " " + body);
                return body;
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
