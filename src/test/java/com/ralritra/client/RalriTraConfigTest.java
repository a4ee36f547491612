/*
 * Tests the config file round trip: save() writes indented JSON into the config directory and
 * load() reads it back, falling back to defaults when the file is missing, empty or cut off.
 */
package com.ralritra.client;

import static org.junit.jupiter.api.Assertions.*;

import com.ralritra.example.Example;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RalriTraConfigTest {

    @BeforeAll
    static void start() throws Exception { Example.start(Path.of("target", "test-run")); }

    @Test
    void saveWritesPrettyJsonThatLoadGivesBack() throws Exception {
        RalriTraConfig config = new RalriTraConfig();
        config.setStunSlamIdleSlot(4);
        config.setStunSlamEnabled(true);
        config.save();
        // Pins Gson's pretty printing: a two-space indent, one field per line, and a trailing
        // comma showing another field follows.
        assertTrue(Files.readString(Example.configFile()).contains("\n  \"stunSlamIdleSlot\": 4,\n"));
        RalriTraConfig loaded = RalriTraConfig.load();
        assertEquals(4, loaded.getStunSlamIdleSlot());
        assertTrue(loaded.isStunSlamEnabled());
    }

    @Test
    void missingEmptyOrMalformedFileGivesDefaults() throws Exception {
        // null stands for no file at all. Each case deletes the file first so an earlier case's
        // content cannot leak in.
        for (String content : new String[] {null, "", "{\"idleSlot\": "}) {
            Files.deleteIfExists(Example.configFile());
            if (content != null) Files.writeString(Example.configFile(), content);
            RalriTraConfig loaded = RalriTraConfig.load();
            assertEquals(1, loaded.getSwapBackDelayTicks(), content);
            assertTrue(loaded.isRequireLungeEnchant(), content);
        }
    }
}
