// Stand-in for a server (or a proxy in front of it) that takes every request and answers
// "204 No Content", with no body, as a server may answer a POST it stored. Used on 127.0.0.1 by the
// app's tests for the app's handling of a successful reply without a body.
package com.renvatro.android.vigicontrol.stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NoContentServer {

    private final HttpServer http;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private NoContentServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", ex -> {
            requests.add(ex.getRequestMethod() + " " + ex.getRequestURI().getRawPath());
            ex.getRequestBody().readAllBytes();
            ex.sendResponseHeaders(204, -1);
            ex.close();
        });
        http.start();
    }

    /** Starts it on 127.0.0.1; port 0 picks a free port. */
    public static NoContentServer start(int port) throws IOException {
        return new NoContentServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Every request received, as "METHOD /path", in order. */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    public void stop() {
        http.stop(0);
    }
}
