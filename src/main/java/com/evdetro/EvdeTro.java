package com.evdetro;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(EvdeTro.MODID)
public class EvdeTro {
    public static final String MODID = "evdetro";

    public EvdeTro() {
        // Registers the static @SubscribeEvent methods of ScriptInjector on the mod event bus.
        FMLJavaModLoadingContext.get().getModEventBus().register(ScriptInjector.class);
    }
}
