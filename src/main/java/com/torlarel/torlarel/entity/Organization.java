/*
 * Serializable holder for one organization's id, title, description and cover value, all strings
 * with plain getters and setters and no checks. Being Serializable lets it travel inside a
 * serialized Course's list_organization.
 */
package com.torlarel.torlarel.entity;

import java.io.Serializable;

/**
 * Organization 机构信息
 */
public class Organization implements Serializable {

	/**
	 * Serialization version fixed at 1, matching Course and Coupon.
	 */
	private static final long serialVersionUID = 1L;
	private String organization_id; // 机构id
	private String organization_title; // 机构名称
	private String organization_description; // 机构描述
	private String organization_upfile_cover; // 机构封面

	public String getOrganization_id() {
		return organization_id;
	}

	public void setOrganization_id(String organization_id) {
		this.organization_id = organization_id;
	}

	public String getOrganization_title() {
		return organization_title;
	}

	public void setOrganization_title(String organization_title) {
		this.organization_title = organization_title;
	}

	public String getOrganization_description() {
		return organization_description;
	}

	public void setOrganization_description(String organization_description) {
		this.organization_description = organization_description;
	}

	public String getOrganization_upfile_cover() {
		return organization_upfile_cover;
	}

	public void setOrganization_upfile_cover(String organization_upfile_cover) {
		this.organization_upfile_cover = organization_upfile_cover;
	}
}
