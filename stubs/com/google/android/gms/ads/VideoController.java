// Stand-in for Google Mobile Ads' VideoController (an ad service, not rebuilt): controls nothing.
package com.google.android.gms.ads;

public class VideoController {
}
