/*
 * Covers asking a question from the Ask tab. The test picks another person's record as the
 * subject, takes a photo with the camera, and tries a reward the balance cannot cover. That
 * failure brings up the pay sheet, whose Alipay choice is cancelled. The test then asks with a
 * smaller reward, and the server is expected to store the reward, the chosen person and one image,
 * and to leave 10 gold. Two more tests cover a missing title and a refusal after the gold was
 * spent elsewhere. The last checks that the next user after a logout asks about their own record.
 */
package com.jaldalin.xingzuo.ques;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaldalin.xingzuo.AppTest;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.views.activities.MainActivity;
import com.jaldalin.xingzuo.views.activities.ques.ChooseRecodeActivity;
import com.jaldalin.xingzuo.views.activities.ques.EditQuizActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Asking a question: record, photo, reward; the pay sheet when the gold is short. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AskTest extends AppTest {

    @Test
    public void askWithRecordPhotoAndReward() throws IOException {
        String me = String.valueOf(Ques.login("13700000001").getUserid());
        // Adds a second person to the user's records so the record chooser has a row at position 1
        // to pick.
        Ques.json("ques/addtestuser", "userid", me, "username", "小王", "sex", "0", "sign", "朋友",
                "birthday", "1995-05-05 10:00", "incunabulum", "北京 北京", "address", "上海 上海");

        MainActivity main = start(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.activity_main_ask_rb));
        EditQuizActivity quiz = (EditQuizActivity) follow(main);
        // The balance of 20 is loaded asynchronously; waiting for it ensures the screen's data is
        // ready before the form is used.
        waitFor(() -> "￥20".contentEquals(((TextView) quiz.findViewById(R.id.quiz_userpay_tv)).getText()));
        ((EditText) quiz.findViewById(R.id.quiz_title_ev)).setText("我和小王合适吗");
        ((EditText) quiz.findViewById(R.id.quiz_content_ev)).setText("认识三年了");

        tap(quiz.findViewById(R.id.quiz_choose_layout));
        ChooseRecodeActivity choose = (ChooseRecodeActivity) follow(quiz);
        Ques.row(choose.findViewById(R.id.activity_chooserecode_rv), 1).performClick();
        tap(choose.findViewById(R.id.toolbar_btn));
        // The chooser's result is handed back to the quiz screen, which then lists the user and
        // the picked person.
        Ques.result(quiz, choose);
        assertEquals("我 , 小王", ((TextView) quiz.findViewById(R.id.quiz_recodes_tv)).getText().toString());

        tap(quiz.findViewById(R.id.quiz_picture_iv));
        waitFor(() -> Ques.popup() != null && Ques.popup().isShowing());
        // The second entry of the picture sheet starts the camera for a result. Its intent is
        // captured so a photo can be supplied and the result returned with RESULT_OK.
        Ques.popup().getContentView().findViewById(R.id.standard_popup_layout02).performClick();
        Intent camera = Shadows.shadowOf(quiz).getNextStartedActivityForResult().intent;
        Ques.photo(camera);
        Shadows.shadowOf(quiz).receiveResult(camera, Activity.RESULT_OK, null);

        // The reward at position 4 costs more than the 20 gold held, so submitting shows the
        // shortfall toast and the pay sheet.
        pickReward(quiz, 4);
        tap(quiz.findViewById(R.id.toolbar_btn));
        assertEquals("余额不足", Ques.toast());
        Ques.popup().getContentView().findViewById(R.id.recharge_alipay_layout).performClick();
        waitFor(() -> Ques.toastIs("支付取消"));

        pickReward(quiz, 1);
        tap(quiz.findViewById(R.id.toolbar_btn));
        waitFor(quiz::isFinishing);
        Ques.result(main, quiz);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("提问成功"));

        JsonObject asked = Ques.json("ques/quedetail", "qid", "1").getAsJsonObject();
        // The reward at position 1 is expected to be 10 gold. That matches the 10 left in
        // users/mygold below: 20 minus 10.
        assertEquals(10, asked.get("gold").getAsInt());
        assertEquals("小王", asked.getAsJsonObject("otheruser").get("username").getAsString());
        // Image URLs are joined with '#', so a single element means exactly one photo was
        // uploaded.
        assertEquals(1, asked.get("imgurl").getAsString().split("#").length);
        assertEquals(10, Ques.json("users/mygold", "uid", me).getAsInt());
    }

    /** Opens the reward sheet and picks the gold pack at that position. */
    private static void pickReward(EditQuizActivity quiz, int position) {
        tap(quiz.findViewById(R.id.quiz_pay_layout));
        View sheet = Ques.popup().getContentView();
        // The gold pack at the given row position is chosen by clicking its radio button, then the
        // sheet's OK confirms it.
        Ques.row(sheet.findViewById(R.id.quiz_popup_pay_rv), position).findViewById(R.id.quiz_popup_money_rb).performClick();
        tap(sheet.findViewById(R.id.quiz_popup_ok_btn));
    }

    /** A question needs a title; the server's refusal (the gold went on another device) is shown. */
    @Test
    public void missingTitleAndRefusedQuestion() {
        String me = String.valueOf(Ques.login("13700000001").getUserid());
        EditQuizActivity quiz = start(EditQuizActivity.class, new Intent());
        waitFor(() -> XzUserManager.getInstance().getAskUsers() != null);
        // the screen's own balance load ends before the other device spends the gold
        quiet();
        // Submitting with no title must stop at the title check without reaching the server.
        tap(quiz.findViewById(R.id.toolbar_btn));
        assertEquals("要输入标题内容哦~", Ques.toast());

        ((EditText) quiz.findViewById(R.id.quiz_title_ev)).setText("我和小王合适吗");
        ((EditText) quiz.findViewById(R.id.quiz_content_ev)).setText("认识三年了");
        // The same user spends 20 gold on another question directly through the server. The screen
        // still shows the old balance, so the refusal must come from the server and leave the form
        // open.
        Ques.ask(me, "另一台设备上的提问", "20");
        tap(quiz.findViewById(R.id.toolbar_btn));
        waitFor(() -> Ques.toastIs("金币不足，请先充值"));
        assertFalse(quiz.isFinishing());
    }

    /** After a logout, the next user asks about their own record, not about the previous user's. */
    @Test
    public void nextUserAsksAboutOwnRecord() {
        Ques.login("13700000001");
        EditQuizActivity first = start(EditQuizActivity.class, new Intent());
        waitFor(() -> XzUserManager.getInstance().getAskUsers() != null);
        // Logging out while the first screen has loaded its record list sets up the case where the
        // next screen could reuse the previous user's record.
        XzUserManager.getInstance().logout(first, 0);
        Ques.phone("13700000002");
        EditQuizActivity quiz = start(EditQuizActivity.class, new Intent());
        waitFor(() -> "￥20".contentEquals(((TextView) quiz.findViewById(R.id.quiz_userpay_tv)).getText()));
        // The second user's screen must submit and finish, which only succeeds when it asks about
        // that user's own record.
        settle();
        ((EditText) quiz.findViewById(R.id.quiz_title_ev)).setText("换工作好吗");
        ((EditText) quiz.findViewById(R.id.quiz_content_ev)).setText("想换个城市");
        tap(quiz.findViewById(R.id.toolbar_btn));
        waitFor(quiz::isFinishing);
    }
}
