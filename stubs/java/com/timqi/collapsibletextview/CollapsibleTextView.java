// Stand-in for the CollapsibleTextView library, which Maven Central does not serve: a TextView
// that shows the first lines of its text with a "...", and all of it after a tap (tap again folds).
package com.timqi.collapsibletextview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class CollapsibleTextView extends TextView {

    private static final int COLLAPSED_LINES = 3;
    private boolean expanded = false;

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            expanded = !expanded;
            applyState();
        });
    }

    public void setFullString(String str) {
        setText(str);
        applyState();
    }

    private void applyState() {
        setEllipsize(expanded ? null : TextUtils.TruncateAt.END);
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }
}
