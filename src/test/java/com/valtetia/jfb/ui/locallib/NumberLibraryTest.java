package com.valtetia.jfb.ui.locallib;

import android.content.Intent;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.valtetia.jfb.AppHost;
import com.valtetia.jfb.R;
import com.valtetia.jfb.ui.sdfile.FileScanActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NumberLibraryTest {

    private File root;

    @Before
    public void storage() throws Exception {
        AppHost.server();
        AppHost.device();
        root = Environment.getExternalStorageDirectory();
        root.mkdirs();
        new File(root, "numbers").mkdirs();
        new File(root, "DCIM").mkdirs();
        write(new File(root, "numbers/ids.txt"), "wxid_a1\n\n   \n  13800138000  \nthis-line-is-longer-than-23-chars\nwxid_b2\n");
        write(new File(root, "more.txt"), "wxid_c3\n");
        write(new File(root, "photo.jpg"), "not text");
    }

    private static void write(File file, String text) throws Exception {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            names.add(((File) list.getItemAtPosition(i)).getName());
        }
        return names;
    }

    @Test
    public void thePickerListsFoldersFirstAndOnlyTextFilesAndReturnsTheTickedOnes() throws Exception {
        Intent intent = FileScanActivity_.intent(RuntimeEnvironment.getApplication()).extraFrom(2).get();
        final FileScanActivity_ picker = Robolectric.buildActivity(FileScanActivity_.class, intent).setup().get();
        final ListView list = picker.findViewById(R.id.lmListViewSdFile);
        AppHost.waitFor(() -> list.getCount() == 3);
        assertEquals("[DCIM, numbers, more.txt]", names(list).toString());

        picker.findViewById(R.id.btnImport).performClick();
        assertEquals("请选择导入的文件", ShadowToast.getTextOfLatestToast());

        AppHost.settle(100);
        list.getChildAt(1).findViewById(R.id.llContent).performClick();
        AppHost.waitFor(() -> "[ids.txt]".equals(names(list).toString()));
        AppHost.settle(100);
        ((CheckBox) list.getChildAt(0).findViewById(R.id.cbSelect)).setChecked(true);
        picker.findViewById(R.id.llPre).performClick();
        AppHost.waitFor(() -> list.getCount() == 3);
        picker.findViewById(R.id.btnImport).performClick();

        assertEquals(2, shadowOf(picker).getResultCode());
        assertEquals(new File(root, "numbers/ids.txt").getAbsolutePath(),
                shadowOf(picker).getResultIntent().getStringArrayListExtra("path_list").get(0));
    }

    @Test
    public void textFilesImportEachShortLineAsAnId() throws Exception {
        final ImportActivity_ activity = Robolectric.buildActivity(ImportActivity_.class).setup().get();
        activity.findViewById(R.id.btnSDImport).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, picker.getIntExtra("extraFrom", 0));

        ArrayList<String> paths = new ArrayList<>();
        paths.add(new File(root, "numbers/ids.txt").getAbsolutePath());
        paths.add(new File(root, "more.txt").getAbsolutePath());
        activity.onActivityResult(activity.requestCode, 2, new Intent().putStringArrayListExtra("path_list", paths));
        // blank lines, lines of spaces and lines over 23 characters are skipped
        AppHost.waitFor(() -> "成功导入4个~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, activity.wxLibDao.count());
        assertEquals("13800138000", activity.wxLibDao.loadAll().get(1).getWx_id());
        AppHost.waitForLoads(activity);
    }

    @Test
    public void theServerImportAnswersAsForADeviceNotActivatedAndAMissingChoiceIsRefused() throws Exception {
        final ImportActivity_ activity = Robolectric.buildActivity(ImportActivity_.class).setup().get();
        final Spinner cities = activity.findViewById(R.id.spinnerCity);
        AppHost.waitFor(() -> cities.getCount() > 0);
        activity.findViewById(R.id.btnImport).performClick();
        assertEquals("请选择省份！", ShadowToast.getTextOfLatestToast());

        ((Spinner) activity.findViewById(R.id.spinnerProvince)).setSelection(3);
        AppHost.waitFor(() -> cities.getCount() == 4);
        activity.findViewById(R.id.btnImport).performClick();
        assertEquals("请选择城市！", ShadowToast.getTextOfLatestToast());

        cities.setSelection(2);
        AppHost.settle(100);
        activity.findViewById(R.id.btnImport).performClick();
        assertEquals("请输入数量", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.etNum)).setText("100");
        activity.findViewById(R.id.btnImport).performClick();
        AppHost.waitFor(() -> activity.getString(R.string.wf_base_unactivated_tip).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, activity.wxLibDao.count());
    }
}
