package start;

import app.util.ServerUrls;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import server.BenepiaServer;

/** Starts the replacement server on a copy of the sample data and points the app at it. */
public final class ServerRule {
    public final BenepiaServer server;
    /**
     * Each instance gets its own copy, so what a test writes never reaches stubs/server-data.
     */
    public final File dataDir;

    public ServerRule() {
        try {
            dataDir = Files.createTempDirectory("benepia-data").toFile();
            // The relative path is resolved against the working directory.
            Path from = new File("stubs/server-data").toPath();
            // Files.walk lists a directory before its contents, so every folder exists before
            // files are copied into it. The root maps to dataDir itself, which already exists and
            // which createDirectories accepts.
            try (Stream<Path> files = Files.walk(from)) {
                for (Path p : (Iterable<Path>) files::iterator) {
                    Path to = dataDir.toPath().resolve(from.relativize(p).toString());
                    if (Files.isDirectory(p)) Files.createDirectories(to);
                    else Files.copy(p, to);
                }
            }
            server = BenepiaServer.start(dataDir, 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // This runs after a successful start, so the app never points at a server that failed.
        ServerUrls.setServer(server.baseUrl());
    }

    /** Posts the sign-in form as the web page does; the benepia:// link the server answers with. */
    public static String signInLink(String baseUrl, String loginId, String password) throws IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(baseUrl + "/login/loginProcess.bene").openConnection();
        // Enabling output makes HttpURLConnection send a POST.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (java.io.OutputStream out = c.getOutputStream()) {
            out.write(("loginId=" + loginId + "&password=" + password).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        // Reading the response sends the request. An error status throws an IOException here.
        String page = new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("href=\"(benepia://[^\"]*)\"").matcher(page);
        if (!m.find()) throw new IllegalStateException("no benepia:// link in " + page);
        return m.group(1).replace("&amp;", "&");
    }

    public void stop() {
        server.stop();
    }
}
