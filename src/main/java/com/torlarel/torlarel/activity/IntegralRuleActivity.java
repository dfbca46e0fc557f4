/*
 * Shows a fixed list of three question-and-answer rules about points, built in code and displayed
 * in order by IntegralRuleAdapter; nothing is fetched.
 */
package com.torlarel.torlarel.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.torlarel.torlarel.R;
import com.torlarel.torlarel.activity.base.BaseActivity;
import com.torlarel.torlarel.adapter.IntegralRuleAdapter;
import com.torlarel.torlarel.entity.IntegralRule;

import net.tsz.afinal.annotation.view.ViewInject;

public class IntegralRuleActivity extends BaseActivity
{

	public static final String		TAG	= IntegralRuleActivity.class.getSimpleName();
	@ViewInject(id = R.id.title)
	private TextView				title;
	private IntegralRuleAdapter		adapter;
	@ViewInject(id = R.id.listview)
	private ListView	listview;

	@Override
	protected void init(Bundle savedInstanceState)
	{
		setContentView(R.layout.activity_integral_rule);
		title.setText("积分规则");
		adapter = new IntegralRuleAdapter(mContext);
		IntegralRule rule1 = new IntegralRule("蚂蚁积分有什么用？", "蚂蚁积分是蚂蚁小课回馈给用户的福利，只有使用积分才能兑换由蚂蚁小课精心挑选的商品；");
		IntegralRule rule2 = new IntegralRule("蚂蚁积分怎么获得？", "下载App，成功购买课程的用户，即可获得相应的积分，消费1元获得1个积分，如此类推；");
		IntegralRule rule3 = new IntegralRule("蚂蚁积分有“有效期”吗？", "蚂蚁积分有效期为3年，从获得积分开始计算，3年内不使用将自动清零；");
		// Rows appear in the order they are added, and the adapter is attached after filling, so
		// the list shows all three at once.
		adapter.addData(rule1);
		adapter.addData(rule2);
		adapter.addData(rule3);
		listview.setAdapter(adapter);
	}
}
