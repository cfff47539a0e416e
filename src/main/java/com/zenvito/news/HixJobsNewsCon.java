/*
 * Shows one page in a WebView: onCreate applies zoom, wide-viewport, cache and JavaScript
 * settings, then loads the address that the news list screens pass under the "contUrl" extra.
 */
package com.zenvito.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zenvito.main.R;

@SuppressLint("SetJavaScriptEnabled")
public class HixJobsNewsCon extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hix_jobs_news_con);
		
		WebView wv = (WebView) findViewById(R.id.wv_jobsNewsCon);
		WebSettings ws = wv.getSettings();  
        ws.setBuiltInZoomControls(true);     // support zoom  
        ws.setUseWideViewPort(true);           // 大视图模式  
        ws.setLoadWithOverviewMode(true);	// 和setUseWideViewPort(true)一起解决网页自适应问题  
        ws.setDefaultTextEncodingName("utf-8"); 	// default encoding  
        ws.setAppCacheEnabled(true);   
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);   
        ws.setJavaScriptEnabled(true);	// 与js交互  
        // File access is switched off, so file URLs are not opened in this view.
        ws.setAllowFileAccess(false);
        ws.setRenderPriority(WebSettings.RenderPriority.HIGH);  

        Intent IntJobsUrl = getIntent();
        System.out.println(IntJobsUrl.getStringExtra("contUrl"));
        // Loads the "contUrl" extra, which must match the key the list screens put.
        wv.loadUrl(IntJobsUrl.getStringExtra("contUrl"));
	} 
}
