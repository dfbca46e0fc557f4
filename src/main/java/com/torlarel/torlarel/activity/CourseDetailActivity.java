/*
 * Shows one course's details. init attaches a header view and a CourseDetailAdapter to the list,
 * then getData fetches the course whose id arrives in the intent extras under TAG. On success the
 * course is stored in the course field and showData fills the header and appends the about,
 * organization and growth-record rows. Only after that does getRecommendCourseList append the
 * recommended courses, which keeps them below the detail rows. The course field stays null until
 * that first fetch succeeds, so most click branches check it. collect, unCollect, createOrder and
 * the share dialog all read this loaded course, and a scroll listener restyles the title bar.
 */
package com.torlarel.torlarel.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torlarel.torlarel.AppContext;
import com.torlarel.torlarel.R;
import com.torlarel.torlarel.activity.base.BaseActivity;
import com.torlarel.torlarel.adapter.CourseDetailAdapter;
import com.torlarel.torlarel.api.API;
import com.torlarel.torlarel.api.callback.CallBack;
import com.torlarel.torlarel.entity.Account;
import com.torlarel.torlarel.entity.Course;
import com.torlarel.torlarel.entity.GrowthRecord;
import com.torlarel.torlarel.entity.Organization;
import com.torlarel.torlarel.entity.ResultAddOrder;
import com.torlarel.torlarel.entity.ResultBase;
import com.torlarel.torlarel.entity.ResultCourseDetail;
import com.torlarel.torlarel.entity.ResultCourseList;
import com.torlarel.torlarel.util.ImageLoaderConfigFactory;
import com.torlarel.torlarel.util.LogUtil;
import com.torlarel.torlarel.util.UmengOnlineConfig;
import com.torlarel.torlarel.util.Util;
import com.torlarel.torlarel.widget.CustomToast;
import com.torlarel.torlarel.widget.ShareDialog;
import com.torlarel.torlarel.wxapi.WechatShareUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 课程详情
 */
