/* Stand-in for the Tencent XG push SDK (com.tencent.android.tpush): a notification that was
 * clicked, with its title and content. */
package com.tencent.android.tpush;

public class XGPushClickedResult {

	private final String title;
	private final String content;

	public XGPushClickedResult(String title, String content) {
		this.title = title;
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}
}
