/*
 * Child profile stored as a row of the children table through the DBModel and ActiveAndroid base.
 * Each annotated field maps to the column of the same name, and the class is also Serializable so
 * it can be passed whole.
 */
package com.torlarel.torlarel.entity;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

/**
 * Children 孩子信息
 */
@Table(name = "children")
public class Children extends DBModel implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * This string id is separate from the database row id that getDBId returns.
	 */
	@Column(name = "children_id")
	protected String children_id; // 孩子ID
	@Column(name = "nickname")
	protected String nickname; // 昵称
	/**
	 * Stored as a plain int; nothing here limits it to 1 or 2.
	 */
	@Column(name = "sex")
	protected int sex; // 性别：1男 2女
	@Column(name = "birthday")
	protected String birthday; // 生日

	public String getChildren_id() {
		return children_id;
	}

	public void setChildren_id(String children_id) {
		this.children_id = children_id;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

}
