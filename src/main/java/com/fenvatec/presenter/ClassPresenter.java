package com.fenvatec.presenter;

import com.fenvatec.bean.BillResultBean;
import com.fenvatec.bean.ClassDetailBean;
import com.fenvatec.bean.ClassSetBean;
import com.fenvatec.bean.PlayerBean;
import com.fenvatec.contract.ClassContract;
import com.fenvatec.model.ClassModel;

/**
 * Passes calls to its model and results to the view unchanged.
 */
public class ClassPresenter implements ClassContract.Presenter {
    private ClassContract.View view;
    private ClassModel model;

    public ClassPresenter(ClassContract.View view) {
        this.view = view;
        // The model gets this presenter so it can report results back.
        model = new ClassModel(this);
    }

    @Override
    public void getClassSetData(String auth, int page, boolean isLoadMore) {
        model.getClassSetData(auth, page, isLoadMore);
    }

    @Override
    public void getClassSetSuccess(ClassSetBean bean, boolean isLoadMore) {
        view.getClassSetSuccess(bean, isLoadMore);
    }

    @Override
    public void getClassSetFail(String error) {
        view.getClassSetFail(error);
    }

    @Override
    public void getClassDetailData(String auth, int page, int level, int study, int academy, boolean isLoadMore) {
        model.getClassDetailData(auth, page, level, study, academy, isLoadMore);
    }

    @Override
    public void getClassDetailSuccess(ClassDetailBean bean, boolean isLoadMore) {
        view.getClassDetailSuccess(bean, isLoadMore);
    }

    @Override
    public void getPlayerData(String auth, String hourid) {
        model.getPlayerData(auth, hourid);
    }

    @Override
    public void getPlayerSuccess(PlayerBean bean) {
        view.getPlayerSuccess(bean);
    }

    /**
     * position goes to the model, but likeSuccess hands the view only the result bean, without
     * position.
     */
    @Override
    public void like(String auth, int isLike, int position) {
        model.like(auth, isLike, position);
    }

    @Override
    public void likeSuccess(BillResultBean bean) {
        view.likeSuccess(bean);
    }

    /**
     * This presenter has no success or fail method for finishVideo.
     */
    @Override
    public void finishVideo(String auth, int courseid) {
        model.finishVideo(auth, courseid);
    }
}
