// Stand-in for the app maker's settings server (not reachable from here): a small HTTP server on this
// machine's loopback that serves the files of one folder (stubs/server: settings.json with the
// "setting" array, moreapps.json with the "moreapp" array, and the icons they link to).
package settingsserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class SettingsServer {
    private final HttpServer server;

    /** Serves the files below folder on the loopback port given (0 picks a free one). */
    public SettingsServer(final File folder, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath()).getCanonicalFile();
            boolean found = file.isFile() && file.getPath().startsWith(folder.getCanonicalPath());
            byte[] body = found ? Files.readAllBytes(file.toPath()) : "not found".getBytes("UTF-8");
            String name = file.getName();
            exchange.getResponseHeaders().set("Content-Type", name.endsWith(".json") ? "application/json"
                    : name.endsWith(".png") ? "image/png" : "text/plain");
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
