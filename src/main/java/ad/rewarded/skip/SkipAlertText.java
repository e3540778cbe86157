package ad.rewarded.skip;

import androidx.annotation.NonNull;

/**
 * Class holds text messages for skip alert dialog
 */
public final class SkipAlertText {

    // constant to use title message for skip alert dialog.
    @NonNull
    public final String titleText;

    // constant to use  message for skip alert dialog.

    @NonNull
    public final String messageText;

    // constant to use  resume message for skip alert dialog.
    @NonNull
    public final String resumeButtonText;
    /**
     * Text for the button that closes the ad. Like the other texts, it is fixed at construction.
     */
    @NonNull
    public final String closeButtonText;

    /**
     * Public constructor to initialize all the argument instances.
     *  @param title          Title message.
     * @param message        Message text.
     * @param resumeText     Resume text message.
     * @param closeText      Close text message
     */
    public SkipAlertText(
            @NonNull final String title,
            @NonNull final String message,
            @NonNull final String resumeText,
            @NonNull final String closeText) {

        // All four texts are required and used unchanged by the skip alert dialog.
        titleText = title;
        messageText = message;
        resumeButtonText = resumeText;
        closeButtonText = closeText;
    }
}
