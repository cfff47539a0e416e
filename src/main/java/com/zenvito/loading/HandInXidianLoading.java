/*
 * Shows a full-screen splash layout, warns with a long toast when no active network is available,
 * and after a 500 ms delay moves the user on. A private preferences flag picks the target: while
 * the flag is missing or true, the intro pager activity opens; otherwise the main tab activity
 * opens. In both cases the splash finishes itself, and the flag is then written false, so the
 * intro appears only on the first launch that reaches the delayed step.
 */
package com.zenvito.loading;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.zenvito.main.HandInXidianMain;
import com.zenvito.main.R;

@SuppressLint({ "WorldReadableFiles", "HandlerLeak" })
public class HandInXidianLoading extends Activity {
	// Delay in milliseconds before the Runnable posted in onCreate runs.
	private final int SPLASH_DISPLAY_LENGTH = 500;
	
	@Override
   public void onConfigurationChanged(Configuration newConfig) {   
	
       super.onConfigurationChanged(newConfig);   
  
       if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE)   
  
       {   
          	
       }else if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT)   
  
       {   
          
       }   
       
   }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature has to be requested before setContentView, because requesting it
		// afterwards throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.loading);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   WindowManager.LayoutParams.FLAG_FULLSCREEN); //全屏显示
        ConnectivityManager manager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);  //网络的相关操作
		// getActiveNetworkInfo returns null when no network is active, which is why the check
		// tests null before isAvailable.
		NetworkInfo networkinfo = manager.getActiveNetworkInfo();
		//判断网络是否连接
		if(networkinfo == null || !networkinfo.isAvailable()){
			//网络未连接
			Toast toast = Toast.makeText(getApplicationContext(), "请检查网络连接...", Toast.LENGTH_LONG);
	         toast.show();
		}
		
		// The Handler is bound to the main looper, so run executes on the UI thread after the
		// delay; the offline toast above does not stop this navigation.
		new Handler().postDelayed(new Runnable(){   
			 
	        @Override  
	        public void run() {   
	        	
	        	SharedPreferences sf = getSharedPreferences("appname", Context.MODE_PRIVATE);
	        	// With a default of true, a fresh install that has no stored key counts as a first
	        	// run.
	        	boolean isFirst = sf.getBoolean("isfirst", true);
	        	
	        	if(isFirst){
	        		Intent i = new Intent();   
		            i.setClass(HandInXidianLoading.this, ScrollLayoutActivity.class);  
		            startActivity(i); 
		            // Finishing the splash keeps it off the back stack, so Back from the next
		            // screen does not return here.
		            HandInXidianLoading.this.finish();  
	        	}
	        	else{
	        		Intent intent = new Intent();   
		            intent.setClass(HandInXidianLoading.this, HandInXidianMain.class);  
		            startActivity(intent);   
		            HandInXidianLoading.this.finish();  
	        	}
	        	
	            // The flag is cleared after either branch; commit writes it synchronously before
	            // run returns.
	            SharedPreferences.Editor editor = sf.edit();
	    		editor.putBoolean("isfirst", false);
	    		editor.commit();
	        }   
	          
	       }, SPLASH_DISPLAY_LENGTH);  
	}
}
