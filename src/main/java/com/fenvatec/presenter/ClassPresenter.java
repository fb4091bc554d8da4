/*
 * Connects a course screen to ClassModel. Requests for class set pages, class detail pages, player
 * data, likes and video completion go to the model, and the model's results are forwarded to the
 * view as they are. The model is built with this presenter, so it reports back here.
 */
package com.fenvatec.presenter;

import com.fenvatec.bean.BillResultBean;
import com.fenvatec.bean.ClassDetailBean;
import com.fenvatec.bean.ClassSetBean;
import com.fenvatec.bean.PlayerBean;
import com.fenvatec.contract.ClassContract;
import com.fenvatec.model.ClassModel;

public class ClassPresenter implements ClassContract.Presenter {
    private ClassContract.View view;
    private ClassModel model;

    public ClassPresenter(ClassContract.View view) {
        this.view = view;
        model = new ClassModel(this);
    }

    @Override
    public void getClassSetData(String token, int pageNo, boolean isLoadMore) {
        model.getClassSetData(token, pageNo, isLoadMore);
    }

    @Override
    public void getClassSetSuccess(ClassSetBean bean, boolean isLoadMore) {
        view.getClassSetSuccess(bean, isLoadMore);
    }

    /**
     * The only failure callback in this class. It covers class set loading by name; no other
     * request has a failure method here.
     */
    @Override
    public void getClassSetFail(String error) {
        view.getClassSetFail(error);
    }

    /**
     * seriesId, order and isView are ints passed straight through. isLoadMore comes back with the
     * ClassDetailBean in getClassDetailSuccess.
     */
    @Override
    public void getClassDetailData(String token, int pageNo, int seriesId, int order, int isView, boolean isLoadMore) {
        model.getClassDetailData(token, pageNo, seriesId, order, isView, isLoadMore);
    }

    @Override
    public void getClassDetailSuccess(ClassDetailBean bean, boolean isLoadMore) {
        view.getClassDetailSuccess(bean, isLoadMore);
    }

    @Override
    public void getPlayerData(String token, String classId) {
        model.getPlayerData(token, classId);
    }

    @Override
    public void getPlayerSuccess(PlayerBean bean) {
        view.getPlayerSuccess(bean);
    }

    /**
     * classId goes to the model, but likeSuccess hands the view only the result bean, without
     * classId.
     */
    @Override
    public void like(String token, int type, int classId) {
        model.like(token, type, classId);
    }

    @Override
    public void likeSuccess(BillResultBean bean) {
        view.likeSuccess(bean);
    }

    /**
     * No method in this class reports a finishVideo result.
     */
    @Override
    public void finishVideo(String token, int classId) {
        model.finishVideo(token, classId);
    }
}
