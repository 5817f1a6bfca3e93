/*
 * Maps each score screen row kind to the layout resource it inflates, which getValue returns.
 */
package com.telsaza.telsaza.ui.quiz;

import com.telsaza.accounts.R;

enum Type {
    HEADER(R.layout.card_quiz_score_header),
    FOOTER(R.layout.card_quiz_score_footer),
    ITEM(R.layout.card_quiz_score);

    private final int value;

    private Type(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
