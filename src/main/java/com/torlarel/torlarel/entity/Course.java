/*
 * Serializable data holder for one course: listing fields, location, collection and purchase
 * flags, outline content, organizations and growth records. Apart from plain getters and setters,
 * only setDistance_for_me transforms its input, scaling and truncating it before storing. The two
 * list fields start empty, so their getters return a non-null list unless a setter is given null.
 */
package com.torlarel.torlarel.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Course 课程信息
 */
public class Course implements Serializable {
	/**
	 * Serialization version fixed at 1; a Course serializes fully only if the element types of its
	 * lists are serializable too.
	 */
	private static final long serialVersionUID = 1L;
	private String id; // 课程ID
	private String title; // 课程标题
	private String upfile_cover; // 课程封面
	private double price; // 课程价格
	private String tags; // 课程标签
	private String class_time_start; // 开课时间
	/**
	 * Coordinates are kept as strings, unlike distance_for_me, which is a double.
	 */
	private String longitude; // 机构经度
	private String latitude; // 机构纬度
	private double distance_for_me; // 距当前位置距离
	private String count_registration; // 机构报名数
	private String crowd; // 适用人群
	private String address; // 机构地址
	private String telephone; // 机构电话
	private String course_about_title; // 课程大纲标题
	private String course_about_description; // 课程大纲描述
	private String course_about_upfile; // 课程大纲图片
	private int is_collection; // 该课程是否被收藏
	private List<Organization> list_organization = new ArrayList<Organization>(); // 机构列表信息list
	private int count_growth_record; // 成长记录个数
	private List<GrowthRecord> list_growth_record = new ArrayList<GrowthRecord>(); // 成长记录list
	/**
	 * A separate course_id field exists beside id; the two are set independently and nothing here
	 * keeps them equal.
	 */
	private String course_id; // 课程ID
	private int is_buy; // 是否购买
	/**
	 * Holds outline content as HTML, next to the separate title, description and image outline
	 * fields.
	 */
	private String course_about_html; // 大纲课程内容html
	/**
	 * classify_name and class_time_end have plain accessors like the rest, with no conversion.
	 */
	private String classify_name;
	private String class_time_end;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUpfile_cover() {
		return upfile_cover;
	}

	public void setUpfile_cover(String upfile_cover) {
		this.upfile_cover = upfile_cover;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public String getClass_time_start() {
		return class_time_start;
	}

	public void setClass_time_start(String class_time_start) {
		this.class_time_start = class_time_start;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public double getDistance_for_me() {
		return distance_for_me;
	}

	/**
	 * Worked example: 12345 / 10 = 1234.5, the int cast truncates to 1234, and 1234 / 100 gives
	 * 12.34; 9 gives 0.0 and -12345 gives -12.34, since the cast truncates toward zero. Inputs
	 * above about 2.1e10 saturate the int at Integer.MAX_VALUE, capping the result at 21474836.47.
	 */
	public void setDistance_for_me(double distance_for_me) {
		// 截断为两位小数，并缩小 1000 倍
		int v = (int) (distance_for_me / 10);
		// Because the setter scales its input, passing a value read from getDistance_for_me back
		// into it divides it by 1000 again.
		this.distance_for_me = (double) (v) / 100;
	}

	public String getCount_registration() {
		return count_registration;
	}

	public void setCount_registration(String count_registration) {
		this.count_registration = count_registration;
	}

	public String getCrowd() {
		return crowd;
	}

	public void setCrowd(String crowd) {
		this.crowd = crowd;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getCourse_about_title() {
		return course_about_title;
	}

	public void setCourse_about_title(String course_about_title) {
		this.course_about_title = course_about_title;
	}

	public String getCourse_about_description() {
		return course_about_description;
	}

	public void setCourse_about_description(String course_about_description) {
		this.course_about_description = course_about_description;
	}

	public String getCourse_about_upfile() {
		return course_about_upfile;
	}

	public void setCourse_about_upfile(String course_about_upfile) {
		this.course_about_upfile = course_about_upfile;
	}

	public int getIs_collection() {
		return is_collection;
	}

	public void setIs_collection(int is_collection) {
		this.is_collection = is_collection;
	}

	public List<Organization> getList_organization() {
		return list_organization;
	}

	public void setList_organization(List<Organization> list_organization) {
		this.list_organization = list_organization;
	}

	public int getCount_growth_record() {
		return count_growth_record;
	}

	public void setCount_growth_record(int count_growth_record) {
		this.count_growth_record = count_growth_record;
	}

	public List<GrowthRecord> getList_growth_record() {
		return list_growth_record;
	}

	public void setList_growth_record(List<GrowthRecord> list_growth_record) {
		this.list_growth_record = list_growth_record;
	}

	public String getCourse_id() {
		return course_id;
	}

	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}

	public int getIs_buy() {
		return is_buy;
	}

	public void setIs_buy(int is_buy) {
		this.is_buy = is_buy;
	}

	public String getCourse_about_html() {
		return course_about_html;
	}

	public void setCourse_about_html(String course_about_html) {
		this.course_about_html = course_about_html;
	}

	public String getClassify_name() {
		return classify_name;
	}

	public void setClassify_name(String classify_name) {
		this.classify_name = classify_name;
	}

	public String getClass_time_end() {
		return class_time_end;
	}

	public void setClass_time_end(String class_time_end) {
		this.class_time_end = class_time_end;
	}
}
