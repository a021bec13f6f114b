/*
 * Drives the answer editor on the question screen end to end. question() posts another user's
 * question, logs in a second user, and registers a media store provider backed by generated PNGs
 * before opening the question. write opens the editor popup; album goes from the editor's photo
 * button through the chooser dialog into the picker's first folder; done returns the picker's
 * result to the question screen, which puts the chosen photos in ImageUtil.imageList. The tests
 * then send their answers and read them back from the server's reply list.
 */
package com.jaldalin.xingzuo.ques;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.jaldalin.xingzuo.AppTest;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.views.activities.nativephoto.BucketListActivity;
import com.jaldalin.xingzuo.views.activities.ques.QuesDetailActivity;
import com.jaldalin.xingzuo.views.utils.ImageUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;

import static org.junit.Assert.assertEquals;

/** Answering a question with a photo from the album, then one from the camera. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuesAnswerTest extends AppTest {

    @Test
    public void answerWithAlbumThenCameraPhoto() throws IOException {
        // One photo in the album, so the single tap below picks it.
        QuesDetailActivity detail = question(1);
        View editor = write(detail, "用相册的图回答");
        BucketListActivity picker = album(detail, editor);
        ((GridView) picker.findViewById(R.id.bucket_image_gv)).performItemClick(null, 0, 0);
        // Hands the picked photo back, so the editor holds it before sending.
        done(detail, picker);
        editor.findViewById(R.id.edit_popup_send_btn).performClick();
        waitFor(() -> Ques.toastIs("回答成功"));
        // the question reloads with the answer; its end closes the sending dialog, which cancels a sending answer
        quiet();

        // write reads the latest popup, so the editor view is looked up again for this second
        // answer.
        editor = write(detail, "用相机拍的图回答");
        editor.findViewById(R.id.edit_popup_photo_btn).performClick();
        // Choosing takepic makes the question screen start the camera for a result instead of the
        // album.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_takepic).performClick();
        Intent camera = Shadows.shadowOf(detail).getNextStartedActivityForResult().intent;
        // Writes a real image to the EXTRA_OUTPUT path, as the camera would.
        Ques.photo(camera);
        // RESULT_OK with no data intent is how a camera reports a photo saved to EXTRA_OUTPUT; the
        // screen must read the file from the path it chose itself.
        Shadows.shadowOf(detail).receiveResult(camera, Activity.RESULT_OK, null);
        editor.findViewById(R.id.edit_popup_send_btn).performClick();
        // Polls the server rather than the screen: the camera answer counts as sent only once the
        // reply list holds it.
        waitFor(() -> Ques.json("ques/replylist", "qid", "1", "page", "0").toString().contains("相机"));

        JsonArray answers = Ques.json("ques/replylist", "qid", "1", "page", "0").getAsJsonArray();
        // Photos come back as one #-joined string, so the split length counts the photos an answer
        // carried; each answer is expected to carry one.
        assertEquals(1, answers.get(0).getAsJsonObject().get("photos").getAsString().split("#").length);
        assertEquals(1, answers.get(1).getAsJsonObject().get("photos").getAsString().split("#").length);
    }

    /** An empty answer is refused; the album gives at most the three photos an answer can carry. */
    @Test
    public void emptyAnswerAndAlbumLimit() throws IOException {
        // Four album photos, one more than an answer may carry.
        QuesDetailActivity detail = question(4);
        View editor = write(detail, "");
        editor.findViewById(R.id.edit_popup_send_btn).performClick();
        // The empty text is refused before any request, so the toast is read at once without
        // waiting.
        assertEquals("内容不能为空", Ques.toast());

        BucketListActivity picker = album(detail, editor);
        GridView images = picker.findViewById(R.id.bucket_image_gv);
        // Taps the first four images; the fourth is refused with the toast below.
        for (int i = 0; i < 4; i++) images.performItemClick(null, i, i);
        assertEquals("最多选择3张图片", Ques.toast());
        done(detail, picker);
        // Only the three accepted photos reach imageList after the picker returns.
        assertEquals(3, ImageUtil.imageList.size());
    }

    /** A question of another user's, this user logged in, and an album of that many photos. */
    private static QuesDetailActivity question(int photos) throws IOException {
        // The asker posts first from another device; the screen below opens qid 1, the first
        // question of the test.
        String asker = Ques.user("13900000001");
        Ques.ask(asker, "最近运势如何", "0");
        // Logging in after asking makes the device user someone other than the asker, so that user
        // answers another's question.
        Ques.login("13700000001");
        // External storage is reported as mounted, because the photos are written under the
        // external files directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The cursor offers three columns: the file path, the display name and the bucket name.
        // Every row goes into the DCIM bucket, so the album's first folder holds all the photos.
        MatrixCursor media = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
        for (int i = 0; i < photos; i++) {
            // Real PNG files are written, so the paths in the cursor point at images that can be
            // decoded.
            File file = Ques.image(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM/" + i + ".png"));
            media.addRow(new Object[]{file.getPath(), i + ".png", "DCIM"});
        }
        // Registering under MediaStore.AUTHORITY sends every media store query the app makes to
        // Album.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Album(media));
        // The asker's id is passed as an int, parsed from the string the login returned.
        QuesDetailActivity detail = start(QuesDetailActivity.class, new Intent().putExtra("qid", 1).putExtra("uid", Integer.parseInt(asker)));
        // The answer button turning visible marks the question as loaded.
        waitFor(() -> detail.findViewById(R.id.quesdetail_response_tv).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** Opens the answer editor and types the text; returns the editor's view. */
    private static View write(QuesDetailActivity detail, String text) {
        detail.findViewById(R.id.quesdetail_response_tv).performClick();
        // The tap shows the editor as a popup, so its view comes from the latest popup window.
        View editor = Ques.popup().getContentView();
        ((EditText) editor.findViewById(R.id.edit_popup_content_et)).setText(text);
        return editor;
    }

    /** From the editor's photo button to the album's first folder. */
    private static BucketListActivity album(QuesDetailActivity detail, View editor) {
        editor.findViewById(R.id.edit_popup_photo_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_album).performClick();
        // The picker is the activity the question screen started for a result.
        BucketListActivity picker = (BucketListActivity) follow(detail);
        ((ListView) picker.findViewById(R.id.bucket_list_lv)).performItemClick(null, 0, 0);
        return picker;
    }

    /** Confirms the picker's choice; the system hands its result (request 101) back. */
    private static void done(QuesDetailActivity detail, BucketListActivity picker) {
        // Confirming finishes the picker with its result; Ques.result then delivers it, because
        // Robolectric does not pass results between activities on its own.
        picker.findViewById(R.id.bucket_done_btn).performClick();
        Ques.result(detail, picker);
    }

    /** The device's media store, holding the album's photos. */
    static final class Album extends ContentProvider {
        /**
         * Returned as is for every query: uri, projection, selection and order are ignored, so the
         * picker sees every row whatever it asks for.
         */
        private final Cursor images;

        Album(Cursor images) {
            this.images = images;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return images;
        }

        // The album is only read.
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
