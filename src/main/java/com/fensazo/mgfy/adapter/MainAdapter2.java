package com.fensazo.mgfy.adapter;

import java.util.List;
import java.util.Map;

/**
 * The cat page's second list: rows as MainAdapter shows them.
 */
public class MainAdapter2 extends MainAdapter {

    public MainAdapter2(int layout, List<Map<String, Object>> list) {
        super(layout, list);
    }
}
