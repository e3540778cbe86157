package app.tracing;

import android.os.Trace;

import s4.b_2;
import s4.e_2;
import s4.w_2;

/// A component factory that labels factory invocations with a trace section.
public final class TracedComponent implements e_2 {
    public final String sectionName;
    public final b_2 component;

    public TracedComponent(String sectionName, b_2 component) {
        this.sectionName = sectionName;
        this.component = component;
    }

    @Override
    public final Object c(w_2 thunk) {
        String sectionName = this.sectionName;
        b_2 component = this.component;
        // The section opens inside try so endSection in finally closes it even when the factory
        // throws, keeping this thread's sections balanced.
        try {
            Trace.beginSection(sectionName);
            return component.f.c(thunk);
        } finally {
            Trace.endSection();
        }
    }
}
