/*
 * Extends the platform text field with an end-side clear icon that shows while the field has focus
 * and holds text, and empties the field when a finger lifts inside that icon. Each constructor
 * stores the application context and applies default looks in initAttr. When XML attributes are
 * given, modifyCursorDrawable lets them replace those defaults. init then loads the icon drawables
 * and registers a text watcher. Unless the hidden flag is set, setDrawable recomputes the icon
 * after every text change and every focus change. Losing focus also hides the soft keyboard.
 */
package com.huawei.netopen.common.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.netopen.common.R;
import com.huawei.netopen.common.log.Logger;
import com.huawei.netopen.common.utils.TextUtil;

import java.lang.reflect.Field;

@SuppressLint({"AppCompatCustomView"})
public class EditTextWithClear extends EditText {
    // Values of the XML ellipsize enum read in setEllipSize; 3, the default, maps to END like any
    // value not listed.
    private static final int ELLIPSE_DEFAULT_SIZE = 3;
    private static final int ELLIP_SIZE_MARQUEE = 4;
    private static final int ELLIP_SIZE_MIDDLE = 2;
    private static final int ELLIP_SIZE_START = 1;
    // Slot of the end drawable in the start, top, end, bottom array that
    // getCompoundDrawablesRelative returns.
    private static final int END_DRAWABLE_INDEX = 2;
    // Values of the XML gravity enum, turned into platform Gravity flags in
    // setGravity(TypedArray).
    private static final int GRAVITY_BOTTOM = 4;
    private static final int GRAVITY_CENTER = 5;
    private static final int GRAVITY_CENTER_HORIZONTAL = 7;
    private static final int GRAVITY_CENTER_OR_END = 8;
    private static final int GRAVITY_DEFAULT_LENGTH = 1;
    private static final int GRAVITY_END = 2;
    private static final int GRAVITY_START = 1;
    private static final int GRAVITY_TOP = 3;
    // Default maximum line count, used by initAttr and when the maxLines attribute is absent.
    private static final int MAX_LINE_SIZE = 3;
    private static final String TAG = EditTextWithClear.class.getName();
    private int imgAbleSrc;
    private boolean isHiddenDelBtn;
    // Loaded from imgAbleSrc and never drawn; onTouchEvent checks for a clear tap only while it is
    // non-null.
    private Drawable mImgAble;
    // The icon that setDrawable actually shows, loaded from mImgInAbleSrc.
    private Drawable mImgInAble;
    // Reused for each hit test so onTouchEvent allocates no Rect; setImgInAbleRect fills it in.
    private Rect mImgInAbleRect;
    private int mImgInAbleSrc;
    private final Context mContext;

    public EditTextWithClear(Context context) {
        super(context);
        // mContext must be assigned before initAttr and init, which read every resource through
        // it.
        this.mContext = context.getApplicationContext();
        initAttr();
        init();
    }

    public EditTextWithClear(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mContext = context.getApplicationContext();
        initAttr();
        // Only the attribute constructors call this, so XML values replace the initAttr defaults,
        // while a view built in code keeps those defaults.
        modifyCursorDrawable(context, attributeSet);
        init();
    }

    public EditTextWithClear(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.mContext = context.getApplicationContext();
        initAttr();
        modifyCursorDrawable(context, attributeSet);
        init();
    }

    private int getColorByDifferentVersion(TypedArray typedArray, int index, int defColorResId) {
        // Returns the colour at index if the attribute is set, else the colour resource
        // defColorResId, resolved with no theme.
        return typedArray.getColor(index, this.mContext.getResources().getColor(defColorResId, null));
    }

