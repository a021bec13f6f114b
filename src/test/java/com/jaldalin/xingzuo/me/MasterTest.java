/*
 * Runs the master application from the me tab with native graphics, so bitmaps can be drawn and
 * compressed. The first step's pickers are set through pick, which walks the dialog's view tree
 * collected by views. The album is answered by answerPick, which writes a real PNG to the cache
 * and returns its file URI. The second step submits behind a confirm dialog; the backend is then
 * asked through post. Other tests cover the check answering after the main screen has gone and the
 * first step's checks of its fields.
 */
package com.jaldalin.xingzuo.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.views.activities.me.MasterFirstActivity;
import com.jaldalin.xingzuo.views.activities.me.MasterSecondActivity;
import com.jaldalin.xingzuo.views.activities.me.MeFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The master application: the check, the two form steps with pickers and images, the submission. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MasterTest extends MeTest {

    /**
     * The master check answers asynchronously, so the first step is followed only once an activity
     * has actually been started.
     */
    @Test
    public void applyInTwoStepsThenCheckRefuses() throws IOException {
        MeFragment me = meTab();
        tap(me.getView().findViewById(R.id.me_master_layout));
        waitFor(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        MasterFirstActivity first = (MasterFirstActivity) follow(main);

        ((EditText) first.findViewById(R.id.master_name)).setText("张三");
        tap(first.findViewById(R.id.master_sex_female));
        tap(first.findViewById(R.id.master_birthday_layout));
        // The values go to the dialog's NumberPickers in view-tree order, so 1990, 3 and 7 land on
        // year, month and day and read back as "1990-03-07".
        pick(1990, 3, 7);
        assertEquals("1990-03-07", ((TextView) first.findViewById(R.id.master_birthday)).getText().toString());
        tap(first.findViewById(R.id.master_place_layout));
        // With no values the pickers keep their defaults, and only the confirm is tapped; the
        // place shown joins its parts with a comma.
        pick();
        assertTrue(((TextView) first.findViewById(R.id.master_place)).getText().toString().contains(","));
        ((EditText) first.findViewById(R.id.master_phone)).setText("13800000000");
        ((EditText) first.findViewById(R.id.master_qq)).setText("10001");
        ((EditText) first.findViewById(R.id.master_mail)).setText("zs@mail.com");
        ((EditText) first.findViewById(R.id.master_post)).setText("占星师");
        tap(first.findViewById(R.id.master_exp2));
        tap(first.findViewById(R.id.master_next_btn));
        MasterSecondActivity second = (MasterSecondActivity) follow(first);
        assertEquals("张三", ((TextView) second.findViewById(R.id.master_name)).getText().toString());

        // the head from the album (no crop app here: the picked image is used), one proof image
        tap(second.findViewById(R.id.master_head_iv));
        // The photo choice is a popup window, not a dialog, so it is found through the
        // application's latest popup.
        View photoSheet = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(photoSheet.findViewById(R.id.standard_popup_layout01));
        // Answers the pick started by the tap above; the head image is taken as picked because no
        // crop app is present.
        answerPick(second, "head.png");
        tap(second.findViewById(R.id.master_img01));
        answerPick(second, "proof.png");
        assertEquals(View.VISIBLE, second.findViewById(R.id.master_img_delete01).getVisibility());
        ((EditText) second.findViewById(R.id.master_introduction)).setText("十年占星经验");
        // "十年占星经验" is six characters, so the counter reads 6 out of the 44 allowed.
        assertEquals("6/44字", ((TextView) second.findViewById(R.id.master_intro_count_tv)).getText().toString());
        tap(second.findViewById(R.id.master_next_btn));

        // The confirm dialog appears after an asynchronous step, so the wait also requires its go
        // button to be present.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_go) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_go));
        assertTrue(second.isFinishing());
        ShadowActivity.IntentForResult sent = Shadows.shadowOf(first).getNextStartedActivityForResult();
        // The first step started the second for a result; delivering result code 1010 is what
        // makes the first step finish.
        Shadows.shadowOf(first).receiveResult(sent.intent, 1010, null);
        assertTrue(first.isFinishing());

        // post queries the backend directly, confirming that the submission was stored and is
        // pending review.
        JsonObject check = post("usercheck/check", "uid", uid());
        assertEquals("您的认证申请正在审核中，请耐心等待", check.get("content").getAsString());
        String notices = post("msg/list", "uid", uid()).get("content").getAsString();
        assertTrue(notices, notices.contains("认证申请已提交"));

        // a second try: the check refuses, in a message dialog
        Shadows.shadowOf(main).clearNextStartedActivities();
        tap(me.getView().findViewById(R.id.me_master_layout));
        waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("审核中"));
        assertNull(Shadows.shadowOf(main).peekNextStartedActivity());
    }

    /** Leaving the main screen while the passed check waits its second: nothing opens. */
    @Test
    public void leavingDuringTheCheckOpensNothing() throws InterruptedException {
        MeFragment me = meTab();
        tap(me.getView().findViewById(R.id.me_master_layout));
        // Idles the main looper and lets real time pass until the check's dialog closes, leaving
        // the delayed open still pending.
        while (ShadowDialog.getLatestDialog().isShowing()) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The main screen is destroyed before that delay runs out, and settle then runs what is
        // left; no activity may start.
        mainController.pause().stop().destroy();
        settle();
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
    }

    /** Step 1 stops at the first field missing or wrong: an unpicked birthday, a mail not ending .com. */
    @Test
    public void firstStepNamesWhatIsMissing() {
        meTab();
        // Started directly with an empty intent, skipping the check, to test only the step's own
        // field checks.
        MasterFirstActivity first = start(MasterFirstActivity.class, new Intent());
        ((EditText) first.findViewById(R.id.master_name)).setText("张三");
        ((EditText) first.findViewById(R.id.master_phone)).setText("13800000000");
        // Name and phone are filled, but no birthday has been picked, so the birthday message is
        // expected.
        tap(first.findViewById(R.id.master_next_btn));
        assertEquals("请选择出生日期", ShadowToast.getTextOfLatestToast());

        tap(first.findViewById(R.id.master_birthday_layout));
        pick();
        tap(first.findViewById(R.id.master_place_layout));
        pick();
        ((EditText) first.findViewById(R.id.master_qq)).setText("10001");
        ((EditText) first.findViewById(R.id.master_mail)).setText("zs@mail.cn");
        tap(first.findViewById(R.id.master_next_btn));
        assertEquals("请输入正确的邮箱账号", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(first).getNextStartedActivity());
    }

    /** Sets the wheels of the shown picker and confirms. */
    private static void pick(int... values) {
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> all = new ArrayList<>();
        views(picker.getWindow().getDecorView(), all);
        int i = 0;
        for (View v : all) {
            if (v instanceof NumberPicker && i < values.length) {
                ((NumberPicker) v).setValue(values[i++]);
            }
        }
        for (View v : all) {
            if (v instanceof Button && "确定".contentEquals(((Button) v).getText())) {
                tap(v);
            }
        }
    }

    /**
     * Collects the tree depth-first with each parent before its children; that order fixes which
     * picker gets which value in pick.
     */
    private static void views(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The album answers the screen's pick with a new picture. */
    private static void answerPick(Activity screen, String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Shadows.shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }
}
