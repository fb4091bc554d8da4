/*
 * Shows a single-choice list of SingleChioceInfo entries. Tapping a row clears every entry's flag,
 * flags that row, redraws the list, and passes the row's flag view, content and id to the
 * OnRvcClickListener. The adapter holds the same list object the constructor received, so flag
 * changes are visible through the caller's reference. Tapping the bottom layout calls the listener
 * with a null view and empty strings.
 */
package com.fenvatec.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvatec.R;
import com.fenvatec.info.SingleChioceInfo;
import com.alnonor.libirary.fragment.BaseFragment;

import java.util.ArrayList;

/**
 * Android recreates fragments through the no-argument constructor, which leaves the list empty and
 * the listener null.
 */
@SuppressLint("ValidFragment")
public class PostTabFragment extends BaseFragment {

    LinearLayout mLLbottom;
	private ListView mLvChoice;
	private ArrayList<SingleChioceInfo> list = new ArrayList<SingleChioceInfo>();
	private int selectPos ;
	private ApplyToppopupAdapter adapter;
	 private OnRvcClickListener clickListener;
	 
	 
	 public PostTabFragment(){}
	 
	 
	 public PostTabFragment(ArrayList<SingleChioceInfo> list,OnRvcClickListener clickListener) {
		 this.list = list;
		 this.clickListener = clickListener;
	}


	@Override
	protected int getContentView() {
		return R.layout.fragment_post_tab;
	}

	@Override
	protected void initViews() {
		mLvChoice = (ListView) findViewById(R.id.singlelistview);
		mLLbottom = (LinearLayout) findViewById(R.id.bottomLL);
		adapter = new ApplyToppopupAdapter(mContext, list);
		mLvChoice.setAdapter(adapter);
	}

	@Override
	protected void setListener() {

		// The null check matters because the no-argument constructor leaves clickListener unset.
		mLLbottom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (clickListener != null) {
					clickListener.onRvcClick(null,"","");
				}

			}
		});

	}

	@Override
	protected void initContent() {

	}
	
	
	
	class ApplyToppopupAdapter extends BaseAdapter{
		private ArrayList<SingleChioceInfo> list ;
		private Context mContext;
		/**
		 * Records the most recently tapped position.
		 */
		int pos;
		public  ApplyToppopupAdapter(Context mContext ,ArrayList<SingleChioceInfo> list){
			
			this.list = list;
			this.mContext = mContext;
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
			// The id is simply the row position.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			final SingleChioceInfo popInfo = list.get(position);
			final Viewholder holder;
			// A new row view is inflated only when none is recycled. Its child views are cached in
			// a Viewholder tag so reused rows skip the findViewById lookups.
			if(convertView == null){
				convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_pop_list_layout, null);
				 holder = new Viewholder();
				 holder.flag = (TextView) convertView.findViewById(R.id.flag);
				 holder.company = (TextView) convertView.findViewById(R.id.company);
				 holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.rootrl);
				convertView.setTag(holder);
			}else{
				holder = (Viewholder) convertView.getTag();
			}
			// The flag decides both the marker's visibility and the text colour. INVISIBLE rather
			// than GONE keeps row widths steady when the selection moves.
			if(popInfo.isFlag()){
				holder.flag.setVisibility(View.VISIBLE);
				holder.company.setTextColor(mContext.getResources().getColor(R.color.color_C80000));
			}else{
				holder.flag.setVisibility(View.INVISIBLE);
				holder.company.setTextColor(mContext.getResources().getColor(R.color.color_323232));
			}
			holder.company.setText(popInfo.getContent());
			// A fresh listener is set on each bind, so a recycled row always reports its current
			// position and entry.
			holder.rootLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try {
				
						// single choice: only the clicked item stays flagged
						for(int i =0;i<list.size();i++){
							list.get(i).setFlag(false);
						}
						list.get(position).setFlag(true);
						// The refresh redraws the previously flagged row without its marker.
						ApplyToppopupAdapter.this.notifyDataSetChanged();
						// The tapped position is stored on the flag view that the listener
						// receives.
						holder.flag.setTag(position);
						pos = position;
						clickListener.onRvcClick(holder.flag,popInfo.getContent(),popInfo.getId());
					} catch (Exception e) {
					
					}
				}
			});
			return convertView;
		}
		class Viewholder{
			
			TextView flag;
			
			TextView company;
			
			RelativeLayout rootLayout;
		}
		
	}
	public interface OnRvcClickListener
	{
		void onRvcClick(View view,String content,String id);
	}

}
