/*
 * Marker type with no methods; click listeners cast instances to VastRenderer.
 */
package app.vast;

public interface AdRendererHost {

    interface ClickHandler {

    }
}
