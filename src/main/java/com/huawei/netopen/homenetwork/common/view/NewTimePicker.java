/*
 * Provides a compound widget for picking an hour and a minute, built from an inflated layout that
 * holds two NumberPickers and an AM/PM control. That control is either a Button or a NumberPicker,
 * depending on the layout. In 12-hour mode the hour picker shows 1–12 and the isAm flag supplies
 * the half of the day, and getCurrentHour combines the two back into 0–23. Value-change listeners
 * keep the flag and the hour consistent: a minute wrap past 59/0 steps the hour, and an hour step
 * across 11↔12 flips AM/PM. They then call notifyTimeChanged, which fires an accessibility event
 * and reports to the optional listener. Hour and minute survive recreation through a Parcelable
 * saved state, and spoken text comes from formatting the time with a locale Calendar.
 */
package com.huawei.netopen.homenetwork.common.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

import jordan.umniah.uconnect.R;

/**
 * is24HourView starts false, so a freshly built picker works in 12-hour mode until
 * setIs24HourView(true) is called.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class NewTimePicker extends FrameLayout
{
    
    private static final boolean DEFAULT_ENABLED = true;
    
    private static final int HOURS_PER_HALF_DAY = 12;
    
    private final NumberPicker hourPicker;
    
    private final NumberPicker minutePicker;
    
    private final EditText minuteInput;
    
    private boolean is24HourView;
    
    private final String[] amPmStrings;
    
    /**
     * True for the first half of the day; it only matters in 12-hour mode, where the hour picker
     * holds 1–12 and this flag picks the half.
     */
    private boolean isAm;
    
    private boolean enabled = DEFAULT_ENABLED;
    
    private Locale locale;
    
    private OnTimeChangedListener onTimeChangedListener;
    
    /**
     * Set by initAmPmControl together with amPmButton, and only one of the two is assigned; later
     * code branches on whether this field is null.
     */
    private NumberPicker amPmSpinner;
    
    /**
     * Reads the initial time and formats the accessibility text; it is replaced when the
     * configuration locale changes.
     */
    private Calendar calendar;
    
    private Button amPmButton;
    
    public NewTimePicker(Context context) {
        this(context, null);
    }
    
    public NewTimePicker(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, R.attr.timePickerStyle);
    }
    
    public NewTimePicker(Context context, AttributeSet attributeSet, int styleID) {
        super(context, attributeSet, styleID);
        
        // locale is still null at this point, so this branch captures the default locale and a
        // calendar holding the current time.
        if (!Locale.getDefault().equals(this.locale))
        {
            this.locale = Locale.getDefault();
            this.calendar = Calendar.getInstance(Locale.getDefault());
        }
        TypedArray attributesArray = (TypedArray) context.obtainStyledAttributes(attributeSet,
                lib.widget.res.WidgetRes.Styleable.TimePicker,
                styleID,
                0);
        
        // Index 0 of the styled attributes is read as the layout resource, falling back to
        // R.layout.time_picker when unset.
        int layoutResourceId = attributesArray.getResourceId(0, R.layout.time_picker);
        attributesArray.recycle();
        
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(layoutResourceId, this, true);
        
        this.hourPicker = (NumberPicker) findViewById(R.id.hour);
        
        TextView divider = (TextView) findViewById(R.id.divider);
        
        EditText hourInput = (EditText) this.hourPicker.findViewById(R.id.np_number_picker_input);
        
        this.minutePicker = (NumberPicker) findViewById(R.id.minute);
        this.minuteInput = (EditText) this.minutePicker.findViewById(R.id.np_number_picker_input);
        
        // The range set here is replaced below once the 12/24-hour mode is applied.
        this.hourPicker.setMaxValue(20);
        this.hourPicker.setMinValue(0);
        this.hourPicker.setFocusable(true);
        this.hourPicker.setFocusableInTouchMode(true);
        
        this.hourPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // Stepping between 11 and 12 in 12-hour mode crosses noon or midnight, so the AM flag
            // flips; for example, 11 AM scrolled up to 12 becomes 12 PM.
            boolean isTransitionBetweenTwelveAndEleven = (!is24HourView()) && ((oldVal == HOURS_PER_HALF_DAY - 1 && newVal == HOURS_PER_HALF_DAY) ||
                    (oldVal == HOURS_PER_HALF_DAY && newVal == HOURS_PER_HALF_DAY - 1));
            if (isTransitionBetweenTwelveAndEleven)
            {
                this.isAm = !this.isAm;
                updateAmPmView();
            }
            
            notifyTimeChanged();
        });
        
        divider.setVisibility(TextView.GONE);
        hourInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        hourInput.setFocusableInTouchMode(false);
        
        this.minutePicker.setMinValue(0);
        this.minutePicker.setMaxValue(59);
        this.minutePicker.setOnLongPressUpdateInterval(100);
        this.minutePicker.setFormatter(NumberPicker.getTwoDigitFormatter());
        this.minutePicker.setOnValueChangedListener(((picker, oldVal, newVal) -> adjustHourForMinuteWrap(oldVal, newVal)));
        
        this.minuteInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        this.minuteInput.setFocusableInTouchMode(false);
        
        // Index 0 is the AM text and index 1 the PM text, matching the index chosen in
        // updateAmPmView.
        this.amPmStrings = new DateFormatSymbols().getAmPmStrings();
        initAmPmControl();
        
        // The range follows the mode: 1–12 in 12-hour mode, 0–23 in 24-hour mode.
        this.hourPicker.setMinValue(is24HourView() ? 0 : 1);
        this.hourPicker.setMaxValue(is24HourView() ? 23 : 12);
        this.hourPicker.setFormatter(null);
        this.minuteInput.setImeOptions(is24HourView() ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT);
        updateAmPmView();
        
        // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE. No listener can be registered yet,
        // so notifying here only sends the accessibility event.
        setHourInternal(Integer.valueOf(this.calendar.get(11)), true);
        Integer currentMinute = Integer.valueOf(this.calendar.get(12));
        
        Integer displayedMinute = this.minutePicker.getValue();
        if (currentMinute != null && !currentMinute.equals(displayedMinute))
        {
            this.minutePicker.setValue(currentMinute);
            notifyTimeChanged();
        }
        
        setEnabled(isEnabled());
        
        // Lets accessibility services treat the picker as one element whose text is the formatted
        // time.
        if (getImportantForAccessibility() == View.IMPORTANT_FOR_ACCESSIBILITY_AUTO)
        {
            setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }
    
    /**
     * A jump from max to min (59→0) counts as scrolling forward past the hour, and min to max
     * (0→59) as scrolling back. Either one steps the hour picker by one, and in 12-hour mode AM/PM
     * flips when the new hour lands on 12 going forward or 11 going back. Example: 11:59 AM
     * scrolled to :00 gives hour 12 and PM. Every minute change, wrapped or not, ends with
     * notifyTimeChanged.
     */
    private void adjustHourForMinuteWrap(int oldVal, int newVal) {
        boolean incrementing;
        boolean decrementing;
        boolean wrapped;
        
        int minValue = this.minutePicker.getMinValue();
        int maxValue = this.minutePicker.getMaxValue();
        
        if (oldVal == maxValue && newVal == minValue)
        {
            incrementing = true;
        }
        else
        {
            incrementing = false;
        }
        
        if (oldVal == minValue && newVal == maxValue)
        {
            decrementing = true;
        }
        else
        {
            decrementing = false;
        }
        
        if (incrementing || decrementing)
        {
            wrapped = true;
        }
        else
        {
            wrapped = false;
        }
        
        if (wrapped)
        {
            int hour;
            if (incrementing)
            {
                hour = this.hourPicker.getValue() + 1;
            }
            else
            {
                hour = this.hourPicker.getValue() - 1;
            }
            
            // Forward wrap flips AM/PM on reaching 12, backward wrap on reaching 11
            boolean transitionedBetweenTwelveAndEleven = (!is24HourView())
                    && hour == (incrementing ? HOURS_PER_HALF_DAY : HOURS_PER_HALF_DAY - 1);
            
            if (transitionedBetweenTwelveAndEleven)
            {
                this.isAm = !this.isAm;
                updateAmPmView();
            }
            
            this.hourPicker.setValue(hour);
        }
        
        notifyTimeChanged();
    }
    
    /**
     * Takes a 0–23 hour and returns early, without notifying, on null or on the hour already
     * shown. In 12-hour mode it sets the AM flag and maps the hour into 1–12: 0→12 AM, 9→9 AM,
     * 12→12 PM, 15→3 PM.
     */
    private void setHourInternal(Integer newHour, boolean notifyChange) {
        if (newHour == null || newHour.equals(getCurrentHour()))
        {
            return;
        }
        if (!is24HourView())
        {
            if (newHour.intValue() >= 12)
            {
                this.isAm = false;
                if (newHour.intValue() > 12)
                {
                    newHour = newHour.intValue() - 12;
                }
            }
            else
            {
                this.isAm = true;
                if (newHour.intValue() == 0)
                {
                    newHour = Integer.valueOf(12);
                }
            }
            
            updateAmPmView();
        }
        this.hourPicker.setValue(newHour.intValue());
        
        if (notifyChange)
        {
            notifyTimeChanged();
        }
    }
    
    private void initAmPmControl() {
        View amPmView = findViewById(R.id.amPm);
        if (amPmView instanceof Button)
        {
            this.amPmSpinner = null;
            this.amPmButton = (Button) amPmView;
            this.amPmButton.setOnClickListener(v -> {
                v.requestFocus();
                isAm = !isAm;
                updateAmPmView();
                notifyTimeChanged();
            });
        }
        else
        {
            this.amPmButton = null;
            this.amPmSpinner = (NumberPicker) amPmView;
            this.amPmSpinner.setMinValue(0);
            this.amPmSpinner.setMaxValue(1);
            this.amPmSpinner.setDisplayedValues(this.amPmStrings);
            this.amPmSpinner.setOnValueChangedListener((picker, oldVal, newVal) -> {
                picker.requestFocus();
                // Toggles the flag instead of reading newVal; with the range 0–1, any change moves
                // to the other index.
                this.isAm = !isAm;
                updateAmPmView();
                notifyTimeChanged();
            });
            
            EditText amPmInput = (EditText) this.amPmSpinner.findViewById(R.id.np_number_picker_input);
            amPmInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
    }
    
    /**
     * Central change path: every control listener and setter that alters the time ends here, and
     * the listener receives the 0–23 hour.
     */
    private void notifyTimeChanged() {
        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
        if (this.onTimeChangedListener != null)
        {
            this.onTimeChangedListener.onTimeChanged(this, getCurrentHour().intValue(), getCurrentMinute().intValue());
        }
    }
    
    /**
     * Hides the AM/PM control in 24-hour mode. Otherwise it shows the control at index 0 for AM or
     * 1 for PM, as the spinner value or the button text. The length check keeps button text from
     * indexing past a short AM/PM array.
     */
    private void updateAmPmView() {
        if (is24HourView())
        {
            if (this.amPmSpinner != null)
            {
                this.amPmSpinner.setVisibility(View.GONE);
            }
            else
            {
                this.amPmButton.setVisibility(View.GONE);
            }
        }
        else
        {
            int index = this.isAm ? 0 : 1;
            if (this.amPmSpinner != null)
            {
                this.amPmSpinner.setValue(index);
                this.amPmSpinner.setVisibility(View.VISIBLE);
            }
            else
            {
                if (index < this.amPmStrings.length)
                {
                    this.amPmButton.setText(this.amPmStrings[index]);
                }
                
                this.amPmButton.setVisibility(View.VISIBLE);
            }
        }
        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
    }
    
    /**
     * Picks DateUtils flags so the spoken time uses the same 12- or 24-hour form as the picker.
     */
    private int getDateTimeFlag() {
        int dateTimeFlag = DateUtils.FORMAT_SHOW_TIME;
        if (this.is24HourView)
        {
            dateTimeFlag |= DateUtils.FORMAT_24HOUR;
        }
        else
        {
            dateTimeFlag |= DateUtils.FORMAT_12HOUR;
        }
        
        return dateTimeFlag;
    }
    
    public boolean is24HourView() {
        return this.is24HourView;
    }
    
    /**
     * Fills the event with the formatted time and reports it as handled, without dispatching to
     * the child pickers.
     */
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        onPopulateAccessibilityEvent(event);
        return true;
    }
    
    public int getBaseline() {
        return this.hourPicker.getBaseline();
    }
    
    /**
     * Converts the shown 1–12 back to 0–23: the modulo maps 12 to 0, then PM adds 12. Examples: 12
     * AM gives 0, 12 PM gives 12, 3 PM gives 15.
     */
    public Integer getCurrentHour() {
        int currentHour = this.hourPicker.getValue();
        if (is24HourView())
        {
            return currentHour;
        }
        
        boolean isAm = this.isAm;
        
        currentHour %= 12;
        if (isAm)
        {
            return currentHour;
        }
        
        return Integer.valueOf(currentHour + 12);
    }
    
    public Integer getCurrentMinute() {
        return this.minutePicker.getValue();
    }
    
    public boolean isEnabled() {
        return this.enabled;
    }
    
    /**
     * Rebuilds the calendar when the locale changes, so accessibility text is formatted for the
     * new locale.
     */
    protected void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (!configuration.locale.equals(this.locale))
        {
            this.locale = configuration.locale;
            this.calendar = Calendar.getInstance(this.locale);
        }
    }
    
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(NewTimePicker.class.getName());
    }
    
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(NewTimePicker.class.getName());
    }
    
    public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(event);
        // Writes hour and minute into the shared calendar and keeps its date; the flags then
        // format only the time.
        this.calendar.set(Calendar.HOUR_OF_DAY, getCurrentHour().intValue());
        this.calendar.set(Calendar.MINUTE, getCurrentMinute().intValue());
        String selectedDateUtterance = DateUtils.formatDateTime(getContext(),
                this.calendar.getTimeInMillis(),
                getDateTimeFlag());
        
        event.getText().add(selectedDateUtterance);
    }
    
    /**
     * Restores the hour through setCurrentHour so AM/PM is recomputed; the minute is set directly
     * and notifies only when it differs.
     */
    protected void onRestoreInstanceState(Parcelable state) {
        TimerSavedState timerSavedState = (TimerSavedState) state;
        super.onRestoreInstanceState(timerSavedState.getSuperState());
        setCurrentHour(Integer.valueOf(timerSavedState.getHour()));
        Integer minute = Integer.valueOf(timerSavedState.getMinute());
        if (!minute.equals(getCurrentMinute()))
        {
            this.minutePicker.setValue(minute.intValue());
            notifyTimeChanged();
        }
    }
    
    protected Parcelable onSaveInstanceState() {
        Parcelable state = super.onSaveInstanceState();
        // The hour is saved as 0–23, independent of the display mode.
        return new TimerSavedState(state, getCurrentHour(), getCurrentMinute());
    }
    
    public void setCurrentHour(Integer hour) {
        setHourInternal(hour, true);
    }
    
    public void setCurrentMinute(Integer minute) {
        if (minute != null && !minute.equals(getCurrentMinute()))
        {
            this.minutePicker.setValue(minute.intValue());
            notifyTimeChanged();
        }
    }
    
    /**
     * Does nothing when the state is unchanged; otherwise it passes the state to both pickers and
     * to whichever AM/PM control exists.
     */
    public void setEnabled(boolean enabled) {
        if (this.enabled == enabled)
        {
            return;
        }
        
        super.setEnabled(enabled);
        this.minutePicker.setEnabled(enabled);
        this.hourPicker.setEnabled(enabled);
        
        if (this.amPmSpinner != null)
        {
            this.amPmSpinner.setEnabled(enabled);
        }
        else
        {
            this.amPmButton.setEnabled(enabled);
        }
        
        this.enabled = enabled;
    }
    
    /**
     * Reads the 0–23 hour before switching, since getCurrentHour interprets the picker by the
     * current mode. It then re-applies that hour under the new range without notifying. Example: 3
     * PM shown as 3 becomes 15 in 24-hour mode.
     */
    public void setIs24HourView(Boolean is24HourView) {
        if (this.is24HourView == is24HourView.booleanValue())
        {
            return;
        }
        
        int currentHour = getCurrentHour().intValue();
        
        this.is24HourView = is24HourView.booleanValue();
        
        this.hourPicker.setMinValue(is24HourView() ? 0 : 1);
        this.hourPicker.setMaxValue(is24HourView() ? 23 : 12);
        this.hourPicker.setFormatter(null);
        setHourInternal(Integer.valueOf(currentHour), false);
        this.minuteInput.setImeOptions(is24HourView() ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT);
        updateAmPmView();
    }
    
    public void setOnTimeChangedListener(OnTimeChangedListener onTimeChangedListener) {
        this.onTimeChangedListener = onTimeChangedListener;
    }
    
    /**
     * Receives the hour of day as 0–23 and the minute after each change from the controls or the
     * setters.
     */
    public interface OnTimeChangedListener
    {
        /**
         * Called when the selected time has changed
         *
         * @param view
         *            The time picker
         * @param hourOfDay
         *            The current hour
         * @param minute
         *            The current minute
         */
        void onTimeChanged(NewTimePicker view, int hourOfDay, int minute);
    }
    
    /**
     * Carries hour (0–23) and minute after the superclass state; the parcel constructor must read
     * the ints in the same order writeToParcel writes them.
     */
    private static class TimerSavedState extends BaseSavedState
    {
        
        /**
         * Needed by Parcelable to rebuild the state from a parcel.
         */
        public static final Parcelable.Creator<TimerSavedState> CREATOR = new Parcelable.Creator<TimerSavedState>()
        {
            
            @Override
            public TimerSavedState createFromParcel(Parcel parcel) {
                return new TimerSavedState(parcel);
            }
            
            @Override
            public TimerSavedState[] newArray(int size) {
                return new TimerSavedState[size];
            }
        };
        
        private final int hour;
        
        private final int minute;
        
        private TimerSavedState(Parcel parcel) {
            super(parcel);
            this.hour = parcel.readInt();
            this.minute = parcel.readInt();
        }
        
        TimerSavedState(Parcelable superState, int hour, int minute) {
            super(superState);
            this.hour = hour;
            this.minute = minute;
        }
        
        public int getHour() {
            return this.hour;
        }
        
        public int getMinute() {
            return this.minute;
        }
        
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.hour);
            dest.writeInt(this.minute);
        }
    }
}
