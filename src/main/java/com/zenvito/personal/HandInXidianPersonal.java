/*
 * Shows a mobile web portal in a WebView under a custom title bar that has back and refresh
 * buttons. If there is no active network, it swaps in a no-network layout with a settings button
 * and a toast. loadUrl starts loading and shows a spinner dialog, which the WebViewClient's
 * onPageFinished dismisses; a load error swaps in an error layout. The back key steps through the
 * page history before leaving the screen, and onResume and onPause report to a statistics service.
 */
package com.zenvito.personal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;
import android.widget.ZoomButtonsController;

import com.baidu.mobstat.StatService;
import com.zenvito.main.R;

import java.lang.reflect.Field;

@SuppressLint("SetJavaScriptEnabled")
@SuppressWarnings("deprecation")
public class HandInXidianPersonal extends Activity{
	/**
	 * Set in onCreate and then kept even if the content view is later replaced.
	 */
	private WebView Pwebview = null;
	
	/**
	 * Replaced by each loadUrl call; the WebViewClient callbacks dismiss whichever dialog is
	 * current.
	 */
	private ProgressDialog dialog = null;
	
	
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	  
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
    	super.onConfigurationChanged(newConfig);//注意要调用父类方法  
        if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //在此添加横屏时的处理方法。
        }
        if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            
            //在此添加竖屏时的处理方法。
        }
    }
	    
	  
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A custom title must be requested before setContentView and filled with setFeatureInt
        // after it, which is the order used here.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.personal);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.personaltitle);
    	
        Pwebview = (WebView) findViewById(R.id.Pwebview);
        
    	// 定义Webview 添加显示缩放按钮  
        WebSettings ws = Pwebview.getSettings();  
        ws.setBuiltInZoomControls(true);     // support zoom  
        ws.setUseWideViewPort(true);           // 大视图模式  
        ws.setLoadWithOverviewMode(true);	// 和setUseWideViewPort(true)一起解决网页自适应问题  
        ws.setDefaultTextEncodingName("utf-8"); 	// default encoding  
        ws.setAppCacheEnabled(true);   
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);   
        ws.setRenderPriority(WebSettings.RenderPriority.HIGH);  
        ws.setJavaScriptEnabled(true);	// 与js交互  
        
          
		
		Pwebview.getSettings().setBlockNetworkImage(false); 
		// Looked up now, while the starting layout and title are in place, so the reference
		// survives the layout swap below.
		Button tbtn = (Button) findViewById(R.id.tbtn);
		
        //case of not connected to the network，需要获取系统连接状态的权限  
        ConnectivityManager Cmanager = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);  
        NetworkInfo netinfo = Cmanager.getActiveNetworkInfo();  
        // Both no active network and a network reported as unavailable count as offline.
        if(netinfo == null || !netinfo.isAvailable()) {  
			// Replaces the whole content view; Pwebview still points at the WebView from the first
			// layout.
			setContentView(R.layout.nowifi);
			
			Button setbtn = (Button) findViewById(R.id.setBTN);
    		setbtn.setOnClickListener(new View.OnClickListener() {
    			
    			@Override
    			public void onClick(View v) {
    				// Opens the system settings screen so the user can turn on a connection.
    				Intent intent = new Intent(Settings.ACTION_SETTINGS);
    				startActivity(intent);
    			}
    		});
			
			Toast toast = Toast.makeText(getApplicationContext(), "请连接网络, 查看详细内容...", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
        } else {
        	if (Pwebview != null) {  
				Pwebview.setWebViewClient(new WebViewClient() {  
					@Override  
					public void onPageFinished(WebView view, String url) {  
						// Dismisses the dialog created by the most recent loadUrl call.
						dialog.dismiss();  
						super.onPageFinished(view, url);  
					}
					@Override
					public void onReceivedError(WebView view, int errorCode, String description, String failingUrl){
                            Log.v("message","error");
                            // Any load error swaps the content for the error layout.
                            setContentView(R.layout.error);
                            super.onReceivedError(view, 404, description, failingUrl);
                    }
				});  
				loadUrl("http://web.xidian.edu.cn/wap/");  
			} 
        }
        	
        // 按钮监听
        
		tbtn.setOnClickListener(new View.OnClickListener() {  
			@Override  
			public void onClick(View v) {  
				HandInXidianPersonal.this.onBackPressed();
			}  
		});  
		
		Button fresh = (Button) findViewById(R.id.refresh);  
		// The null check lets this run when the current layout has no refresh button.
		if (fresh != null) {  
			fresh.setOnClickListener(new View.OnClickListener() {  

				@Override  
				public void onClick(View v) {  
					if (Pwebview != null) {  
						// clearCache(true) also deletes cached files on disk, so the next load
						// fetches the page again.
						Pwebview.clearCache(true);  
						if (Pwebview != null) {  
							// Installs a client that behaves the same as the first one, then
							// reloads through loadUrl, which shows a new dialog.
							Pwebview.setWebViewClient(new WebViewClient() {  
								@Override  
								public void onPageFinished(WebView view, String url) {  
									dialog.dismiss();  
									super.onPageFinished(view, url);  
								}  
								@Override
								public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
									Log.v("message", "error");
									setContentView(R.layout.error);
									super.onReceivedError(view, 404, description, failingUrl);
								}
							});  
							loadUrl("http://web.xidian.edu.cn/wap/");  
						}  
					}  
				}  
			});  
		}  

	}  

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first goes back one page in the WebView; only when there is no history does the
		// default handling close the screen.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && Pwebview.canGoBack()) {
			Pwebview.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * Starts the load and then shows a new spinner; the client callbacks run on the main thread
	 * after this returns, so dialog is already set when onPageFinished dismisses it.
	 */
	public void loadUrl(String url) {
		if (Pwebview != null) {
			Pwebview.loadUrl(url);// 加载指定URL
			dialog = new ProgressDialog(this);  
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);  
			dialog.setTitle("提示");  
			dialog.setMessage("加载中，请稍候...");  
			dialog.show();  
			Pwebview.reload();  
		}
	}
	
	
	/**
	 * Uses reflection to put a new zoom-buttons controller with hidden controls into WebView's
	 * private "mZoomButtonsController" field; if that field does not exist or cannot be set, it
	 * only prints the stack trace.
	 */
	public void setZoomControlGone(View view) {
        Class classType;
        Field field;
        try {
           classType = WebView.class;
           field = classType.getDeclaredField("mZoomButtonsController");
           field.setAccessible(true);
           ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(view);
           mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
           try {
              field.set(view, mZoomButtonsController);
           } catch (IllegalArgumentException e) {
              e.printStackTrace();
           } catch (IllegalAccessException e) {
              e.printStackTrace();
           }
        } catch (SecurityException e) {
           e.printStackTrace();
        } catch (NoSuchFieldException e) {
           e.printStackTrace();
        }
     }

	public void onResume() {  
        Log.w("Baidu Mobstat", "AC.OnResume()");  
        super.onResume();  
        // Forwards the resume and pause events to the statistics service after the superclass
        // call.
        StatService.onResume(this);  
    }  
  
    public void onPause() {  
        Log.w("Baidu Mobstat", "AC.onPause()");  
        super.onPause();  
        StatService.onPause(this);  
    }

  
}
