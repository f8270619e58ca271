/*
 * Lists Faq entries as FaqControl rows and supports text search through Filterable. setList stores
 * the full list and a copy for display. The filter always scans the full list, and publishing its
 * result replaces only the displayed list and redraws, so allFaqs is left unchanged from one
 * search to the next.
 */
package com.aldavo.workoutengine.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.aldavo.workoutengine.custom_controls.FaqControl;
import com.aldavo.workoutengine.custom_controls.FaqControl_;
import com.aldavo.workoutengine.model.Faq;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class FaqAdapter extends BaseAdapter implements Filterable {

	@RootContext
	Context context;
	/**
	 * Rows currently shown: null before setList, afterwards either a copy of allFaqs or the latest
	 * filter result.
	 */
	List<Faq> faqs;
	List<Faq> allFaqs;
	private MyFilter filter;

	@Override
	public int getCount() {
		return faqs.size();
	}

	@Override
	public Filter getFilter() {
		// Created once on demand and then reused for every search.
		if (filter == null) {
			filter = new MyFilter();
		}
		return filter;
	}

	@Override
	public Faq getItem(int position) {
		return faqs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FaqControl view;

		if (convertView == null) {
			view = FaqControl_.build(context);
		} else {
			view = (FaqControl) convertView;
		}
		view.bind(getItem(position));
		return view;
	}

	public void setList(List<Faq> allFaqs) {
		this.allFaqs = allFaqs;
		faqs = new ArrayList<Faq>(allFaqs);
	}

	@SuppressLint("DefaultLocale")
	private class MyFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();
			List<Faq> filteredfaqs = new ArrayList<Faq>();
			// Both the query and each FAQ's toString() are lowercased with the default locale, so
			// the match is a case-insensitive substring test; for example the query "Rest" keeps
			// an entry whose text contains "rest day".
			CharSequence query = constraint.toString().toLowerCase();

			// An empty query is contained in every string, so it keeps all FAQs.
			for (Faq faq : allFaqs) {
				if (faq.toString().toLowerCase().contains(query.toString())) {
					filteredfaqs.add(faq);
				}
			}

			results.count = filteredfaqs.size();
			results.values = filteredfaqs;

			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// Called after performFiltering; it swaps the shown rows for the filtered list, and
			// the redraw makes getCount and getItem use it.
			faqs = (List<Faq>) results.values;
			notifyDataSetChanged();
		}
	}

}
