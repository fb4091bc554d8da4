/*
 * Relays the poster screens' requests to a PosterModel and returns results to the view. The
 * requests cover a paged poster list by category, one poster's detail, the user's share image, a
 * share count and a name change. Each call is forwarded with its arguments in order, and each
 * Success or getDataFail callback goes to the view unchanged.
 */
package com.fenvatec.presenter;

import com.fenvatec.bean.ChangeNameBean;
import com.fenvatec.bean.MineShareBean;
import com.fenvatec.bean.PosterBean;
import com.fenvatec.bean.PosterDetailBean;
import com.fenvatec.contract.PosterContract;
import com.fenvatec.model.PosterModel;

public class PosterPresenter implements PosterContract.Presenter {
    private PosterContract.View view;
    private PosterModel model;

    public PosterPresenter(PosterContract.View view) {
        this.view = view;
        this.model= new PosterModel(this);
    }

    @Override
    public void getPosterData(String token, int pageNo, int cateId, boolean isLoadMore) {
        model.getPosterData(token, pageNo, cateId, isLoadMore);
    }

    @Override
    public void getPosterDetail(String token, int id) {
        model.getPosterDetail(token, id);
    }

    @Override
    public void getPosterDataSuccess(PosterBean bean, boolean isLoadMore) {
        view.getPosterDataSuccess(bean, isLoadMore);
    }

    @Override
    public void getPosterDetailSuccess(PosterDetailBean bean) {
        view.getPosterDetailSuccess(bean);
    }

    @Override
    public void getDataFail(String err) {
        view.getDataFail(err);
    }

    @Override
    public void getMineShareImg(String token) {
        model.getMineShareImg(token);
    }

    @Override
    public void getMineShareImgSuccess(MineShareBean bean) {
        view.getMineShareImgSuccess(bean);
    }

    /**
     * This class has no Success callback for shareNum, so any result it yields does not reach the
     * view through this presenter.
     */
    @Override
    public void shareNum(String token, int type, int id) {
        model.shareNum(token, type, id);
    }

    /**
     * Only the ChangeNameBean comes back in changeNameSuccess; name and id are not kept here.
     */
    @Override
    public void changeName(String token, String name, int id) {
        model.changeName(token, name, id);
    }

    @Override
    public void changeNameSuccess(ChangeNameBean bean) {
        view.changeNameSuccess(bean);
    }
}
