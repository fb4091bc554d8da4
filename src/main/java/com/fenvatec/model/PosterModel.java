/*
 * Sends the poster screen's requests as asynchronous calls on the RequestInterface API that
 * RxHttpUtils builds, and reports each outcome to the presenter passed in at construction. Every
 * method follows the same path: build the API, issue one request, apply the library's
 * switchSchedulers transformer, then subscribe a CommonObserver. A response counts as a success
 * only when its status equals "y". Any other status, null included, goes to the presenter's
 * getDataFail with the bean's info text, and so does a transport error. shareNum is the one method
 * whose observer forwards nothing. The only state kept is the presenter reference, so the methods
 * share nothing and may be called in any order.
 */
package com.fenvatec.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.fenvatec.RequestInterface;
import com.fenvatec.bean.ChangeNameBean;
import com.fenvatec.bean.MineShareBean;
import com.fenvatec.bean.PosterBean;
import com.fenvatec.bean.PosterDetailBean;
import com.fenvatec.contract.PosterContract;
import com.fenvatec.presenter.PosterPresenter;

/**
 * description: 海报页面Model
 */
public class PosterModel implements PosterContract.Model {

    /**
     * Every callback dereferences this reference, so it must be non-null before any response or
     * error arrives.
     */
    private PosterPresenter presenter;

    public PosterModel(PosterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getPosterData(String token, int pageNo, int cateId, boolean isLoadMore) {
        // pageNo and cateId are sent to the server. isLoadMore is not sent: the observer captures
        // it and hands it back unchanged to getPosterDataSuccess.
        RxHttpUtils.createApi(RequestInterface.class)
                .getPosterData(token, pageNo, cateId)
                .compose(Transformer.<PosterBean>switchSchedulers())
                .subscribe(new CommonObserver<PosterBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getDataFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(PosterBean posterBean) {
                        // Comparing from the literal keeps a null status from throwing. Status "n"
                        // and null both take the else branch and report getInfo() as the error
                        // text.
                        if ("y".equals(posterBean.getStatus())) {
                            presenter.getPosterDataSuccess(posterBean, isLoadMore);
                        } else {
                            presenter.getDataFail(posterBean.getInfo());
                        }
                    }
                });
    }

    @Override
    public void getPosterDetail(String token, int id) {
        // Fetches a single poster by id. The bean reaches getPosterDetailSuccess only when its
        // status is "y".
        RxHttpUtils.createApi(RequestInterface.class)
                .getPosterDetail(token, id)
                .compose(Transformer.<PosterDetailBean>switchSchedulers())
                .subscribe(new CommonObserver<PosterDetailBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getDataFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(PosterDetailBean posterDetailBean) {
                        if ("y".equals(posterDetailBean.getStatus())) {
                            presenter.getPosterDetailSuccess(posterDetailBean);
                        } else {
                            presenter.getDataFail(posterDetailBean.getInfo());
                        }
                    }
                });
    }

    @Override
    public void getMineShareImg(String token) {
        // Needs only the token. On a "y" status the whole MineShareBean is passed to
        // getMineShareImgSuccess.
        RxHttpUtils.createApi(RequestInterface.class)
                .getMineShareImg(token)
                .compose(Transformer.<MineShareBean>switchSchedulers())
                .subscribe(new CommonObserver<MineShareBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getDataFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(MineShareBean bean) {
                        if ("y".equals(bean.getStatus())) {
                            presenter.getMineShareImgSuccess(bean);
                        } else {
                            presenter.getDataFail(bean.getInfo());
                        }
                    }
                });
    }

    @Override
    public void shareNum(String token, int type, int id) {
        // Sends token, type and id. Neither the String response nor an error is passed on to the
        // presenter.
        RxHttpUtils.createApi(RequestInterface.class)
                .pageShareNum(token, type, id)
                .compose(Transformer.<String>switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onError(String errorMsg) {
                    }

                    @Override
                    protected void onSuccess(String s) {
                    }
                });
    }

    @Override
    public void changeName(String token, String name, int id) {
        // Sends the new name together with id. A success hands the ChangeNameBean to
        // changeNameSuccess. A refusal uses the same getDataFail path as every other request in
        // this class, so the presenter gets only a message and not the request it came from.
        RxHttpUtils.createApi(RequestInterface.class)
                .changeStoreName(token, name, id)
                .compose(Transformer.<ChangeNameBean>switchSchedulers())
                .subscribe(new CommonObserver<ChangeNameBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getDataFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(ChangeNameBean bean) {
                        if ("y".equals(bean.getStatus())) {
                            presenter.changeNameSuccess(bean);
                        } else {
                            presenter.getDataFail(bean.getInfo());
                        }
                    }
                });
    }
}
