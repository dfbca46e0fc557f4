/*
 * Base for list adapters backed by an in-memory list. getView inflates a row from the layout at
 * the index given by the item's view type, attaches a ViewHolder as the row's tag and lets the
 * subclass fill the row in getItemView. The add, remove and clear methods change the list and then
 * call notifyDataSetChanged so the list view redraws.
 */
package com.torlarel.torlarel.adapter.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用 Adapter：getItemResource() 给出每种类型的布局（下标即类型），子类在 getItemView 中填充数据
 */
public abstract class SimpleBaseAdapter<T> extends BaseAdapter {
	protected Context context;
	private List<T> data = new ArrayList<T>();

	public SimpleBaseAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Returns the live list; changing it directly skips notifyDataSetChanged, so the caller must
	 * call it.
	 */
	public List<T> getDataSource() {
		return data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public T getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// getItemViewType must stay below this count; BaseAdapter's default type is 0, so a single
		// layout works without overriding it.
		return getItemResource().length;
	}

	/**
	 * 每种类型的布局，下标即 getItemViewType 返回的类型
	 */
	public abstract int[] getItemResource();

	/**
	 * 填充一行的数据，返回 convertView
	 */
	public abstract View getItemView(int position, View convertView, ViewHolder holder, int viewType);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int viewType = getItemViewType(position);
		ViewHolder holder;
		// A recycled row always carries the holder set here, and the list view hands back only
		// rows of the same view type, so the row's layout matches viewType.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(getItemResource()[viewType], parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		return getItemView(position, convertView, holder, viewType);
	}

	public void addData(T item) {
		data.add(item);
		notifyDataSetChanged();
	}

	public void addData(List<T> items) {
		data.addAll(items);
		notifyDataSetChanged();
	}

	public void addData(int position, T item) {
		data.add(position, item);
		notifyDataSetChanged();
	}

	public void remove(int position) {
		data.remove(position);
		notifyDataSetChanged();
	}

	public void clear() {
		data.clear();
		notifyDataSetChanged();
	}

	public class ViewHolder {
		private SparseArray<View> views = new SparseArray<View>();
		private View convertView;

		public ViewHolder(View convertView) {
			this.convertView = convertView;
		}

		@SuppressWarnings("unchecked")
		public <V extends View> V getView(int id) {
			// Each id is looked up once per row and then cached, so later binds of a recycled row
			// skip findViewById; an id that is not found caches null and is searched again on the
			// next call.
			View view = views.get(id);
			if (view == null) {
				view = convertView.findViewById(id);
				views.put(id, view);
			}
			return (V) view;
		}
	}
}
