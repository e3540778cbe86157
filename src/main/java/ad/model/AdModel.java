package ad.model;

/**
 * The data a view binder shows.
 */
public interface AdModel {
}
