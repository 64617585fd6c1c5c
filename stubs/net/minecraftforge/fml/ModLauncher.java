// Stand-in for the Forge host: loads one mod and runs its common setup in the working directory.
package net.minecraftforge.fml;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class ModLauncher {
    public static void main(String[] args) throws Exception {
        // Forge scans jars for @Mod classes; this stub loads only the class named in args[0].
        Class<?> modClass = Class.forName(args[0]);
        Mod mod = modClass.getAnnotation(Mod.class);
        String modsToml = new String(ModLauncher.class.getResourceAsStream("/META-INF/mods.toml").readAllBytes());
        if (mod == null || !modsToml.contains("modId=\"" + mod.value() + "\"")) {
            System.err.println(args[0] + ": @Mod id not in META-INF/mods.toml");
            System.exit(1);
        }
        modClass.getConstructor().newInstance();
        FMLCommonSetupEvent event = new FMLCommonSetupEvent();
        FMLJavaModLoadingContext.get().getModEventBus().post(event);
        event.runWork();
    }
}
