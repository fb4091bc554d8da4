/*
 * Shows saved search keywords, each with a keyword view that reruns the search through
 * HistoryClickInterface and a delete view that removes the entry. Rows store their index as a view
 * tag. Deletion removes the Realm object at that same index among all objects of cls and then the
 * string at that index, so the list order must match the order Realm returns.
 */
package com.fenvatec.adatper;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvatec.R;
import com.fenvatec.units.HistoryClickInterface;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.List;

public class HistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements View.OnClickListener {
    private Realm realm;
    private Class<? extends RealmObject> cls;
    private HistoryClickInterface clickInterface;


    public HistoryAdapter(List<String> data,HistoryClickInterface historyClickInterface,Realm realm,Class<? extends RealmObject> cls) {
        super(R.layout.history_search_popup_item_layout, data);
        this.clickInterface = historyClickInterface;
        this.realm=realm;
        this.cls = cls;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        //设置内容
        helper.setText(R.id.tv_search_history_keyword, item);
        //设置点击跳转
        helper.getView(R.id.tv_search_history_keyword).setTag(getData().indexOf(item));
        // Both clickable views share this adapter as their listener, and onClick tells them apart
        // by view id.
        helper.getView(R.id.tv_search_history_keyword).setOnClickListener(this);

        //设置背景
        View view = helper.getView(R.id.history_view);
        // Only the first row gets the rounded-bottom background; every other row is plain white.
        if (getData().indexOf(item)==0) {
            view.setBackgroundResource(R.drawable.corner_bottom_bk);
        }else {
            view.setBackgroundResource(R.color.white);
        }
        //设置删除
        helper.getView(R.id.tv_search_history_del).setTag(getData().indexOf(item));
        helper.getView(R.id.tv_search_history_del).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        final int position = (int) view.getTag();
        switch (view.getId()) {
            case R.id.tv_search_history_keyword:
                clickInterface.historyClick(getData().get(position));
                break;
            case R.id.tv_search_history_del:
                // executeTransaction runs the block as one write transaction, so the Realm delete,
                // the list removal and the redraw all happen inside it.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.where(cls).findAll().deleteFromRealm(position);
                        getData().remove(position);
                        notifyDataSetChanged();
                    }
                });
                break;
        }
    }
}
