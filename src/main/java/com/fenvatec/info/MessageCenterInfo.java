/*
 * Holds one message-center entry, turns a server JSON reply into a list of such entries, and
 * carries entries between Android components through a Parcel. getJsonNet reads each object of the
 * reply's "items" array into a new instance through the setters and appends it to the caller's
 * list. writeToParcel and CREATOR.createFromParcel share one fixed field order: eleven strings,
 * two ints, then five strings. Any field that is added or moved must change in both places at
 * once.
 */
package com.fenvatec.info;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageCenterInfo implements Parcelable {
    private String time;
    private String title;
    private String score;
    private String phone;
    private String mendianName;
    private String level_name;
    private String baomingid;
    private String isfuwu;
    private String level_nameNum;
    private String truename;
    private String faceUrl;
    /**
     * Read from the integer "msg_type" key, so it is 0 when that key is absent or not numeric.
     */
    private int msg_type;
    private String yijianJob_fuwutitle;
    private String yijianJob_gongtype;
    private String yijianJob_city;
    private String yijianJob_company;
    private String otherContent;
    /**
     * Package-visible, unlike the other fields; parsed from "is_comment" and defaults to 0 the
     * same way as msg_type.
     */
    int isComment;

    public MessageCenterInfo() {
    }

    /**
     * Takes isComment right after msg_type. That matches the Parcel order of the two ints but not
     * the field declaration order, so positional callers must follow this parameter list and not
     * the fields above.
     */
    public MessageCenterInfo(String time, String title, String score, String phone, String mendianName, String level_name, String baomingid, String isfuwu, String level_nameNum, String truename, String faceUrl, int msg_type, int isComment,
                             String yijianJob_fuwutitle, String yijianJob_gongtype, String yijianJob_city, String yijianJob_company, String otherContent) {
        this.time = time;
        this.title = title;
        this.score = score;
        this.phone = phone;
        this.mendianName = mendianName;
        this.level_name = level_name;
        this.baomingid = baomingid;
        this.isfuwu = isfuwu;
        this.level_nameNum = level_nameNum;
        this.truename = truename;
        this.faceUrl = faceUrl;
        this.msg_type = msg_type;
        this.isComment = isComment;
        this.yijianJob_fuwutitle = yijianJob_fuwutitle;
        this.yijianJob_gongtype = yijianJob_gongtype;
        this.yijianJob_city = yijianJob_city;
        this.yijianJob_company = yijianJob_company;
        this.otherContent = otherContent;
    }


    /**
     * Neither reads nor changes this instance's fields, so any instance can act as the parser.
     * Appends to and returns the same list it was given, without clearing it, so entries already
     * in it stay at the front.
     */
    public ArrayList<MessageCenterInfo> getJsonNet(JSONObject jsonObject, ArrayList<MessageCenterInfo> myactive) {
        try {
            // optJSONArray returns null when "items" is missing or not an array. items.length()
            // then throws NullPointerException, which the catch below absorbs, and myactive comes
            // back unchanged.
            JSONArray items = jsonObject.optJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                MessageCenterInfo active = new MessageCenterInfo();
                // optString yields an empty string for an absent key, so parsed entries hold ""
                // rather than null wherever the server sent nothing.
                active.setTime(items.getJSONObject(i).optString("addtime"));
                // "fuwu_title" also feeds yijianJob_fuwutitle below, so both fields carry the same
                // text after parsing.
                active.setTitle(items.getJSONObject(i).optString("fuwu_title"));
                active.setLevel_name(items.getJSONObject(i).optString("level_name"));
                active.setLevel_nameNum(items.getJSONObject(i).optString("child_level_name"));
                active.setBaomingid(items.getJSONObject(i).optString("value_id"));
                active.setIsfuwu(items.getJSONObject(i).optString("isfuwu"));
                active.setScore(items.getJSONObject(i).optString("mendian_point"));
                active.setPhone(items.getJSONObject(i).optString("mobile"));
                active.setTruename(items.getJSONObject(i).optString("truename"));
                active.setFaceUrl(items.getJSONObject(i).optString("face"));
                active.setMsg_type(items.getJSONObject(i).optInt("msg_type"));
                active.setIsComment(items.getJSONObject(i).optInt("is_comment"));
                active.setYijianJob_fuwutitle(items.getJSONObject(i).optString("fuwu_title"));
                active.setYijianJob_gongtype(items.getJSONObject(i).optString("zhaopinname"));
                active.setYijianJob_city(items.getJSONObject(i).optString("zhaopinsecondname"));
                active.setYijianJob_company(items.getJSONObject(i).optString("companyname"));
                active.setOtherContent(items.getJSONObject(i).optString("content"));
                // mendianName is never set in this loop, so parsed entries keep it null.
                myactive.add(active);
            }

        } catch (Exception e) {
            // A failure partway through the array ends the loop but keeps what was already added.
            // For example, if the fourth element is not an object, getJSONObject(3) throws and the
            // first three entries remain in the list.
            e.printStackTrace();
        }
        return myactive;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getYijianJob_fuwutitle() {
        return yijianJob_fuwutitle;
    }

    public void setYijianJob_fuwutitle(String yijianJob_fuwutitle) {
        this.yijianJob_fuwutitle = yijianJob_fuwutitle;
    }

    public String getYijianJob_gongtype() {
        return yijianJob_gongtype;
    }

    public void setYijianJob_gongtype(String yijianJob_gongtype) {
        this.yijianJob_gongtype = yijianJob_gongtype;
    }

    public String getYijianJob_city() {
        return yijianJob_city;
    }

    public void setYijianJob_city(String yijianJob_city) {
        this.yijianJob_city = yijianJob_city;
    }

    public String getYijianJob_company() {
        return yijianJob_company;
    }

    public void setYijianJob_company(String yijianJob_company) {
        this.yijianJob_company = yijianJob_company;
    }

    public String getOtherContent() {
        return otherContent;
    }

    public void setOtherContent(String otherContent) {
        this.otherContent = otherContent;
    }

    public String getTitle() {
        return title;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getBaomingid() {
        return baomingid;
    }

    public void setBaomingid(String baomingid) {
        this.baomingid = baomingid;
    }


    public String getIsfuwu() {
        return isfuwu;
    }

    public void setIsfuwu(String isfuwu) {
        this.isfuwu = isfuwu;
    }


    public String getLevel_nameNum() {
        return level_nameNum;
    }

    public void setLevel_nameNum(String level_nameNum) {
        this.level_nameNum = level_nameNum;
    }

    public String getScore() {
        return score;

    }

    public void setScore(String score) {
        this.score = score;

    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;

    }

    public String getTruename() {
        return truename;

    }

    public void setTruename(String truename) {
        this.truename = truename;

    }

    public String getFaceUrl() {
        return faceUrl;

    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;

    }

    public String getMendianName() {
        return mendianName;


    }

    public void setMendianName(String mendianName) {
        this.mendianName = mendianName;


    }

    public String getLevel_name() {
        return level_name;

    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;

    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them. A
     * mismatch would shift every later value into the wrong field, or fail where an int meets a
     * string.
     */
    public static final Creator<MessageCenterInfo> CREATOR = new Creator<MessageCenterInfo>() {


        @Override
        public MessageCenterInfo createFromParcel(Parcel source) {
            MessageCenterInfo c = new MessageCenterInfo();
            c.setTime(source.readString());
            c.setTitle(source.readString());
            c.setScore(source.readString());
            c.setPhone(source.readString());
            c.setMendianName(source.readString());
            c.setLevel_name(source.readString());
            c.setBaomingid(source.readString());
            c.setIsfuwu(source.readString());
            c.setLevel_nameNum(source.readString());
            c.setTruename(source.readString());
            c.setFaceUrl(source.readString());
            // The two ints come between the eleventh and twelfth strings, mirroring writeToParcel.
            c.setMsg_type(source.readInt());
            c.setIsComment(source.readInt());
            c.setYijianJob_fuwutitle(source.readString());
            c.setYijianJob_gongtype(source.readString());
            c.setYijianJob_city(source.readString());
            c.setYijianJob_company(source.readString());
            c.setOtherContent(source.readString());
            return c;
        }

        @Override
        public MessageCenterInfo[] newArray(int size) {
            return new MessageCenterInfo[size];
        }


    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    /**
     * Writes eleven strings, then msg_type and isComment, then the five remaining strings. A null
     * string is written as null and reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.time);
        dest.writeString(this.title);
        dest.writeString(this.score);
        dest.writeString(this.phone);
        dest.writeString(this.mendianName);
        dest.writeString(this.level_name);
        dest.writeString(this.baomingid);
        dest.writeString(this.isfuwu);
        dest.writeString(this.level_nameNum);
        dest.writeString(this.truename);
        dest.writeString(this.faceUrl);
        dest.writeInt(this.msg_type);
        dest.writeInt(this.isComment);
        dest.writeString(this.yijianJob_fuwutitle);
        dest.writeString(this.yijianJob_gongtype);
        dest.writeString(this.yijianJob_city);
        dest.writeString(this.yijianJob_company);
        dest.writeString(this.otherContent);
    }
}
