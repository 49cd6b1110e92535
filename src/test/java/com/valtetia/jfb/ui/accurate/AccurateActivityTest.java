package com.valtetia.jfb.ui.accurate;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.DialogInterface;
import android.content.OperationApplicationException;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.valtetia.jfb.AppHost;
import com.valtetia.jfb.R;
import com.valtetia.jfb.prefs.AccountPref_;
import com.valtetia.jfb.stub.ContactsStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccurateActivityTest {

    @Before
    public void host() throws Exception {
        AppHost.server();
        AppHost.device();
    }

    private static List<String> contactNames() {
        List<String> names = new ArrayList<>();
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(ContactsContract.RawContacts.CONTENT_URI, new String[] {"display_name"}, null, null, null);
        while (cursor.moveToNext()) {
            names.add(cursor.getString(0));
        }
        cursor.close();
        return names;
    }

    private static void activated() {
        new AccountPref_(RuntimeEnvironment.getApplication()).getActivateState().put(1);
    }

    private AccurateActivity_ open() {
        return Robolectric.buildActivity(AccurateActivity_.class).setup().get();
    }

    private static void enter(AccurateActivity_ activity, String prefix, String count) {
        ((EditText) activity.findViewById(R.id.etNumberPrefix)).setText(prefix);
        ((EditText) activity.findViewById(R.id.etNumber)).setText(count);
        activity.findViewById(R.id.btnImport).performClick();
    }

    @Test
    public void aDeviceNotActivatedGetsTheActivationDialogWhoseButtonClosesTheScreen() throws Exception {
        AccurateActivity_ activity = open();
        enter(activity, "1380013", "10");
        AppHost.settle(100);
        assertTrue(AppHost.dialogTexts().contains(activity.getString(R.string.wf_dialog_activate_title)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(50);
        assertTrue(activity.isFinishing());
        assertEquals(0, contactNames().size());
    }

    @Test
    public void generatedNumbersBecomeDistinctContactsThatKeepThePrefix() throws Exception {
        activated();
        AccurateActivity_ activity = open();
        enter(activity, "1380013", "50");
        AppHost.waitFor(() -> "成功导入50个~".equals(ShadowToast.getTextOfLatestToast()));

        List<String> names = contactNames();
        Set<String> distinct = new HashSet<>(names);
        assertEquals(50, distinct.size());
        for (String name : names) {
            assertTrue(name, name.matches("wf_1380013\\d{4}"));
        }
    }

    /**
     * A contacts provider that takes no batch: the import falls back to one insert at a time.
     */
    public static class NoBatchContacts extends ContactsStandIn {
        @Override
        public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
            throw new OperationApplicationException("no batch");
        }
    }

    @Test
    public void withoutBatchesTheNumbersAreAddedOneByOne() throws Exception {
        Robolectric.buildContentProvider(NoBatchContacts.class).create(ContactsContract.AUTHORITY);
        activated();
        enter(open(), "1380013", "3");
        AppHost.waitFor(() -> "成功导入3个~".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(3, new HashSet<>(contactNames()).size());
    }

    @Test
    public void aShortPrefixOrAMissingOrTooLargeCountSendsNothing() {
        activated();
        AccurateActivity_ activity = open();
        enter(activity, "138001", "10");
        assertEquals("请输入前7位号码段", ShadowToast.getTextOfLatestToast());
        enter(activity, "1380013", "");
        assertEquals("请输入数量", ShadowToast.getTextOfLatestToast());
        enter(activity, "1380013", "1001");
        assertEquals("每次导入数量小于1000", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        enter(activity, "1380013", "12345678901");
        assertEquals("每次导入数量小于1000", ShadowToast.getTextOfLatestToast());
        assertEquals(0, contactNames().size());
    }

    @Test
    public void numbersFromTextFilesBecomeContacts() throws Exception {
        activated();
        File file = new File(Environment.getExternalStorageDirectory(), "phones.txt");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "13900000001\n13900000002\n139000000031234\n".getBytes(StandardCharsets.UTF_8));
        AccurateActivity_ activity = open();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getAbsolutePath());
        activity.onActivityResult(activity.requestCode, 1, new Intent().putStringArrayListExtra("path_list", paths));
        AppHost.waitFor(() -> "成功导入2个~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[wf_13900000001, wf_13900000002]", contactNames().toString());
    }
}