    private void init() {
        // Reloads both icons from their ids, which modifyCursorDrawable may have changed, so the
        // ids decide what is shown.
        this.mImgInAble = this.mContext.getResources().getDrawable(this.mImgInAbleSrc, null);
        this.mImgAble = this.mContext.getResources().getDrawable(this.imgAbleSrc, null);
        this.mImgInAbleRect = new Rect();
        addTextChangedListener(new TextUtil.CommonTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (!EditTextWithClear.this.isHiddenDelBtn) {
                    EditTextWithClear.this.setDrawable();
                }
            }
        });
        // isHiddenDelBtn is still false here in every constructor, so this branch removes all
        // compound drawables and the icon first appears on a later text or focus change.
        if (!this.isHiddenDelBtn) {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            setDrawable();
        }
    }

    private void initAttr() {
        this.imgAbleSrc = R.drawable.icon_clear;
        this.mImgInAbleSrc = this.imgAbleSrc;
        // A GradientDrawable background, for example one from a style, is kept; anything else,
        // including none, becomes plain white.
        if (!(getBackground() instanceof GradientDrawable)) {
            setBackgroundColor(this.mContext.getResources().getColor(R.color.white, null));
        }
        setEllipsize(TextUtils.TruncateAt.END);
        setSingleLine(false);
        setMaxLines(MAX_LINE_SIZE);
        setTextColor(this.mContext.getResources().getColor(R.color.strategy_name_text_color, null));
        setHintTextColor(this.mContext.getResources().getColor(R.color.black20, null));
        setGravity(Gravity.CENTER_VERTICAL);
        setCursorVisible(true);
        WindowManager windowManager = (WindowManager) this.mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        float density = displayMetrics.density;
        setMinHeight(this.mContext.getResources().getDimensionPixelOffset(R.dimen.edittext_withclear_min_height));
        int dimension = (int) this.mContext.getResources().getDimension(R.dimen.edittext_withclear_paddinglr);
        setPadding(dimension, dimension, dimension, dimension);
        // Turns the pixel size back into a value that setTextSize reads as sp: 42 px at density
        // 3.0 gives 14.
        setTextSize(this.mContext.getResources().getDimensionPixelOffset(R.dimen.edittext_withclear_text_size) / density);
    }

    private void modifyCursorDrawable(Context context, AttributeSet attributeSet) {
        TypedArray typedArray;
        TypedArray cursorAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.editCursor);
        // Falls back to edit_cursor_color when the attribute is absent, so the reflection below
        // runs in the usual case too.
        int cursorDrawableId = cursorAttributes.getResourceId(R.styleable.editCursor_textCursorDrawable, R.drawable.edit_cursor_color);
        if (cursorDrawableId != 0) {
            try {
                try {
                    // TextView keeps the cursor drawable resource in a hidden field
                    Field declaredField = TextView.class.getDeclaredField("mCursorDrawableRes");
                    declaredField.setAccessible(true);
                    declaredField.set(this, cursorDrawableId);
                } catch (IllegalAccessException | NoSuchFieldException e) {
                    // A missing or inaccessible field is only logged, and the platform cursor
                    // stays in place.
                    Logger.error(TAG, "modifyCursorDrawable:%s", e.toString());
                }
            } catch (Throwable e) {
                // Any other failure recycles the array before propagating; on the normal path it
                // is recycled just after this block.
                cursorAttributes.recycle();
                throw e;
            }
        }
        cursorAttributes.recycle();
        typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.EditTextWithClear);
        try {
            // Both lookups default to the current id, so an absent attribute keeps icon_clear.
            int pressResId = typedArray.getResourceId(R.styleable.EditTextWithClear_drawablePress, this.mImgInAbleSrc);
            if (pressResId != 0) {
                this.mImgInAbleSrc = pressResId;
                this.mImgInAble = this.mContext.getResources().getDrawable(pressResId, null);
            }
            int defaultResId = typedArray.getResourceId(R.styleable.EditTextWithClear_srcDefault, this.imgAbleSrc);
            if (defaultResId != 0) {
                this.imgAbleSrc = defaultResId;
                this.mImgAble = this.mContext.getResources().getDrawable(defaultResId, null);
            }
            setEllipSize(typedArray);
            setGravity(typedArray);
            // srcDefault holds a colour or the icon; an icon (a file) leaves the background transparent.
            setBackgroundColor(typedArray.getType(R.styleable.EditTextWithClear_srcDefault) == TypedValue.TYPE_STRING
                ? this.mContext.getResources().getColor(R.color.transparent, null)
                : getColorByDifferentVersion(typedArray, R.styleable.EditTextWithClear_srcDefault, R.color.transparent));
            // Runs after initAttr, so these XML values replace its defaults. Single line goes first,
            // as turning it off clears max lines.
            setSingleLine(typedArray.getBoolean(R.styleable.EditTextWithClear_singleLine, false));
            setMaxLines(typedArray.getInt(R.styleable.EditTextWithClear_maxLines, MAX_LINE_SIZE));
            setTextColor(getColorByDifferentVersion(typedArray, R.styleable.EditTextWithClear_mTextColor, R.color.strategy_name_text_color));
            setHintTextColor(getColorByDifferentVersion(typedArray, R.styleable.EditTextWithClear_hintTextColor, R.color.black20));
        } finally {
            typedArray.recycle();
        }
    }

    // The icon shows only when the field is focused and holds at least one character; the relative
    // end slot puts it on the left in right-to-left layouts.
    private void setDrawable() {
        if (isFocused() && length() >= 1) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, this.mImgInAble, null);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    private void setEllipSize(TypedArray typedArray) {
        int ellipsize = typedArray.getInt(R.styleable.EditTextWithClear_ellipsize, ELLIPSE_DEFAULT_SIZE);
        // For example, 1 gives START and 2 gives MIDDLE, while 3 or any value not listed gives
        // END.
        setEllipsize(ellipsize != ELLIP_SIZE_START ? ellipsize != ELLIP_SIZE_MIDDLE ? ellipsize != ELLIP_SIZE_MARQUEE ? TextUtils.TruncateAt.END : TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.MIDDLE : TextUtils.TruncateAt.START);
    }

    private void setGravity(TypedArray typedArray) {
        int gravity;
        // With no gravity attribute the value is 1, which gives START and replaces the
        // CENTER_VERTICAL set by initAttr.
        switch (typedArray.getInt(R.styleable.EditTextWithClear_gravity, GRAVITY_START)) {
            case GRAVITY_START:
                gravity = Gravity.START;
                break;
            case GRAVITY_END:
                gravity = Gravity.END;
                break;
            case GRAVITY_TOP:
                gravity = Gravity.TOP;
                break;
            case GRAVITY_BOTTOM:
                gravity = Gravity.BOTTOM;
                break;
            case GRAVITY_CENTER:
                gravity = Gravity.CENTER;
                break;
            // 6 and unknown values fall back to vertical centring.
            case 6:
            default:
                gravity = Gravity.CENTER_VERTICAL;
                break;
            case GRAVITY_CENTER_HORIZONTAL:
                // Applied directly, with the same effect as breaking out to the shared call below.
                setGravity(Gravity.CENTER_HORIZONTAL);
                return;
            case GRAVITY_CENTER_OR_END:
                gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                break;
        }
        setGravity(gravity);
    }

    private void setImgInAbleRect(Drawable drawable) {
        // Narrows the visible bounds to an icon-wide strip at the end edge, then shifts it inward
        // by end padding plus drawable padding. E.g. bounds 0–300, icon 48, padding 16 and 8:
        // 252–300 moves to 228–276 (right-to-left, 0–48 moves to 24–72). Height stays full.
        getLocalVisibleRect(this.mImgInAbleRect);
        // In a right-to-left layout the end edge is on the left.
        if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            this.mImgInAbleRect.right = this.mImgInAbleRect.left + drawable.getIntrinsicWidth();
        } else {
            this.mImgInAbleRect.left = this.mImgInAbleRect.right - drawable.getIntrinsicWidth();
        }
        this.mImgInAbleRect.offset((getLayoutDirection() == LAYOUT_DIRECTION_RTL ? 1 : -1) * (getPaddingEnd() + getCompoundDrawablePadding()), 0);
    }

    // Returns this view itself, as getMyEditText also does.
    public EditText getEdtInput() {
        return this;
    }

    public String getInputText() {
        // Leading and trailing whitespace is dropped, so "  ab " gives "ab".
        return getText().toString().trim();
    }

    public EditText getMyEditText() {
        return this;
    }

    public boolean isHiddenDeleteBtn() {
        return this.isHiddenDelBtn;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Losing focus hides the soft keyboard for this window.
        if (!focused) {
            inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        if (!this.isHiddenDelBtn) {
            setDrawable();
        }
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Only the release action is checked; the event still reaches the superclass, so
        // normal editing and cursor placement run.
        if (this.mImgAble != null && motionEvent.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            Drawable drawable = getCompoundDrawablesRelative()[END_DRAWABLE_INDEX];
            // Without an icon shown nothing is cleared.
            if (drawable != null) {
                setImgInAbleRect(drawable);
            }
            if (drawable != null && !this.mImgInAbleRect.isEmpty() && this.mImgInAbleRect.contains(x, y)) {
                // When the icon is not hidden, the empty text fires the watcher, which calls
                // setDrawable and removes the icon since the length is now zero.
                setText("");
            }
        }
        return super.onTouchEvent(motionEvent);
    }

    // Only the text watcher and onFocusChanged read this flag; nothing is redrawn when it changes.
    public void setHiddenDeleteBtn(boolean hidden) {
        this.isHiddenDelBtn = hidden;
    }

    public void setImageSrc(int resId) {
        // Uses one id for both icons; the shown icon changes only when setDrawable next runs on a
        // text or focus change.
        this.mImgInAbleSrc = resId;
        this.imgAbleSrc = this.mImgInAbleSrc;
        this.mImgInAble = this.mContext.getResources().getDrawable(this.mImgInAbleSrc, null);
        this.mImgAble = this.mContext.getResources().getDrawable(this.imgAbleSrc, null);
    }

    @Override
    public void setInputType(int type) {
        super.setInputType(type);
        // Reapplies sans serif after every input type change so the typeface stays the same
        // whatever type is set.
        setTypeface(Typeface.SANS_SERIF);
    }

    public void setLength(int maxLength) {
        // Replaces any filters set before with a single length cap; for example, 10 keeps at most
        // ten characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
}
