/*
 * Shows the children of the locally stored account in a list and returns the one the user taps to
 * the caller as the activity result, then closes.
 */
package com.torlarel.torlarel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.torlarel.torlarel.R;
import com.torlarel.torlarel.activity.base.BaseActivity;
import com.torlarel.torlarel.adapter.ChildAdapter;
import com.torlarel.torlarel.entity.Account;
import com.torlarel.torlarel.entity.Children;

import net.tsz.afinal.annotation.view.ViewInject;

public class ChildListActivity extends BaseActivity {
    public static final String TAG = ChildListActivity.class.getSimpleName();
    @ViewInject(id = R.id.title)
    private TextView title;
    @ViewInject(id = R.id.listview)
    private ListView listView;

    /**
     * Read once when the activity is constructed, so the list reflects the stored account at that
     * moment.
     */
    Account account = Account.getAccount();
    private ChildAdapter adapter;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_child_list);
        title.setText("我的孩子");
        adapter = new ChildAdapter(mContext);
        // The list is filled once here and is not reloaded while the screen stays open.
        adapter.addData(account.getChildren());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Children children = adapter.getItem(position);
                Intent data = new Intent();
                data.putExtra(TAG, children);
                // The chosen child goes in the extras under this class's TAG.
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

}
