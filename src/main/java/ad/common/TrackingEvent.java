package ad.common;

/**
 * The events of a video ad that are tracked.
 */
public enum TrackingEvent {
    CLICKED,
    ICON_CLICKED,
    COMPLETE
}
