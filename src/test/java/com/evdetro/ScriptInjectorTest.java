/*
 * Runs the launcher stub with EvdeTro in the working directory while capturing System.out and
 * System.err, then checks the printed messages and that kubejs/server_scripts/draconic.js matches
 * the copy bundled on the classpath.
 */
package com.evdetro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import net.minecraftforge.fml.ModLauncher;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ScriptInjectorTest {
    private final Path script = Paths.get("kubejs/server_scripts/draconic.js");
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final ByteArrayOutputStream err = new ByteArrayOutputStream();
    private final PrintStream stdout = System.out, stderr = System.err;

    @Before
    public void emptyGameDirectory() throws Exception {
        // Deletion goes innermost first because File.delete removes only empty directories, and it
        // just returns false when a path is missing; this also clears the plain kubejs file the
        // last test writes.
        script.toFile().delete();
        script.getParent().toFile().delete();
        Paths.get("kubejs").toFile().delete();
        System.setOut(new PrintStream(out, true));
        System.setErr(new PrintStream(err, true));
    }

    @After
    public void restoreStreams() {
        System.setOut(stdout);
        System.setErr(stderr);
    }

    private String start() throws Exception {
        // Only out is cleared, so the returned string holds this run's output alone, while err
        // keeps collecting every run in the test.
        out.reset();
        // The launcher calls System.exit if EvdeTro's mod id is not in META-INF/mods.toml, which
        // would end the whole test JVM.
        ModLauncher.main(new String[] {EvdeTro.class.getName()});
        return out.toString();
    }

    private byte[] bundled() throws Exception {
        return EvdeTro.class.getResourceAsStream("/kubejs/server_scripts/draconic.js").readAllBytes();
    }

    @Test
    public void copiesBundledScriptIntoEmptyGameDirectory() throws Exception {
        assertTrue(start().contains("Updated: kubejs/server_scripts/draconic.js"));
        assertArrayEquals(bundled(), Files.readAllBytes(script));
    }

    @Test
    public void leavesIdenticalScriptAndReplacesEditedOne() throws Exception {
        start();
        assertTrue(start().contains("Already up to date: draconic.js"));
        Files.write(script, "// edited".getBytes());
        assertTrue(start().contains("Updated: kubejs/server_scripts/draconic.js"));
        assertArrayEquals(bundled(), Files.readAllBytes(script));
    }

    @Test
    public void logsFailureWhenScriptsDirectoryCannotBeCreated() throws Exception {
        // A plain file named kubejs stops the scripts folder from being created.
        Files.write(Paths.get("kubejs"), new byte[0]);
        start();
        assertTrue(err.toString().contains("Failed to inject scripts!"));
    }
}
