/*
 * Carries a checkable view's checked flag through a Parcel alongside the superclass's saved state.
 * CREATOR rebuilds it with the private Parcel constructor.
 */
package com.huawei.netopen.homenetwork.common.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * The saved state of a checkable view (SwitchButton): the view's own state plus checked.
 */
public class ButtonSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<ButtonSavedState> CREATOR = new Parcelable.Creator<ButtonSavedState>() {
        @Override
        public ButtonSavedState createFromParcel(Parcel in) {
            return new ButtonSavedState(in);
        }

        @Override
        public ButtonSavedState[] newArray(int size) {
            return new ButtonSavedState[size];
        }
    };

    /**
     * This stays false until setChecked is called.
     */
    private boolean checked;

    public ButtonSavedState(Parcelable superState) {
        super(superState);
    }

    private ButtonSavedState(Parcel in) {
        super(in);
        // Reads in the same order writeToParcel writes: the superclass state first, then one int.
        // Any non-zero int means checked.
        checked = in.readInt() != 0;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(checked ? 1 : 0);
    }
}
