/*
 * Base for ActiveAndroid entities; getDBId maps a null row id to 0 so unboxing never throws.
 */
package com.torlarel.torlarel.entity;

import com.activeandroid.Model;

/**
 * DBModel 数据库存储实体的基类
 */
public class DBModel extends Model {

	/**
	 * 数据库中的行ID，未保存时为0
	 */
	public long getDBId() {
		Long id = getRowId();
		return id == null ? 0 : id;
	}

}
