/*
 * Provides a text field with a clear icon that appears while the field is focused and non-empty,
 * and that empties the field when its trailing edge is tapped. Construction runs initView to set
 * default colours, padding, size and background, then applyAttributes to override them from XML
 * and choose the icon resources, and last loadDrawables to load the icons and install the text and
 * focus listeners that keep the icon up to date. The icon sits on the right, or on the left when
 * LanguageUtil reports a right-to-left language. Callers can stop the automatic icon with
 * setIsHiddenDeleteBtn, show it by hand with setDelBtnVisibility, swap it with setImageSrc and cap
 * input length with setLength.
 */
package com.huawei.netopen.homenetwork.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.netopen.common.log.Logger;

import com.huawei.netopen.homenetwork.common.utils.LanguageUtil;
import com.huawei.netopen.common.utils.TextUtil;

import java.lang.reflect.Field;

import jordan.umniah.uconnect.R;

@SuppressLint("AppCompatCustomView")
public class EditTextWithClear extends EditText {
    private static final String TAG = EditTextWithClear.class.getName();
    /**
     * Application context used for every resource lookup and for the window service.
     */
    private final Context mAppContext;

    /**
     * Icon placed at the trailing side; mDeleteDrawableAlt is only checked for null in
     * onTouchEvent before a tap may clear the text.
     */
    private Drawable mDeleteDrawable;

    private Drawable mDeleteDrawableAlt;

    /**
     * Resource ids the icons are loaded from; initView sets both to the default clear icon, and
     * attributes or setImageSrc can replace them.
     */
    private int mClearIconRes;

    private int mClearIconResAlt;

    /**
     * When true, the text and focus listeners leave the compound drawables alone.
     */
    private boolean mDeleteBtnHidden;

    public EditTextWithClear(Context context) {
        super(context);
        this.mAppContext = context.getApplicationContext();
        initView();
        loadDrawables();
    }

    public EditTextWithClear(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mAppContext = context.getApplicationContext();
        // initView sets defaults first so applyAttributes can override them, and loadDrawables
        // runs last so it loads the icon ids the attributes chose.
        initView();
        applyAttributes(context, attrs);
        loadDrawables();
    }

