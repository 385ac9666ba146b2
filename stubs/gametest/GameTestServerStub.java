/*
 * Stand-in for the maker's game test server, which cannot be had: a small HTTP server on loopback
 * that answers "1" (test mode) for the packages it was started with and "0" for any other.
 */
package gametest;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;

public class GameTestServerStub {

    private final HttpServer mServer;

    public GameTestServerStub(String... testPackages) throws IOException {
        final List<String> packages = Arrays.asList(testPackages);
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/testmode", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String query = exchange.getRequestURI().getRawQuery();
                String packageName = query != null && query.startsWith("package=")
                        ? URLDecoder.decode(query.substring("package=".length()), "UTF-8") : "";
                byte[] body = (packages.contains(packageName) ? "1" : "0").getBytes("UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        mServer.start();
    }

    /** The address to give the app as its FENVABEX_GAME_TEST_SERVER meta-data. */
    public String getAddress() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/testmode";
    }

    public void stop() {
        mServer.stop(0);
    }
}
