package com.fenvatec.adatper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fenvatec.adatper.annotation.Id;

import java.lang.reflect.Field;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context mContext;
    private T[] mArrayDatas;
    private List<T> mListDatas;
    private LayoutInflater mInflater;
    /**
     * Holder of the row being bound right now; replaced on every getView call.
     */
    private Object mViewHolder;
    /**
     * Fixed at construction; decides which of the two backing fields is read.
     */
    private Type mType;

    private enum Type {
        LIST, ARRAY;
    }

    public BaseListAdapter(Context context, List<T> lists) {
        super();
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mListDatas = lists;
        mType = Type.LIST;
    }

    /**
     * Calling with no items gives an empty array, so getCount returns 0.
     */
    public BaseListAdapter(Context context, T... ts) {
        super();
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        mArrayDatas = ts;
        mType = Type.ARRAY;
    }

    @Override
    public int getCount() {
        switch (mType) {
            case LIST:
                // A null list counts as empty.
                return mListDatas == null ? 0 : mListDatas.size();
            case ARRAY:
                return mArrayDatas == null ? 0 : mArrayDatas.length;
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        switch (mType) {
            case LIST:
                // A null list gives null. An index out of range is thrown by the list itself.
                return mListDatas == null ? null : mListDatas.get(position);
            case ARRAY:
                return mArrayDatas == null ? null : mArrayDatas[position];
        }
        return null;
    }

    public List<T> getListDatas(){
        return mListDatas;
    }

    public T[] getArrayDatas(){
        return mArrayDatas;
    }

    @Override
    public long getItemId(int arg0) {
        // The position doubles as the item id.
        return arg0;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        if (arg1 == null) {
            arg1 = mInflater.inflate(getLayoutResId(), null);
            mViewHolder = getViewHolder();
            // Reflection runs only for newly inflated rows; recycled rows take the holder from
            // their tag.
            initViewHolder(arg1);
        } else {
            // The tag is the holder stored by initViewHolder. If getViewHolder returned null, no
            // tag was set and fillContent receives null.
            mViewHolder = arg1.getTag();
        }
        fillContent(arg2, arg1, mViewHolder, get(arg0), arg0);
        return arg1;
    }

    @SuppressWarnings("unchecked")
    public T get(int position) {
        switch (mType) {
            case LIST:
                return mListDatas == null ? null : mListDatas.get(position);
            case ARRAY:
                return mArrayDatas == null ? null : (T) mArrayDatas[position];
        }
        return null;
    }

    private void initViewHolder(View v) {
        if (mViewHolder == null) {
            return;
        }
        // getDeclaredFields sees only fields declared on the holder's own class, not inherited
        // ones.
        Field[] fields = mViewHolder.getClass().getDeclaredFields();
        for (Field field : fields) {
            if (field.isAnnotationPresent(Id.class)) {
                View view = v.findViewById(field.getAnnotation(Id.class)
                        .id());
                // An id with no matching view in the layout leaves the field as it was.
                if (view != null) {
                    try {
                        // setAccessible lets private holder fields be set.
                        field.setAccessible(true);
                        field.set(mViewHolder, view);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Storing the holder as the tag lets later reuse of this view skip the lookups.
        v.setTag(mViewHolder);
    }

    protected abstract int getLayoutResId();

    protected abstract Object getViewHolder();

    protected abstract void fillContent(ViewGroup parent, View convertView,
                                        Object holder, T t, int position);

}
