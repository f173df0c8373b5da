/*
 * Shows a vertical index of letters and reports the one under the finger. calculateItemSize picks
 * a row height and text size from the view height, and onDraw and dispatchTouchEvent both map rows
 * with those values, so a touch position and a drawn letter share one grid. A TextView set through
 * setTextDialog echoes the letter while touching. The letters array is static, so setLetter on any
 * instance changes every SideBar.
 */
package com.huawei.netopen.homenetwork.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import jordan.umniah.uconnect.R;

public class SideBar extends View 
{
    private static final int ITEM_HEIGHT_LARGE = 60;
    
    private static final int TEXT_SIZE_LARGE = 14;
    
    private static final int ITEM_HEIGHT_MEDIUM = 50;
    
    private static final int TEXT_SIZE_MEDIUM = 12;
    
    private static final int ITEM_HEIGHT_SMALL = 40;
    
    private static final int TEXT_SIZE_SMALL = 10;
    
    private static final int NO_POSITION = -1;
    
    /**
     * An entry of "&" is drawn as a down-pointing triangle and shown in the dialog as the
     * current_position string.
     */
    private static String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
        "W", "X", "Y", "Z", "#"};

    /**
     * Index of the highlighted letter; -1 before any touch.
     */
    private int choose = NO_POSITION;

    private final Paint paint = new Paint();

    private TextView textDialog;

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    private int itemHeight;

    private int textSize;

    private int marginTop;

    public SideBar(Context context) 
    {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) 
    {
        super(context, attrs, defStyleAttr);
    }

    private void calculateItemSize() 
    {
        final int line = letters.length;
        int height = getHeight();
        // Tries 60, then 50, then 40 px rows and keeps the first whose rows leave a positive half
        // of the spare height; marginTop is a quarter of the spare height. Example: 27 rows in
        // 1500 px: 60 needs 1620, too much; 50 needs 1350, leaving 150, so rows are 50 and
        // marginTop 37. The 40 px case is used whatever fits, so marginTop can go negative.
        if ((height - (line * ITEM_HEIGHT_LARGE)) / 2 > 0) {
            this.itemHeight = ITEM_HEIGHT_LARGE;
            this.marginTop = (height - (line * ITEM_HEIGHT_LARGE)) / 4;
            this.textSize = TEXT_SIZE_LARGE;
        } else {
            if ((height - (line * ITEM_HEIGHT_MEDIUM)) / 2 > 0) {
                this.itemHeight = ITEM_HEIGHT_MEDIUM;
                this.marginTop = (height - (line * ITEM_HEIGHT_MEDIUM)) / 4;
                this.textSize = TEXT_SIZE_MEDIUM;
            } else {
                this.itemHeight = ITEM_HEIGHT_SMALL;
                this.marginTop = (height - (line * ITEM_HEIGHT_SMALL)) / 4;
                this.textSize = TEXT_SIZE_SMALL;
            }
        }
    }
    
    public static void setLetterValue(String[] letter) {
        if (null != letter && letter.length > 0) {
            // Null or empty input is ignored; otherwise a copy of the array replaces the static
            // list for all instances.
            letters = letter.clone();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) 
    {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        // Reduces to (y - marginTop) / itemHeight, truncated. Example: marginTop 37, rows of 50, y
        // 140 gives 2.06, index 2. Truncation toward zero also maps up to one row above the first
        // to index 0.
        final int index = (int) ((y - marginTop) / (itemHeight * letters.length) * letters.length);

        switch (action) 
        {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Lifting the finger, or a cancelled gesture, only clears the background and hides
                // the dialog. The chosen letter stays highlighted.
                setBackground(new ColorDrawable(0x00000000));
                invalidate();
                if (textDialog != null) {
                    textDialog.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // Every action other than up and cancel can select. The listener fires only when
                // the row changes and the index is inside the list.
                if (oldChoose != index && index >= 0 && index < letters.length) {
                    if (listener != null) {
                        listener.onTouchingLetterChanged(letters[index]);
                    }
                    if (textDialog != null) {
                        textDialog.setText("&".equals(letters[index]) ? getContext().getString(R.string.current_position) : letters[index]);
                        textDialog.setVisibility(View.VISIBLE);
                    }
                    choose = index;
                    invalidate();
                }
                break;
        }
        // Consumes every event, so the whole gesture stays with this view.
        return true;
    }
    
    public int getChoose() {
        return choose;
    }

    @Override
    protected void onDraw(Canvas canvas) 
    {
        super.onDraw(canvas);
        // Recomputed on each draw so a height change is picked up even without a new layout.
        calculateItemSize();
        for (int i = 0; i < letters.length; i++) {
            // Colour, antialias and size are set on each pass because paint.reset at the end
            // clears them, along with the bold of the chosen letter.
            paint.setColor(getResources().getColor(R.color.text_gray_v3, null));
            paint.setAntiAlias(true);
            // Sp, so the text scales with the user's font size setting.
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics()));
            if (i == choose) {
                paint.setColor(getResources().getColor(R.color.text_color_v3, null));
                paint.setFakeBoldText(true);
            }
            if ("&".equals(letters[i])) {
                float xPos = getWidth() / 2.0F - paint.measureText("\u25BC") / 2.0F;
                // The baseline is the bottom of row i, so each glyph sits inside its row.
                float yPos = marginTop + i * itemHeight + itemHeight;
                canvas.drawText("\u25BC", xPos, yPos, paint);
            } else {
                float xPos = getWidth() / 2.0F - paint.measureText(letters[i]) / 2.0F;
                float yPos = marginTop + i * itemHeight + itemHeight;
                canvas.drawText(letters[i], xPos, yPos, paint);
            }
            paint.reset();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) 
    {
        super.onLayout(changed, left, top, right, bottom);
        // Keeps itemHeight and marginTop ready for touches that arrive before the first draw.
        calculateItemSize();
    }
    
    public void setChoose(int choose) {
        this.choose = choose;
    }
    
    public void setLetter(String[] letter) {
        setLetterValue(letter);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public void setTextDialog(TextView textDialog) {
        this.textDialog = textDialog;
    }
    
    public interface OnTouchingLetterChangedListener 
    {
        void onTouchingLetterChanged(String value);
    }
}
