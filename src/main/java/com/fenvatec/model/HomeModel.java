/*
 * Issues the network requests behind HomePresenter, one RxHttpUtils call per method, and reports
 * back to the presenter stored at construction. Every method returns at once, and the observer
 * calls the presenter later. Except for shareCount, only a reply status of "y" counts as success.
 * Any other status sends the server's info text to the matching fail callback, as does a transport
 * error with the observer's message. Values the server does not receive, such as isOrders,
 * position and isLoadMore, are captured by the observer and handed back with the result.
 */
package com.fenvatec.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.fenvatec.RequestInterface;
import com.fenvatec.bean.ALGBean;
import com.fenvatec.bean.HomeDataBean;
import com.fenvatec.bean.HomeNewData;
import com.fenvatec.bean.ResultBean;
import com.fenvatec.contract.HomeContract;
import com.fenvatec.presenter.HomePresenter;

public class HomeModel implements  HomeContract.Model{

    private HomePresenter presenter;

    public HomeModel(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getData(String token) {
        RxHttpUtils
                .createApi(RequestInterface.class)
                .getHomeData(token)
                .compose(Transformer.<HomeNewData>switchSchedulers())
                .subscribe(new CommonObserver<HomeNewData>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.fail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(HomeNewData homeNewData) {
                        // getHomeData replies with HomeNewData while loadMoreHome replies with
                        // HomeDataBean, so the first load and paging reach the presenter through
                        // different types and callbacks.
                        if ("y".equals(homeNewData.getStatus())) {
                            presenter.onSuccess(homeNewData);
                        } else {
                            presenter.fail(homeNewData.getInfo());
                        }
                    }
                });
    }

    /**
     * All filter and paging values are sent as strings, exactly as given. isLoadMore is never sent;
     * it is only handed back to loadMoreSuccess with the result.
     */
    @Override
    public void loadMore(String token, String fanfei, String orderLight, String area, String timeslot, String order, String pageNo,
                         String keyword, String sex, String age, String ageStart, String ageEnd, boolean isLoadMore) {


        RxHttpUtils.createApi(RequestInterface.class).
                loadMoreHome(token,fanfei,orderLight,area,timeslot,order,pageNo,
                        keyword,sex,age,ageStart,ageEnd).
                compose(Transformer.<HomeDataBean>switchSchedulers()).
                subscribe(new CommonObserver<HomeDataBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.loadMoreFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(HomeDataBean homeDataBean) {
                        // A failure carries no isLoadMore, so loadMoreFail looks the same for a
                        // first page and a further page.
                        if("y".equals(homeDataBean.getStatus())){
                            presenter.loadMoreSuccess(homeDataBean,isLoadMore);
                        }else {
                            presenter.loadMoreFail(homeDataBean.getInfo());
                        }
                    }
                });
    }

    @Override
    public void shareCount(String token) {
        // The fixed "task5" argument is sent with the token. The reply is not used on either path.
        RxHttpUtils
                .createApi(RequestInterface.class)
                .shareCount(token,"task5")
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
    public void orders(String token, int zhaopinId, boolean isOrders, int position) {
        RxHttpUtils.createApi(RequestInterface.class).
                orders(token,zhaopinId).
                compose(Transformer.<ResultBean>switchSchedulers()).
                subscribe(new CommonObserver<ResultBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // ordersFail is shared with cancelOrders and receives isOrders exactly as
                        // the caller passed it. position is returned only on success.
                        presenter.ordersFail(errorMsg,isOrders);
                    }

                    @Override
                    protected void onSuccess(ResultBean s) {
                        if("y".equals(s.getStatus())){
                            // Success reports only position; the ResultBean itself is not passed
                            // on.
                            presenter.ordersSuccess(position);
                        }else {
                            presenter.ordersFail(s.getInfo(),isOrders);
                        }
                    }
                });
    }

    @Override
    public void cancelOrders(String token, int zhaopinId, boolean isOrders, int position) {
        RxHttpUtils.createApi(RequestInterface.class).
                cancelOrders(token,zhaopinId).
                compose(Transformer.<ResultBean>switchSchedulers()).
                subscribe(new CommonObserver<ResultBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.ordersFail(errorMsg,isOrders);
                    }

                    @Override
                    protected void onSuccess(ResultBean s) {
                        if("y".equals(s.getStatus())){
                            // Same request shape and failure path as orders, but success goes to
                            // cancelSuccess with position.
                            presenter.cancelSuccess(position);
                        }else {
                            presenter.ordersFail(s.getInfo(),isOrders);
                        }
                    }
                });
    }

    @Override
    public void getALGInfo(String token) {
        RxHttpUtils
                .createApi(RequestInterface.class)
                .getAlgInfo(token)
                .compose(Transformer.<ALGBean>switchSchedulers())
                .subscribe(new CommonObserver<ALGBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getALGFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(ALGBean algBean) {
                        // On "y" the whole ALGBean goes to intoALG; otherwise its info text goes
                        // to getALGFail.
                        if("y".equals(algBean.getStatus())){
                            presenter.intoALG(algBean);
                        }else {
                            presenter.getALGFail(algBean.getInfo());
                        }
                    }
                });
    }


}
