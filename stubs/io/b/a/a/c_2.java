package io.b.a.a;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the sectioned-RecyclerView library's adapter: lays its sections out one after the
 * other, each a header row followed by its items.
 */
public class c_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int HEADER = 0, ITEM = 1;
    private final List<d> sections = new ArrayList<>();

    /** Adds a section after the others. */
    public void a(d section) {
        sections.add(section);
    }

    /** Notifies the list that the sections changed. */
    public void e() {
        notifyDataSetChanged();
    }

    /** The type of the row at a position: 0 for a header, 1 for an item. */
    public int c(int position) {
        return locate(position)[1] == 0 ? HEADER : ITEM;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (d section : sections) count += 1 + section.a();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[0] * 2 + c(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        d section = sections.get(viewType / 2);
        boolean header = viewType % 2 == HEADER;
        View view = LayoutInflater.from(parent.getContext())
                .inflate(header ? section.headerLayout : section.itemLayout, parent, false);
        return header ? section.b(view) : section.a(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        d section = sections.get(at[0]);
        int offset = at[1];
        if (offset == 0) section.a(holder);
        else section.a(holder, offset - 1);
    }

    /** The section index of a position and its offset inside that section (0: the header). */
    private int[] locate(int position) {
        for (int i = 0; i < sections.size(); i++) {
            int size = 1 + sections.get(i).a();
            if (position < size) return new int[]{i, position};
            position -= size;
        }
        throw new IndexOutOfBoundsException("No row at " + position);
    }
}
