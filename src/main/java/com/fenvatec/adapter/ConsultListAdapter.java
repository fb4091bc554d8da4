/*
 * Binds each Consult to an item_consult row. The question view joins the asker's name and time,
 * separated by a space, on one line, with the question below them. The answer gets its own view.
 */
package com.fenvatec.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenvatec.R;
import com.fenvatec.bean.Consult;

import java.util.List;

/**
 * Rows of consultations: who asked and when, the question and the answer.
 */
public class ConsultListAdapter extends SuperLVAdapter<Consult> {
	public ConsultListAdapter(Context context, List items) {
		super(context, R.layout.item_consult, items);
	}

	@Override
	public void initViewContent(View view, int position) {
		Consult consult = mArrayList.get(position);
		((TextView) view.findViewById(R.id.consult_tv_question)).setText(consult.getName() + " " + consult.getTime() + "\n" + consult.getQuestion());
		((TextView) view.findViewById(R.id.consult_tv_answer)).setText(consult.getAnswer());
	}
}
