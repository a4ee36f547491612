// Stand-in for Fabric Loader's FabricLoader, written for this project; not Fabric Loader.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private Path gameDir = Path.of("");

    public static FabricLoader getInstance() { return INSTANCE; }

    /** The host points the game directory elsewhere before any mod asks for its config folder. */
    public void setGameDir(Path gameDir) { this.gameDir = gameDir; }

    /** The game directory's config folder, created when missing. */
    public Path getConfigDir() {
        Path dir = gameDir.resolve("config");
        try {
            return Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
