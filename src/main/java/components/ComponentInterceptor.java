/*
 * Copies a registrar's components into a new list in the same order. Each named component is
 * replaced by one identical in every field except its factory, which becomes a y_2 built from the
 * name and the original component; components with a null name pass through unchanged.
 */
package components;

import androidx.camera.core.y_2;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import registry.RegisteredComponent;
import registry.RegistrarProcessor;

public class ComponentInterceptor implements RegistrarProcessor {

    @Override
    public final List process(ComponentRegistrar componentRegistrar) {
        ArrayList arrayList = new ArrayList();
        for (RegisteredComponent component : componentRegistrar.getComponents()) {
            String name = component.name;
            // Named components are rebuilt around a factory wrapper that carries their name
            if (name != null) {
                y_2 factory = new y_2(8, name, component);
                component = new RegisteredComponent(name, component.providedInterfaces, component.dependencies,
                        component.instantiation, component.type, factory, component.publishedEvents);
            }
            arrayList.add(component);
        }
        return arrayList;
    }
}
