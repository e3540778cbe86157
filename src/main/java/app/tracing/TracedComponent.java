/*
 * Component factory that runs the wrapped component's own factory inside a trace section named by
 * sectionName.
 */
package app.tracing;

import android.os.Trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/// A component factory that labels factory invocations with a trace section.
public final class TracedComponent implements ComponentFactory<Object> {
    public final String sectionName;
    public final Component<?> component;

    public TracedComponent(String sectionName, Component<?> component) {
        this.sectionName = sectionName;
        this.component = component;
    }

    @Override
    public final Object create(ComponentContainer thunk) {
        String sectionName = this.sectionName;
        Component<?> component = this.component;
        try {
            Trace.beginSection(sectionName);
            // endSection runs in finally, so the section closes even when the inner factory
            // throws, keeping begin and end paired on this thread.
            return component.getFactory().create(thunk);
        } finally {
            Trace.endSection();
        }
    }
}