public class CourseDetailActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * TAG doubles as the intent-extra key for the course id, both when other screens open this one
	 * and when a recommended course opens a new instance of it.
	 */
	public static final String TAG=CourseDetailActivity.class.getSimpleName();
	
	@ViewInject(id=R.id.titlebar)private View titlebar;
	@ViewInject(id=R.id.line)private View line;
	
	@ViewInject(id=R.id.back)private ImageButton back;
	@ViewInject(id=R.id.share)private ImageButton share;
	@ViewInject(id=R.id.collect)private ImageButton collect;
	@ViewInject(id=R.id.go)private Button go;
	@ViewInject(id=R.id.listview)private ListView listView;
	
	@ViewInject(id=R.id.about_image)private ImageView about_image;
	@ViewInject(id=R.id.about_description)private TextView about_description;
	
	private ImageLoader imageLoader=ImageLoader.getInstance();
	private DisplayImageOptions options=ImageLoaderConfigFactory.buildSquareAgentThumbnails(R.drawable.ic_loading);
	
	private View header;
	/**
	 * Pixel form of a 260dp scroll threshold; the title bar changes style once the header's top
	 * moves above minus this value.
	 */
	private int height;
	
	private ShareDialog shareDialog;
	/**
	 * Read from the online config when share is tapped; the shared link is this prefix, then the
	 * course id, then ".html".
	 */
	private String shareCourseURI;
	
	private CourseDetailAdapter adapter;
	private Account account=Account.getAccount();
	/**
	 * Null until getData succeeds; replaced on each successful fetch.
	 */
	private Course course;
	
	@Override
	protected void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_course_detail);
		
		height=Util.dp2px(mContext, 260);
		
		header=LayoutInflater.from(mContext).inflate(R.layout.course_detail_header,null);
		// From here on, ListView positions count the header, and the item click handler has to
		// subtract it before asking the adapter.
		listView.addHeaderView(header);
		
		adapter=new CourseDetailAdapter(mContext);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// With one header, tapping the header gives position 0, which maps to -1 and is
				// ignored; position 3 maps to adapter row 2.
				int realPosition=position-listView.getHeaderViewsCount();
				if(realPosition>-1){
					// Judged by the casts below: type 1 is the about block, type 4 a recommended
					// course, and types 0, 2 and 3 are titles, organizations and growth records.
					// Only types 1 and 4 navigate.
					int type=adapter.getItemViewType(realPosition);
					switch (type) {
					case 0:
						CourseDetailAdapter.CourseTitle title=(CourseDetailAdapter.CourseTitle) adapter.getItem(realPosition);
						break;
					case 1:
						CourseDetailAdapter.CourseAbout courseAbout=(CourseDetailAdapter.CourseAbout) adapter.getItem(realPosition);
						// The about row opens the web page only when it carries a link.
						if(courseAbout.link!=null){
							Bundle bundle=new Bundle();
							bundle.putString("title", "课程详情");
							bundle.putString("url", courseAbout.link);
							Util.go2Activity(mContext, WebViewActivity.class, bundle, false);
						}
						break;
					case 2:
						Organization organization=(Organization) adapter.getItem(realPosition);
						break;
					case 3:
						GrowthRecord growth=(GrowthRecord) adapter.getItem(realPosition);
						break;
					case 4:
						// Opens another instance of this activity, passing the recommended
						// course's id under TAG just as the list screen does.
						Course course=(Course) adapter.getItem(realPosition);
						Bundle bundle=new Bundle();
						bundle.putString(TAG, course.getId());
						Util.go2Activity(mContext, CourseDetailActivity.class, bundle, false);
						break;
					default:
						break;
					}
				}
			}
		});	
		
		// Callers must start this activity with extras that hold the course id under TAG.
		getData(getIntent().getExtras().getString(TAG));
		
		updateTitlebar();
	}
	
	private void updateTitlebar(){
		//动态更新标题栏
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,int totalItemCount) {
				// getTop grows more negative as the header scrolls up. For example, with height at
				// 520px, a top of -600 selects the white bar with dark icons and a visible
				// divider, while a top of -100 keeps background_title with the _write icons. The
				// collect icon is swapped only while the course is uncollected, so ic_collected is
				// never overwritten.
				if(header.getTop()<-height){
					titlebar.setBackgroundColor(getResources().getColor(android.R.color.white));
					back.setImageResource(R.drawable.ic_back);
					share.setImageResource(R.drawable.ic_share);
					if(course!=null){
						if(course.getIs_collection()==0){
							collect.setImageResource(R.drawable.ic_collection);
						}
					}
					line.setVisibility(View.VISIBLE);
				}else{
					titlebar.setBackgroundResource(R.drawable.background_title);
					back.setImageResource(R.drawable.ic_back_write);
					share.setImageResource(R.drawable.ic_share_write);
					if(course!=null){
						if(course.getIs_collection()==0){
							collect.setImageResource(R.drawable.ic_collection_write);
						}
					}
					line.setVisibility(View.GONE);
				}
			}
		});
	}
	
	private void getData(String course_id){
		// Latitude and longitude fall back to 0 when no location fix is held in
		// AppContext.bdLocation.
		API.getCourseDetail(course_id,AppContext.bdLocation==null?0:AppContext.bdLocation.getLatitude(),AppContext.bdLocation==null?0:AppContext.bdLocation.getLongitude(),new CallBack<ResultCourseDetail>() {

			@Override
			public void success(ResultCourseDetail t) {
				// showData and the recommendation request run only after the detail arrives, so
				// the recommended rows are always appended after the detail rows.
				course=t.getRESPONSE_INFO();
				showData();
				getRecommendCourseList();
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
	
	/**
	 * Cover image as bytes, set only once the image loader finishes. It stays null until then and
	 * is passed to WechatShareUtil.share as the share thumbnail.
	 */
	byte[] bitmap;
	private void showData(){
		// The click listener is set on the image only here, after course is loaded, so the image
		// branch of onClick can read course without a null check.
		ImageView image=(ImageView) header.findViewById(R.id.image);
		image.setOnClickListener(this);
		TextView title=(TextView) header.findViewById(R.id.title);
		TextView price=(TextView) header.findViewById(R.id.price);
		TextView number=(TextView) header.findViewById(R.id.number);
		TextView tags=(TextView) header.findViewById(R.id.tags);
		TextView crowd=(TextView) header.findViewById(R.id.crowd);
		TextView time=(TextView) header.findViewById(R.id.time);
		TextView address=(TextView) header.findViewById(R.id.address);
		TextView phone=(TextView) header.findViewById(R.id.phone);
		
		imageLoader.displayImage(course.getUpfile_cover(), image,options,new ImageLoadingListener() {
			
			@Override
			public void onLoadingStarted(String imageUri, View view) {}
			
			@Override
			public void onLoadingFailed(String imageUri, View view,FailReason failReason) {}
			
			@Override
			public void onLoadingComplete(String imageUri, View view,Bitmap bitmap) {
				CourseDetailActivity.this.bitmap=WechatShareUtil.bmpToByteArray(bitmap, false);
			}
			
			@Override
			public void onLoadingCancelled(String imageUri, View view) {}
		});
		title.setText(course.getTitle());
		price.setText("¥"+course.getPrice());
		number.setText(course.getCount_registration()+"人报名");
		tags.setText(course.getTags());
		crowd.setText(course.getCrowd());
		time.setText(course.getClass_time_start()+"—"+course.getClass_time_end());
		// Renders as "距离<distance>km，<address>".
		address.setText("距离"+course.getDistance_for_me()+"km，"+course.getAddress());
		phone.setText(course.getTelephone());
		
		// An is_buy of 0 marks the button "即将开启" and 2 marks it "已结束", both greyed and
		// unclickable. Any other value leaves the button as the layout defines it.
		switch (course.getIs_buy()) {
		case 0:
			go.setClickable(false);
			go.setText("即将开启");
			go.setBackgroundColor(getResources().getColor(R.color.light_gray));
			break;
		case 2:
			go.setClickable(false);
			go.setText("已结束");
			go.setBackgroundColor(getResources().getColor(R.color.light_gray));
			break;
		default:
			break;
		}
		
		// Only the collected state is set here; the uncollected icon is chosen by the scroll
		// listener to match the title bar style.
		if(course.getIs_collection()==1){
			collect.setImageResource(R.drawable.ic_collected);
		}
		
		// Organizations are appended only inside this branch, right after the about row, so a
		// course without an about title shows none.
		if(!TextUtils.isEmpty(course.getCourse_about_title())){
			CourseDetailAdapter.CourseAbout courseAbout_=new CourseDetailAdapter.CourseAbout(course.getCourse_about_title(),course.getCourse_about_description(),course.getCourse_about_upfile(),course.getCourse_about_html());
			adapter.addData(courseAbout_);
			for (int i = 0; i < course.getList_organization().size(); i++) {
				adapter.addData(course.getList_organization().get(i));
			}
		}
		// The "成长记录" title row is added only when there is at least one growth record.
		if(course.getList_growth_record()!=null&&course.getList_growth_record().size()>0){
			CourseDetailAdapter.CourseTitle record_=new CourseDetailAdapter.CourseTitle("成长记录");
			adapter.addData(record_);
			for (int i = 0; i < course.getList_growth_record().size(); i++) {
				adapter.addData(course.getList_growth_record().get(i));
			}
		}
	}
	
	private void getRecommendCourseList(){
		// Failures are ignored silently. On success the "课程推荐" title row is added even when the
		// returned list is empty.
		API.getRecommendCourseList(AppContext.getCity().getId(),new CallBack<ResultCourseList>() {

			@Override
			public void success(ResultCourseList t) {
				CourseDetailAdapter.CourseTitle title=new CourseDetailAdapter.CourseTitle("课程推荐");
				adapter.addData(title);
				for (int i = 0; i < t.getRESPONSE_INFO().getList().size(); i++) {
					adapter.addData(t.getRESPONSE_INFO().getList().get(i));
				}
			}

			@Override
			public void prepare(String url) {}
			
			@Override
			public void failure(int retCode, String description) {}

			@Override
			public void end() {}
		});
	}
	
	private void collect(){
		API.courseCollect(account.getId(), course.getId(), new CallBack<ResultBase>() {

			@Override
			public void success(ResultBase t) {
				CustomToast.showText("收藏成功");
				// Updating the local flag makes the next tap on collect call unCollect without
				// refetching the course.
				course.setIs_collection(1);
				collect.setImageResource(R.drawable.ic_collected);
			}

			@Override
			public void prepare(String url) {
				showLoadingDialog("正在收藏...");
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
	
	private void unCollect(){
		API.courseUnCollect(account.getId(), course.getId(), new CallBack<ResultBase>() {

			@Override
			public void success(ResultBase t) {
				CustomToast.showText("取消收藏成功");
				course.setIs_collection(0);
				// Uses the same threshold as the scroll listener, so the uncollected icon matches
				// the title bar style currently showing.
				if(header.getTop()<-height){
					collect.setImageResource(R.drawable.ic_collection);
				}else{
					collect.setImageResource(R.drawable.ic_collection_write);
				}
			}

			@Override
			public void prepare(String url) {
				showLoadingDialog("取消收藏...");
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
	
	private void createOrder(){
		// Used only for free courses. On success it opens the order list and closes this screen.
		API.addCourseOrder(account.getId(), course.getId(),null, new CallBack<ResultAddOrder>() {

			@Override
			public void success(ResultAddOrder t) {
				CustomToast.showText(t.getTips()+"");
				Util.go2Activity(mContext,OrderListActivity.class, null, true);
				finish();
			}

			@Override
			public void prepare(String url) {
				showLoadingDialog("正在提交订单...");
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
		// The account is re-read on every click, so a login completed in LoginActivity is picked
		// up without recreating this activity.
		account=Account.getAccount();
		switch (v.getId()) {
		case R.id.share:
			if(course!=null){
				shareCourseURI=UmengOnlineConfig.getCourseShareUrl();
				LogUtil.w("js671", "ShareCourseURI:"+shareCourseURI);
				if(!TextUtils.isEmpty(shareCourseURI)){
					openShareDialog();
				}else{
					CustomToast.showText("暂时无法分享，请稍后重试");
				}
			}
			break;
		case R.id.collect:
			if(course!=null){
				if(account!=null){
					if(course.getIs_collection()==0){
						collect();
					}else{
						unCollect();
					}
				}else{
					Util.go2Activity(mContext, LoginActivity.class, null, false);
					CustomToast.showText("请先登录");
				}
			}
			break;
		case R.id.go:
			if(course!=null){
				if(account!=null){
					// A price of 0 orders directly; any other price hands the whole serialized
					// course to PayActivity.
					if(course.getPrice()==0){
						createOrder();
					}else{
						Bundle bundle=new Bundle();
						bundle.putSerializable(PayActivity.TAG, course);
						Util.go2Activity(mContext, PayActivity.class, bundle, true);
					}
				}else{
					Util.go2Activity(mContext, LoginActivity.class, null, false);
					CustomToast.showText("请先登录");
				}
			}
			break;
		case R.id.image:
			//查看图片
			Bundle bundle=new Bundle();
			bundle.putSerializable(ImageViewActivity.TAG, course.getUpfile_cover());
			Util.go2Activity(mContext, ImageViewActivity.class, bundle, true);
			break;
		case R.id.location:
			//开启地图
			if(course!=null){
				// geo URI of the form "geo:lat,lng?q=address", opened by any app that handles it.
				Uri uri = Uri.parse("geo:"+course.getLatitude()+","+course.getLongitude()+"?q="+Uri.encode(course.getAddress()));   
				Intent it = new Intent(Intent.ACTION_VIEW, uri);   
				startActivity(it);  
			}
			break;
		case R.id.call:
			//拨打电话
			if(course!=null){
				// ACTION_CALL dials straight away rather than opening the dialer, so it needs the
				// CALL_PHONE permission.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri .parse("tel:"+course.getTelephone()));  
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
	
	private void openShareDialog(){
		// The dialog is built once and reused. Its listener reads course, shareCourseURI and
		// bitmap at share time, so later values are used.
		if(shareDialog==null){
			shareDialog=new ShareDialog(mContext);
			shareDialog.setOnShareClickListener(new ShareDialog.OnShareClickListener() {
				
				@Override
				public void onShare(int type) {
					String title=course.getTitle();
					String description="培养方向："+course.getTags()+"；针对人群："+course.getCrowd()+"；机会难得，赶紧为你的孩子报名吧！";
					// Share type 0 prefixes the title with the app name in 【】 brackets; other
					// types keep the plain course title.
					if(type==0){
						title="【"+getString(R.string.app_name)+"】"+title;
					}
					// For example, a prefix ending in "/" and course id 42 produce the prefix
					// followed by "42.html".
					WechatShareUtil.share(mContext,shareCourseURI+course.getId()+".html", title, description, bitmap, type);
				}
			});
		}
		shareDialog.show();
	}
}
