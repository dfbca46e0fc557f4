/*
 * Stores the account in the ActiveAndroid table "account", with its children and addresses kept in
 * their own tables. getAccount loads the single account row and attaches all Children and Address
 * rows; save replaces those two tables with the in-memory lists before saving the account row
 * itself. The two lists carry no @Column, so they persist only through that save path.
 */
package com.torlarel.torlarel.entity;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.torlarel.torlarel.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Account 帐户
 */
@Table(name = "account")
public class Account extends DBModel {
	/**
	 * Unique with REPLACE on conflict: saving an account whose id already exists replaces that row
	 * instead of adding a second one.
	 */
	@Column(name = "account_id", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
	protected long id;
	@Column(name = "telephone")
	protected String telephone;
	@Column(name = "nickname")
	protected String nickname;
	@Column(name = "auth_token")
	protected String auth_token;
	@Column(name = "sex")
	protected int sex;
	@Column(name = "birthday")
	protected String birthday;
	@Column(name = "upfile_head")
	protected String upfile_head;
	@Column(name = "notice_read_time")
	protected String notice_read_time;
	@Column(name = "mayi_integral")
	protected long mayi_integral;
	@Column(name = "share_code")
	protected String share_code;
	@Column(name ="share_code_exist" )
	protected int share_code_exist;
	// 孩子列表信息
	protected List<Children> children = new ArrayList<Children>();
	// 地址列表信息
	protected List<Address> address = new ArrayList<Address>();

	public static Account getAccount() {
		// executeSingle yields one row or null; with no stored account the lists are not queried
		// and null is returned.
		Account account = new Select().from(Account.class).executeSingle();
		if (account != null) {
			// 查询孩子
			List<Children> childrens = new Select()
					.from(Children.class)
					.execute();
			// Every Children row is attached, with no filter by account id; addresses below are
			// loaded the same way.
			account.setChildren(childrens);
			// 查询地址
			List<Address> addresses = new Select()
					.from(Address.class)
					.execute();
			account.setAddress(addresses);
		}
		return account;
	}

	/**
	 * Deletes all Children and Address rows, then saves the current lists, so entries removed from
	 * the lists vanish from the database; a null list set through setChildren or setAddress makes
	 * size() throw here.
	 */
	@Override
	public Long save() {
		// 保存Children
		new Delete().from(Children.class).execute();
		for (int i = 0; i < getChildren().size(); i++) {
			getChildren().get(i).save();
		}
		// 保存Address
		new Delete().from(Address.class).execute();
		for (int i = 0; i < getAddress().size(); i++) {
			getAddress().get(i).save();
		}
		// The account row is saved last, after its children and addresses.
		return super.save();
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getNickname() {
		return nickname;
	}

	public void setSex(int sex) {
		// Logs every call with the new value before storing it.
		LogUtil.w("acct_dbg", "who set sex = " + sex);
		this.sex = sex;
	}

	public int getSex() {
		return sex;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setUpfile_head(String upfile_head) {
		this.upfile_head = upfile_head;
	}

	public String getUpfile_head() {
		return upfile_head;
	}

	public void setAuth_token(String auth_token) {
		this.auth_token = auth_token;
	}

	public String getAuth_token() {
		return auth_token;
	}

	public void setNotice_read_time(String notice_read_time) {
		this.notice_read_time = notice_read_time;
	}

	public String getNotice_read_time() {
		return notice_read_time;
	}

	public void setMayi_integral(long mayi_integral) {
		this.mayi_integral = mayi_integral;
	}

	public long getMayi_integral() {
		return mayi_integral;
	}

	public List<Children> getChildren() {
		return children;
	}

	public void setChildren(List<Children> children) {
		this.children = children;
	}

	public List<Address> getAddress() {
		return address;
	}

	public void setAddress(List<Address> address) {
		this.address = address;
	}

	public String getShare_code() {
		return share_code;
	}

	public void setShare_code(String share_code) {
		this.share_code = share_code;
	}

	public int getShare_code_exist() {
		return share_code_exist;
	}

	public void setShare_code_exist(int share_code_exist) {
		this.share_code_exist = share_code_exist;
	}

}
