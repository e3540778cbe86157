// Stand-in for Smaato's com.smaato.sdk.richmedia.mraid.dataprovider.MraidExposureProperties (no
// registry serves the Smaato SDK): the members the app's copied Smaato code calls. No Smaato ad
// loads here.
package com.smaato.sdk.richmedia.mraid.dataprovider;

public class MraidExposureProperties {
}
