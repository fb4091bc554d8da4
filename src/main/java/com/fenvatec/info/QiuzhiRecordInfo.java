/*
 * Models one job-application record and builds a list of them from a JSON array. getDatas creates
 * one instance per array element, copies that element's keys in through the setters, and appends
 * it to the caller's list. Apart from that, the getters and setters only give plain field access.
 */
package com.fenvatec.info;

import java.util.ArrayList;

import org.json.JSONArray;

public class QiuzhiRecordInfo {
    private String baomingid;
    int state;
    private String city;
    private String post;
    private String company;
    private String time;
    private String jingjiren;
    private String phone;
    private String faceUrl;
    private String contacter;
    int isComment;
    int baoming_type;

    /**
     * Leaves this instance's own fields untouched and returns nothing. Results go only into the
     * list passed in, which is not cleared first.
     */
    public void getDatas(JSONArray topicArray, ArrayList<QiuzhiRecordInfo> list) {
        try {
            // A null topicArray or an element that is not an object throws here. The empty catch
            // swallows the error silently, and any records added before the failure stay in the
            // list.
            for (int i = 0; i < topicArray.length(); i++) {
                QiuzhiRecordInfo info = new QiuzhiRecordInfo();
                // baomingid comes from the record's "id" key, and jingjiren comes from
                // "mendian_name".
                info.setBaomingid(topicArray.getJSONObject(i).optString("id"));
                info.setPost(topicArray.getJSONObject(i).optString("zhaopinname"));
                info.setCompany(topicArray.getJSONObject(i).optString("companyname"));
                info.setTime(topicArray.getJSONObject(i).optString("addtime"));
                info.setJingjiren(topicArray.getJSONObject(i).optString("mendian_name"));
                info.setPhone(topicArray.getJSONObject(i).optString("mobile"));
                // Joins two keys with " - ". For example, "Guangdong" and "Shenzhen" give
                // "Guangdong - Shenzhen", and when both keys are absent the result is " - ".
                info.setCity((topicArray.getJSONObject(i).optString("zhaopinfirstname") + " - " + topicArray.getJSONObject(i).optString("zhaopinsecondname")));
                // optInt gives 0 when "mystate" is missing or not numeric, and the same default
                // applies to is_comment and baoming_type.
                info.setState(topicArray.getJSONObject(i).optInt("mystate"));
                info.setIsComment(topicArray.getJSONObject(i).optInt("is_comment"));
                info.setFaceUrl(topicArray.getJSONObject(i).optString("face"));
                info.setBaoming_type(topicArray.getJSONObject(i).optInt("baoming_type"));
                info.setContacter(topicArray.getJSONObject(i).optString("contacter"));
                list.add(info);
            }

        } catch (Exception e) {

        }
    }

    public String getContacter() {
        return contacter;
    }

    public void setContacter(String contacter) {
        this.contacter = contacter;
    }

    public int getBaoming_type() {
        return baoming_type;
    }

    public void setBaoming_type(int baoming_type) {
        this.baoming_type = baoming_type;
    }

    public int getIsComment() {
        return isComment;
    }

    public String getFaceUrl() {
        return faceUrl;

    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;

    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public String getBaomingid() {
        return baomingid;
    }

    public void setBaomingid(String baomingid) {
        this.baomingid = baomingid;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getJingjiren() {
        return jingjiren;
    }

    public void setJingjiren(String jingjiren) {
        this.jingjiren = jingjiren;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
