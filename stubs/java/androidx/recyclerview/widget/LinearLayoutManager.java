package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.UNSPECIFIED;
import static android.view.View.MeasureSpec.getMode;
import static android.view.View.MeasureSpec.getSize;
import static android.view.View.MeasureSpec.makeMeasureSpec;

/** Stand-in for androidx.recyclerview's LinearLayoutManager: items in a row or column (and in rows of spans for a grid). */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    private final int orientation;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // The context and reverseLayout are ignored, so items always run from the top or left,
        // whereas the library reverses their order when reverseLayout is true.
        this.orientation = orientation;
    }

    int spanCount() {
        return 1;
    }

    int spanSize(int position) {
        return 1;
    }

    @Override
    boolean vertical() {
        return orientation == RecyclerView.VERTICAL;
    }

    public int findFirstVisibleItemPosition() {
        return visibleItem(true);
    }

    public int findLastVisibleItemPosition() {
        return visibleItem(false);
    }

    /** The number of item views inside the RecyclerView's bounds. */
    public int getChildCount() {
        int first = findFirstVisibleItemPosition();
        return first < 0 ? 0 : findLastVisibleItemPosition() - first + 1;
    }

    private int visibleItem(boolean first) {
        RecyclerView view = recyclerView;
        if (view == null) {
            return -1;
        }
        int start = vertical() ? view.getScrollY() : view.getScrollX();
        int end = start + (vertical() ? view.getHeight() : view.getWidth());
        int found = -1;
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if ((vertical() ? child.getBottom() : child.getRight()) > start && (vertical() ? child.getTop() : child.getLeft()) < end) {
                if (first) {
                    return i;
                }
                found = i;
            }
        }
        return found;
    }

    @Override
    int[] measure(int widthSpec, int heightSpec) {
        RecyclerView view = recyclerView;
        int crossSpec = vertical() ? widthSpec : heightSpec;
        int[] size = walk(getSize(crossSpec), getMode(crossSpec) == UNSPECIFIED ? UNSPECIFIED : EXACTLY, false);
        int paddingMain = vertical() ? view.getPaddingTop() + view.getPaddingBottom() : view.getPaddingLeft() + view.getPaddingRight();
        int paddingCross = vertical() ? view.getPaddingLeft() + view.getPaddingRight() : view.getPaddingTop() + view.getPaddingBottom();
        view.content = size[0] + paddingMain;
        int main = View.resolveSize(view.content, vertical() ? heightSpec : widthSpec);
        int cross = View.resolveSize(size[1] + paddingCross, crossSpec);
        return vertical() ? new int[] {cross, main} : new int[] {main, cross};
    }

    @Override
    void layout() {
        walk(vertical() ? recyclerView.getWidth() : recyclerView.getHeight(), EXACTLY, true);
    }

    /**
     * Walks the items in lines of spanCount spans across the cross axis, measuring them or placing
     * them, and answers the content's length and its widest line.
     */
    private int[] walk(int crossSize, int crossMode, boolean place) {
        RecyclerView view = recyclerView;
        boolean vertical = vertical();
        int spans = spanCount();
        int startMain = vertical ? view.getPaddingTop() : view.getPaddingLeft();
        int startCross = vertical ? view.getPaddingLeft() : view.getPaddingTop();
        int available = Math.max(0, crossSize - startCross - (vertical ? view.getPaddingRight() : view.getPaddingBottom()));
        int main = 0;
        int line = 0;
        int column = 0;
        int widest = 0;
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            int span = Math.max(1, Math.min(spanSize(i), spans));
            if (column + span > spans) {
                main += line;
                line = 0;
                column = 0;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int marginMain = vertical ? lp.topMargin : lp.leftMargin;
            int marginCross = vertical ? lp.leftMargin : lp.topMargin;
            int marginsMain = marginMain + (vertical ? lp.bottomMargin : lp.rightMargin);
            int marginsCross = marginCross + (vertical ? lp.rightMargin : lp.bottomMargin);
            int cellStart = available * column / spans;
            int cellEnd = available * (column + span) / spans;
            if (!place) {
                int crossChild = ViewGroup.getChildMeasureSpec(makeMeasureSpec(cellEnd - cellStart, crossMode), marginsCross, vertical ? lp.width : lp.height);
                int mainSize = vertical ? lp.height : lp.width;
                int mainChild = mainSize >= 0 ? makeMeasureSpec(mainSize, EXACTLY) : makeMeasureSpec(0, UNSPECIFIED);
                child.measure(vertical ? crossChild : mainChild, vertical ? mainChild : crossChild);
            }
            int childMain = vertical ? child.getMeasuredHeight() : child.getMeasuredWidth();
            int childCross = vertical ? child.getMeasuredWidth() : child.getMeasuredHeight();
            if (place) {
                int a = startMain + main + marginMain;
                int b = startCross + cellStart + marginCross;
                if (vertical) {
                    child.layout(b, a, b + childCross, a + childMain);
                } else {
                    child.layout(a, b, a + childMain, b + childCross);
                }
            }
            line = Math.max(line, childMain + marginsMain);
            widest = Math.max(widest, cellStart + childCross + marginsCross);
            column += span;
        }
        return new int[] {main + line, widest};
    }
}
