package app.deferred;

import config.RegistryConfig;

/**
 * Where a runner's tasks are kept, made from the runner's store settings.
 */
public final class TaskRegistry {
    public final RegistryConfig config;

    public TaskRegistry(RegistryConfig config) {
        this.config = config;
    }
}
