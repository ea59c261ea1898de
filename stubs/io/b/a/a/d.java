package io.b.a.a;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stand-in for a section of the sectioned-RecyclerView library: a header layout, an item layout,
 * the item count and the holders and binding of both.
 */
public abstract class d {

    final int headerLayout;
    final int itemLayout;

    public d(int headerLayout, int itemLayout) {
        this.headerLayout = headerLayout;
        this.itemLayout = itemLayout;
    }

    /** Number of items under the header. */
    public abstract int a();

    /** Holder for an item view. */
    public abstract RecyclerView.ViewHolder a(View view);

    /** Holder for the header view. */
    public abstract RecyclerView.ViewHolder b(View view);

    /** Binds the header. */
    public abstract void a(RecyclerView.ViewHolder holder);

    /** Binds the item at a position inside the section. */
    public abstract void a(RecyclerView.ViewHolder holder, int position);
}
