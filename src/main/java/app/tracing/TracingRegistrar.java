package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import s4.b_2;
import s4.f_2;

/// Replaces components with traceable delegates labeled by the component's name.
public final class TracingRegistrar implements f_2 {
    @Override
    public final List<b_2<?>> a(ComponentRegistrar registrar) {
        ArrayList<b_2<?>> components = new ArrayList<>();
        for (b_2<?> component : registrar.getComponents()) {
            // Unnamed components pass through unchanged. Named ones are rebuilt with every field
            // kept except the sixth, which becomes the tracing wrapper around the original. Output
            // order follows the registrar.
            String name = component.a;
            if (name != null) {
                TracedComponent factory = new TracedComponent(name, component);
                component = new b_2<>(name, component.b, component.c, component.d, component.e, factory, component.g);
            }
            components.add(component);
        }
        return components;
    }
}
