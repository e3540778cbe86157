// Stand-in for the store settings that app.deferred.DeferredRunner builds its task registry from: a
// renamed class of an SDK's internals that no registry serves under this name. Nothing reads a
// member of it.
package config;

public final class RegistryConfig {
}
