// Stand-in for the B4A runtime's ListView (stubs/): an android.widget.ListView of two-line items;
// TwoLinesLayout holds the template labels whose look (colour, size, gravity, typeface, place) every
// item copies. A click raises eventName_itemclick(position, value), value being the first line.
package anywheresoftware.b4a.objects;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/**
 * Unlike B4A's ListView, this stub offers only plain two-line items, with no single-line or bitmap
 * items, no AddTwoLines2 with a separate return value and no ItemLongClick event.
 */
public class ListViewWrapper extends ViewWrapper<ListView> {
    private final ArrayList<CharSequence[]> items = new ArrayList<>();
    private final ArrayList<Object> values = new ArrayList<>();
    private TwoLinesLayout twoLines;
    private Adapter adapter;

    /** The look of the two-line items: Label (first line), SecondLabel and ItemHeight. */
    public static class TwoLinesLayout {
        public LabelWrapper Label = new LabelWrapper();
        public LabelWrapper SecondLabel = new LabelWrapper();
        public int ItemHeight;
    }

    @Override
    protected ListView newView(BA ba) {
        return new ListView(ba.context);
    }

    @Override
    protected void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        float d = ba.context.getResources().getDisplayMetrics().density;
        twoLines = new TwoLinesLayout();
        twoLines.ItemHeight = Math.round(60 * d);
        twoLines.Label.Initialize(ba, "");
        twoLines.Label.setTextSize(18);
        twoLines.Label.setTextColor(android.graphics.Color.WHITE);
        twoLines.Label.setGravity(android.view.Gravity.CENTER_VERTICAL | android.view.Gravity.LEFT);
        twoLines.Label.SetLayout(Math.round(5 * d), 0, ViewGroup.LayoutParams.MATCH_PARENT, Math.round(35 * d));
        twoLines.SecondLabel.Initialize(ba, "");
        twoLines.SecondLabel.setTextSize(14);
        twoLines.SecondLabel.setTextColor(0xFFC0C0C0);
        twoLines.SecondLabel.setGravity(android.view.Gravity.TOP | android.view.Gravity.LEFT);
        twoLines.SecondLabel.SetLayout(Math.round(5 * d), Math.round(35 * d), ViewGroup.LayoutParams.MATCH_PARENT, Math.round(25 * d));
        adapter = new Adapter();
        getObject().setAdapter(adapter);
        if (eventName.length() > 0 && ba.subExists(eventName + "_itemclick")) {
            getObject().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ba.raiseEvent(getObject(), eventName + "_itemclick", position, values.get(position));
                }
            });
        }
    }

    public TwoLinesLayout getTwoLinesLayout() { return twoLines; }

    public void AddTwoLines(CharSequence text1, CharSequence text2) {
        items.add(new CharSequence[] {text1, text2});
        values.add(String.valueOf(text1));
        adapter.notifyDataSetChanged();
    }

    public void Clear() {
        items.clear();
        values.clear();
        adapter.notifyDataSetChanged();
    }

    public int getSize() { return items.size(); }

    private class Adapter extends BaseAdapter {
        public int getCount() { return items.size(); }
        public Object getItem(int position) { return values.get(position); }
        public long getItemId(int position) { return position; }

        public View getView(int position, View convertView, ViewGroup parent) {
            BALayout row = new BALayout(parent.getContext());
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, twoLines.ItemHeight));
            CharSequence[] texts = items.get(position);
            row.addView(copy(twoLines.Label, texts[0], parent), copyParams(twoLines.Label));
            row.addView(copy(twoLines.SecondLabel, texts[1], parent), copyParams(twoLines.SecondLabel));
            return row;
        }

        private TextView copy(LabelWrapper template, CharSequence text, ViewGroup parent) {
            TextView t = template.getObject();
            TextView n = new TextView(parent.getContext());
            n.setText(text);
            n.setTextColor(t.getTextColors());
            n.setTextSize(TypedValue.COMPLEX_UNIT_PX, t.getTextSize());
            n.setGravity(t.getGravity());
            n.setTypeface(t.getTypeface());
            if (t.getBackground() != null && t.getBackground().getConstantState() != null)
                n.setBackground(t.getBackground().getConstantState().newDrawable());
            return n;
        }

        private BALayout.LayoutParams copyParams(LabelWrapper template) {
            return new BALayout.LayoutParams(template.getLeft(), template.getTop(),
                    template.lp().width, template.lp().height);
        }
    }
}
