// Stand-in for the ceryle segmented button group (not served by any registry): one child selected.
package co.ceryle.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class SegmentedButtonGroup extends LinearLayout {
    public interface OnClickedButtonListener {
        void onClickedButton(int position);
    }

    private int position;
    private OnClickedButtonListener listener;

    public SegmentedButtonGroup(Context context) {
        this(context, null);
    }

    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        child.setOnClickListener(v -> {
            if (!isEnabled()) return;
            position = indexOfChild(v);
            // Selection changes at once because each child's selected state is set directly,
            // whereas the library's group slides an animated selector between buttons.
            select();
            if (listener != null) listener.onClickedButton(position);
        });
        select();
    }

    private void select() {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(i == position);
    }

    public int getPosition() {
        return position;
    }

    public void setOnClickedButtonListener(OnClickedButtonListener listener) {
        this.listener = listener;
    }
}
