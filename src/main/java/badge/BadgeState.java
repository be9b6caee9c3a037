/*
 * Holds every badge setting and moves it through a Parcel. Boxed fields stay null until set, and
 * the no-arg constructor uses -2 to mark number and both limits as unset. writeToParcel and
 * CREATOR read and write the same fields in the same order, so any field added to one must be
 * added to the other at the same position. resourceFlags is not written, so it comes back as 0.
 */
package badge;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public final class BadgeState implements Parcelable {

  /**
   * Starts from BadgeState(int), so every field keeps its Java default until it is read; alpha and
   * visible therefore come only from the parcel.
   */
  public static final Parcelable.Creator<BadgeState> CREATOR = new Parcelable.Creator<BadgeState>() {
    @Override
    public BadgeState createFromParcel(Parcel in) {
      // Reads back in the order writeToParcel writes.
      BadgeState state = new BadgeState(0);
      state.resourceId = in.readInt();
      // Boxed values go through writeSerializable/readSerializable, so a null that was written
      // comes back as null.
      state.backgroundColor = (Integer) in.readSerializable();
      state.textColor = (Integer) in.readSerializable();
      state.textAppearanceResId = (Integer) in.readSerializable();
      state.badgeWidth = (Integer) in.readSerializable();
      state.badgeHeight = (Integer) in.readSerializable();
      state.badgeWidthWithText = (Integer) in.readSerializable();
      state.badgeHeightWithText = (Integer) in.readSerializable();
      state.alpha = in.readInt();
      state.text = in.readString();
      state.number = in.readInt();
      state.maxCharacterCount = in.readInt();
      state.maxNumber = in.readInt();
      // Content descriptions were flattened to String when written, so any spans are lost and the
      // values come back as plain strings.
      state.contentDescription = in.readString();
      state.contentDescriptionPlural = in.readString();
      state.contentDescriptionResId = in.readInt();
      state.gravity = (Integer) in.readSerializable();
      state.textHorizontalOffset = (Integer) in.readSerializable();
      state.textVerticalOffset = (Integer) in.readSerializable();
      state.offsetX = (Integer) in.readSerializable();
      state.offsetY = (Integer) in.readSerializable();
      state.offsetXWithText = (Integer) in.readSerializable();
      state.offsetYWithText = (Integer) in.readSerializable();
      state.fontScaleDelta = (Integer) in.readSerializable();
      state.horizontalInset = (Integer) in.readSerializable();
      state.verticalInset = (Integer) in.readSerializable();
      state.visible = (Boolean) in.readSerializable();
      state.locale = (Locale) in.readSerializable();
      state.avoidClipping = (Boolean) in.readSerializable();
      state.extraOffset = (Integer) in.readSerializable();
      return state;
    }

    @Override
    public BadgeState[] newArray(int size) {
      return new BadgeState[size];
    }
  };

  /**
   * Range is 0 to 255; the no-arg constructor starts it at 255, fully opaque.
   */
  public int alpha;
  public String text;
  public Integer backgroundColor;
  public Integer badgeHeight;
  public Integer badgeHeightWithText;
  public Integer badgeWidth;
  public Integer badgeWidthWithText;
  public Boolean avoidClipping;
  public Integer extraOffset;
  public Integer textColor;
  public Integer textAppearanceResId;
  public CharSequence contentDescription;
  public CharSequence contentDescriptionPlural;
  public Integer offsetX;
  public Integer offsetY;
  public Integer offsetXWithText;
  public Integer offsetYWithText;
  public Integer fontScaleDelta;
  public Integer textHorizontalOffset;
  public Integer textVerticalOffset;
  public Integer horizontalInset;
  public Integer verticalInset;
  public Integer gravity;
  public Boolean visible;
  public int maxNumber;
  public int maxCharacterCount;
  public Locale locale;
  public int resourceId;
  public int resourceFlags;
  public int contentDescriptionResId;
  /**
   * -1 means no number; the no-arg constructor sets -2.
   */
  public int number;

  /**
   * Boxed fields other than visible are left null, meaning unset.
   */
  public BadgeState() {
    alpha = 255;
    number = -2;
    maxCharacterCount = -2;
    maxNumber = -2;
    visible = Boolean.TRUE;
  }

  // Leaves every field at its default value.
  public BadgeState(int i) {}

  @Override
  public final int describeContents() {
    return 0;
  }

  /**
   * The order here must match createFromParcel field for field, or values are read into the wrong
   * fields.
   */
  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    parcel.writeInt(resourceId);
    parcel.writeSerializable(backgroundColor);
    parcel.writeSerializable(textColor);
    parcel.writeSerializable(textAppearanceResId);
    parcel.writeSerializable(badgeWidth);
    parcel.writeSerializable(badgeHeight);
    parcel.writeSerializable(badgeWidthWithText);
    parcel.writeSerializable(badgeHeightWithText);
    parcel.writeInt(alpha);
    parcel.writeString(text);
    parcel.writeInt(number);
    parcel.writeInt(maxCharacterCount);
    parcel.writeInt(maxNumber);
    // CharSequence values are written as String, with null preserved.
    CharSequence contentDescription = this.contentDescription;
    parcel.writeString(contentDescription != null ? contentDescription.toString() : null);
    CharSequence pluralName = contentDescriptionPlural;
    parcel
        .writeString(pluralName != null ? pluralName.toString() : null);
    parcel.writeInt(contentDescriptionResId);
    parcel.writeSerializable(this.gravity);
    parcel.writeSerializable(textHorizontalOffset);
    parcel.writeSerializable(textVerticalOffset);
    parcel.writeSerializable(offsetX);
    parcel.writeSerializable(offsetY);
    parcel.writeSerializable(offsetXWithText);
    parcel.writeSerializable(offsetYWithText);
    parcel.writeSerializable(fontScaleDelta);
    parcel.writeSerializable(horizontalInset);
    parcel.writeSerializable(verticalInset);
    parcel.writeSerializable(visible);
    parcel.writeSerializable(locale);
    parcel.writeSerializable(avoidClipping);
    parcel.writeSerializable(extraOffset);
  }
}
