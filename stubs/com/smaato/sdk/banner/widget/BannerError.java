// Stand-in for Smaato's com.smaato.sdk.banner.widget.BannerError (no registry serves the Smaato
// SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.banner.widget;

public class BannerError {
}
