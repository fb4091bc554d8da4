package com.fenvatec.activity;

import android.view.View;

import com.fenvatec.view.ContentLayout;
import com.fenvatec.view.RefreshListView;

/**
 * What the paged lists do once a page has loaded, or failed to.
 */
final class Pages {
	/** Shows the footer while more pages remain, and the list, or the empty note when it has no rows. */
	static void shown(RefreshListView list, View footer, boolean more, ContentLayout content, boolean empty) {
		if (more && list.getFooterViewsCount() == 0) {
			list.addFooterView(footer);
		} else if (!more && list.getFooterViewsCount() > 0) {
			list.removeFooterView(footer);
		}
		if (empty) {
			content.showLoadingError(ContentLayout.Type.EMPTY);
		} else {
			content.showContent();
		}
	}

	/** A first page that fails to load shows the error. */
	static void failed(int page, ContentLayout content) {
		if (page == 1) {
			content.showLoadingError(ContentLayout.Type.ERROR);
		}
	}
}
