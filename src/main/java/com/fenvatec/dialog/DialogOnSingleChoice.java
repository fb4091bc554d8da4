/*
 * Presents a bottom list from which the user picks one entry, marking the picked entry with a flag
 * and a highlight colour. show copies the given entries into the dialog's list, which the adapter
 * reads directly. It then marks the entry at the given position and opens the dialog. A tap on a
 * row clears every flag, sets the tapped one, redraws the list and reports the entry's content and
 * id to the listener passed to show. The cancel text dismisses the dialog.
 */
package com.fenvatec.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvatec.R;
import com.fenvatec.info.SingleChioceInfo;

import java.util.ArrayList;

/**
 * 单选对话框
 */
public class DialogOnSingleChoice extends Dialog {

    private ListView mlListView = null;
    /**
     * The adapter keeps this same list object, so the list is only cleared and refilled, never
     * replaced; replacing it would leave the adapter drawing the old entries.
     */
    private ArrayList<SingleChioceInfo> list = new ArrayList<SingleChioceInfo>();
    private Context context;
    private ApplyToppopupAdapter mPopAdapter;
    private int selectPos;
    private ListView mLvChoice;
    ApplyToppopupAdapter adapter;
    TextView mTvCancle, mTvTitle;
    OnRvcClickListener clickListener;

    public interface OnRvcClickListener {
        void onRvcClick(View v, String contract, String id);
    }

    public DialogOnSingleChoice(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        init();
    }

    /**
     * Takes a String, so it overloads rather than overrides the dialog's own
     * setTitle(CharSequence), and writes into the custom title view.
     */
    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    class ApplyToppopupAdapter extends BaseAdapter {

        int pos;

        public ApplyToppopupAdapter(Context mContext,
                                    ArrayList<SingleChioceInfo> list) {
            super();
            this.list = list;
            this.mContext = mContext;
        }

        class Viewholder {
            TextView flag;
            TextView company;
            RelativeLayout rootLayout;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private Context mContext;
        private ArrayList<SingleChioceInfo> list;

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            final Viewholder viewholder;

            final SingleChioceInfo popInfo = list.get(position);
            // Inflates a row and caches its three views in a holder only for a fresh row; recycled
            // rows reuse the holder stored in their tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.list_item_pop_list_layout, null);
                viewholder = new Viewholder();
                viewholder.flag = (TextView) convertView
                        .findViewById(R.id.flag);
                viewholder.company = (TextView) convertView
                        .findViewById(R.id.company);
                viewholder.rootLayout = (RelativeLayout) convertView
                        .findViewById(R.id.rootrl);
                convertView.setTag(viewholder);
            } else {
                viewholder = (Viewholder) convertView.getTag();
            }
            if (popInfo.isFlag()) {
                viewholder.flag.setVisibility(View.VISIBLE);
                viewholder.company.setTextColor(mContext.getResources().getColor(
                        R.color.color_C80000));
            } else {
                // INVISIBLE rather than GONE keeps the flag's space, so unflagged text stays
                // aligned with flagged text.
                viewholder.flag.setVisibility(View.INVISIBLE);
                viewholder.company.setTextColor(mContext.getResources().getColor(
                        R.color.color_323232));
            }
            viewholder.company.setText(popInfo.getContent());

            // The click listener is set anew on every bind, so a recycled row reports the position
            // and entry it currently shows.
            viewholder.rootLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    try {

                        // Clearing all flags first keeps exactly one entry flagged. For example,
                        // with entries A, B and C and B flagged, tapping C leaves only C flagged.
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setFlag(false);
                        }
                        list.get(position).setFlag(true);
                        notifyDataSetChanged();
                        viewholder.flag.setTag(position);
                        pos = position;
                        // Passes the flag view, now tagged with the position, together with the
                        // entry's content and id.
                        clickListener.onRvcClick(viewholder.flag,
                                popInfo.getContent(), popInfo.getId());

                    } catch (Exception e) {
                    }

                }
            });

            return convertView;
        }

    }

    public void show(int pos, ArrayList<SingleChioceInfo> popInfos,
                     OnRvcClickListener mclickListener) {
        this.selectPos = pos;
        this.clickListener = mclickListener;
        // Fills the existing list in place because the adapter holds a reference to it. The
        // entries themselves are shared with popInfos, so flags set below on popInfos also show in
        // the list.
        list.clear();
        list.addAll(popInfos);
        for (int i = 0; i < popInfos.size(); i++) {
            popInfos.get(i).setFlag(false);
        }

        // A position at or beyond the size flags nothing. For example, pos 3 with three entries
        // leaves every row unflagged.
        if (popInfos.size() > pos) {
            popInfos.get(pos).setFlag(true);
        }

        adapter.notifyDataSetChanged();
        show();
    }

    public void init() {
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.PopupAnimation);
        setContentView(R.layout.dialog_on_singchoice);

        WindowManager.LayoutParams lp = dialogWindow
                .getAttributes();
        DisplayMetrics dm = context.getResources()
                .getDisplayMetrics();
        lp.width = dm.widthPixels;
        lp.height = dm.heightPixels;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        mLvChoice = (ListView) findViewById(R.id.singlelistview);
        mTvCancle = (TextView) findViewById(R.id.cancle);
        mTvTitle = (TextView) findViewById(R.id.title);
        adapter = new ApplyToppopupAdapter(context, list);
        mLvChoice.setAdapter(adapter);

        mTvCancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogOnSingleChoice.this.dismiss();
            }
        });

    }

}
