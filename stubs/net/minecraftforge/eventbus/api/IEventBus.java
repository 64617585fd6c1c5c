// Stand-in for Forge: only what this mod uses.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashSet;
import java.util.Set;

public class IEventBus {
    private final Set<Class<?>> targets = new LinkedHashSet<>();

    public void register(Class<?> target) {
        targets.add(target);
    }

    public void post(Object event) throws ReflectiveOperationException {
        for (Class<?> target : targets) {
            for (Method method : target.getMethods()) {
                // Unlike Forge, this stub runs only the static handlers of registered classes and
                // cannot register instances.
                if (Modifier.isStatic(method.getModifiers()) && method.isAnnotationPresent(SubscribeEvent.class)
                        && method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(null, event);
                }
            }
        }
    }
}
