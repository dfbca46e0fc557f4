/*
 * Binds notice entities into notice_item rows, showing an HTML-rendered title, a formatted
 * creation time and plain content text. One SimpleDateFormat belongs to each adapter instance and
 * is reused for every row it draws.
 */
package com.torlarel.torlarel.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.torlarel.torlarel.R;
import com.torlarel.torlarel.adapter.base.SimpleBaseAdapter;
import com.torlarel.torlarel.entity.Notice;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 通知列表的adapter
 */
public class NoticeAdapter extends SimpleBaseAdapter<Notice> {
	private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public NoticeAdapter(Context context) {
		super(context);
	}

	@Override
	public int[] getItemResource() {
		return new int[] { R.layout.notice_item };
	}

	@Override
	public View getItemView(int position, View convertView, ViewHolder holder, int type) {
		final TextView title = holder.getView(R.id.title);
		TextView time = holder.getView(R.id.time);
		TextView description = holder.getView(R.id.description);

		Notice notice = getItem(position);
		title.setText(Html.fromHtml(notice.getTitle()));
		// The creation time is treated as seconds and multiplied by 1000L into the milliseconds
		// Date expects. The L keeps the product in long arithmetic, so 1500000000 becomes
		// 1500000000000 without int overflow.
		time.setText(format.format(new Date(notice.getCreate_time() * 1000L)));
		description.setText(notice.getContent());
		return convertView;
	}

}
