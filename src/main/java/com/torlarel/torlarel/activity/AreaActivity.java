/*
 * Lets the user step down a region tree loaded from the bundled area.json, one screen per level,
 * and returns the chosen path to the caller. Each instance lists the areas whose parent id equals
 * the int passed under TAG, or 0 when it is started without extras. The parsed list, the choices
 * made so far and the open instances are static, so all stacked screens share them. Picking an
 * area that has children opens another instance one level down. Picking a leaf calls complete,
 * which packs the choices into one result, clears the shared state and finishes every open
 * instance.
 */
package com.torlarel.torlarel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.torlarel.torlarel.R;
import com.torlarel.torlarel.activity.base.BaseActivity;
import com.torlarel.torlarel.adapter.AreaAdapter;
import com.torlarel.torlarel.entity.Area;
import com.torlarel.torlarel.util.Util;
import com.torlarel.torlarel.widget.CustomToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 选择省市区
 */
public class AreaActivity extends BaseActivity {

	public static final String TAG = AreaActivity.class.getSimpleName();
	/**
	 * Every open instance is kept here, until it is destroyed, so complete() can set the result on
	 * all of them and finish them all.
	 */
	private static List<Activity> activities = new ArrayList<Activity>();
	/**
	 * The whole parsed tree, parsed again by each instance in showData and set to null by
	 * complete.
	 */
	private static List<Area> areas;
	/**
	 * The chosen area for each level, keyed by that area's level number.
	 */
	private static SparseArray<Area> selectedAreas = new SparseArray<Area>();

	@ViewInject(id = R.id.title)
	private TextView title;
	@ViewInject(id = R.id.listview)
	private ListView listView;

	private AreaAdapter adapter;
	private int parentId;

	@Override
	protected void init(Bundle savedInstanceState) {
		activities.add(this);
		setContentView(R.layout.activity_area);
		title.setText("选择地区");

		if (getIntent().getExtras() != null) {
			parentId = getIntent().getExtras().getInt(TAG);
		}
		adapter = new AreaAdapter(mContext);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Area area = adapter.getItem(position);
				// Putting under the same level replaces any earlier choice at that level.
				selectedAreas.put(area.getFdLevel(), area);
				// Choices made deeper before the user backed up to this level no longer hold.
				for (int i = selectedAreas.size() - 1; i >= 0; i--) {
					if (selectedAreas.keyAt(i) > area.getFdLevel()) selectedAreas.removeAt(i);
				}
				if (hasChild(area.getId())) {
					Bundle bundle = new Bundle();
					bundle.putInt(TAG,
							adapter.getItem(position).getId());
					Util.go2Activity(mContext, AreaActivity.class, bundle, true);
				} 
				else {
					//完成
					complete();
				}
			}
		});
		showData();
	}

	private void showData() {
		try {
			String json = Util.inputstream2String(getAssets()
					.open("area.json"));
			areas = JSON.parseArray(json, Area.class);
			adapter.clear();
			for (int i = 0; i < areas.size(); i++) {
				Area area = areas.get(i);
				// Only direct children of parentId are listed; the whole file is scanned for each
				// screen.
				if (area.getFdParentId() == parentId) {
					adapter.addData(area);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			CustomToast.showText("数据解析异常");
		}
	}

	/**
	 * Linear scan that stops as soon as any area names id as its parent.
	 */
	private boolean hasChild(int id) {
		boolean hasChild = false;
		for (int i = 0; i < areas.size(); i++) {
			Area area = areas.get(i);
			if (area.getFdParentId() == id) {
				hasChild = true;
				break;
			}
		}
		return hasChild;
	}

	private void complete() {
		Intent data = new Intent();
		for (int i=0; i<selectedAreas.size(); i++) {
			Area area = selectedAreas.get(selectedAreas.keyAt(i));
			// Keys are TAG followed by the level; AddressActivity reads them back for levels 1 to
			// 3.
			data.putExtra(TAG + area.getFdLevel(), area);
		}
		areas.clear();
		areas = null;
		selectedAreas.clear();
		// Walks from the newest instance down, so every screen in the chain gets the same result
		// and closes.
		for (int i=activities.size()-1; i>=0; i--) {
			activities.get(i).setResult(Activity.RESULT_OK, data);
			activities.get(i).finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Removing this instance keeps complete from setting a result on a destroyed screen.
		activities.remove(this);
		super.onDestroy();
	}
}
