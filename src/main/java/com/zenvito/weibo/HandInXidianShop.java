/*
 * Opens a remote shop page in a WebView when a network connection is available, and otherwise
 * swaps in a no-network layout whose button opens the system settings. JavaScript alerts from the
 * page appear as native dialogs, and the page starts at a 135 percent scale. loadUrl creates the
 * spinner dialog pd, and the WebViewClient set just before it dismisses pd when the page finishes;
 * a load error replaces the whole content view with an error layout. A refresh button, if the
 * current layout has one, clears the cache and loads the page again through an equivalent client.
 * Back walks WebView history, and otherwise stops loading, closes the dialog and finishes.
 */
package com.zenvito.weibo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.zenvito.main.R;

@SuppressLint("SetJavaScriptEnabled") public class HandInXidianShop extends Activity {
	private WebView shopwebview = null;
	private ProgressDialog pd = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView and the title layout set
        // after it; the reverse order throws.
        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_hand_in_xidian_shop);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.shop_title);
		
		shopwebview=(WebView) findViewById(R.id.xidianshop);
        WebSettings ws = shopwebview.getSettings();   
        ws.setBuiltInZoomControls(true);  //  是否启用内置缩放工具，默认false   
        ws.setUseWideViewPort(true);      //  是否支持viewport属性，默认false   
        ws.setLoadWithOverviewMode(true); //  缩小内容以适应屏幕宽度   
        ws.setDefaultTextEncodingName("utf-8");
        ws.setAppCacheEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        ws.setJavaScriptEnabled(true);
        ws.setRenderPriority(RenderPriority.HIGH);
        // The value is a percentage, so content starts at 135 percent of its size rather than the
        // WebView's own choice.
        shopwebview.setInitialScale(135);

        shopwebview.setWebChromeClient(new WebChromeClient(){
    		@Override
    		public boolean onJsAlert(WebView view, String url, String message,
    				final JsResult result) {
                // Shows the page's alert text in a native dialog; the null listener means the OK
                // button only closes it.
                new AlertDialog.Builder(view.getContext())
                .setTitle("提示：")
                .setMessage(message)
                .setPositiveButton("确定", null)
                .create().show();
    			
    		    // Confirming at once lets the page's alert() call return without waiting for the
    		    // button, and returning true stops the WebView from showing its own dialog as
    		    // well.
    		    result.confirm();

    		    return true;
    		}
    		
    	});
		
		Button tbtn = (Button)findViewById(R.id.tbtn_shop);
		ConnectivityManager  Cmanager =(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
	    // getActiveNetworkInfo returns null when no network is active, which the check below
	    // treats the same as an unavailable network.
	    NetworkInfo netinfo = Cmanager.getActiveNetworkInfo();
		
	    if(netinfo!=null&&netinfo.isAvailable()){
	    	if(shopwebview!=null){
	    		shopwebview.setWebViewClient(new WebViewClient(){
			        @Override
			        public void onPageFinished(WebView view, String url)
			        {
						// pd is set by loadUrl on the same main thread that started the load, so
						// it exists by the time this callback runs.
						pd.dismiss();
			            super.onPageFinished(view, url);
			        }
			        
			        @Override
			        public void onReceivedError(WebView view, int errorCode,
	                        String description, String failingUrl) {
			        	Log.v("message", "error");
			            // Replaces the whole screen with the error layout, so the WebView is no
			            // longer shown after any failed load.
			            setContentView(R.layout.error);                           
			            super.onReceivedError(view, 404, description, failingUrl);
			        }
				});
				loadUrl("http://shop.app-maker.example/");
			}
	    } else {
	    	// With no network the WebView is never loaded and this layout takes its place.
	    	setContentView(R.layout.nowifi);
	    	Button setbtn=(Button) findViewById(R.id.setBTN);
	    	setbtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// ACTION_SETTINGS opens the top-level system settings screen, where the user
					// can turn on a network.
					Intent intent=new Intent(Settings.ACTION_SETTINGS);
		    		startActivity(intent);
				}
			});
	    	Toast toast=Toast.makeText(getApplicationContext()
    			  , "请连接网络, 查看详细内容...", Toast.LENGTH_LONG);
    		  // Gravity CENTER with zero x and y offsets puts the toast in the middle of the
    		  // screen.
    		  toast.setGravity(Gravity.CENTER, 0, 0);  //这里是屏幕的中心
    		  toast.show();
	    }
		
		
		tbtn.setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		// findViewById returns null when the current content view has no view with this id, so the
		// listener is only attached when a refresh button exists.
		Button fresh=(Button) findViewById(R.id.refresh);
		if(fresh!=null){
			fresh.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(shopwebview!=null){
						// true also deletes the disk cache, so the next load fetches the page
						// again instead of reusing cached files.
						shopwebview.clearCache(true);
						if(shopwebview!=null){
							// Replaces the current client with one that dismisses the new pd
							// created by loadUrl and shows the error layout on failure.
							shopwebview.setWebViewClient(new WebViewClient(){
								@Override
								public void onPageFinished(WebView view, String url) {
									pd.dismiss();
						            super.onPageFinished(view, url);
								}
								@Override
								public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
									Log.v("message", "error");
									setContentView(R.layout.error);
									super.onReceivedError(view, 404, description, failingUrl);
								}
							});
							loadUrl("http://shop.app-maker.example/");
						}
					}
				}
			});
		}
		
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
 	    boolean b;
 	    if ((keyCode==KeyEvent.KEYCODE_BACK)&&shopwebview.canGoBack()){
 	    	shopwebview.goBack();
 	    	b=true;
 	    }else{
 	    	// With no history left, Back stops any load in progress and dismisses the dialog so it
 	    	// does not stay on screen past finish.
 	    	if(keyCode==KeyEvent.KEYCODE_BACK){
 	    		shopwebview.stopLoading();
 	    		if(pd!=null){
 	    			pd.dismiss();
 	    		}
 	    		finish();
 	    	}
 	    	b=super.onKeyDown(keyCode, event);
 	    }
 	  return b; 
   }
	
	public void loadUrl(String url){
		   if(shopwebview!=null){
			   shopwebview.loadUrl(url);
			   // Each call makes a new dialog and drops the old reference, so the page-finished
			   // callback dismisses only the latest one.
			   pd = new ProgressDialog(this);
			   pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			   pd.setTitle("提示");
			   pd.setMessage("加载中，请稍候...");
			   pd.show();
			   shopwebview.reload();		   
		    }
	}
	@Override
	public void onResume() {
	    Log.w("Baidu Mobstat", "AC.OnResume()");
	    super.onResume();
	    // Paired with StatService.onPause below, so Mobstat records when this screen is shown and
	    // left.
	    StatService.onResume(this);
	}

	@Override
	public void onPause() {
	    Log.w("Baidu Mobstat", "AC.onPause()");
	    super.onPause();
	    StatService.onPause(this);
	}

}
