/*
 * Fetches a phone directory's category tree over HTTP as JSON. One request gets the top-level
 * array, and then one request per entry gets its children, keyed by the entry's "Did". Top-level
 * names go into topCate, and each child array fetched with status 200 is appended to lst, which
 * getChildDatas exposes. Call getPhoneTopCategory first; lst is never cleared, so repeated calls
 * append again.
 */
package com.zenvito.tel;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;

public class XdtelOnGetData {

	/**
	 * Connection timeout of 5000 ms and socket read timeout of 10000 ms, applied in getHttpClient.
	 */
	private static final int REQUEST_TIMEOUT = 5 * 1000;//设置请求超时5秒钟  
	private static final int SO_TIMEOUT = 10 * 1000; //设置等待数据超时10秒钟  
	private String BASE_URL = "http://tel.campus.example/submit.php";
	private List<String> topCate;
	/**
	 * Created once per instance and only appended to, unlike topCate, which is reset on each
	 * fetch.
	 */
	private List<JSONArray> lst = new ArrayList<JSONArray>();
	
	public XdtelOnGetData(){
		
	}
	/**
	 * use to prepare data for get top categories
	 * */
	public final JSONArray getPhoneTopCategory () {
		String url = BASE_URL + "?option=GetTopCate";
		String curl = BASE_URL + "?option=GetChildCate";  //get child categories
		HttpGet request = new HttpGet(url);
		JSONArray jsonArray = null;
		topCate = new ArrayList<String>();
		StringBuilder sbuilder = new StringBuilder();
		try {
			HttpClient client = getHttpClient();
			HttpResponse response = client.execute(request);
			System.out.println(response.getStatusLine().getStatusCode());
			// A non-200 top-level response skips all child requests, and the method returns null.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				BufferedReader reader = new BufferedReader(new InputStreamReader(
														   response.getEntity().getContent(), "UTF-8"));
				
				// readLine drops line breaks, so the body is joined into one string before
				// parsing.
				for(String s = reader.readLine(); s != null; s = reader.readLine()) {
					sbuilder.append(s);
				}
				Log.i("json_str", sbuilder.toString());
				jsonArray = new JSONArray(sbuilder.toString());
			    for (int i = 0; i < jsonArray.length(); i++) {
			    	System.out.println(curl + "&&cid=" + jsonArray.getJSONObject(i).getString("Did"));
			        topCate.add(jsonArray.getJSONObject(i).getString("Dname"));

			        // get child categories json
			        request = new HttpGet(curl + "&&cid=" + jsonArray.getJSONObject(i).getString("Did"));
					response = client.execute(request);
					int httpStatus = response.getStatusLine().getStatusCode();
					reader = new BufferedReader(new InputStreamReader(
						   		  	  response.getEntity().getContent(), "UTF-8"));
					System.out.println("CHttp Status " + i + ": " + httpStatus);
				    sbuilder = new StringBuilder();
				
					if (httpStatus == HttpStatus.SC_OK) {
						for(String s = reader.readLine(); s != null; s = reader.readLine()) {
							sbuilder.append(s);
						}				
						JSONArray cjsonArray = new JSONArray(sbuilder.toString());
						// Only successful child responses are added, so lst indexes line up with
						// the top-level array only when every child request succeeds; if entry 1
						// fails, lst[1] holds entry 2's children.
						lst.add(cjsonArray);
						System.out.println("Run to here..." + cjsonArray.length());
						for(int j = 0; j < cjsonArray.length(); j++) {
							System.out.println("json created--->"+
									cjsonArray.getJSONObject(j).getString("Dname"));  // show all categories in test
						}						
					    Log.i("json_str", sbuilder.toString());
					} else {
						System.out.println("Http Status " + i + ": " + httpStatus);
						// The body is left unread; consuming it frees the connection for the next request.
						EntityUtils.consume(response.getEntity());
					}
			    }				
			}
		} catch (Exception e) {
			// Any I/O or JSON error ends the loop. The return value is still the top-level array
			// if it was parsed before the failure, even though some children were not fetched.
			e.printStackTrace();
		}
		
		return jsonArray;
	}
	
	/**
	 * Builds a new client on each call, with the timeouts above.
	 */
	public HttpClient getHttpClient() {
	    BasicHttpParams httpParams = new BasicHttpParams();
	    HttpConnectionParams.setConnectionTimeout(httpParams, REQUEST_TIMEOUT);
	    HttpConnectionParams.setSoTimeout(httpParams, SO_TIMEOUT);
	    HttpClient client = new DefaultHttpClient(httpParams);
	    return client;
	}
	
	/**
	 * return all categories saved in list
	 * */
	public final List<JSONArray> getChildDatas () {
		// Returns the live list itself, which later fetches keep appending to.
		return lst;
	}
	
	
}
