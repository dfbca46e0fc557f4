/*
 * Lets the user create or edit one child's nickname, sex and birthday, then saves or deletes it on
 * the server. The child arrives as a serializable extra under TAG; if it is absent, a blank
 * Children object is used and the screen is in add mode. The text watcher and both picker dialogs
 * write straight into that shared object, so saveChild only has to validate it and send it. After
 * a successful save or delete, the stored Account is replaced with the one in the response and the
 * screen closes.
 */
package com.torlarel.torlarel.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.torlarel.torlarel.R;
import com.torlarel.torlarel.activity.base.BaseActivity;
import com.torlarel.torlarel.api.API;
import com.torlarel.torlarel.api.callback.CallBack;
import com.torlarel.torlarel.entity.Account;
import com.torlarel.torlarel.entity.Children;
import com.torlarel.torlarel.entity.ResultLogin;
import com.torlarel.torlarel.widget.CustomToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.tsz.afinal.annotation.view.ViewInject;

public class ChildActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = ChildActivity.class.getSimpleName();
    @ViewInject(id = R.id.title)
    private TextView title;
    @ViewInject(id = R.id.submit)
    private Button save;
    @ViewInject(id = R.id.delete)
    private Button delete;
    @ViewInject(id = R.id.name)
    private EditText name;
    @ViewInject(id = R.id.sex)
    private TextView sex;
    @ViewInject(id = R.id.birthday)
    private TextView birthday;

    private DatePickerDialog datePickerDialog;
    private AlertDialog genderDialog;

    private Account account = Account.getAccount();
    /**
     * Single working copy of the child; every input handler mutates it directly and it is the
     * object sent by saveChild.
     */
    private Children children;
    /**
     * Stays false only when an existing child was passed in, so the server is told whether to
     * insert or update.
     */
    private boolean isAdd;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_child);
        save.setVisibility(View.VISIBLE);
        save.setOnClickListener(this);
        // Both a missing extras bundle and a bundle without a child under TAG fall back to the
        // same add-mode setup.
        if (getIntent().getExtras() != null) {
            children = (Children) getIntent().getExtras().getSerializable(TAG);
            if (children != null) {
                title.setText("编辑孩子信息");
                delete.setVisibility(View.VISIBLE);
                showOldChild();
            } else {
                isAdd = true;
                title.setText("添加孩子信息");
                children = new Children();
            }
        } else {
            isAdd = true;
            title.setText("添加孩子信息");
            children = new Children();
        }
        // The trimmed nickname is copied on every keystroke, so children never lags behind the
        // field when submit is pressed.
        name.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                children.setNickname(name.getText().toString().trim());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void showOldChild() {
        name.setText(children.getNickname());
        Editable etext = name.getText();
        // Moves the cursor to the end of the prefilled nickname instead of leaving it at the
        // start.
        Selection.setSelection(etext, etext.length());
        // Sex 1 and 2 map to the two dialog labels; 0 or any other value shows the third label,
        // and 0 is also what saveChild rejects as unset.
        sex.setText(children.getSex() == 1 ? "男" : children.getSex() == 2 ? "女" : "未知");
        birthday.setText(children.getBirthday());
    }

    private void saveChild() {
        // Checks run in order nickname, sex, birthday, and only the first failure is toasted
        // before returning without a request.
        if (TextUtils.isEmpty(children.getNickname())) {
            CustomToast.showText(R.string.input_child_name);
            return;
        } else if (children.getSex() == 0) {
            CustomToast.showText(R.string.input_child_sex);
            return;
        } else if (TextUtils.isEmpty(children.getBirthday())) {
            CustomToast.showText(R.string.input_child_birthday);
            return;
        }
        // Uses the account id read when the activity was constructed, not a fresh lookup.
        API.saveChild(isAdd, account.getId(), children, new CallBack<ResultLogin>() {

            @Override
            public void prepare(String url) {
                showLoadingDialog("正在保存...");
            }

            @Override
            public void success(ResultLogin t) {
                CustomToast.showText(t.getTips());
                //更新用户信息
                Account account = Account.getAccount();
                // The old stored account is deleted before the response's account is saved, so
                // only one stored copy is expected afterwards.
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

    private void deleteChild() {
        // Delete sends only the two ids; the same account refresh and finish follow on success.
        API.deleteChild(account.getId(), children.getChildren_id(), new CallBack<ResultLogin>() {

            @Override
            public void prepare(String url) {
                showLoadingDialog("正在删除...");
            }

            @Override
            public void success(ResultLogin t) {
                CustomToast.showText(t.getTips());
                //更新用户信息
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

    private void openGenderDialog() {
        // The dialog is built once and reused, so later openings keep the same item listener.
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
                            // Dialog index 0 is stored as sex 1 and index 1 as sex 2, matching the
                            // decoding in showOldChild.
                            children.setSex(1);
                            break;
                        case 1:
                            sex.setText("女");
                            children.setSex(2);
                            break;
                    }
                }
            });
            genderDialog = builder.create();
        }
        genderDialog.show();
    }

    private void openBirtDialog() {
        if (datePickerDialog == null) {
            datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                    // Date takes the year minus 1900 and a zero-based month, the same base the
                    // picker supplies, so picker month index 2 is formatted as 03.
                    Date date = new Date(year - 1900, month, dayOfMonth);
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    birthday.setText(format.format(date));
                    // The stored birthday is read back from the label, so it is exactly the
                    // yyyy-MM-dd text shown.
                    children.setBirthday(birthday.getText().toString());
                }
            }, 2000, 0, 1);
        }
        datePickerDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id to delete, gender picker, birthday picker or save.
        switch (v.getId()) {
            case R.id.delete:
                deleteChild();
                break;
            case R.id.gender:
                openGenderDialog();
                break;
            case R.id.birth:
                openBirtDialog();
                break;
            case R.id.submit:
                saveChild();
                break;
        }
    }
}
