/*
 * Tests the consultation records screen. Records are reached from the Me tab, added and edited
 * through EditRecodeActivity, and deleted from a row's more menu, with the server's ques/testlist
 * checked after the changes. save waits for the form to finish and delivers its result to the
 * records screen, whose list then shows the change. The second test opens the records screen
 * directly and checks that the user's own row cannot be deleted and that a nameless form is
 * refused.
 */
package com.jaldalin.xingzuo.ques;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.jaldalin.xingzuo.AppTest;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.views.activities.MainActivity;
import com.jaldalin.xingzuo.views.activities.me.EditRecodeActivity;
import com.jaldalin.xingzuo.views.activities.ques.ChooseRecodeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The consultation records from the Me tab: list, add, edit and delete one. */
public class RecordsTest extends AppTest {

    @Test
    public void addEditAndDeleteRecord() {
        String me = String.valueOf(Ques.login("13700000001").getUserid());
        MainActivity main = start(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.activity_main_me_rb));
        tap(main.findViewById(R.id.me_manager_layout));
        ChooseRecodeActivity records = (ChooseRecodeActivity) follow(main);
        RecyclerView rows = records.findViewById(R.id.activity_chooserecode_rv);
        // Row 0, the user's own record, shows once the list has loaded.
        waitFor(() -> texts(rows).contains("用户0001"));

        tap(records.findViewById(R.id.activity_chooserecode_add_ib));
        EditRecodeActivity add = (EditRecodeActivity) follow(records);
        ((EditText) add.findViewById(R.id.edit_recode_name_et)).setText("妈妈");
        tap(add.findViewById(R.id.edit_recode_female_cb));
        tap(add.findViewById(R.id.edit_recode_choose_tag));
        tap(add.findViewById(R.id.edit_recode_tag_mon));
        // Each picker opens a dialog; its 确定 button is found by its text and accepts the value the
        // dialog shows.
        for (int picker : new int[]{R.id.edit_recode_time_layout, R.id.edit_recode_born_layout, R.id.edit_recode_addr_layout}) {
            tap(add.findViewById(picker));
            Ques.button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        }
        save(records, add);
        waitFor(() -> texts(rows).contains("妈妈"));

        // Row 1 is the added record, below the user's own record at row 0; the more button reveals
        // its edit and delete actions.
        Ques.row(rows, 1).findViewById(R.id.choose_recode_item_more).performClick();
        Ques.row(rows, 1).findViewById(R.id.choose_recode_item_edit).performClick();
        EditRecodeActivity edit = (EditRecodeActivity) follow(records);
        ((EditText) edit.findViewById(R.id.edit_recode_name_et)).setText("老妈");
        save(records, edit);
        waitFor(() -> texts(rows).contains("老妈"));
        // The server keeps the edited name in username, while sign still holds the name first
        // entered.
        JsonArray saved = Ques.json("ques/testlist", "uid", me).getAsJsonArray();
        assertEquals("老妈", saved.get(1).getAsJsonObject().get("username").getAsString());
        assertEquals("妈妈", saved.get(1).getAsJsonObject().get("sign").getAsString());

        View row = Ques.row(rows, 1);
        row.findViewById(R.id.choose_recode_item_more).performClick();
        row.findViewById(R.id.choose_recode_item_delete).performClick();
        // Deleting asks for confirmation in a dialog first.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_delete_btn).performClick();
        waitFor(() -> Ques.toastIs("删除成功"));
        // After the delete, only the user's own record remains.
        assertEquals(1, Ques.json("ques/testlist", "uid", me).getAsJsonArray().size());
    }

    /** Saves the record form and hands its result back to the records screen. */
    private static void save(ChooseRecodeActivity records, EditRecodeActivity form) {
        // toolbar_btn saves; the form finishes only after the save, which is awaited before its
        // result is handed back.
        tap(form.findViewById(R.id.toolbar_btn));
        waitFor(form::isFinishing);
        Ques.result(records, form);
    }

    /** The own record offers no delete; a record without a name is not sent. */
    @Test
    public void ownRecordAndNamelessRecord() {
        Ques.login("13700000001");
        ChooseRecodeActivity records = start(ChooseRecodeActivity.class, new Intent().putExtra("action", 1));
        RecyclerView rows = records.findViewById(R.id.activity_chooserecode_rv);
        View own = Ques.row(rows, 0);
        own.findViewById(R.id.choose_recode_item_more).performClick();
        // The own row's menu hides its delete action.
        assertEquals(View.GONE, own.findViewById(R.id.choose_recode_item_delete).getVisibility());

        tap(records.findViewById(R.id.activity_chooserecode_add_ib));
        EditRecodeActivity add = (EditRecodeActivity) follow(records);
        tap(add.findViewById(R.id.toolbar_btn));
        // Without a name, the save is refused at once with a toast, and the form stays open.
        assertEquals("请输入昵称", Ques.toast());
        assertFalse(add.isFinishing());
    }
}
