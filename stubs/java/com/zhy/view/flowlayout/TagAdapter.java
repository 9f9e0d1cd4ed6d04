// Stand-in for hongyangAndroid's flowlayout library TagAdapter (not served by any registry): the
// tags' data; getView makes the view of one tag for a TagFlowLayout.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> data;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }
}
