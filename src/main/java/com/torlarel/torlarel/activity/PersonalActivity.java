/*
 * Shows and edits the signed-in account's profile: avatar, nickname, gender, birthday, phone,
 * first address and children. init binds the layout and the child list, then showData copies the
 * stored Account into the views, and onResume reloads them when a different stored account record
 * appears. A picked photo goes from onReceivePhoto to uploadHead, which keeps the server's
 * returned value in headPath. save() writes the views back into the same Account, sends it with
 * API.editInfo and, on success, replaces the stored account with the server's copy and closes the
 * screen.
 */
package com.torlarel.torlarel.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.torlarel.torlarel.R;
import com.torlarel.torlarel.activity.base.PhotoBaseActivity;
import com.torlarel.torlarel.adapter.ChildAdapter;
import com.torlarel.torlarel.api.API;
import com.torlarel.torlarel.api.callback.CallBack;
import com.torlarel.torlarel.entity.Account;
import com.torlarel.torlarel.entity.Address;
import com.torlarel.torlarel.entity.Children;
import com.torlarel.torlarel.entity.ResultLogin;
import com.torlarel.torlarel.entity.ResultUpload;
import com.torlarel.torlarel.util.ImageLoaderConfigFactory;
import com.torlarel.torlarel.util.LogUtil;
import com.torlarel.torlarel.util.Util;
import com.torlarel.torlarel.widget.CustomToast;
import com.torlarel.torlarel.widget.RoundImageView;
import com.torlarel.torlarel.widget.SquareListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class PersonalActivity extends PhotoBaseActivity implements View.OnClickListener {

    @ViewInject(id = R.id.title)
    private TextView title;
    @ViewInject(id = R.id.name)
    private EditText name;
    @ViewInject(id = R.id.phone)
    private TextView phone;
    @ViewInject(id = R.id.sex)
    private TextView sex;
    @ViewInject(id = R.id.birthday)
    private TextView birthday;
    @ViewInject(id = R.id.address)
    private TextView place;
    @ViewInject(id = R.id.add)
    private Button add;
    @ViewInject(id = R.id.image)
    private RoundImageView image;

    @ViewInject(id = R.id.submit)
    private Button save;

    @ViewInject(id = R.id.listview)
    private SquareListView listview;

    private ChildAdapter adapter;

    private AlertDialog genderDialog;

    private DatePickerDialog datePickerDialog;

    /**
     * Server-side value from a successful avatar upload; it stays null until then, and save()
     * overwrites the avatar only when it is non-empty.
     */
    private String headPath;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options = ImageLoaderConfigFactory.buildSquareAgentThumbnails(R.drawable.ic_head);

    /**
     * Read once when the activity is built; onResume may swap it for a newer stored account, and
     * save() mutates this same object before sending it.
     */
    private Account account = Account.getAccount();

    @Override
    protected void init(Bundle savedInstanceState) {
        // The fields below are views of this layout, so it is set before any of them is used.
        setContentView(R.layout.activity_personal);
        title.setText("个人中心");
        save.setVisibility(View.VISIBLE);
        save.setOnClickListener(this);


        adapter = new ChildAdapter(mContext);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's Children object is passed serialized under ChildActivity.TAG, so
                // ChildActivity opens on that child.
                Children children = adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable(ChildActivity.TAG, children);
                Util.go2Activity(mContext, ChildActivity.class, bundle, true);
            }
        });

        super.setCorp(true);
        showData();
    }

    private void showData() {

        imageLoader.displayImage(account.getUpfile_head(), image, options);
        // A new account has no nickname or birthday yet: those fields start blank.
        name.setText(account.getNickname() == null ? "" : account.getNickname());
        Editable etext = name.getText();
        // Puts the cursor after the last character, so typing continues the existing nickname.
        Selection.setSelection(etext, etext.length());
        // Gender is stored as 1 or 2; any other value, such as 0, shows an empty field, which
        // save() turns back into 0.
        sex.setText(account.getSex() == 1 ? "男" : account.getSex() == 2 ? "女" : "");
        birthday.setText(account.getBirthday() == null ? "" : account.getBirthday());
        // Appending "" gives setText a String whatever type getTelephone returns.
        phone.setText(account.getTelephone() + "");

        List<Address> addresses = account.getAddress();
        // Only the first address is shown, its parts joined with no separator; a null or empty
        // list clears the field.
        if (addresses != null && addresses.size() > 0) {
            Address address = addresses.get(0);
            place.setText(address.getProvince() + address.getCity() + address.getArea() + address.getStreet() + address.getAddress());
        } else {
            place.setText("");
        }


        // Clearing first keeps a reload from onResume from appending the same children a second
        // time.
        adapter.clear();
        adapter.addData(account.getChildren());
    }

    @Override
    public void onResume() {
        super.onResume();
        Account newAccount = Account.getAccount();

        // Compares database ids, not field values, so changes to the same stored record without
        // replacing it do not trigger a reload.
        if (account.getDBId() != newAccount.getDBId()) {
            account = newAccount;
            showData();
        }
    }

    private void openGenderDialog() {
        // Built on first use and reused on every later open.
        if (genderDialog == null) {
            final String[] mItems = {"男", "女"};
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("请选择性别");
            builder.setItems(mItems, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0:
                            sex.setText("男");
                            break;
                        case 1:
                            sex.setText("女");
                            break;
                    }
                }
            });
            genderDialog = builder.create();
        }
        genderDialog.show();
    }

    private void openBirtDialog() {
        // Built once and reused; the picker first opens on January 1, 2000 (month 0), not on the
        // stored birthday.
        if (datePickerDialog == null) {
            datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                    // Date's constructor counts years from 1900 and months from 0, matching
                    // DatePicker's 0-based month: picking 2000, 0, 1 gives "2000-01-01".
                    Date date = new Date(year - 1900, month, dayOfMonth);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    birthday.setText(sdf.format(date));
                }
            }, 2000, 0, 1);
        }
        datePickerDialog.show();
    }

    private void save() {

        // Every field is read back from the views and trimmed; an empty birthday is sent as an
        // empty string.
        account.setNickname(name.getText().toString().trim());
        String gender = sex.getText().toString().trim();
        // Maps the label back: "男" to 1, "女" to 2, blank or anything else to 0.
        account.setSex("男".equals(gender) ? 1 : "女".equals(gender) ? 2 : 0);
        account.setBirthday(birthday.getText().toString().trim());

        // Without a successful upload the account keeps the avatar it already had.
        if (!TextUtils.isEmpty(headPath))
            account.setUpfile_head(headPath);
        API.editInfo(account, new CallBack<ResultLogin>() {

            @Override
            public void prepare(String url) {
                showLoadingDialog();
            }

            @Override
            public void success(ResultLogin t) {
                CustomToast.showText(t.getTips());
                // The old stored record is deleted and the server's returned account saved, so
                // later Account.getAccount() calls see the server's copy.
                Account account = Account.getAccount();
                if (account != null)
                    account.delete();
                t.getRESPONSE_INFO().save();
                finish();
            }

            @Override
            public void failure(int retCode, String description) {
                CustomToast.showText(description + "");
            }

            @Override
            public void end() {
                dismissLoadingDialog();
            }
        });
    }

    private void uploadHead(final String path) {
        API.upload(new File(path), new CallBack<ResultUpload>() {

            @Override
            public void prepare(String url) {
                showLoadingDialog("正在上传...");
            }

            @Override
            public void success(ResultUpload t) {
                imageLoader.displayImage("file://" + path, image, options);
                CustomToast.showText(t.getTips());
                headPath = t.getRESPONSE_INFO();
            }

            @Override
            public void failure(int retCode, String description) {
                CustomToast.showText(description + "");
            }

            @Override
            public void end() {
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; only submit's listener is set in this class, so the other ids
        // arrive here only if their views route clicks to this method.
        switch (v.getId()) {
            case R.id.gender:
                openGenderDialog();
                break;
            case R.id.birth:
                openBirtDialog();
                break;
            case R.id.submit:
                save();
                break;
            case R.id.head:
                LogUtil.w("js671", "前性别：" + account.getSex());
                // The chosen photo comes back through onReceivePhoto, which starts the upload.
                openPhotoDialog();
                break;
            case R.id.addr:
                // Passes the first address for editing when there is one; otherwise the bundle
                // stays empty and AddressActivity starts without one.
                Bundle bundle = new Bundle();

                List<Address> addresses = account.getAddress();
                if (addresses != null && addresses.size() > 0)
                    bundle.putSerializable(AddressActivity.TAG, addresses.get(0));
                Util.go2Activity(mContext, AddressActivity.class, bundle, true);
                break;
            case R.id.change_password:
                Bundle b = new Bundle();
                b.putInt(VerifyCodeActivity.TAG, VerifyCodeActivity.ACTION_CHANGE_PASSWORD);
                Util.go2Activity(mContext, VerifyCodeActivity.class, b, false);
                break;
            case R.id.add:
                // A null bundle opens ChildActivity with no child, unlike a list tap, which passes
                // one.
                Util.go2Activity(mContext, ChildActivity.class, null, true);
                break;
        }
    }

    @Override
    protected void onReceivePhoto(String path) {
        uploadHead(path);
    }
}
