package com.hymane.expandtextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for hymane's ExpandTextView (not on Maven Central): a text shown in a few lines that a
 * tap on "展开" opens in full and "收起" folds again.
 */
public class ExpandTextView extends LinearLayout {
    private static final int FOLDED_LINES = 3;
    private final TextView content;
    private final TextView toggle;
    private boolean expanded;

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new TextView(context);
        toggle = new TextView(context);
        addView(content);
        addView(toggle);
        toggle.setOnClickListener(v -> show(!expanded));
        show(false);
    }

    public void setContent(CharSequence text) {
        content.setText(text);
        show(false);
    }

    private void show(boolean expanded) {
        this.expanded = expanded;
        content.setMaxLines(expanded ? Integer.MAX_VALUE : FOLDED_LINES);
        toggle.setText(expanded ? "收起" : "展开");
    }
}
