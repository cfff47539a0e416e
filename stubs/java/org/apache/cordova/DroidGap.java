/* Stand-in for Cordova 2.x (org.apache.cordova): DroidGap, an activity that shows a page in its
 * own WebView with JavaScript on. Not Cordova: no plugins, no JavaScript bridge. */
package org.apache.cordova;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DroidGap extends Activity {

	protected WebView appView;

	public void loadUrl(String url) {
		if (appView == null) {
			appView = new WebView(this);
			appView.getSettings().setJavaScriptEnabled(true);
			appView.setWebViewClient(new WebViewClient());
			setContentView(appView);
		}
		appView.loadUrl(url);
	}
}
