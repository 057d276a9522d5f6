// Stand-in for the app's server, which cannot be had here: a small HTTP server on 127.0.0.1 that answers the
// app's calls (POST or GET /xiaoshaozi/<path>, form parameters) with JSON computed from /standin/data.json and
// from what earlier calls stored in memory. Payment goes through `billing`, which by default never pays.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class StandInServer {
    /** Takes the money for an order; answers whether it was paid. */
    public interface Billing {
        boolean charge(String studentId, String price);
    }

    /** Never pays: every payment stays unpaid. Only tests put another one here. */
    public volatile Billing billing = new Billing() {
        public boolean charge(String studentId, String price) {
            return false;
        }
    };

    private static final String PREFIX = "/xiaoshaozi/";

    private final Shop shop;
    private final HttpServer http;
    private final ExecutorService threads;

    private StandInServer(Shop shop, HttpServer http, ExecutorService threads) {
        this.shop = shop;
        this.http = http;
        this.threads = threads;
    }

    /** Listens on 127.0.0.1:port (0: any free port) with a fresh copy of the data. */
    public static StandInServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            ExecutorService threads = Executors.newCachedThreadPool(new ThreadFactory() {
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "stand-in server");
                    t.setDaemon(true);
                    return t;
                }
            });
            final StandInServer server = new StandInServer(new Shop(loadData()), http, threads);
            http.createContext("/", new HttpHandler() {
                public void handle(HttpExchange exchange) throws IOException {
                    server.handle(exchange);
                }
            });
            http.setExecutor(threads);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        threads.shutdownNow();
    }

    private static JSONObject loadData() throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream("/standin/data.json");
        if (in == null) {
            throw new IOException("/standin/data.json is not on the class path");
        }
        try {
            return JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
        } finally {
            in.close();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            int status = 200;
            JSONObject answer;
            String method = exchange.getRequestMethod();
            // From the raw request target: java.net.URI would read "//x/y" as host "x" and path "/y".
            String target = exchange.getRequestURI().toString().replaceFirst("^[a-zA-Z]+://[^/]*", "");
            int q = target.indexOf('?');
            String path = (q < 0 ? target : target.substring(0, q)).replaceAll("/+", "/");
            String query = q < 0 ? "" : target.substring(q + 1);
            if (!"POST".equals(method) && !"GET".equals(method)) {
                status = 405;
                answer = Shop.fail("不支持的请求方法");
            } else if (!path.startsWith(PREFIX)) {
                status = 404;
                answer = Shop.fail("接口不存在");
            } else {
                Params params = new Params();
                params.addForm(query);
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                byte[] body = readAll(exchange.getRequestBody());
                if (type == null || type.toLowerCase().contains("x-www-form-urlencoded")) {
                    params.addForm(new String(body, StandardCharsets.UTF_8));
                }
                String call = path.substring(PREFIX.length()).replaceAll("/$", "");
                synchronized (shop) {
                    answer = shop.call(call, params, billing);
                }
                if (answer == null) {
                    status = 404;
                    answer = Shop.fail("接口不存在");
                }
            }
            send(exchange, status, answer);
        } catch (RuntimeException e) {
            send(exchange, 500, Shop.fail("服务器错误：" + e));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, JSONObject answer) throws IOException {
        byte[] bytes = JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect)
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
