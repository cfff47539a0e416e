/*
 * Map marker layer that keeps its items in a list, feeds them to the base overlay by index and
 * size, and opens a dialog with the item's title and snippet when one is tapped.
 */
package com.zenvito.map;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.OverlayItem;

import java.util.ArrayList;

/**
 * 地点标注图层: 保存加入的标注，点击标注时显示它的名称和说明。
 */
public class CustomItemizedOverlay extends ItemizedOverlay<OverlayItem> {

	private ArrayList<OverlayItem> mapOverlays = new ArrayList<OverlayItem>();

	private Context context;

	public CustomItemizedOverlay(Drawable defaultMarker, Context context) {
		super(defaultMarker);
		this.context = context;
	}

	// 加入一个标注
	public void addOverlay(OverlayItem overlay) {
		mapOverlays.add(overlay);
		// populate makes the base overlay read size and createItem again, so the new marker
		// appears.
		this.populate();
	}

	@Override
	protected OverlayItem createItem(int i) {
		// Indexes match insertion order in mapOverlays.
		return mapOverlays.get(i);
	}

	@Override
	public int size() {
		return mapOverlays.size();
	}

	// 点击标注时显示名称和说明
	@Override
	protected boolean onTap(int index) {
		OverlayItem item = mapOverlays.get(index);
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle(item.getTitle());
		dialog.setMessage(item.getSnippet());
		dialog.show();
		// Returning true marks the tap as handled.
		return true;
	}
}
