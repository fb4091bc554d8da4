/*
 * Carries the update details returned for the app, filled through parseJson rather than a
 * constructor. Version name and code are kept as doubles so they can be compared numerically, and
 * forceUpdate falls back to 1 when the key is absent. The object can be written to a Parcel with
 * its fields in declaration order.
 */
package com.fenvatec.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 该类对应的Json格式数据包含以下字段：{
 *										appname: app名称 
 *										apkname:  apk名称
 *										state:  状态
 *										verName: 版本名称
 *										verCode: 版本号
 *										content：更新内容描述
 *										forceupdate: 强制更新标志，缺省为1
 *									}
 */
public class Version implements Parcelable{
	private String appName;//应用名称
	private String apkName;//apk名称
	private double verName;//版本名称
	private double verCode;//版本Code
	private int state;//状态
	private String content;//更新描述
	private int forceUpdate;//强制更新
	
	public static final Creator<Version> CREATOR = new VersionCreator();
	
	public final String getApkName() {
		return apkName;
	}
	
	public final void setVerName(double verName) {
		this.verName = verName;
	}
	
	public final void setState(int state) {
		this.state = state;
	}
	
	public final void setAppName(String appName) {
		this.appName = appName;
	}
	
	/**
	 * optDouble returns NaN for a missing or non-numeric "verName" or "verCode", and any
	 * comparison with NaN is false, so a missing code never counts as newer. A string such as
	 * "1.2" parses to 1.2; a missing "state" gives 0.
	 */
	public final void parseJson(JSONObject jsonObject) {
		appName = jsonObject.optString("appname");
		apkName = jsonObject.optString("apkname");
		verName = jsonObject.optDouble("verName");
		verCode = jsonObject.optDouble("verCode");
		state = jsonObject.optInt("state");
		content = jsonObject.optString("content");;
		forceUpdate = jsonObject.optInt("forceupdate", 1);
	}
	
	public final double getVerName() {
		return verName;
	}

	public final void setVerCode(double verCode) {
		this.verCode = verCode;
	}

	public final void setForceUpdate(int forceUpdate) {
		this.forceUpdate = forceUpdate;
	}

	public final void setApkName(String apkName) {
		this.apkName = apkName;
	}

	public final double getVerCode() {
		return verCode;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	public final String getContent() {
		return content;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	public final int getForceUpdate() {
		return forceUpdate;
	}

	/**
	 * Written in the order appName, apkName, verName, verCode, state, content, forceUpdate; a
	 * reader must read them back in that same order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(appName);
		dest.writeString(apkName);
		dest.writeDouble(verName);
		dest.writeDouble(verCode);
		dest.writeInt(state);
		dest.writeString(content);
		dest.writeInt(forceUpdate);
	}
}
