/*
 * Builds the privacy policy screen entirely in code. A vertical root holds a toolbar and a
 * ScrollView that takes the remaining height. Inside the ScrollView are a heading, the app name,
 * an update line and eight title-and-body sections, followed by two outlined buttons. addTextRow
 * makes every text row from a string resource, and dpToPx converts the padding sizes. The three
 * click listeners are created with indices 0, 1 and 2.
 */
package com.dralera.app.privacy;

import app.ui.Preconditions;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.dralera.tools.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import com.google.android.material.color.MaterialColors;

import java.util.List;

import evrinia.PrivacyPolicyClickListener;

import core.Pair;
import kotlin.collections.CollectionsKt;

public final class PrivacyPolicyActivity extends AppCompatActivity {

   /**
    * Multiplies by the display density and truncates toward zero. For example, 12 dp at density
    * 2.625 gives 31.5, which becomes 31 px.
    */
   public static final int dpToPx(PrivacyPolicyActivity activity, int dp) {
      return (int)(dp * activity.getResources().getDisplayMetrics().density);
   }

   /**
    * Title rows are 18 sp bold with 22 dp top padding, and body rows are 15 sp with 8 dp top
    * padding. Both kinds get 4 dp bottom padding, are selectable and span the full width.
    */
   public static final void addTextRow(
      LinearLayout layout,
      PrivacyPolicyActivity activity,
      int textRes,
      boolean title
   ) {
      TextView textView = new TextView(activity);
      textView.setText(textRes);
      textView.setTextSize(title ? 18.0F : 15.0F);
      textView.setLetterSpacing(0.0F);
      // The theme color is resolved against the view's context, so it follows the activity theme
      // and night mode.
      textView.setTextColor(MaterialColors.getColor(textView, R.attr.colorOnSurface));
      if (title) {
         textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
      }

      textView.setPadding(
         0,
         dpToPx(activity, title ? 22 : 8),
         0,
         dpToPx(activity, 4)
      );
      textView.setTextIsSelectable(true);
      layout.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Edge-to-edge lets content draw behind the system bars, and the insets listener set on root
      // below handles the overlap.
      EdgeToEdge.enable(this);
      LinearLayout root = new LinearLayout(this);
      root.setOrientation(LinearLayout.VERTICAL);
      root.setBackgroundColor(MaterialColors.getColor(root, R.attr.colorSurface));
      this.setContentView(root);
      Preconditions insetsListener = new Preconditions(3);
      ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener);
      MaterialToolbar toolbar = new MaterialToolbar(this);
      toolbar.setTitle(this.getString(R.string.privacy_title));
      toolbar.setNavigationIcon(R.drawable.ic_close);
      toolbar.setNavigationIconTint(
         MaterialColors.getColor(toolbar, R.attr.colorOnSurface)
      );
      toolbar.setNavigationContentDescription(this.getString(R.string.gnss_close));
      toolbar.setNavigationOnClickListener(new PrivacyPolicyClickListener(this, 0));
      root.addView(toolbar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
      LinearLayout content = new LinearLayout(this);
      content.setOrientation(LinearLayout.VERTICAL);
      content.setPadding(dpToPx(this, 20), dpToPx(this, 12), dpToPx(this, 20), dpToPx(this, 24));
      // The same title string appears both in the toolbar and as the first heading.
      addTextRow(content, this, R.string.privacy_title, true);
      addTextRow(content, this, R.string.app_name, false);
      addTextRow(content, this, R.string.privacy_updated, false);

      // Each pair holds a section title and its text.
      Pair[] sections = new Pair[8];
      sections[0] = new Pair(R.string.privacy_scope_title, R.string.privacy_scope);
      sections[1] = new Pair(R.string.privacy_location_title, R.string.privacy_location);
      sections[2] = new Pair(R.string.privacy_network_title, R.string.privacy_network);
      sections[3] = new Pair(R.string.privacy_storage_title, R.string.privacy_storage);
      sections[4] = new Pair(R.string.privacy_permissions_title, R.string.privacy_permissions);
      sections[5] = new Pair(R.string.privacy_control_title, R.string.privacy_control);
      sections[6] = new Pair(R.string.privacy_limits_title, R.string.privacy_limits);
      sections[7] = new Pair(R.string.privacy_contact_title, R.string.privacy_contact);
      // Each section adds two rows, so the eight sections add 16 rows after the three opening
      // rows.
      for (Pair section : (List<Pair>) CollectionsKt.listOf(sections)) {
         int titleRes = ((Number) section.first).intValue();
         int textRes = ((Number) section.second).intValue();
         addTextRow(content, this, titleRes, true);
         addTextRow(content, this, textRes, false);
      }

      // Passing materialButtonOutlinedStyle as the default style attribute gives the outlined
      // look.
      MaterialButton contactButton = new MaterialButton(this, null, R.attr.materialButtonOutlinedStyle);
      contactButton.setId(R.id.privacy_contact_button);
      contactButton.setText(this.getString(R.string.support_email));
      // Keeps the text as written instead of the button's default upper case.
      contactButton.setAllCaps(false);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
         // Text autosizes from 12 to 14 sp in steps of 1.
         contactButton.setAutoSizeTextTypeUniformWithConfiguration(12, 14, 1, TypedValue.COMPLEX_UNIT_SP);
      } else {
         contactButton.setAutoSizeTextTypeUniformWithConfiguration(12, 14, 1, TypedValue.COMPLEX_UNIT_SP);
      }

      contactButton.setOnClickListener(new PrivacyPolicyClickListener(this, 1));
      content.addView(contactButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
      MaterialButton siteButton = new MaterialButton(this, null, R.attr.materialButtonOutlinedStyle);
      siteButton.setText("homepage.example");
      siteButton.setAllCaps(false);
      siteButton.setOnClickListener(new PrivacyPolicyClickListener(this, 2));
      content.addView(siteButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
      ScrollView scrollView = new ScrollView(this);
      scrollView.setId(R.id.privacy_scroll);
      scrollView.setFillViewport(true);
      // content is the ScrollView's only child, as a ScrollView allows just one.
      scrollView.addView(content);
      // A height of 0 with weight 1 makes the ScrollView fill whatever space the toolbar leaves.
      // fillViewport stretches short content to that full height.
      root.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0F));
   }
}
