// Stand-in for the Amazon ad banner: no ad service runs here, so it only keeps whether the banner
// shows.
package com.social.Amazon;

public class AmazonAd {
	public static boolean showing;

	public static void hideAd() {
		showing = false;
	}

	public static void showAd() {
		showing = true;
	}
}
