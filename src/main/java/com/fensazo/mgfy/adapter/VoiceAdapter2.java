package com.fensazo.mgfy.adapter;

import java.util.List;
import java.util.Map;

/**
 * The dog page's second list: rows as MainAdapter shows them.
 */
public class VoiceAdapter2 extends MainAdapter {

    public VoiceAdapter2(int layout, List<Map<String, Object>> list) {
        super(layout, list);
    }
}
