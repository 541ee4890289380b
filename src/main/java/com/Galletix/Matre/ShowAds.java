/*
 * Links the game to Tapjoy. Construction requests a full-screen ad, registers a video listener and
 * fetches the point balance, and the balance callbacks set Matre.TnTNum and save it. ShowAds shows
 * the ad on the activity's UI thread. SubstarctTnt spends points and reports the outcome through
 * Matre's static flags.
 */
package com.Galletix.Matre;

import com.Galletix.Matre.Assets.ShowAd;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyFullScreenAdNotifier;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;
import com.tapjoy.TapjoyVideoNotifier;

public class ShowAds implements ShowAd, TapjoyFullScreenAdNotifier{
	public ShowAds(){
		final ShowAds ads=this;
		TapjoyConnect.getTapjoyConnectInstance().getFullScreenAdWithCurrencyID("YOUR_TAPJOY_APP_ID", this);
		TapjoyConnect.getTapjoyConnectInstance().setVideoNotifier(new TapjoyVideoNotifier() {
			public void videoStart() {}
			public void videoError(int statusCode) {}
			public void videoComplete() {
				// After each completed video a new ad is requested and the balance is read again,
				// so the saved TNT count follows the points earned.
				TapjoyConnect.getTapjoyConnectInstance().getFullScreenAdWithCurrencyID("YOUR_TAPJOY_APP_ID",ads);
				TapjoyConnect.getTapjoyConnectInstance().getTapPoints(
				  new TapjoyNotifier(){
						public void getUpdatePoints(String currencyName, int pointTotal) {
							Matre.TnTNum=pointTotal;
							Matre.saveTntPref();
						}
						public void getUpdatePointsFailed(String error) { }
		    	});
			}
		});
		TapjoyConnect.getTapjoyConnectInstance().getTapPoints(
			new TapjoyNotifier(){
				public void getUpdatePoints(String currencyName, int pointTotal) {
					Matre.TnTNum=pointTotal;
					Matre.saveTntPref();
				}
				public void getUpdatePointsFailed(String error) { }
				
		});
		
	}
	
	public void ShowAds() {
		// Runs on the UI thread through the static MainActivity.ME, which onCreate must have set.
		MainActivity.ME.runOnUiThread(new Runnable() {   public void run() {
	        TapjoyConnect.getTapjoyConnectInstance().showFullScreenAd();
			}
		});
	}

	public void getFullScreenAdResponse() {
    	/*
    	 * This tells us that we are ready to display full screen ads.
    	 */
    }
	
    public void getFullScreenAdResponseFailed(int error) {
    	/*
    	 * This tells us that an error has occured when trying to get full screen ad content.
    	 */
    }

	public void SubstarctTnt(final int amount) {
		// Without a network nothing is sent and no flags change, so Matre keeps waiting and TnTSub
		// stays stored for the next start.
		if(MainActivity.isInternet){
			TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(amount, new TapjoySpendPointsNotifier(){
			    public void getSpendPointsResponse(String currencyName, int pointTotal) {
					Matre.AddanswerArrived=true;
					Matre.Addsucceded=true;
					Matre.TnTNum-=amount;
			    }
			    public void getSpendPointsResponseFailed(String error) {
					Matre.AddanswerArrived=true;
					Matre.Addsucceded=false;
			    }
			});}
	}
}
