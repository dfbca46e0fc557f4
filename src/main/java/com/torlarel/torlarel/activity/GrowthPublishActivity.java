/*
 * Composes a growth record from a chosen course, a chosen child, text and up to nine photos, then
 * uploads and publishes it. The photos live in a PicAdapter whose last item is an empty string
 * that acts as the add tile. onReceivePhoto inserts each new photo before that tile and removes
 * the tile once nine photos are held. On send, prepare validates the selections, uploadFiles posts
 * the photos first if there are any, and publish sends the record with the returned upload
 * reference. Course and child come back from picker screens through onActivityResult, and a user
 * with no children is sent to ChildActivity on start.
 */
package com.torlarel.torlarel.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.torlarel.torlarel.R;
import com.torlarel.torlarel.activity.base.PhotoBaseActivity;
import com.torlarel.torlarel.adapter.PicAdapter;
import com.torlarel.torlarel.api.API;
import com.torlarel.torlarel.api.callback.CallBack;
import com.torlarel.torlarel.entity.Account;
import com.torlarel.torlarel.entity.Children;
import com.torlarel.torlarel.entity.Course;
import com.torlarel.torlarel.entity.ResultRecordAdd;
import com.torlarel.torlarel.entity.ResultUpload;
import com.torlarel.torlarel.util.UmengOnlineConfig;
import com.torlarel.torlarel.util.Util;
import com.torlarel.torlarel.widget.CustomToast;
import com.torlarel.torlarel.widget.SquareGridView;
import com.torlarel.torlarel.wxapi.WechatShareUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class GrowthPublishActivity extends PhotoBaseActivity implements android.view.View.OnClickListener
{
	
	/**
	 * Request codes passed to the picker screens and matched again in onActivityResult.
	 */
	public static final int	REQUESTCODE_COURSE		= 111;
	public static final int	REQUESTCODE_CHILD		= 222;
	public static final int	REQUESTCODE_ADD_CHILD	= 333;
	@ViewInject(id = R.id.course_name)
	private TextView course_name;
	@ViewInject(id = R.id.child_name)
	private TextView	child_name;
	@ViewInject(id = R.id.submit)
	private Button		submit;
	@ViewInject(id = R.id.checkbox)
	private CheckBox	checkbox;
	@ViewInject(id = R.id.gridview)
	private SquareGridView gridView;
	@ViewInject(id = R.id.content)
	private EditText content;
	@ViewInject(id = R.id.title)
	private TextView	title;


	public static final int	MAX		= 9;

	/**
	 * Base share address read at publish time; the record id and ".html" are appended to it.
	 */
	private String			shareRecordURI;

	private Children		children;

	private Course			course;

	/**
	 * Reference returned by the photo upload and sent with the record; it is null when the record
	 * has no photos.
	 */
	private String			upfile_list;

	/**
	 * Read when the activity is built and read again after a child is added, so the new child list
	 * is seen.
	 */
	private Account			account	= Account.getAccount();

	/**
	 * Built on the first delete and reused after that; the photo to remove reaches it through the
	 * grid's tag rather than being captured.
	 */
	private AlertDialog dialog;

	private PicAdapter adapter;

	@Override
	protected void init(Bundle savedInstanceState)
	{
		setContentView(R.layout.activity_growth_publish);
		title.setText("记录");
		submit.setText("发送");
		submit.setVisibility(View.VISIBLE);
		submit.setOnClickListener(this);
		adapter = new PicAdapter(mContext);
		// The empty entry is the add tile: tapping it opens the photo picker, and tapping any
		// other entry asks whether to delete that photo.
		adapter.addData("");
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				String pic = adapter.getItem(position);
				if (TextUtils.isEmpty(pic))
				{
					openPhotoDialog();
				}
				else
				{
					// Stored on the grid because the cached dialog's listener reads the position
					// from here when the user confirms.
					gridView.setTag(position);
					delete();
				}

			}
		});
		remindAddChild();
	}

	private void remindAddChild()
	{
		// Runs once at start. With no children the user is sent to ChildActivity, and the
		// REQUESTCODE_ADD_CHILD result then selects the last child in the refreshed list.
		if (account.getChildren().size() == 0)
		{
			CustomToast.showText("你还没添加孩子哦");
			Util.go2ActivityForResult(mContext, ChildActivity.class, null, REQUESTCODE_ADD_CHILD, true);
		}
	}

	private void prepare()
	{
		// The checks run in the order course, child, text, so only the first missing item is
		// reported.
		String content = this.content.getText().toString().trim();
		if (course == null)
		{
			CustomToast.showText("请选择您的课程！");
		}
		else if (children == null)
		{
			CustomToast.showText("请选择您的孩子！");
		}
		else if (TextUtils.isEmpty(content))
		{
			CustomToast.showText("请输入内容！");
		}
		else if (adapter.getCount() > 1)
		{
			uploadFiles();
		}
		else
		{
			// No photos now: drop the reference of an earlier upload.
			upfile_list = null;
			publish();
		}
	}

	private void uploadFiles()
	{
		List<File> upfiles = new ArrayList<File>();
		for (int i = 0; i < adapter.getCount(); i++)
		{
			String pic = adapter.getItem(i);
			if (!TextUtils.isEmpty(pic))
			{
				upfiles.add(new File(pic.replace("file://", "")));
			}
		}

		API.upload(upfiles, new CallBack<ResultUpload>()
		{

			@Override
			public void success(ResultUpload t)
			{
				// end() below is empty, so the upload's loading dialog stays up into publish,
				// whose end() closes it; on failure it is closed here instead.
				upfile_list = t.getRESPONSE_INFO();
				publish();
			}

			@Override
			public void prepare(String url)
			{
				showLoadingDialog("正在上传图片...");
			}

			@Override
			public void failure(int retCode, String description)
			{
				dismissLoadingDialog();
				CustomToast.showText(description);
			}

			@Override
			public void end()
			{
			}
		});
	}

	private void publish()
	{
		final String content = this.content.getText().toString().trim();
		// Course and child are guarded against null here, though prepare already requires both
		// before this runs.
		API.addGrowthRecord(account.getId(), course == null ? null : course.getCourse_id(), children != null ? children.getChildren_id() : null, upfile_list, content, new CallBack<ResultRecordAdd>()
		{

			@Override
			public void success(final ResultRecordAdd t)
			{
				CustomToast.showText("发布成功！");
				// Each local photo path is handed to deleteTempFile on a background thread so the
				// UI is not blocked; the activity finishes without waiting for it.
				new Thread(new Runnable()
				{
					
					@Override
					public void run()
					{
						for (int i = 0; i < adapter.getCount(); i++)
						{
							String img = adapter.getItem(i);
							if(!TextUtils.isEmpty(img)){
								GrowthPublishActivity.deleteTempFile(img.replace("file://", ""));
							}
						}
					}
				}).start();
				
				if (checkbox.isChecked())
				{
					shareRecordURI = UmengOnlineConfig.getRecordShareUrl();
					if (!TextUtils.isEmpty(shareRecordURI))
					{
						// The share link is the base address plus the new record id plus ".html":
						// base B and id 42 give B42.html. adapter.bitmap is passed as the share
						// image.
						WechatShareUtil.share(mContext, shareRecordURI + t.getRESPONSE_INFO().getGrowth_record_id() + ".html", "我在【蚂蚁小课】记下孩子的快乐时光，陪伴TA成长，你也来吧", content, adapter.bitmap, 0);
					}
					else
					{
						CustomToast.showText("暂时无法分享，请稍后重试");
					}

				}
				// Runs whether or not sharing was started or possible.
				finish();
			}

			@Override
			public void prepare(String url)
			{
				showLoadingDialog();
			}

			@Override
			public void failure(int retCode, String description)
			{
				CustomToast.showText(description);
			}

			@Override
			public void end()
			{
				dismissLoadingDialog();
			}
		});
	}

	private void delete()
	{
		if (dialog == null)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage("是否删除该照片?");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
			{

				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
					// Read at confirm time because this listener is created once and serves every
					// later delete.
					int position = (Integer) gridView.getTag();
					final String img = adapter.getItem(position).replace("file://", "");
					new Thread(new Runnable()
					{
						
						@Override
						public void run()
						{
							deleteTempFile(img);
						}
					}).start();
					// After a removal the add tile is put back if it is missing: nine photos minus
					// one leaves eight photos and no tile, so "" is appended to make nine entries.
					adapter.remove(position);
					if(!"".equals(adapter.getItem(adapter.getCount() - 1)))
						adapter.addData("");
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
			{

				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
				}
			});
			dialog = builder.create();
		}
		dialog.show();
	}

	@Override
	protected void onReceivePhoto(String path)
	{
		// Inserting at count-1 keeps the add tile last: [a, ""] becomes [a, b, ""].
		adapter.addData(adapter.getCount() - 1, "file://" + path);
		// Ten entries means nine photos plus the tile, so the tile at index 9 is removed and no
		// further photo can be added.
		if (adapter.getCount() == 10)
		{
			adapter.remove(9);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUESTCODE_COURSE && resultCode == RESULT_OK)// 选择课程回调
		{
			// The picker returns the chosen object as a serializable extra keyed by that
			// activity's TAG; the label turns black to show that a choice is set.
			course = (Course) data.getSerializableExtra(GrowthCourseListActivity.TAG);
			course_name.setText(course.getTitle());
			course_name.setTextColor(getResources().getColor(R.color.black));
		}
		else if (requestCode == REQUESTCODE_CHILD && resultCode == RESULT_OK)// 选择孩子回调
		{
			children = (Children) data.getSerializableExtra(ChildListActivity.TAG);
			child_name.setText(children.getNickname());
			child_name.setTextColor(getResources().getColor(R.color.black));
		}
		else if (requestCode == REQUESTCODE_ADD_CHILD)// 添加孩子回调
		{
			account = Account.getAccount();
			if (account.getChildren().size() > 0)
			{
				// The last entry of the refreshed children list becomes the selected child.
				children = account.getChildren().get(account.getChildren().size() - 1);
				child_name.setText(children.getNickname());
				child_name.setTextColor(getResources().getColor(R.color.black));
			}
		}

	}

	@Override
	public void onClick(View v)
	{
		// submit is registered in init; the course and child ids open pickers whose results return
		// with the matching request codes.
		switch (v.getId())
		{
			case R.id.submit:
				prepare();
				break;
			case R.id.course:
				Util.go2ActivityForResult(mContext, GrowthCourseListActivity.class, null, REQUESTCODE_COURSE, true);
				break;
			case R.id.child:
				Util.go2ActivityForResult(mContext, ChildListActivity.class, null, REQUESTCODE_CHILD, true);
				break;
		}

	}

	
}
