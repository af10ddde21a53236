package com.fensazo.mgfy.weight;

import android.app.AlertDialog;
import android.content.Context;

import com.fensazo.mgfy.R;

import java.util.Random;

/**
 * Shows what the animal said: a line picked at random from R.array.translate_words.
 */
public class TranslateDialog extends AlertDialog {

    public TranslateDialog(Context context) {
        super(context);
        String[] words = context.getResources().getStringArray(R.array.translate_words);
        setTitle("翻译结果");
        setMessage(words[new Random().nextInt(words.length)]);
        setButton(BUTTON_POSITIVE, "知道了", (OnClickListener) null);
    }
}
