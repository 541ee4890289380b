/*
 * Hosts the game on Android. onCreate checks for a network and builds a full-screen RelativeLayout
 * that holds the libGDX view of a new Matre game. It then connects the Tapjoy SDK and gives Matre
 * a ShowAds object through the static adShow field. Static fields let other classes reach the
 * activity and the network flag, and onPause and onResume pass lifecycle events on to the Tapjoy
 * instance.
 */
package com.Galletix.Matre;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.tapjoy.TapjoyConnect;

public class MainActivity extends AndroidApplication{
	public static RelativeLayout layout;
	/**
	 * Set in onCreate, because ShowAds posts its ad display to this activity's UI thread.
	 */
	public static MainActivity ME;
	public static boolean isInternet=false;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        ME=this;

        ConnectivityManager connectivityManager = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);  
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();  
        // This is true whenever the system reports any active network info, and it is checked only
        // once here and never refreshed. ShowAds does not spend points while it stays false.
        if(activeNetInfo!=null)  
        	isInternet=true;
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
       
        layout = new RelativeLayout(this);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(
				              WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				              WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        View gameView = initializeForView(new Matre(), cfg);
        layout.addView(gameView);
        
        
        
        // This has to come before ShowAds is constructed, because its constructor uses the connect
        // instance.
        TapjoyConnect.requestTapjoyConnect(getApplicationContext(), "YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY");
        ShowAds s=new ShowAds();
        Matre.adShow=s;
        setContentView(layout);
    }
    
    @Override
    public void onPause() { 
        super.onPause(); 
        /**
        * Call TapjoyConnect.getTapjoyConnectInstance().appPause() in the 
        * Activity.onPause() method. 
        **/ 
        TapjoyConnect.getTapjoyConnectInstance().appPause(); 
    } 
     
    /**
     * This method is called on resume.
     **/ 
    @Override
    public void onResume() { 
        super.onResume(); 
        /**
        * Call TapjoyConnect.getTapjoyConnectInstance().appResume() in the 
        * Activity.onResume() method. 
        **/ 
        TapjoyConnect.getTapjoyConnectInstance().appResume(); 
    }

}
