package app.tracing;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;


/// Replaces components with traceable delegates labeled by the component's name.
public final class TracingRegistrar implements ComponentRegistrarProcessor {
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final List<Component<?>> processRegistrar(ComponentRegistrar registrar) {
        ArrayList<Component<?>> components = new ArrayList<>();
        for (Component<?> component : registrar.getComponents()) {
            // Unnamed components pass through unchanged. Named ones are rebuilt with every part
            // kept except the factory, which becomes the tracing wrapper around the original.
            // Output order follows the registrar.
            String name = component.getName();
            if (name != null) {
                TracedComponent factory = new TracedComponent(name, component);
                component = ((Component) component).withFactory(factory);
            }
            components.add(component);
        }
        return components;
    }
}
