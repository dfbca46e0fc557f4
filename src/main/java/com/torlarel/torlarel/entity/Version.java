/*
 * Version info for an update check: a number to compare, a name to show and a download address.
 */
package com.torlarel.torlarel.entity;

/**
 * Version 版本信息
 */
public class Version {
	/**
	 * An int, so it can be compared directly with the versionCode of the PackageInfo from
	 * Util.getPackageInfo.
	 */
	private int version_code; // 版本号
	private String version; // 版本名称
	private String download_link; // 下载地址

	public int getVersion_code() {
		return version_code;
	}

	public void setVersion_code(int version_code) {
		this.version_code = version_code;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getDownload_link() {
		return download_link;
	}

	public void setDownload_link(String download_link) {
		this.download_link = download_link;
	}

}
