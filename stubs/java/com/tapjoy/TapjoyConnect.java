/*
 * Stand-in for the Tapjoy ad service's SDK, which can't be had here. It has no ad and no points to
 * give: ad and point requests answer through their failure callbacks, and showFullScreenAd shows
 * nothing but counts that it was asked. Only a test's own call (givePoints, finishVideo) gives it a
 * point balance or finishes a video.
 */
package com.tapjoy;

import android.content.Context;

public class TapjoyConnect {
	private static TapjoyConnect instance;
	private TapjoyVideoNotifier videoNotifier;
	private Integer points;
	public int adsShown = 0;
	public boolean paused = false;

	public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
		instance = new TapjoyConnect();
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public void getFullScreenAdWithCurrencyID(String currencyId, TapjoyFullScreenAdNotifier notifier) {
		notifier.getFullScreenAdResponseFailed(-1);
	}

	public void setVideoNotifier(TapjoyVideoNotifier notifier) {
		videoNotifier = notifier;
	}

	public void showFullScreenAd() {
		adsShown++;
	}

	public void getTapPoints(TapjoyNotifier notifier) {
		if (points == null)
			notifier.getUpdatePointsFailed("no ad service");
		else
			notifier.getUpdatePoints("TNT", points);
	}

	public void spendTapPoints(int amount, TapjoySpendPointsNotifier notifier) {
		if (points == null || points < amount) {
			notifier.getSpendPointsResponseFailed("no ad service");
		} else {
			points -= amount;
			notifier.getSpendPointsResponse("TNT", points);
		}
	}

	public void appPause() {
		paused = true;
	}

	public void appResume() {
		paused = false;
	}

	/** For tests only: the balance the service holds. */
	public void givePoints(int balance) {
		points = balance;
	}

	/** For tests only: the video the service would have shown ends. */
	public void finishVideo() {
		videoNotifier.videoComplete();
	}
}
