/*
 * Stand-in for the StateProgressBar widget library (com.kofigyan.stateprogressbar), which no
 * registry here serves. Only the members the app calls: the current state and the "completed
 * states show a check" switch. It draws one circle per state, filled up to the
 * current one, with a check mark on completed states when that switch is on.
 */
package com.kofigyan.stateprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class StateProgressBar extends View {
    public enum StateNumber {
        ONE(1), TWO(2), THREE(3), FOUR(4), FIVE(5);

        private final int value;

        StateNumber(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** The states the widget shows: the personal details' three steps. */
    private final int maxStateNumber = 3;
    private int currentStateNumber = 1;
    private boolean checkStateCompleted;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StateProgressBar(Context context) {
        this(context, null);
    }

    public StateProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        // The attributes go only to View: this stub reads none of the library's spb_ layout
        // attributes, which the real widget uses for its colours, number of states and current
        // state.
        super(context, attrs, defStyleAttr);
    }

    public void setCurrentStateNumber(StateNumber currentStateNumber) {
        this.currentStateNumber = Math.min(currentStateNumber.getValue(), maxStateNumber);
        invalidate();
    }

    /** When on, states before the current one are drawn as completed, with a check mark. */
    public void checkStateCompleted(boolean checkStateCompleted) {
        this.checkStateCompleted = checkStateCompleted;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / (float) maxStateNumber;
        float radius = Math.min(cellWidth, getHeight()) / 3f;
        float cy = getHeight() / 2f;
        for (int state = 1; state <= maxStateNumber; state++) {
            float cx = cellWidth * (state - 0.5f);
            paint.setStyle(state <= currentStateNumber ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(Color.rgb(0, 105, 92));
            canvas.drawCircle(cx, cy, radius, paint);
            if (checkStateCompleted && state < currentStateNumber) {
                paint.setColor(Color.WHITE);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(radius / 4f);
                canvas.drawLine(cx - radius / 2f, cy, cx - radius / 8f, cy + radius / 2f, paint);
                canvas.drawLine(cx - radius / 8f, cy + radius / 2f, cx + radius / 2f, cy - radius / 3f, paint);
            }
        }
    }
}
