package badge;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

/**
 * Badge settings that can be saved to a Parcel. Any reader must read the fields in exactly the
 * order writeToParcel writes them.
 */
public final class BadgeState implements Parcelable {

  public static final Parcelable.Creator<BadgeState> CREATOR = new a3.c_2(6);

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
  public int number;

  /**
   * -2 marks number, maxCharacterCount and maxNumber as unset. An alpha of 255 is fully opaque.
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

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // The write order below is the wire format. Changing it breaks reading back earlier saved
    // state.
    parcel.writeInt(resourceId);
    // writeSerializable keeps null boxed values. writeInt would unbox them and throw on null.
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
    CharSequence contentDescription = this.contentDescription;
    // Char sequences are written as plain strings, so any styling spans are lost.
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