    public EditTextWithClear(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mAppContext = context.getApplicationContext();
        initView();
        applyAttributes(context, attrs);
        loadDrawables();
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // The cursor drawable is set through reflection on TextView's private mCursorDrawableRes
        // field, defaulting to R.drawable.edit_cursor_color. If the field cannot be found or set,
        // the error is logged and the platform cursor stays.
        TypedArray array =
            context.obtainStyledAttributes(attrs, R.styleable.editCursor);
        int drawableId =
            array.getResourceId(R.styleable.editCursor_textCursorDrawable, R.drawable.edit_cursor_color);
        try {
            if (0 != drawableId) {
                try {
                    Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
                    field.setAccessible(true);
                    field.set(this, drawableId);
                } catch (IllegalAccessException | NoSuchFieldException e) {
                    Logger.error(TAG, "", e);
                }
            }
        } finally {
            array.recycle();
        }
        array = context.obtainStyledAttributes(attrs, R.styleable.EditTextWithClear);
        try {
            // The defaults are the ids initView stored, so a missing attribute keeps the default
            // clear icon.
            int deleteResId =
                array.getResourceId(R.styleable.EditTextWithClear_drawablePress, mClearIconRes);
            int deleteResIdAlt =
                array.getResourceId(R.styleable.EditTextWithClear_srcDefault, mClearIconResAlt);
            int color;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                color = mAppContext.getResources()
                    .getColor(R.color.transparent, null);
            } else {
                color = mAppContext.getResources().getColor(R.color.transparent);
            }
            // srcDefault holds a colour or the alternate icon; an icon (a file) keeps the default.
            if (array.getType(R.styleable.EditTextWithClear_srcDefault) != TypedValue.TYPE_STRING) {
                color = array.getColor(R.styleable.EditTextWithClear_srcDefault, color);
            }

            // A missing ellipsize attribute defaults to 3, which the switch below maps to END;
            // maxLines defaults to three lines.
            int ellipsize = array.getInt(R.styleable.EditTextWithClear_ellipsize, 3);
            int maxLines = array.getInt(R.styleable.EditTextWithClear_maxLines, 3);
            boolean singleLine = array.getBoolean(R.styleable.EditTextWithClear_singleLine, false);
            int textColor;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                textColor = array.getColor(R.styleable.EditTextWithClear_mTextColor,
                        mAppContext.getResources()
                            .getColor(R.color.strategy_name_text_color, null));
            } else {
                textColor = array.getColor(R.styleable.EditTextWithClear_mTextColor,
                        mAppContext.getResources().getColor(R.color.strategy_name_text_color));
            }
            int textColorHint;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                textColorHint = array.getColor(R.styleable.EditTextWithClear_hintTextColor,
                        mAppContext.getResources().getColor(R.color.black20, null));
            } else {
                textColorHint = array.getColor(R.styleable.EditTextWithClear_hintTextColor,
                        mAppContext.getResources().getColor(R.color.black20));
            }
            // -1 when the attribute is absent, which falls to the switch default, CENTER_VERTICAL.
            int gravity = array.getInt(R.styleable.EditTextWithClear_gravity, -1);
            // A non-zero id updates both the stored id and the loaded drawable; loadDrawables
            // later reloads from the same id.
            if (0 != deleteResId) {
                mClearIconRes = deleteResId;
                mDeleteDrawable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? mAppContext.getResources()
                        .getDrawable(deleteResId, null) : mAppContext.getResources().getDrawable(deleteResId);
            }
            if (0 != deleteResIdAlt) {
                mClearIconResAlt = deleteResIdAlt;
                mDeleteDrawableAlt = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? mAppContext.getResources()
                        .getDrawable(deleteResIdAlt, null) : mAppContext.getResources()
                    .getDrawable(deleteResIdAlt);
            }
            TextUtils.TruncateAt ellipsizeValue;
            // Codes 0 and 3 both give END, as does any value outside 0 to 4.
            switch (ellipsize) {
                case 0:
                    ellipsizeValue = TextUtils.TruncateAt.END;
                    break;
                case 1:
                    ellipsizeValue = TextUtils.TruncateAt.START;
                    break;
                case 2:
                    ellipsizeValue = TextUtils.TruncateAt.MIDDLE;
                    break;
                case 3:
                    ellipsizeValue = TextUtils.TruncateAt.END;
                    break;
                case 4:
                    ellipsizeValue = TextUtils.TruncateAt.MARQUEE;
                    break;
                default:
                    ellipsizeValue = TextUtils.TruncateAt.END;
            }
            setEllipsize(ellipsizeValue);
            // Integer attribute codes map to gravities; any other value, including the -1 default,
            // gives CENTER_VERTICAL.
            switch (gravity) {
                case 2:
                    this.setGravity(Gravity.END);
                    break;
                case 1:
                    this.setGravity(Gravity.START);
                    break;
                case 4:
                    this.setGravity(Gravity.BOTTOM);
                    break;
                case 3:
                    this.setGravity(Gravity.TOP);
                    break;
                case 5:
                    this.setGravity(Gravity.CENTER);
                    break;
                case 7:
                    this.setGravity(Gravity.CENTER_HORIZONTAL);
                    break;
                case 8:
                    this.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    break;
                default:
                    this.setGravity(Gravity.CENTER_VERTICAL);
                    break;
            }
            // Always replaces the background, including a GradientDrawable kept by initView.
            // Without a colour attribute it becomes R.color.transparent.
            setBackgroundColor(color);
            // Single line goes first, as turning it off clears max lines.
            setSingleLine(singleLine);
            setMaxLines(maxLines);
            setTextColor(textColor);
            setHintTextColor(textColorHint);
        } finally {
            array.recycle();
        }
    }

    private void loadDrawables() {
        // Reloads both icons from the stored ids, replacing whatever applyAttributes loaded, so
        // every constructor ends with icons from the same ids.
        mDeleteDrawable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? mAppContext.getResources().getDrawable(mClearIconRes, null)
                : mAppContext.getResources().getDrawable(mClearIconRes);
        mDeleteDrawableAlt = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? mAppContext.getResources().getDrawable(mClearIconResAlt, null)
                : mAppContext.getResources().getDrawable(mClearIconResAlt);
        // Rechecks the icon after every edit unless the automatic icon is hidden.
        addTextChangedListener(new TextUtil.CommonTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!mDeleteBtnHidden) {
                    updateClearDrawable();
                }
            }
        });
        // A view holds a single focus listener, so a caller that sets its own replaces this
        // keyboard and icon handling. Losing focus hides the soft keyboard, and the icon check
        // then removes the icon because the field is unfocused.
        setOnFocusChangeListener((v, hasFocus) -> {
            InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (!hasFocus) {
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            }

            if (!mDeleteBtnHidden) {
                updateClearDrawable();
            }
        });

        // mDeleteBtnHidden still has its default false at this point, so the field starts with no
        // compound drawables.
        if (!mDeleteBtnHidden) {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            updateClearDrawable();
        }
    }

    private void initView() {
        mClearIconRes = R.drawable.icon_clear;
        mClearIconResAlt = R.drawable.icon_clear;
        Drawable background = getBackground();
        // A GradientDrawable background from the style is kept; any other background, or none,
        // becomes white.
        if (background == null || !(background instanceof GradientDrawable)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setBackgroundColor(mAppContext.getResources().getColor(R.color.white, null));
            } else {
                setBackgroundColor(mAppContext.getResources().getColor(R.color.white));
            }
        }
        setEllipsize(TextUtils.TruncateAt.END);
        setSingleLine(false);
        setMaxLines(3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setTextColor(
                    mAppContext.getResources().getColor(R.color.strategy_name_text_color, null));
        } else {
            setTextColor(mAppContext.getResources().getColor(R.color.strategy_name_text_color));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setHintTextColor(mAppContext.getResources().getColor(R.color.black20, null));
        } else {
            setHintTextColor(mAppContext.getResources().getColor(R.color.black20));
        }
        setGravity(Gravity.CENTER_VERTICAL);
        setCursorVisible(true);
        WindowManager wm = (WindowManager) mAppContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        float scale = metrics.density;
        int height = mAppContext.getResources().getDimensionPixelOffset(R.dimen.telecom_item_rightbtnheight);
        this.setMinHeight(height);

        float paddingLR = mAppContext.getResources().getDimension(R.dimen.edittext_withclear_paddinglr);
        // The same padding is applied on all four sides.
        this.setPadding((int) paddingLR, (int) paddingLR, (int) paddingLR, (int) paddingLR);

        // setTextSize(float) takes sp, so the pixel size is divided by density: 42 px at density
        // 3.0 gives 14.
        setTextSize(mAppContext.getResources().getDimensionPixelOffset(R.dimen.find_device_textsize)
            / scale);
    }

    private void updateClearDrawable() {
        // The icon shows only while focused with at least one character. Setting all four compound
        // drawables also removes any others on the field.
        if (!this.isFocused() || this.length() < 1) {
            this.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else if (LanguageUtil.isRtl()) {
            this.setCompoundDrawablesWithIntrinsicBounds(mDeleteDrawable, null, null, null);
        } else {
            this.setCompoundDrawablesWithIntrinsicBounds(null, null, mDeleteDrawable, null);
        }
    }

    public boolean isDeleteBtnHidden() {
        return mDeleteBtnHidden;
    }

    public EditText getEdtInput() {
        return this;
    }

    /**
     * Leading and trailing whitespace is removed.
     */
    public String getInputText() {
        return getText().toString().trim();
    }

    public EditText getMyEditText() {
        return this;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the icon is shown, an ACTION_UP inside a 50 px strip at the trailing edge of the
        // global visible rect clears the text. The strip is a fixed pixel width. The event is
        // still passed to super.
        if (mDeleteDrawableAlt != null && getCompoundDrawables()[LanguageUtil.isRtl() ? 0 : 2] != null
            && MotionEvent.ACTION_UP == event.getAction()) {
            int eventX = (int) event.getRawX();
            int eventY = (int) event.getRawY();
            Rect rect = new Rect();
            // Global visible rect coordinates are screen based, matching getRawX and getRawY.
            getGlobalVisibleRect(rect);

            if (LanguageUtil.isRtl()) {
                rect.right = rect.left + 50;
            } else {
                rect.left = rect.right - 50;
            }

            if (rect.contains(eventX, eventY)) {
                this.setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Sets the icon regardless of focus or text; unless setIsHiddenDeleteBtn(true) was called, the
     * listeners may replace it on the next edit or focus change.
     */
    public void setDelBtnVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            if (LanguageUtil.isRtl()) {
                setCompoundDrawablesWithIntrinsicBounds(mDeleteDrawable, null, null, null);
            } else {
                setCompoundDrawablesWithIntrinsicBounds(null, null, mDeleteDrawable, null);
            }
        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * Replaces both icon ids and drawables but not the icon currently shown, which changes on the
     * next update.
     */
    public void setImageSrc(int imageSrcResId) {
        mClearIconRes = imageSrcResId;
        mClearIconResAlt = imageSrcResId;
        mDeleteDrawable = mAppContext.getResources().getDrawable(mClearIconRes, null);
        mDeleteDrawableAlt = mAppContext.getResources().getDrawable(mClearIconResAlt, null);
    }

    @Override
    public void setInputType(final int type) {
        // Setting the input type can change the typeface, for example to monospace for password
        // types, so sans-serif is set again afterwards.
        super.setInputType(type);
        setTypeface(Typeface.SANS_SERIF);
    }

    /**
     * Takes effect on the next text or focus change; an icon already shown stays until something
     * replaces it.
     */
    public void setIsHiddenDeleteBtn(boolean isHidden) {
        mDeleteBtnHidden = isHidden;
    }

    public void setLength(int num) {
        // Replaces any existing input filters with a single limit of num characters.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(num);
        this.setFilters(filters);
    }
}
