// Stand-in for ironSource's renamed app lifecycle listener com.ironsource.lifecycle.c_2 (no registry
// serves the ironSource SDK): told when the app goes to the background.
package com.ironsource.lifecycle;

public interface c_2 {
    void b();
}
