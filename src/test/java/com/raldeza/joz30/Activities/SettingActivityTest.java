/*
 * Drives the settings screen opened from the home drawer and checks that each choice is shown,
 * saved in SharedManager and applied by a verse screen opened afterwards. Small size and the Iran
 * font are saved first, so the screen and its dialogs start from known values; the font-size and
 * font-type dialogs then save Large and Katibeh, and the keep-screen-on rows flip the window flag
 * there and on new verse screens. Sizes are compared in pixels through sp(), fonts through the
 * typeface shadow.
 */
package com.raldeza.joz30.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.raldeza.joz30.Catch.DatabaseAdapter;
import com.raldeza.joz30.HostTest;
import com.raldeza.joz30.Others.SharedManager;
import com.raldeza.joz30.Others.Utils;
import com.raldeza.joz30.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;

public class SettingActivityTest extends HostTest {

    @Test
    public void drawerOpensSettingsWhoseChoicesReachTheNextScreens() {
        SharedManager shared = new SharedManager(context);
        shared.setLanguage("en");
        // The saved size is the localized label text, so it is read from resources rather than
        // written out.
        shared.setFontSize(context.getString(R.string.small));
        shared.setFontType("Iran.ttf", context.getString(R.string.iran));
        // Home is built straight away without the splash, using the language saved above.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.lSetting_nav_menu).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        idle();

        TextView size = settings.findViewById(R.id.txt_selected_font_size);
        TextView font = settings.findViewById(R.id.txtSelected_font_type);
        assertEquals("Small", size.getText().toString());
        // Small shows the label at 14 sp, converted to pixels by sp() so it matches getTextSize.
        assertEquals(sp(14), size.getTextSize(), 0.01f);
        assertEquals("Iran", font.getText().toString());
        // The family name recorded by the typeface shadow is the asset path, the saved file name
        // under fonts/.
        assertEquals("fonts/Iran.ttf", fontOf(font));

        // Size dialog: the saved label is highlighted; Large is saved, closes it and grows the label.
        Dialog dialog = open(settings, R.id.lFont_size);
        // The first id is the row expected to be highlighted; the rest must not be.
        assertHighlighted(dialog, R.id.lSmall_fontSize_dialog, R.id.lMedium_fontSize_dialog, R.id.lLarge_fontSize_dialog);
        dialog.findViewById(R.id.lLarge_fontSize_dialog).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals("Large", shared.getFontSize());
        assertEquals("Large", size.getText().toString());
        // Large gives 24 sp, and the label resizes without reopening the screen.
        assertEquals(sp(24), size.getTextSize(), 0.01f);

        // Font dialog: the same for Katibeh.
        dialog = open(settings, R.id.lFont_type);
        assertHighlighted(dialog, R.id.lIran_fontType_dialog, R.id.lNasim_fontType_dialog, R.id.lKatibeh_fontType_dialog);
        dialog.findViewById(R.id.lKatibeh_fontType_dialog).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals("Katibeh.ttf", shared.getFontType());
        assertEquals("Katibeh", font.getText().toString());
        assertEquals("fonts/Katibeh.ttf", fontOf(font));

        // Keep-screen-on row: flips the switch and the window flag; the next screen applies it.
        CompoundButton sw = settings.findViewById(R.id.switch_keep_on_screen);
        assertFalse(sw.isChecked());
        // Clicking the whole row flips the switch and sets the window flag on the settings screen
        // itself.
        settings.findViewById(R.id.lKeep_screen_on).performClick();
        assertTrue(sw.isChecked());
        assertTrue(keepsScreenOn(settings));

        // A verse screen opened now keeps the screen on and uses the saved size in its rows.
        VersesActivity verses = openVerses();
        assertTrue(keepsScreenOn(verses));
        TextView ar = verses.findViewById(R.id.txtAr_verse_row);
        TextView tr = verses.findViewById(R.id.txtFa_verse_row);
        // Both the Arabic and the translation text of a row use the saved size.
        assertEquals(sp(24), ar.getTextSize(), 0.01f);
        assertEquals(sp(24), tr.getTextSize(), 0.01f);

        // The icon toggles too, and turning it off is saved as false, so a verse screen opened now
        // leaves the flag off.
        settings.findViewById(R.id.lIco_keep_screen_on).performClick();
        assertFalse(sw.isChecked());
        assertFalse(keepsScreenOn(settings));
        assertFalse(shared.getStateScreenOn());
        assertFalse(keepsScreenOn(openVerses()));
    }

    /**
     * Clicks a row and returns the dialog it showed, failing if none is showing.
     */
    private static Dialog open(Activity activity, int row) {
        activity.findViewById(row).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    // The first row is drawn in inverted colours (white background), the others are not.
    private void assertHighlighted(Dialog dialog, int selected, int... others) {
        int white = context.getResources().getColor(R.color.white);
        // Backgrounds must be plain ColorDrawables; any other drawable makes the cast throw.
        assertEquals(white, ((ColorDrawable) dialog.findViewById(selected).getBackground()).getColor());
        for (int other : others)
            assertNotEquals(white, ((ColorDrawable) dialog.findViewById(other).getBackground()).getColor());
    }

    private VersesActivity openVerses() {
        // openDatabase is called before reading the list; the list's first entry is An-Naba, as
        // HomeActivityTest shows.
        DatabaseAdapter db = DatabaseAdapter.getInstance(context);
        db.openDatabase();
        Object doa = db.getDoasList().get(0);
        // The cast picks the Serializable overload of putExtra, which VersesActivity reads back.
        Intent intent = new Intent(context, VersesActivity.class).putExtra(Utils.flag_doa, (Serializable) doa);
        VersesActivity verses = Robolectric.buildActivity(VersesActivity.class, intent).setup().get();
        idle();
        return verses;
    }

    private static String fontOf(TextView view) {
        ShadowLegacyTypeface face = Shadow.extract(view.getTypeface());
        return face.getFontDescription().getFamilyName();
    }

    private static boolean keepsScreenOn(Activity activity) {
        // FLAG_KEEP_SCREEN_ON is one bit of the window flags, so it is masked out and tested for
        // non-zero.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    private float sp(float value) {
        // Converts sp to pixels with this device's display metrics, as TextView.getTextSize
        // reports pixels.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, context.getResources().getDisplayMetrics());
    }
}
