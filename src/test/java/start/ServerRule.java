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
    public final File dataDir;

    public ServerRule() {
        try {
            dataDir = Files.createTempDirectory("benepia-data").toFile();
            Path from = new File("stubs/server-data").toPath();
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
        ServerUrls.setServer(server.baseUrl());
    }

    public void stop() {
        server.stop();
    }
}
