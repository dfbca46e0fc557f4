/*
 * Lists a user's children, showing nickname, sex and birthday in each child_item row.
 */
package com.torlarel.torlarel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torlarel.torlarel.R;
import com.torlarel.torlarel.adapter.base.SimpleBaseAdapter;
import com.torlarel.torlarel.entity.Children;

/**
 * 宝宝列表
 * 
 */
public class ChildAdapter extends SimpleBaseAdapter<Children> {

	public ChildAdapter(Context context) {
		super(context);
	}

	@Override
	public int[] getItemResource() {
		return new int[] { R.layout.child_item };
	}

	@Override
	public View getItemView(int position, View convertView, ViewHolder holder,
			int viewType) {

		TextView name = (TextView) holder.getView(R.id.name);
		TextView sex = (TextView) holder.getView(R.id.sex);
		TextView birthday = (TextView) holder.getView(R.id.birthday);

		Children children = getItem(position);

		name.setText(children.getNickname());
		// Sex is stored as an int. The value 1 shows 男 (male); any other value, including 0 or an
		// unexpected code, shows 女 (female).
		sex.setText(children.getSex() == 1 ? "男" : "女");
		birthday.setText(children.getBirthday());

		return convertView;
	}

}
