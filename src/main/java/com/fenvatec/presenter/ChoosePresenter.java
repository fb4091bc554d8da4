package com.fenvatec.presenter;

import com.fenvatec.bean.HomeDataBean;
import com.fenvatec.bean.HomeFilterBean;
import com.fenvatec.contract.ChooseContract;
import com.fenvatec.model.ChooseModel;

/**
 * Passes calls to its model and results to the view unchanged.
 */
public class ChoosePresenter implements ChooseContract.Presenter{
    private ChooseContract.View view;
    private ChooseModel model;

    public ChoosePresenter(ChooseContract.View view){
        this.view = view;
        // The model gets this presenter so it can report results back.
        model = new ChooseModel(this);
    }

    @Override
    public void getMineData(String auth, int flag, String field, String keyword, String curcompany, String taskarticlename, String areatype, String filtertype, String filterflag, String filter, String filtername, boolean isLoadMore) {
        model.getMineData(auth,flag,field,keyword,curcompany,taskarticlename,areatype,filtertype,filterflag,filter,filtername,isLoadMore);
    }

    @Override
    public void getAllData(String auth, int flag, String field, String keyword, String curcompany, String taskarticlename, String areatype, String filtertype, String filterflag, String filter, String filtername, boolean isLoadMore) {
        model.getAllData(auth, flag, field, keyword, curcompany, taskarticlename, areatype, filtertype, filterflag, filter, filtername,isLoadMore);
    }

    /**
     * One failure path shared by the mine and all requests. The view cannot tell from this call
     * which of them failed.
     */
    @Override
    public void getDataFail(String errorMsg) {
        view.getDataFail(errorMsg);
    }

    @Override
    public void getMineDataSuccess(HomeDataBean bean, boolean isLoadMore) {
        view.getMineDataSuccess(bean, isLoadMore);
    }

    @Override
    public void getAllDataSuccess(HomeDataBean bean, boolean isLoadMore) {
        view.getAllDataSuccess(bean, isLoadMore);
    }

    @Override
    public void getFilterData(String auth, String name) {
        model.getFilterData(auth, name);
    }

    @Override
    public void getFilterDataSuccess(HomeFilterBean bean) {
        view.getFilterDataSuccess(bean);
    }

    @Override
    public void getAllFilter(String auth) {
        model.getAllFilter(auth);
    }

    @Override
    public void getAllFilterSuccess(HomeFilterBean bean) {
        view.getAllFilterSuccess(bean);
    }
}
