package com.evdetro;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.util.Arrays;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(modid = EvdeTro.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ScriptInjector {

    /**
     * Each name must match a resource under /kubejs/server_scripts/ in the jar; a missing resource
     * is logged and skipped.
     */
    private static final String[] SCRIPTS_TO_INJECT = {
        "draconic.js",
    };

    @SubscribeEvent
    public static void onSetup(FMLCommonSetupEvent event) {
        // enqueueWork runs the copy on the main thread rather than during parallel mod setup.
        event.enqueueWork(ScriptInjector::injectScripts);
    }

    private static void injectScripts() {
        // A relative path, so it resolves against the process working directory.
        Path serverScriptsDir = Paths.get("kubejs/server_scripts");
        try {
            Files.createDirectories(serverScriptsDir);
            System.out.println("[Create: Draconic Evolution] Ensuring KubeJS scripts are up to date...");
            for (String scriptName : SCRIPTS_TO_INJECT) {
                Path target = serverScriptsDir.resolve(scriptName);
                InputStream sourceStream = ScriptInjector.class.getResourceAsStream("/kubejs/server_scripts/" + scriptName);
                if (sourceStream == null) {
                    System.err.println("[Create: Draconic Evolution] Missing bundled script: " + scriptName);
                    continue;
                }
                byte[] bundledHash = hashStream(sourceStream);
                sourceStream.close();
                // Short-circuits, so hashFile is only reached when the target exists; equal hashes
                // leave the file untouched.
                boolean shouldCopy = !Files.exists(target) || !Arrays.equals(bundledHash, hashFile(target));
                if (shouldCopy) {
                    // The resource is opened again because the first stream was consumed by
                    // hashing.
                    try (InputStream in = ScriptInjector.class.getResourceAsStream("/kubejs/server_scripts/" + scriptName)) {
                        Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
                        System.out.println("[Create: Draconic Evolution] Updated: kubejs/server_scripts/" + scriptName);
                    }
                } else {
                    System.out.println("[Create: Draconic Evolution] Already up to date: " + scriptName);
                }
            }
            System.out.println("[Create: Draconic Evolution] All scripts ready! Use /reload to apply changes.");
        } catch (Exception e) {
            System.err.println("[Create: Draconic Evolution] Failed to inject scripts!");
            e.printStackTrace();
        }
    }

    private static byte[] hashStream(InputStream in) throws IOException {
        MessageDigest md = getDigest();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            md.update(buffer, 0, read);
        }
        return md.digest();
    }

    private static byte[] hashFile(Path path) throws IOException {
        // An empty array never equals a 32-byte SHA-256 digest, so a missing file compares as
        // changed.
        if (!Files.exists(path)) return new byte[0];
        try (InputStream in = Files.newInputStream(path)) {
            return hashStream(in);
        }
    }

    private static MessageDigest getDigest() {
        try {
            return MessageDigest.getInstance("SHA-256");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
