/*
 * Declares the two calls ShowAds and SubstarctTnt(int time) that an implementer supplies.
 */
package com.Galletix.Matre.Assets;

public interface ShowAd {
	public void ShowAds();

	public void SubstarctTnt(int time);
}
