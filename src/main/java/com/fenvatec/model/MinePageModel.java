/*
 * Carries out the paged list, cancel, featured and share-image requests for MinePagePresenter,
 * each as one RxHttpUtils call that returns at once. Every failure, whatever the request, goes to
 * the single getDataFail callback with either the transport error text or the server's info. The
 * callback itself therefore does not say which request failed. Success callbacks differ per
 * request and receive the reply bean plus any caller value the observer captured, such as
 * isLoadMore or position.
 */
package com.fenvatec.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.fenvatec.RequestInterface;
import com.fenvatec.bean.FeatBean;
import com.fenvatec.bean.MinePageBean;
import com.fenvatec.bean.MineShareBean;
import com.fenvatec.bean.ResultBean;
import com.fenvatec.contract.MinePageContract;
import com.fenvatec.presenter.MinePagePresenter;

public class MinePageModel implements MinePageContract.Model {

    private MinePagePresenter presenter;

    public MinePageModel(MinePagePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * pageNo is sent as given. isLoadMore stays local and is passed back only with a
     * successful result.
     */
    @Override
    public void getData(String token, int pageNo, boolean isLoadMore) {
        // pageNo is an int here, whereas HomeModel.loadMore sends its page number as a string.
        RxHttpUtils
                .createApi(RequestInterface.class)
                .getMinePageData(token, pageNo)
                .compose(Transformer.<MinePageBean>switchSchedulers())
                .subscribe(new CommonObserver<MinePageBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getDataFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(MinePageBean minePageBean) {
                        if ("y".equals(minePageBean.getStatus())) {
                            // For example, getData(token, 2, true) sends page 2 and, on a "y"
                            // reply, calls getDataSuccess(bean, true).
                            presenter.getDataSuccess(minePageBean, isLoadMore);
                        } else {
                            presenter.getDataFail(minePageBean.getInfo());
                        }
                    }
                });
    }

    /**
     * zhaopinId is the value sent to cancelOrders, the same call HomeModel makes with its zhaopinId.
     * position is never sent and only comes back through cancelSuccess.
     */
    @Override
    public void cancelOrder(String token, int zhaopinId, int position) {
        // Unlike HomeModel.cancelOrders, the success path passes the ResultBean back along with
        // position.
        RxHttpUtils
                .createApi(RequestInterface.class)
                .cancelOrders(token, zhaopinId)
                .compose(Transformer.<ResultBean>switchSchedulers())
                .subscribe(new CommonObserver<ResultBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // A failed cancel reports through getDataFail, the same callback as a
                        // failed page load, and position is not passed on.
                        presenter.getDataFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(ResultBean bean) {
                        if ("y".equals(bean.getStatus())) {
                            presenter.cancelSuccess(bean, position);
                        } else {
                            presenter.getDataFail(bean.getInfo());
                        }
                    }
                });
    }

    /**
     * Same split as cancelOrder: id goes to the server, and position returns with a "y" result
     * to featSuccess.
     */
    @Override
    public void featured(String token, int id, int position) {
        // The reply is a FeatBean rather than a ResultBean, and the bean is handed to featSuccess
        // together with position.
        RxHttpUtils
                .createApi(RequestInterface.class)
                .mineFeaturedOrder(token, id)
                .compose(Transformer.<FeatBean>switchSchedulers())
                .subscribe(new CommonObserver<FeatBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getDataFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(FeatBean bean) {
                        if ("y".equals(bean.getStatus())) {
                            presenter.featSuccess(bean, position);
                        } else {
                            presenter.getDataFail(bean.getInfo());
                        }
                    }
                });
    }

    @Override
    public void getShareImg(String token) {
        // Takes only the token; a "y" reply passes the whole MineShareBean to getShareImgSuccess.
        RxHttpUtils
                .createApi(RequestInterface.class)
                .getMineShareImg(token)
                .compose(Transformer.<MineShareBean>switchSchedulers())
                .subscribe(new CommonObserver<MineShareBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getDataFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(MineShareBean mineShareBean) {
                        if ("y".equals(mineShareBean.getStatus())) {
                            presenter.getShareImgSuccess(mineShareBean);
                        } else {
                            presenter.getDataFail(mineShareBean.getInfo());
                        }
                    }
                });
    }
}
