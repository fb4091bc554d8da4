/*
 * Drives an expandable province list for an area filter: each group row is a province, and its
 * single child row holds a three-column grid of that province's cities. Selection lives in the
 * beans, as a choose flag per province and a checked flag per city, and the methods here read or
 * write those flags and then redraw. Tapping a province row flips it and all its cities together,
 * the city grid reports back through change, updateRes selects a city by name, and getIds collects
 * the checked city ids. A chosen province expands when its row is drawn.
 */
package com.fenvatec.adatper;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvatec.R;
import com.fenvatec.bean.HomeFilterBean;
import com.fenvatec.units.ChangeGroupState;

import java.util.List;

public class FilterRecyclerAdapter extends BaseExpandableListAdapter implements ChangeGroupState{
    private List<HomeFilterBean.AreaBean> data;
    private Context context;
    /**
     * Replaced on every getChildView call, so it refers only to the grid adapter created last.
     */
    private ChildRecyclerAdapter adapter;
    private String ids;
    private ExpandableListView expandableListView;



    public FilterRecyclerAdapter(List<HomeFilterBean.AreaBean> data, Context context,ExpandableListView expandableListView) {
        this.data = data;
        this.context = context;
        ids="";
        this.expandableListView = expandableListView;
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each province has exactly one child row, which lays out all of its cities in a grid
        // rather than one row per city.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition indexes the city list directly; with one child per group, only position 0
        // is asked for.
        return data.get(groupPosition).getCitys().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        FilterRecyclerAdapter.GroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.filter_group_item_layout,parent,false);
            holder = new FilterRecyclerAdapter.GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FilterRecyclerAdapter.GroupViewHolder) convertView.getTag();
        }

        holder.province.setText(data.get(groupPosition).getName());

        // The index letter shows only on groups whose letter_index is 0 and is hidden on all
        // others, so a recycled row never keeps a stale letter.
        if (data.get(groupPosition).getLetter_index()==0){
            holder.letter.setVisibility(View.VISIBLE);
            holder.letter.setText(data.get(groupPosition).getLetter());
        }else {
            holder.letter.setVisibility(View.GONE);
        }

        // A chosen province gets the check mark and the checked background; both branches run so
        // recycled views are reset.
        if (data.get(groupPosition).isChoose()){
            holder.mImgChoose.setVisibility(View.VISIBLE);
            holder.mRl.setBackgroundResource(R.drawable.filter_checked_true_bk);
        }else {
            holder.mImgChoose.setVisibility(View.GONE);
            holder.mRl.setBackgroundResource(R.drawable.filter_checked_false_bk);
        }

        if (isExpanded){
            holder.indicator.setImageResource(R.drawable.filter_indicator_close);
        }else{
            holder.indicator.setImageResource(R.drawable.filter_indicator_open);
        }

        holder.mRl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The cities are set to the negation of the province's current flag before the
                // flag itself flips, so both end in the same new state: an unchosen province and
                // all its cities become chosen, and a chosen one and all its cities become
                // cleared.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    List<HomeFilterBean.AreaBean.CitysBean> citys = data.get(groupPosition).getCitys();
                    for (int i = 0; i < citys.size(); i++) {
                        citys.get(i).setChecked(!data.get(groupPosition).isChoose());
                    }
                    data.get(groupPosition).setChoose(!data.get(groupPosition).isChoose());
                    notifyDataSetChanged();
                }
                // Returning true for every action consumes the whole gesture on this row layout.
                return true;

            }
        });

        // Expanding here makes a newly chosen province open its city grid on the redraw that
        // follows; the isExpanded check stops it from expanding again once open.
        if (data.get(groupPosition).isChoose()&&!isExpanded){
            expandableListView.expandGroup(groupPosition);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        FilterRecyclerAdapter.ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.child_filter_item_layout,parent,false);
            holder = new FilterRecyclerAdapter.ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FilterRecyclerAdapter.ChildViewHolder) convertView.getTag();
        }
        // A new grid adapter is built on each bind over the province's own city list object, the
        // same list the touch listener and getIds read. It is given the group position and this
        // adapter, which implements ChangeGroupState.
        adapter = new ChildRecyclerAdapter(data.get(groupPosition).getCitys(),true,groupPosition,this);
        holder.recyclerView.setAdapter(adapter);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }


    class GroupViewHolder {
        TextView province;
        TextView letter;
        ImageView mImgChoose;
        RelativeLayout mRl;
        ImageView indicator;

        public GroupViewHolder(View view) {
            province = (TextView) view.findViewById(R.id.tv_group_province);
            letter = (TextView) view.findViewById(R.id.tv_group_letter);
            mImgChoose = (ImageView) view.findViewById(R.id.img_filter_group);
            mRl = (RelativeLayout) view.findViewById(R.id.rl_filter_group);
            indicator = (ImageView) view.findViewById(R.id.img_group_indicator);
        }
    }

    class ChildViewHolder {
        RecyclerView recyclerView;
        public ChildViewHolder(View view) {
            recyclerView = (RecyclerView) view.findViewById(R.id.rv_filter_child);
            // Three cities per row; set once when the holder is created, because holders are
            // reused along with their convert views.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
        }
    }

    /**
     * Walks every province and city in order and appends each checked city's id followed by a
     * comma, so checked ids 3 and 7 give "3,7," with a trailing comma, and nothing checked gives
     * an empty string.
     */
    public String getIds() {
        ids = "";
        for (int i = 0; i < data.size(); i++) {
            List<HomeFilterBean.AreaBean.CitysBean> citys = data.get(i).getCitys();
            for (int j = 0; j < citys.size(); j++) {
                if (citys.get(j).isChecked()){
                    ids = ids+citys.get(j).getId()+",";
                }
            }
        }
        return ids;
    }

    /**
     * Recomputes province flags from city flags after a grid change. With state true it only sets
     * provinces that hold at least one checked city and never clears any. In the other branch, the
     * labeled continue moves to the next province as soon as one checked city is found.
     */
    @Override
    public void change(String name,int adapterPosition, boolean state) {
        if (state){
            for (int i = 0; i < data.size(); i++) {
                for (int j = 0; j < data.get(i).getCitys().size(); j++) {
                    if (data.get(i).getCitys().get(j).isChecked()) {
                        data.get(i).setChoose(true);
                    }
                }
            }
        }else {
            groups:
            for (int i = 0; i < data.size(); i++) {
                for (int j = 0; j < data.get(i).getCitys().size(); j++) {
                    if (data.get(i).getCitys().get(j).isChecked()) {
                        continue groups;
                    }
                }
                data.get(i).setChoose(false);
            }
        }

        // Otherwise every group without a checked city is cleared before the refresh.
        notifyDataSetChanged();
    }

    /**
     * Returns the live list held by this adapter, so changes to its beans show on the next redraw.
     */
    public List<HomeFilterBean.AreaBean> getAllData() {
        return data;
    }

    /**
     * Matches cities by exact name across every province, sets each match to state, and sets its
     * province's choose flag to the same state whatever its other cities hold. Returns the index
     * of the last matching province, or -1; with no match, the given TextView is reset to the
     * unchecked look and a toast says the city has no orders.
     */
    public  int updateRes(String area_name,boolean state, TextView view){
        int pos = -1;

        for (int i = 0; i < data.size(); i++) {
            List<HomeFilterBean.AreaBean.CitysBean> citys = data.get(i).getCitys();
            for (int j = 0; j < citys.size(); j++) {
                if (area_name.equals(citys.get(j).getName())){
                    citys.get(j).setChecked(state);
                    data.get(i).setChoose(state);
                    pos = i;
                }
            }
        }
        if (pos!=-1) {
            notifyDataSetChanged();
        }else {
            view.setBackgroundResource(R.drawable.filter_checked_false_bk);
            view.setTextColor(context.getResources().getColor(R.color.text_usual_color));
            Toast.makeText(context,"抱歉，当前城市没有订单",Toast.LENGTH_SHORT).show();
        }
        return pos;
    }
}
