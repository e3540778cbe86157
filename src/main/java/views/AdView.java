package views;

/**
 * A renderer that draws one bid's ad into its view.
 */
public interface AdView {
}
