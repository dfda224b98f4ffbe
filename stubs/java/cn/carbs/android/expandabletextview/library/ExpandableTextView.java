// Stand-in for ExpandableTextView: a TextView that shows its text cut to a few lines with an
// ellipsis, and the whole text once tapped; a second tap shrinks it again. Inflatable from XML.
package cn.carbs.android.expandabletextview.library;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class ExpandableTextView extends TextView {
    private static final int SHRINK_LINES = 3;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpanded(!expanded);
            }
        });
        setExpanded(false);
    }

    /**
     * Sets the text of a recycled row; expandState 0 shows it shrunk, any other value expanded.
     * The width is the one the view will have; the line cut is made at layout here.
     */
    public void updateForRecyclerView(CharSequence text, int futureTextViewWidth, int expandState) {
        setText(text);
        setExpanded(expandState != 0);
    }

    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : SHRINK_LINES);
    }
}
