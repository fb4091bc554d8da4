/*
 * Does the same reflective binding as the activity version, but writes into the fragment that
 * getFragment returns when initViews runs. A Bind field gets the view that this fragment's
 * findViewById returns for its id. OnClick and OnItemClick attach an OnEventListener built around
 * the fragment, but only when the fragment class implements the matching listener interface. The
 * string, integer-array, string-array, color and dimension annotations assign resources read
 * through this object's getResources.
 */
package com.alnonor.libirary.bind;

import android.view.View;
import android.widget.AdapterView;

import com.alnonor.libirary.bind.annotation.Bind;
import com.alnonor.libirary.bind.annotation.Color;
import com.alnonor.libirary.bind.annotation.Dimen;
import com.alnonor.libirary.bind.annotation.IntegerArray;
import com.alnonor.libirary.bind.annotation.OnClick;
import com.alnonor.libirary.bind.annotation.OnItemClick;
import com.alnonor.libirary.bind.annotation.StringArray;
import com.alnonor.libirary.bind.listener.OnEventListener;
import com.alnonor.libirary.fragment.BaseFragment;

import java.lang.reflect.Field;

public abstract class BindFragment extends BaseFragment {

	/**
	 * The target of every field write and listener; if it is null, bind does nothing.
	 */
	private BaseFragment mFragment;

	@Override
	protected void initViews() {
		mFragment = getFragment();
		bind();
	}

	private void bind() {
		if (mFragment != null) {
			Class<?> clizz = mFragment.getClass();
			// Fields inherited from superclasses are not scanned, only those declared on the
			// fragment's runtime class.
			Field[] fields = clizz.getDeclaredFields();
			for (Field field : fields) {
				if (field.isAnnotationPresent(Bind.class)) {
					Bind bind = field.getAnnotation(Bind.class);
					int id = bind.id();
					try {
						// Views are found only if the fragment's layout is already in place;
						// otherwise the field is skipped along with its resource annotations.
						View view = mFragment.findViewById(id);
						if (view == null) {
							continue;
						}
						field.setAccessible(true);
						field.set(mFragment, view);

						// 事件监听注解
						if (field.isAnnotationPresent(OnClick.class)) {
							// 如果实现点击接口
							if (View.OnClickListener.class
									.isAssignableFrom(clizz)) {
								// Reached only when the fragment class implements
								// View.OnClickListener; otherwise OnClick is ignored without
								// notice.
								OnEventListener listener = new OnEventListener(
										mFragment).setOnClick(view);
								view.setOnClickListener(listener);
							}
						}
						if (field.isAnnotationPresent(OnItemClick.class)) {
							// 如果实现item点击接口
							if (AdapterView.OnItemClickListener.class
									.isAssignableFrom(clizz)) {
								// OnItemClick also requires the bound view to be an AdapterView,
								// since only those take item click listeners.
								if (view instanceof AdapterView<?>) {
									OnEventListener listener = new OnEventListener(
											mFragment).setOnItemClick(view);
									((AdapterView<?>) view)
											.setOnItemClickListener(listener);
								}
							}
						}
					} catch (Exception e) {
						// Errors are printed and binding goes on with the next field.
						e.printStackTrace();
					}
				}
				// Each resource annotation is handled on its own, whether or not the field is also
				// marked Bind.
				if (field.isAnnotationPresent(com.alnonor.libirary.bind.annotation.String.class)) {
					com.alnonor.libirary.bind.annotation.String string = field
							.getAnnotation(com.alnonor.libirary.bind.annotation.String.class);
					int id = string.id();
					field.setAccessible(true);
					try {
						field.set(mFragment, getResources().getString(id));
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
						// The field must be an int array, because getIntArray returns int[].
						field.set(mFragment, getResources().getIntArray(id));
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
						field.set(mFragment, getResources().getStringArray(id));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (field.isAnnotationPresent(Color.class)) {
					Color color = field.getAnnotation(Color.class);
					int id = color.id();
					field.setAccessible(true);
					try {
						// The color comes back as a packed ARGB int, so the field must be an int
						// type.
						field.set(mFragment,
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
						// getDimensionPixelSize rounds the dimension to whole pixels, so the field
						// must be an int type.
						field.set(mFragment,
								getResources().getDimensionPixelSize(id));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Supplies the fragment to bind; it is read once, when initViews runs.
	 */
	protected abstract BaseFragment getFragment();
}
