/*
 * Adapts either a List or an array of items to an Android list widget, with a subclass supplying
 * the row layout, a holder object and the code that fills a row. The constructor that was called
 * fixes mType, and getCount, getItem and get each branch on it to read the matching store. getView
 * inflates a row only when no recycled view is given. It then fills the holder's Id-annotated
 * fields with matching child views by reflection and stores the holder as the view's tag. Recycled
 * rows get their holder back from that tag before fillContent binds the item.
 */
package com.alnonor.libirary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alnonor.libirary.adapter.annotation.Id;

import java.lang.reflect.Field;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

	private List<T> mListDatas;
	private T[] mArrayDatas;
	protected Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Holds the holder of the row being built by the current getView call and is overwritten on
	 * every call.
	 */
	private Object mViewHolder;

	/**
	 * Set once by the constructor; the store it does not select stays null.
	 */
	private Type mType;

	private enum Type {

		LIST, ARRAY
	}

	public BaseListAdapter(Context context, List<T> datas) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mListDatas = datas;
		mType = Type.LIST;
	}

	/**
	 * Calling this with no items gives an empty array, so getCount returns 0.
	 */
	public BaseListAdapter(Context context, T... datas) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mArrayDatas = datas;
		mType = Type.ARRAY;
	}

	@Override
	public int getCount() {
		// A null store yields 0 instead of throwing, so the widget simply shows no rows.
		int count = 0;
		switch (mType) {
		case LIST:
			if (mListDatas != null) {
				count = mListDatas.size();
			}
			break;
		case ARRAY:
			if (mArrayDatas != null) {
				count = mArrayDatas.length;
			}
			break;
		default:
			break;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		Object item = null;
		switch (mType) {
		case LIST:
			if (mListDatas != null) {
				item = mListDatas.get(position);
			}
			break;
		case ARRAY:
			if (mArrayDatas != null) {
				item = mArrayDatas[position];
			}
			break;
		default:
			break;
		}
		return item;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes when items before it are
		// inserted or removed.
		return position;
	}

	public List<T> getListDatas() {
		return mListDatas;
	}

	public T[] getArrayDatas() {
		return mArrayDatas;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means no row is available for reuse, so a new one is inflated and its
		// holder built; otherwise the holder saved in the tag is reused.
		if (convertView == null) {
			convertView = mInflater.inflate(getLayoutResId(), parent, false);
			mViewHolder = getViewHolder();
			initViewHolder(convertView);
		} else {
			mViewHolder = convertView.getTag();
		}
		fillContent(parent, convertView, mViewHolder, get(position), position);
		return convertView;
	}

	@SuppressWarnings("unchecked")
	public T get(int position) {
		Object item = null;
		switch (mType) {
		case LIST:
			if (mListDatas != null) {
				item = mListDatas.get(position);
			}
			break;
		case ARRAY:
			if (mArrayDatas != null) {
				item = mArrayDatas[position];
			}
			break;
		default:
			break;
		}
		return (T) item;
	}

	private void initViewHolder(View convertView) {
		if (mViewHolder != null) {
			// Only fields declared on the holder's own class are scanned, not inherited ones; a
			// field whose view is not found keeps its value, and reflection errors are printed and
			// skipped.
			Field[] fields = mViewHolder.getClass().getDeclaredFields();
			for (Field field : fields) {
				if (field.isAnnotationPresent(Id.class)) {
					Id id = field.getAnnotation(Id.class);
					View view = convertView.findViewById(id.id());
					if (view != null) {
						try {
							field.setAccessible(true);
							field.set(mViewHolder, view);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
			// The tag is set only when a holder exists, and the recycled branch of getView depends
			// on it.
			convertView.setTag(mViewHolder);
		}
	}

	/**
	 * getView时调用，降低嵌套
	 */
	protected abstract void fillContent(ViewGroup root, View rooView,
			Object holder, T object, int position);

	/**
	 * Called once per newly inflated row; it should return a new holder, or null to skip
	 * reflection and tagging.
	 */
	protected abstract Object getViewHolder();

	/**
	 * The layout is inflated with the parent's layout parameters but not attached to it.
	 */
	protected abstract int getLayoutResId();
}
