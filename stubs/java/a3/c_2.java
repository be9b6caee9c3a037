// Stands in for the Parcelable.Creator of material.badge.BadgeState.State (kind 6).
package a3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import badge.BadgeState;

public final class c_2 implements Parcelable.Creator {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        // Reads back in the order BadgeState.writeToParcel writes.
        BadgeState s = new BadgeState(0);
        s.resourceId = in.readInt();
        s.backgroundColor = (Integer) in.readSerializable();
        s.textColor = (Integer) in.readSerializable();
        s.textAppearanceResId = (Integer) in.readSerializable();
        s.badgeWidth = (Integer) in.readSerializable();
        s.badgeHeight = (Integer) in.readSerializable();
        s.badgeWidthWithText = (Integer) in.readSerializable();
        s.badgeHeightWithText = (Integer) in.readSerializable();
        s.alpha = in.readInt();
        s.text = in.readString();
        s.number = in.readInt();
        s.maxCharacterCount = in.readInt();
        s.maxNumber = in.readInt();
        s.contentDescription = in.readString();
        s.contentDescriptionPlural = in.readString();
        s.contentDescriptionResId = in.readInt();
        s.gravity = (Integer) in.readSerializable();
        s.textHorizontalOffset = (Integer) in.readSerializable();
        s.textVerticalOffset = (Integer) in.readSerializable();
        s.offsetX = (Integer) in.readSerializable();
        s.offsetY = (Integer) in.readSerializable();
        s.offsetXWithText = (Integer) in.readSerializable();
        s.offsetYWithText = (Integer) in.readSerializable();
        s.fontScaleDelta = (Integer) in.readSerializable();
        s.horizontalInset = (Integer) in.readSerializable();
        s.verticalInset = (Integer) in.readSerializable();
        s.visible = (Boolean) in.readSerializable();
        s.locale = (Locale) in.readSerializable();
        s.avoidClipping = (Boolean) in.readSerializable();
        s.extraOffset = (Integer) in.readSerializable();
        return s;
    }

    @Override
    public final Object[] newArray(int size) {
        return new BadgeState[size];
    }
}
