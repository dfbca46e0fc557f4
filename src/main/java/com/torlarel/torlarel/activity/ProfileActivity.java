/*
 * Collects a first profile: avatar, nickname, and one child's name, gender and birthday, saved by
 * two chained requests. A photo from onReceivePhoto is uploaded and the returned value kept in
 * headPath, while the gender and birthday dialogs write straight into the children object. save()
 * checks every field, sends the account with API.editInfo, and only on its success calls
 * saveChild(), which sends the child with API.saveChild. Each success replaces the stored account
 * with the server's copy, and the second one closes the screen; the top-right button skips all of
 * this.
 */
package com.torlarel.torlarel.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torlarel.torlarel.R;
import com.torlarel.torlarel.activity.base.PhotoBaseActivity;
import com.torlarel.torlarel.api.API;
import com.torlarel.torlarel.api.callback.CallBack;
import com.torlarel.torlarel.entity.Account;
import com.torlarel.torlarel.entity.Children;
import com.torlarel.torlarel.entity.ResultLogin;
import com.torlarel.torlarel.entity.ResultUpload;
import com.torlarel.torlarel.util.ImageLoaderConfigFactory;
import com.torlarel.torlarel.widget.CustomToast;
import com.torlarel.torlarel.widget.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.tsz.afinal.annotation.view.ViewInject;

public class ProfileActivity extends PhotoBaseActivity implements View.OnClickListener {

    @ViewInject(id = R.id.title)
    private TextView title;

    @ViewInject(id = R.id.back)
    private ImageButton back;

    /**
     * Bound to R.id.submit but shown as the skip button; tapping it closes the screen without
     * saving.
     */
    @ViewInject(id = R.id.submit)
    private Button skip;

    @ViewInject(id = R.id.name)
    private EditText name;

    /**
     * The R.id.add button is the save button here; onClick routes it to save().
     */
    @ViewInject(id = R.id.add)
    private Button save;

    @ViewInject(id = R.id.image)
    private RoundImageView image;

    @ViewInject(id = R.id.child_name)
    private EditText child_name;

    @ViewInject(id = R.id.sex)
    private TextView child_sex;

    @ViewInject(id = R.id.birthday)
    private TextView child_birthday;


    private AlertDialog genderDialog;
    private DatePickerDialog datePickerDialog;

    private String headPath;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options = ImageLoaderConfigFactory.buildSquareAgentThumbnails(R.drawable.ic_head);

    private Account account = Account.getAccount();
    /**
     * Child being built: the dialogs set gender and birthday as they are picked, and save() sets
     * the nickname only once validation passes.
     */
    private Children children = new Children();

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_profile);
        title.setText("请完善资料");
        // With back hidden, skip and a completed save are the ways this screen closes itself.
        back.setVisibility(View.GONE);
        skip.setVisibility(View.VISIBLE);
        skip.setText("跳过");
        skip.setOnClickListener(this);

        super.setCorp(true);
    }

    private void save() {

        String nickName = name.getText().toString().trim();
        String childNickName = child_name.getText().toString().trim();
        // Checks run in this order and only the first missing item is reported: avatar upload,
        // nickname, child name, child gender (0 until picked), child birthday.
        if (TextUtils.isEmpty(headPath)) {
            CustomToast.showText("请上传头像");
        } else if (TextUtils.isEmpty(nickName)) {
            CustomToast.showText("请填写昵称");
        } else if (TextUtils.isEmpty(childNickName)) {
            CustomToast.showText(R.string.input_child_name);
        } else if (children.getSex() == 0) {
            CustomToast.showText(R.string.input_child_sex);
        } else if (TextUtils.isEmpty(children.getBirthday())) {
            CustomToast.showText(R.string.input_child_birthday);
        } else {
            account.setNickname(nickName);
            // headPath is the server's upload result, not the local file path.
            account.setUpfile_head(headPath);
            children.setNickname(childNickName);

            // end() here does nothing, so the loading dialog shown in prepare stays up into
            // saveChild; failure() dismisses it itself for that reason.
            API.editInfo(account, new CallBack<ResultLogin>() {

                @Override
                public void prepare(String url) {
                    showLoadingDialog();
                }

                @Override
                public void success(ResultLogin t) {
                    // This local variable shadows the field: the stored record is replaced, while
                    // saveChild still reads the id from the field's account.
                    Account account = Account.getAccount();
                    if (account != null)
                        account.delete();
                    t.getRESPONSE_INFO().save();
                    saveChild();
                }

                @Override
                public void failure(int retCode, String description) {
                    dismissLoadingDialog();
                    CustomToast.showText(description + "");
                }

                @Override
                public void end() {

                }
            });
        }
    }

    private void saveChild() {

        // Repeats the checks from save(); since save() already set these values, the request
        // branch is the one taken.
        if (TextUtils.isEmpty(children.getNickname())) {
            CustomToast.showText(R.string.input_child_name);
        } else if (children.getSex() == 0) {
            CustomToast.showText(R.string.input_child_sex);
        } else if (TextUtils.isEmpty(children.getBirthday())) {
            CustomToast.showText(R.string.input_child_birthday);
        } else {

            // Sends the child together with the id of the account this screen edited.
            API.saveChild(true, account.getId(), children, new CallBack<ResultLogin>() {

                @Override
                public void prepare(String url) {
                    showLoadingDialog("正在保存孩子信息...");
                }

                @Override
                public void success(ResultLogin t) {
                    CustomToast.showText(t.getTips());
                    Account account = Account.getAccount();
                    if (account != null)
                        account.delete();
                    // The stored account is replaced again, this time with the copy returned after
                    // saving the child.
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

    private void openGenderDialog() {
        if (genderDialog == null) {
            final String[] mItems = {"男", "女"};
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("请选择性别");
            builder.setItems(mItems, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0:
                            child_sex.setText("男");
                            // Label and numeric code are set together: 1 for "男", 2 for "女"; the
                            // code is what save() checks.
                            children.setSex(1);
                            break;
                        case 1:
                            child_sex.setText("女");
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
        // Built once and reused; the picker first opens on January 1, 2000.
        if (datePickerDialog == null) {
            datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                    // Year is offset by 1900 and month is 0-based as DatePicker gives it: picking
                    // 2000, 0, 1 gives "2000-01-01".
                    Date date = new Date(year - 1900, month, dayOfMonth);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    child_birthday.setText(sdf.format(date));

                    // The birthday is read from the formatted label, so the child stores it as
                    // yyyy-MM-dd text.
                    children.setBirthday(child_birthday.getText().toString());
                }
            }, 2000, 0, 1);
        }
        datePickerDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gender:
                openGenderDialog();
                break;
            case R.id.birth:
                openBirtDialog();
                break;
            case R.id.submit:
                // Skip: leaves without saving anything.
                finish();
                break;
            case R.id.head:
                openPhotoDialog();
                break;
            case R.id.add:
                save();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onReceivePhoto(String path) {
        uploadHead(path);
    }

}
