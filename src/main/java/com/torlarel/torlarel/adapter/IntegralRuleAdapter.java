/*
 * Shows points rules as question-and-answer pairs, one integral_rule_item row per IntegralRule,
 * with plain text only.
 */
package com.torlarel.torlarel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torlarel.torlarel.R;
import com.torlarel.torlarel.adapter.base.SimpleBaseAdapter;
import com.torlarel.torlarel.entity.IntegralRule;

public class IntegralRuleAdapter extends SimpleBaseAdapter<IntegralRule> {

	public IntegralRuleAdapter(Context context) {
		super(context);
	}

	@Override
	public int[] getItemResource() {
		return new int[] { R.layout.integral_rule_item };
	}

	@Override
	public View getItemView(int position, View convertView, ViewHolder holder,
			int viewType) {

		TextView question = (TextView) holder.getView(R.id.question);
		TextView answer = (TextView) holder.getView(R.id.answer);

		IntegralRule rule = getItem(position);
		// Binding is just the two text fields, with no images, listeners or visibility changes to
		// reset on recycled rows.
		question.setText(rule.getQuestion());
		answer.setText(rule.getAnswer());
		return convertView;
	}

}
