package com.fenvatec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvatec.R;
import com.fenvatec.bean.Consult;

import java.util.List;

/**
 * Rows of consultations: who asked and when, the question and the answer.
 */
public class ConsultListAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final List<Consult> items;

	public ConsultListAdapter(Context context, List items) {
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : inflater.inflate(R.layout.item_consult, parent, false);
		Consult consult = items.get(position);
		((TextView) view.findViewById(R.id.consult_tv_question)).setText(consult.getName() + " " + consult.getTime() + "\n" + consult.getQuestion());
		((TextView) view.findViewById(R.id.consult_tv_answer)).setText(consult.getAnswer());
		return view;
	}
}
