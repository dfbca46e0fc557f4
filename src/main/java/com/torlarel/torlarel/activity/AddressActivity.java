/*
 * Edits an existing delivery address or creates a new one, then sends it to the server. When the
 * launching intent carries an Address under TAG, the screen fills in its fields and shows the
 * delete control; otherwise a blank Address is created and the save counts as an addition. As the
 * user types, the text fields write into the shared address object, and the region picker result
 * fills in province, city and area. saveChild checks that object before calling the API. After a
 * successful save or delete, the stored Account is replaced with the one in the response and the
 * screen closes.
 */
package com.torlarel.torlarel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torlarel.torlarel.R;
import com.torlarel.torlarel.activity.base.BaseActivity;
import com.torlarel.torlarel.api.API;
import com.torlarel.torlarel.api.callback.CallBack;
import com.torlarel.torlarel.entity.Account;
import com.torlarel.torlarel.entity.Address;
import com.torlarel.torlarel.entity.Area;
import com.torlarel.torlarel.entity.ResultLogin;
import com.torlarel.torlarel.util.Util;
import com.torlarel.torlarel.widget.CustomToast;

import net.tsz.afinal.annotation.view.ViewInject;

public class AddressActivity extends BaseActivity implements View.OnClickListener {

	public static final String TAG = AddressActivity.class.getSimpleName();
	/**
	 * Request code used when starting AreaActivity; onActivityResult only accepts results that
	 * carry it.
	 */
	public static final int REQUESTCODE = 1;

	@ViewInject(id = R.id.title)
	private TextView title;
	@ViewInject(id = R.id.place)
	private TextView place;
	@ViewInject(id = R.id.street)
	private EditText street;
	@ViewInject(id = R.id.detail)
	private EditText detail;
	@ViewInject(id = R.id.submit)
	private Button save;

	/**
	 * True when no existing address was passed in; it tells API.saveAddress whether to create or
	 * update.
	 */
	private boolean isAdd;
	/**
	 * The address being edited. It is set on every path through init, and every text change and
	 * region pick is written here before saving.
	 */
	private Address address;

	/**
	 * Read once when the activity is created and used for the account id in both the save and the
	 * delete call.
	 */
	private Account account = Account.getAccount();

	@Override
	protected void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_address);

		save.setVisibility(View.VISIBLE);
		save.setOnClickListener(this);

		title.setText("编辑地址");

		// Missing extras and extras with no Address under TAG both lead to the same add mode.
		if (getIntent().getExtras() != null) {
			address = (Address) getIntent().getExtras().getSerializable(TAG);
			if (address != null) {
				// Only an existing address can be deleted, so the delete control stays hidden in
				// add mode.
				findViewById(R.id.delete).setVisibility(View.VISIBLE);
				showOldChild();
			} else {
				isAdd = true;
				address = new Address();
			}
		} else {
			isAdd = true;
			address = new Address();
		}

		street.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Each change copies the trimmed text into the model, so saveChild reads the
				// address object rather than the views.
				address.setStreet(street.getText().toString().trim());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		detail.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				address.setAddress(detail.getText().toString().trim());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

	}

	private void showOldChild() {
		// Region parts are joined with no separator, the same way onActivityResult builds the
		// label.
		place.setText(address.getProvince() + address.getCity()
				+ address.getArea());
		street.setText(address.getStreet());
		detail.setText(address.getAddress());
	}

	private void saveChild() {
		// Checks run in this order and only the first missing field is reported; the area is never
		// checked.
		if (TextUtils.isEmpty(address.getProvince())) {
			CustomToast.showText("请选择省份");
		} else if(TextUtils.isEmpty(address.getCity())){
			CustomToast.showText("请选择城市");
		} else if(TextUtils.isEmpty(address.getStreet())){
			CustomToast.showText("请输入街道");
		} else if(TextUtils.isEmpty(address.getAddress())){
			CustomToast.showText("请输入具体地址");
		} else {
			API.saveAddress(isAdd, account.getId(), address,
					new CallBack<ResultLogin>() {

						@Override
						public void prepare(String url) {
							showLoadingDialog("正在保存...");
						}
						
						@Override
						public void success(ResultLogin t) {
							// The response carries an account, so the locally stored one is
							// deleted and replaced with it before the screen closes.
							CustomToast.showText(t.getTips());
							Account account = Account.getAccount();
							if (account != null) {
								account.delete();
							}
							t.getRESPONSE_INFO().save();
							finish();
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

	private void deleteChild() {
		// Deletes by the address's own id; success is handled the same way as in saveChild.
		API.deleteAddress(account.getId(), address.getAddress_id(),
				new CallBack<ResultLogin>() {
					
					@Override
					public void prepare(String url) {
						showLoadingDialog("正在删除...");
					}
					
					@Override
					public void success(ResultLogin t) {
						CustomToast.showText(t.getTips());
						Account account = Account.getAccount();
						if (account != null) {
							account.delete();
						}
						t.getRESPONSE_INFO().save();
						finish();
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.submit:
			saveChild();
			break;
		case R.id.delete:
			deleteChild();
			break;
			
		case R.id.area:
			Util.go2ActivityForResult(mContext, AreaActivity.class,
					null, AddressActivity.REQUESTCODE, true);
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or any other request code leaves the address unchanged.
		if (requestCode == REQUESTCODE && resultCode == RESULT_OK) {
			// AreaActivity stores each chosen level under its TAG followed by the level number, so
			// keys 1 to 3 are read here as province, city and area.
			Area province = (Area) data.getSerializableExtra(AreaActivity.TAG + 1);
			Area city = (Area) data.getSerializableExtra(AreaActivity.TAG + 2);
			Area area = (Area) data.getSerializableExtra(AreaActivity.TAG + 3);
			StringBuffer placeStr = new StringBuffer();
			if(province != null){
				placeStr.append(province.getFdName());
				address.setProvince(province.getFdName());
			}
			if(city != null){
				placeStr.append(city.getFdName());
				address.setCity(city.getFdName());
			}
			if(area != null){
				placeStr.append(area.getFdName());
				address.setArea(area.getFdName());
			}else{
				address.setCity(province.getFdName());
				address.setArea(city == null ? "" : city.getFdName());
			}
			place.setText(placeStr.toString());
		}
	}

}
