/*
 * Injects views and resources into the fields of the activity that getActivity returns, doing so
 * once when initViews runs. Only fields declared on that activity's runtime class are scanned. A
 * field marked Bind receives the view with the given id. If the field is also marked OnClick or
 * OnItemClick and the activity class implements the matching listener interface, an
 * OnEventListener built around the activity is attached to that view. Fields with the string,
 * integer-array, string-array, color or dimension annotations receive the resource with the given
 * id from this object's getResources.
 */
package com.alnonor.libirary.bind;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.alnonor.libirary.activity.BaseActivity;
import com.alnonor.libirary.bind.annotation.Bind;
import com.alnonor.libirary.bind.annotation.Color;
import com.alnonor.libirary.bind.annotation.Dimen;
import com.alnonor.libirary.bind.annotation.IntegerArray;
import com.alnonor.libirary.bind.annotation.OnClick;
import com.alnonor.libirary.bind.annotation.OnItemClick;
import com.alnonor.libirary.bind.annotation.StringArray;
import com.alnonor.libirary.bind.listener.OnEventListener;

import java.lang.reflect.Field;

public abstract class BindActivity extends BaseActivity {

	/**
	 * The object whose fields are written and which each OnEventListener is built with; if it is
	 * null, binding does nothing.
	 */
	private Activity mActivity;

	@Override
	protected void initViews() {
		mActivity = getActivity();
		bind();
	}

	private void bind() {
		if (mActivity != null) {
			Class<?> clizz = mActivity.getClass();
			Field[] fields = clizz.getDeclaredFields();
			for (Field field : fields) {
				if (field.isAnnotationPresent(Bind.class)) {
					Bind bind = field.getAnnotation(Bind.class);
					int id = bind.id();
					try {
						// If the view is not in the current layout, the continue skips every other
						// annotation on this field, resource ones included.
						View view = mActivity.findViewById(id);
						if (view == null) {
							continue;
						}
						field.setAccessible(true);
						field.set(mActivity, view);

						// 事件监听注解
						if (field.isAnnotationPresent(OnClick.class)) {
							// 如果实现点击接口
							if (View.OnClickListener.class
									.isAssignableFrom(clizz)) {
								// Only happens when the activity class implements
								// View.OnClickListener; otherwise the OnClick mark has no effect.
								OnEventListener listener = new OnEventListener(
										mActivity).setOnClick(view);
								view.setOnClickListener(listener);
							}
						}
						if (field.isAnnotationPresent(OnItemClick.class)) {
							// 如果实现item点击接口
							if (AdapterView.OnItemClickListener.class
									.isAssignableFrom(clizz)) {
								// Item click listeners can only be set on an AdapterView, so any
								// other view type is left without one.
								if (view instanceof AdapterView<?>) {
									OnEventListener listener = new OnEventListener(
											mActivity).setOnItemClick(view);
									((AdapterView<?>) view)
											.setOnItemClickListener(listener);
								}
							}
						}
					} catch (Exception e) {
						// A failure in lookup, assignment or listener setup is printed, and the
						// loop goes on to the next field.
						e.printStackTrace();
					}
				}
				// Resource annotations are checked independently of Bind, so a field carrying
				// several is assigned once for each, and the last assignment stays.
				if (field.isAnnotationPresent(com.alnonor.libirary.bind.annotation.String.class)) {
					com.alnonor.libirary.bind.annotation.String string = field
							.getAnnotation(com.alnonor.libirary.bind.annotation.String.class);
					int id = string.id();
					field.setAccessible(true);
					try {
						// The field must accept a String; a type mismatch raises an exception that
						// is printed and skipped.
						field.set(mActivity, getResources().getString(id));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (field.isAnnotationPresent(IntegerArray.class)) {
					IntegerArray str = field
							.getAnnotation(IntegerArray.class);
					int id = str.id();
					field.setAccessible(true);
					try {
						field.set(mActivity, getResources().getIntArray(id));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (field.isAnnotationPresent(StringArray.class)) {
					StringArray stringArray = field
							.getAnnotation(StringArray.class);
					int id = stringArray.id();
					field.setAccessible(true);
					try {
						field.set(mActivity, getResources().getStringArray(id));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (field.isAnnotationPresent(Color.class)) {
					Color color = field.getAnnotation(Color.class);
					int id = color.id();
					field.setAccessible(true);
					try {
						field.set(mActivity,
								getResources().getColor(id));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (field.isAnnotationPresent(Dimen.class)) {
					Dimen dimen = field.getAnnotation(Dimen.class);
					int id = dimen.id();
					field.setAccessible(true);
					try {
						// Gives the dimension converted to whole pixels rather than a float.
						field.set(mActivity,
								getResources().getDimensionPixelSize(id));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Supplies the activity to bind; it is read once, at the start of initViews.
	 */
	protected abstract Activity getActivity();
}
