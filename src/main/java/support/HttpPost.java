/*
 * Sends a POST with HttpURLConnection. send opens the connection, writes the UTF-8 body and
 * returns the connection with the answer not yet read. postStatus then reads only the code, while
 * postJson also reads a 2xx answer's body. Both disconnect in finally, so the connection is
 * released whether they return or throw, and I/O errors reach the caller as IOException.
 */
package support;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Posts a JSON body to the push SDK's server. */
public final class HttpPost {
    private HttpPost() {
    }

    /** Returns the answer's status code. */
    public static int postStatus(String url, String body) throws IOException {
        HttpURLConnection connection = send(url, body);
        try {
            // Reading the code is what waits for the server's answer; the body stays unread.
            return connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }

    /** Returns the answer's text, or null when the status is not 2xx. */
    static String postJson(String url, String body) throws IOException {
        HttpURLConnection connection = send(url, body);
        try {
            int code = connection.getResponseCode();
            // For example, 200 and 299 go on to read the body, while 199 and 300 return null
            // without touching the input stream.
            if (code < 200 || code >= 300) return null;
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int n;
                while ((n = in.read(chunk)) != -1) buffer.write(chunk, 0, n);
                // All chunks are collected before decoding, so a multi-byte UTF-8 character split
                // across two 4096-byte reads still decodes correctly.
                return buffer.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }

    private static HttpURLConnection send(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        // A 10000 ms limit on connecting and on each read. A stalled server makes the call throw
        // SocketTimeoutException, a kind of IOException.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        // Closing the output stream finishes the body before the caller asks for the response
        // code.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return connection;
    }
}
