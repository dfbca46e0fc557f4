/*
 * Lists the cities returned by API.getOpenArea under the city currently held in AppContext;
 * tapping a row stores that City in AppContext and closes the screen, so the choice is read back
 * from AppContext, not returned as a result.
 */
package com.torlarel.torlarel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.torlarel.torlarel.AppContext;
import com.torlarel.torlarel.R;
import com.torlarel.torlarel.activity.base.BaseActivity;
import com.torlarel.torlarel.adapter.CityAdapter;
import com.torlarel.torlarel.api.API;
import com.torlarel.torlarel.api.callback.CallBack;
import com.torlarel.torlarel.entity.City;
import com.torlarel.torlarel.entity.ResultCity;
import com.torlarel.torlarel.widget.CustomToast;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 城市列表
 */
public class SelectCityActivity extends BaseActivity {

    @ViewInject(id = R.id.service_city_list)
    private ListView listView;
    @ViewInject(id = R.id.locate_city)
    private TextView locate_city;

    private CityAdapter adapter;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_selectcity);
        // Shows the city already held in AppContext before the list loads.
        locate_city.setText(AppContext.getCity().getCity());

        adapter = new CityAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The row position indexes the adapter's data directly, so the list must have no
                // header rows.
                City city = adapter.getDataSource().get(position);
                AppContext.setCity(city);
                finish();
            }

        });

        getData();
    }

    private void getData() {
        API.getOpenArea(new CallBack<ResultCity>() {

            @Override
            public void success(ResultCity t) {
                // Appends the returned cities; getData runs once, from init, so the list is filled
                // once per screen.
                adapter.addData(t.getRESPONSE_INFO().getList());
            }

            @Override
            public void prepare(String url) {
                showLoadingDialog();
            }

            @Override
            public void failure(int retCode, String description) {
                CustomToast.showText(description);
            }

            @Override
            public void end() {
                dismissLoadingDialog();
            }
        });
    }
}
