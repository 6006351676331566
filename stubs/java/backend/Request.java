/*
 * Part of the backend stand-in (see BackendServer): one request's parameters (query string and
 * url-encoded form body) and the account its JSESSIONID cookie names.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class Request {
    public final Map<String, String> params = new HashMap<>();
    /** The JSESSIONID cookie, and the logged-in account it names (or null). */
    public final String token;
    public final State.Account account;
    /** The request's path, its Content-Type and its body when that is not a url-encoded form. */
    public final String path;
    public final String type;
    public byte[] body;

    Request(HttpExchange exchange, State state) throws IOException {
        path = exchange.getRequestURI().getPath();
        parse(exchange.getRequestURI().getRawQuery());
        type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(readAll(exchange.getRequestBody()), "UTF-8"));
        } else {
            body = readAll(exchange.getRequestBody());
        }
        String token = null;
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("JSESSIONID")) {
                    token = kv[1];
                }
            }
        }
        this.token = token;
        account = token == null ? null : state.sessions.get(token);
    }

    public String get(String name) {
        return params.get(name);
    }

    private void parse(String encoded) throws UnsupportedEncodingException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
        return out.toByteArray();
    }
}
