// Stand-in for the app's backend (not rebuilt: hundreds of endpoints of business logic). A small
// HTTP server on 127.0.0.1 that records every request and answers each with the envelope that
// BaseJson reads: {"success":true,"code":1,"message":"","value":<what the run put in for that
// path, else null>}, or with the bytes of a file that the run put at that path. It holds no data
// of its own. The app reaches it through its own server setting (SPUtil domain, port and http
// scheme). Runs in-process (start/serve/requests) or alone:
//   mvn -q compile && mvn -q exec:java -Dexec.mainClass=com.quarobex.standin.backend.BackendStandIn -Dexec.args=8080
// (two calls: in the first, exec.args would also reach the build's own exec step).
// Alone, a run puts values in and reads the requests over HTTP:
//   PUT /_standin/serve/<path> with the value's JSON as body; PUT /_standin/file/<path> with a
//   file's bytes as body and their Content-Type; GET /_standin/requests.
package com.quarobex.standin.backend;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BackendStandIn {

    private static final String CONTROL = "/_standin/";

    /** One recorded request: method, path, query and form fields, and uploaded files. */
    public static final class Recorded {
        public final String method;
        public final String path;
        public final Map<String, List<String>> query = new LinkedHashMap<>();
        public final Map<String, List<String>> form = new LinkedHashMap<>();
        public final List<FilePart> files = new ArrayList<>();

        Recorded(String method, String path) {
            this.method = method;
            this.path = path;
        }

        /** The first value of a query or form field, or null. */
        public String field(String name) {
            List<String> values = form.containsKey(name) ? form.get(name) : query.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        @Override
        public String toString() {
            return method + " " + path + " query=" + query + " form=" + form + " files=" + files;
        }
    }

    /** A multipart part that carries a file name. */
    public static final class FilePart {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final transient byte[] content;
        public final int size;

        FilePart(String name, String fileName, String contentType, byte[] content) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.content = content;
            this.size = content.length;
        }

        @Override
        public String toString() {
            return name + "=" + fileName + " (" + contentType + ", " + size + " bytes)";
        }
    }

    /** A file served at a path: its bytes and their Content-Type. */
    private static final class ServedFile {
        final byte[] bytes;
        final String contentType;

        ServedFile(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    private final HttpServer server;
    private final Map<String, String> bodies = new ConcurrentHashMap<>();
    private final Map<String, ServedFile> files = new ConcurrentHashMap<>();
    private final List<Recorded> requests = Collections.synchronizedList(new ArrayList<Recorded>());

    private BackendStandIn(HttpServer server) {
        this.server = server;
    }

    /** Starts a stand-in on 127.0.0.1; port 0 picks a free port. */
    public static BackendStandIn start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final BackendStandIn standIn = new BackendStandIn(server);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                standIn.handle(exchange);
            }
        });
        server.start();
        return standIn;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Serves value (JSON text, or null) in the envelope for path (a path or a full URL). */
    public void serve(String path, String valueJson) {
        serve(path, valueJson, null);
    }

    /** As serve(path, value), with extra (JSON text) in the envelope too. */
    public void serve(String path, String valueJson, String extraJson) {
        serveRaw(path, "{\"success\":true,\"code\":1,\"message\":\"\",\"value\":" + json(valueJson)
                + (extraJson == null ? "" : ",\"extra\":" + json(extraJson)) + "}");
    }

    /** Answers path with body as it is, for a run that needs another envelope (a failure code). */
    public void serveRaw(String path, String body) {
        bodies.put(pathOf(path), body);
    }

    /** Answers path (a path or a full URL) with bytes as they are, as contentType (a picture, an apk). */
    public void serveFile(String path, byte[] bytes, String contentType) {
        files.put(pathOf(path), new ServedFile(bytes, contentType));
    }

    /** The requests recorded so far, oldest first. */
    public List<Recorded> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The latest request to path (a path or a full URL), or null. */
    public Recorded last(String path) {
        String p = pathOf(path);
        List<Recorded> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).path.equals(p)) return all.get(i);
        }
        return null;
    }

    /** Forgets the served values and the recorded requests. */
    public void reset() {
        bodies.clear();
        files.clear();
        requests.clear();
    }

    private static String json(String text) {
        if (text == null) return "null";
        new JsonParser().parse(text);
        return text;
    }

    static String pathOf(String pathOrUrl) {
        String p = pathOrUrl.matches("(?i)https?://.*") ? URI.create(pathOrUrl).getRawPath() : pathOrUrl;
        int q = p.indexOf('?');
        if (q >= 0) p = p.substring(0, q);
        // repeated slashes count as one, as web servers take them
        p = p.replaceAll("/{2,}", "/");
        return p.startsWith("/") ? p : "/" + p;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // a target such as //v1/x reaches here with v1 read as its authority
            URI uri = exchange.getRequestURI();
            String path = pathOf((uri.getRawAuthority() != null ? "/" + uri.getRawAuthority() : "") + uri.getRawPath());
            byte[] body = readAll(exchange.getRequestBody());
            String answer;
            ServedFile file = null;
            if (path.startsWith(CONTROL + "serve/")) {
                serveRaw(path.substring(CONTROL.length() + "serve".length()), "{\"success\":true,\"code\":1,\"message\":\"\",\"value\":"
                        + json(body.length == 0 ? null : new String(body, StandardCharsets.UTF_8)) + "}");
                answer = "{}";
            } else if (path.startsWith(CONTROL + "file/")) {
                serveFile(path.substring(CONTROL.length() + "file".length()), body, exchange.getRequestHeaders().getFirst("Content-Type"));
                answer = "{}";
            } else if (path.equals(CONTROL + "requests")) {
                answer = new GsonBuilder().setPrettyPrinting().create().toJson(requests());
            } else {
                requests.add(record(exchange, path, body));
                file = files.get(path);
                answer = bodies.get(path);
                if (answer == null) {
                    answer = "{\"success\":true,\"code\":1,\"message\":\"\",\"value\":null}";
                }
            }
            byte[] out = file != null ? file.bytes : answer.getBytes(StandardCharsets.UTF_8);
            String type = file != null ? file.contentType : "application/json; charset=utf-8";
            if (type != null) exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, out.length);
            OutputStream os = exchange.getResponseBody();
            os.write(out);
            os.close();
        } catch (RuntimeException e) {
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private static Recorded record(HttpExchange exchange, String path, byte[] body) {
        Recorded r = new Recorded(exchange.getRequestMethod(), path);
        parseUrlEncoded(exchange.getRequestURI().getRawQuery(), r.query);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            parseMultipart(body, type, r);
        } else if (body.length > 0) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), r.form);
        }
        return r;
    }

    private static void parseUrlEncoded(String text, Map<String, List<String>> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            add(into, decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static void add(Map<String, List<String>> into, String name, String value) {
        List<String> values = into.get(name);
        if (values == null) into.put(name, values = new ArrayList<>());
        values.add(value);
    }

    /** Splits a multipart/form-data body: parts with a filename are files, the rest form fields. */
    private static void parseMultipart(byte[] body, String contentType, Recorded r) {
        int boundaryAt = contentType.indexOf("boundary=");
        if (boundaryAt < 0) return;
        String boundary = contentType.substring(boundaryAt + 9).split(";")[0].trim().replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int contentStart = headerEnd + 4;
            int contentEnd = next - 2; // CRLF before the next delimiter
            byte[] content = new byte[Math.max(0, contentEnd - contentStart)];
            System.arraycopy(body, contentStart, content, 0, content.length);
            String name = headerParam(headers, "name");
            String fileName = headerParam(headers, "filename");
            if (fileName != null) {
                String partType = null;
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) partType = line.substring(13).trim();
                }
                r.files.add(new FilePart(name, fileName, partType, content));
            } else if (name != null) {
                add(r.form, name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerParam(String headers, String param) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + param + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the stand-in alone on the given port (default 8080) until the process is stopped. */
    public static void main(String[] args) throws IOException {
        BackendStandIn standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in on http://127.0.0.1:" + standIn.port() + "/");
    }
}
