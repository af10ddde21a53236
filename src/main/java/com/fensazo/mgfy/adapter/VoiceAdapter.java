package com.fensazo.mgfy.adapter;

import java.util.List;
import java.util.Map;

/**
 * The dog page's first list: rows as MainAdapter shows them.
 */
public class VoiceAdapter extends MainAdapter {

    public VoiceAdapter(int layout, List<Map<String, Object>> list) {
        super(layout, list);
    }
}
