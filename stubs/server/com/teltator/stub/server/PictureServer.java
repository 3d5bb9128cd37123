/*
 * Stand-in for the band's picture server (WriteCommand's http://files.example:8090/fw/ui/), which
 * can't be reached here. An HTTP server on 127.0.0.1:8090 (the JDK's com.sun.net.httpserver) that
 * serves the files of one folder, stubs/server/pictures, under /fw/ui/, and answers 404 for a name
 * it lacks. The JVM's hosts file stubs/server/hosts (-Djdk.net.hosts.file, given by surefire and
 * tools/start.sh) points files.example at 127.0.0.1. The README names this stand-in.
 */
package com.teltator.stub.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class PictureServer {
    /** The pictures this server serves, beside its source. */
    public static final Path FOLDER = Paths.get("stubs", "server", "pictures");
    private static final String PATH = "/fw/ui/";

    /** Starts the server on the picture server's port of 127.0.0.1, serving the folder's files. */
    public static void start(Path folder) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 8090), 0);
        http.createContext(PATH, exchange -> {
            Path file = folder.resolve(exchange.getRequestURI().getPath().substring(PATH.length()));
            boolean found = folder.equals(file.getParent()) && Files.isRegularFile(file);
            byte[] bytes = found ? Files.readAllBytes(file) : new byte[0];
            exchange.sendResponseHeaders(found ? 200 : 404, found ? bytes.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            System.out.println("[picture-server] " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " -> " + (found ? 200 : 404));
        });
        http.start();
    }
}
