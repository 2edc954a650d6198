/*
 * Sizes a ListView to the summed height of all its rows plus the dividers between them, so it can
 * show every row at once.
 */
package com.garlarix.airlinealliance.stroke.bean;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 当ScrollView嵌套ListView时 ListView高度自适应
 */
public class SetListViewHeightTool {

	public static void setListViewHeight(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null) {
			int totalHeight = 0;
			int len = listAdapter.getCount();
			for (int i = 0; i < len; i++) {
				// Each row is built fresh with a null convertView, so this costs one getView per
				// item.
				View listItem = listAdapter.getView(i, null, listView);
				// Zero specs mean UNSPECIFIED, so each row reports its natural height.
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// For example, three rows of 50 px with a 2 px divider give 150 + 2 × 2 = 154.
			params.height = totalHeight
					+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
			listView.setLayoutParams(params);
		}
	}
}
