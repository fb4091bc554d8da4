package com.fenvatec.presenter;

import com.fenvatec.bean.FeatBean;
import com.fenvatec.bean.MinePageBean;
import com.fenvatec.bean.MineShareBean;
import com.fenvatec.bean.ResultBean;
import com.fenvatec.contract.MinePageContract;
import com.fenvatec.model.MinePageModel;

/**
 * @desc: 个人主页Presenter
 */

public class MinePagePresenter implements MinePageContract.Presenter {
    private MinePageContract.View view;
    private MinePageModel model;
    /**
     * The view is stored before the model is built, because the model receives this presenter and
     * reports its results back through it to the view.
     */
    public MinePagePresenter(MinePageContract.View view) {
        this.view=view;
        this.model = new MinePageModel(this);
    }
    @Override
    public void getData(String token, int type, boolean isFirst) {
        model.getData(token,type,isFirst);
    }

    @Override
    public void getDataSuccess(MinePageBean bean, boolean isFirst) {
        view.getDataSuccess(bean,isFirst);
    }

    @Override
    public void getDataFail(String err) {
        view.getDataFail(err);
    }

    /**
     * The trailing id is not read here. It goes to the model, and cancelSuccess and featSuccess
     * hand an id back to the view.
     */
    @Override
    public void cancelOrder(String token, int taskId, int id) {
        model.cancelOrder(token, taskId,id);
    }

    @Override
    public void featured(String token, int taskId, int id) {
        model.featured(token,taskId,id);
    }

    @Override
    public void cancelSuccess(ResultBean bean, int id) {
        view.cancelSuccess(bean, id);
    }

    @Override
    public void featSuccess(FeatBean bean, int id) {
        view.featSuccess(bean, id);
    }

    @Override
    public void getShareImg(String token) {
        model.getShareImg(token);
    }

    @Override
    public void getShareImgSuccess(MineShareBean bean) {
        view.getShareImgSuccess(bean);
    }
}
