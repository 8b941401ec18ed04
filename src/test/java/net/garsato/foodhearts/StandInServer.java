package net.garsato.foodhearts;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import net.minecraft.class_3324;

/**
 * Runs the stand-in server with the mod as the README does, in its own working folder, and feeds
 * its console. Besides console lines, "#await TEXT" waits for the output to show TEXT, "#sleep MS"
 * waits, "#write PATH CONTENT" writes a file into the working folder and "#copy FROM TO" copies one.
 */
final class StandInServer {
    final Path dir;

    StandInServer() throws IOException {
        dir = Files.createTempDirectory("foodhearts");
        Files.createDirectories(dir.resolve("config"));
    }

    StandInServer write(String path, String content) throws IOException {
        Files.createDirectories(dir.resolve(path).getParent());
        Files.writeString(dir.resolve(path), content);
        return this;
    }

    String read(String path) throws IOException {
        return Files.readString(dir.resolve(path));
    }

    static String playerFile(String name) {
        return "world/playerdata/" + class_3324.offlineUuid(name) + ".json";
    }

    /** Feeds the lines, then closes the console, and returns all that the server printed. */
    String run(String... lines) throws Exception {
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.Launch")
                .directory(dir.toFile()).redirectErrorStream(true).start();
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        Thread reader = new Thread(() -> {
            try {
                process.getInputStream().transferTo(output);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
        reader.start();
        try (OutputStream console = process.getOutputStream()) {
            for (String line : lines) {
                if (line.startsWith("#await ")) {
                    long deadline = System.currentTimeMillis() + 60_000;
                    while (!output.toString(StandardCharsets.UTF_8).contains(line.substring(7)) && System.currentTimeMillis() < deadline) {
                        Thread.sleep(50);
                    }
                } else if (line.startsWith("#sleep ")) {
                    Thread.sleep(Long.parseLong(line.substring(7)));
                } else if (line.startsWith("#copy ")) {
                    Files.copy(dir.resolve(line.split(" ")[1]), dir.resolve(line.split(" ")[2]));
                } else if (line.startsWith("#write ")) {
                    String[] parts = line.split(" ", 3);
                    write(parts[1], parts[2]);
                } else {
                    console.write((line + "\n").getBytes(StandardCharsets.UTF_8));
                    console.flush();
                }
            }
        }
        assertTrue(process.waitFor(120, TimeUnit.SECONDS), "the server did not stop");
        reader.join();
        return output.toString(StandardCharsets.UTF_8);
    }

    /** Fails unless the output shows each text, in this order. */
    static void assertInOrder(String output, String... texts) {
        int from = 0;
        for (String text : texts) {
            int at = output.indexOf(text, from);
            if (at < 0) {
                fail("Expected \"" + text + "\" after position " + from + " in:\n" + output);
            }
            from = at + text.length();
        }
    }
}
