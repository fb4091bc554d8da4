/*
 * Shows the company name and introduction in one text view, name first, with a blank line between
 * them. Data may arrive before or after the view exists: setData only stores it, while updateData
 * also writes it to the view once that view has been created.
 */
package com.fenvatec.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvatec.R;

/**
 * Job detail tab: the company's name and introduction.
 */
public class CompanyFragment extends Fragment {
	private String companyName, company;
	private TextView contentView;

	public final void setData(String companyName, String company) {
		this.companyName = companyName;
		this.company = company;
	}

	public final void updateData(String companyName, String company) {
		setData(companyName, company);
		if (contentView != null) {
			// Skipped while the view is not yet inflated; the stored values are applied later by
			// onCreateView.
			contentView.setText(companyName + "\n\n" + company);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = (TextView) inflater.inflate(R.layout.fragment_workdetail_text, container, false);
		// Applies whatever setData stored before the view existed.
		updateData(companyName, company);
		return contentView;
	}
}
