// Stand-in for Forge: only what this mod uses.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class FMLCommonSetupEvent {
    private final List<Runnable> work = new ArrayList<>();

    public void enqueueWork(Runnable task) {
        work.add(task);
    }

    /** Runs the queued work, as the loader does on the main thread once the event has been posted. */
    public void runWork() {
        work.forEach(Runnable::run);
    }
}
