/*
 * Requests course data for ClassPresenter: the paged series list, the paged detail of one series,
 * one lesson's player data, a like action and a watch-finished report. The first four send a "y"
 * status to their own success callback. Transport errors and any other status go to
 * presenter.getClassSetFail, the shared failure path for list, detail, player and like.
 * finishVideo sends its report, and neither of its handlers calls the presenter. Every call builds
 * the API with RxHttpUtils and switches threads with Transformer.switchSchedulers.
 */
package com.fenvatec.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.fenvatec.RequestInterface;
import com.fenvatec.bean.BillResultBean;
import com.fenvatec.bean.ClassDetailBean;
import com.fenvatec.bean.ClassSetBean;
import com.fenvatec.bean.PlayerBean;
import com.fenvatec.contract.ClassContract;
import com.fenvatec.presenter.ClassPresenter;

public class ClassModel implements ClassContract.Model {
    private ClassPresenter presenter;

    public ClassModel(ClassPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getClassSetData(String token, int pageNo, boolean isLoadMore) {
        // pageNo is sent unchanged; isLoadMore stays local and is returned with the result so the
        // presenter can append or replace.
        RxHttpUtils.createApi(RequestInterface.class)
                .getClassSet(token, pageNo)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<ClassSetBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getClassSetFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(ClassSetBean classSetBean) {
                        if (classSetBean.getStatus().equals("y")) {
                            // Passes back the isLoadMore captured from this call, so overlapping
                            // page requests each keep their own flag.
                            presenter.getClassSetSuccess(classSetBean, isLoadMore);
                        } else {
                            presenter.getClassSetFail(classSetBean.getInfo());
                        }
                    }
                });
    }

    /**
     * pageNo, seriesId, order and isView go to the server unchanged. isLoadMore stays local and is
     * handed back with the result so the presenter can append or replace.
     */
    @Override
    public void getClassDetailData(String token, int pageNo, int seriesId, int order, int isView, boolean isLoadMore) {
        RxHttpUtils.createApi(RequestInterface.class)
                .getClassDetail(token, pageNo, seriesId, order, isView)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<ClassDetailBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // Detail failures share getClassSetFail with the series list, so the
                        // presenter handles every list error in one method.
                        presenter.getClassSetFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(ClassDetailBean classDetailBean) {
                        if ("y".equals(classDetailBean.getStatus())) {
                            presenter.getClassDetailSuccess(classDetailBean, isLoadMore);
                        } else {
                            presenter.getClassSetFail(classDetailBean.getInfo());
                        }
                    }
                });
    }

    /**
     * The classId is a String here but an int in like and finishVideo. Callers convert it before
     * calling.
     */
    @Override
    public void getPlayerData(String token, String classId) {
        RxHttpUtils.createApi(RequestInterface.class)
                .getPlayerData(token, classId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<PlayerBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getClassSetFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(PlayerBean playerBean) {
                        if ("y".equals(playerBean.getStatus())) {
                            // A "y" response is forwarded whole to getPlayerSuccess; failures join
                            // the shared getClassSetFail path.
                            presenter.getPlayerSuccess(playerBean);
                        } else {
                            presenter.getClassSetFail(playerBean.getInfo());
                        }
                    }
                });
    }

    @Override
    public void like(String token, int type, int classId) {
        // type and classId are sent to playerLike exactly as given; the model does not check them.
        RxHttpUtils.createApi(RequestInterface.class)
                .playerLike(token, type, classId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<BillResultBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getClassSetFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(BillResultBean billResultBean) {
                        if ("y".equals(billResultBean.getStatus())) {
                            // The like response is a BillResultBean forwarded whole, and a non-"y"
                            // status reports its info text through getClassSetFail.
                            presenter.likeSuccess(billResultBean);
                        } else {
                            presenter.getClassSetFail(billResultBean.getInfo());
                        }
                    }
                });
    }

    @Override
    public void finishVideo(String token, int classId) {
        // The response is read as a plain String and neither handler calls the presenter, so
        // callers get no confirmation that the report arrived.
        RxHttpUtils.createApi(RequestInterface.class)
                .finishWatch(token, classId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onError(String errorMsg) {
                    }

                    @Override
                    protected void onSuccess(String s) {
                    }
                });
    }
}
