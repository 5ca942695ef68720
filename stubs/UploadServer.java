/*
 * Stand-in for the vendor's upload server, which can't be had here. JDK only.
 * Start: java stubs/UploadServer.java PORT DIR LOGIN PASSWORD
 * Listens on 127.0.0.1:PORT. A POST to any path ending in /upload must carry basic auth with LOGIN
 * and PASSWORD (401 otherwise); its multipart field "file" is stored under DIR by its file name,
 * and the answer is 200 "stored NAME SIZE".
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UploadServer {

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]), args[2], args[3]);
        System.out.println("Upload server on http://127.0.0.1:" + args[0] + "/");
    }

    public static HttpServer start(int port, File dir, String login, String password) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String expected = "Basic " + Base64.getEncoder().encodeToString(
                (login + ":" + password).getBytes(StandardCharsets.UTF_8));
        server.createContext("/", exchange -> {
            try {
                if (!"POST".equals(exchange.getRequestMethod())
                        || !exchange.getRequestURI().getPath().endsWith("/upload")) {
                    answer(exchange, 404, "not found");
                } else if (!expected.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                    exchange.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"upload\"");
                    answer(exchange, 401, "unauthorized");
                } else {
                    store(exchange, dir);
                }
            } catch (RuntimeException e) {
                answer(exchange, 400, String.valueOf(e.getMessage()));
            }
        });
        server.start();
        return server;
    }

    private static void store(HttpExchange exchange, File dir) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!boundary.find()) {
            answer(exchange, 400, "not multipart");
            return;
        }
        byte[] body = exchange.getRequestBody().readAllBytes();
        // ISO-8859-1 maps each byte to one char, so indexes in the text are indexes in the body.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary.group(1);
        int start = text.indexOf(delimiter);
        while (start >= 0) {
            int headersEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = text.substring(start, headersEnd);
            Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (headers.contains("name=\"file\"") && name.find()) {
                File file = new File(dir, new File(name.group(1)).getName());
                byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next);
                Files.write(file.toPath(), content);
                answer(exchange, 200, "stored " + file.getName() + " " + content.length);
                return;
            }
            start = next + 2;
        }
        answer(exchange, 400, "no file field");
    }

    private static void answer(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
