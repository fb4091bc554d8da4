/*
 * Relays the personal-page screen's requests to a MinePageModel and hands each result back to the
 * view unchanged. The view's calls (getData, cancelOrder, featured, getShareImg) go straight to
 * the model, which is built with a reference to this presenter. The success and fail methods pass
 * beans, positions and error strings on to the view. No state is kept beyond the two references,
 * and no argument is checked or altered on the way through.
 */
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
    /**
     * Held for the presenter's lifetime with no null check, so a null view fails with
     * NullPointerException on the first callback.
     */
    private MinePageContract.View view;
    private MinePageModel model;
    public MinePagePresenter(MinePageContract.View view) {
        this.view=view;
        this.model = new MinePageModel(this);
    }
    @Override
    public void getData(String token, int pageNo, boolean isLoadMore) {
        model.getData(token,pageNo,isLoadMore);
    }

    @Override
    public void getDataSuccess(MinePageBean bean, boolean isLoadMore) {
        view.getDataSuccess(bean,isLoadMore);
    }

    @Override
    public void getDataFail(String err) {
        view.getDataFail(err);
    }

    /**
     * The trailing position is not read here. It goes to the model, and cancelSuccess and
     * featSuccess hand it back to the view.
     */
    @Override
    public void cancelOrder(String token, int zhaopinId, int position) {
        model.cancelOrder(token, zhaopinId,position);
    }

    @Override
    public void featured(String token, int id, int position) {
        model.featured(token,id,position);
    }

    @Override
    public void cancelSuccess(ResultBean bean, int position) {
        view.cancelSuccess(bean, position);
    }

    @Override
    public void featSuccess(FeatBean bean, int position) {
        view.featSuccess(bean, position);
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
