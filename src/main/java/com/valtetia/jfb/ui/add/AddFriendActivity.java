/*
 * Screen that generates phone numbers for a chosen province and city and writes them into the
 * device contacts, and can delete contacts it added. After the views are set up, provinces load in
 * the background, the first one is selected and its cities load; tapping a tab changes
 * selectedProvince or selectedCity and redraws the tabs. The import button checks the count and
 * the selection, shows a progress dialog and calls importPhones in the background, which asks
 * checkHandler for numbers, inserts them and reports a code to onImportResult on the UI thread.
 * The delete menu item confirms, deletes matching raw contacts and reports through onClearResult.
 */
package com.valtetia.jfb.ui.add;

import android.app.ProgressDialog;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valtetia.jfb.MyApp;
import com.valtetia.jfb.R;
import com.valtetia.jfb.base.PhoneLibHelper;
import com.valtetia.jfb.base.PhonesResponse;
import com.valtetia.jfb.beans.City;
import com.valtetia.jfb.beans.Province;
import com.valtetia.jfb.request.AddressHttpHandler;
import com.valtetia.jfb.request.CheckHttpHandler;
import com.valtetia.jfb.ui.base.BaseActivity;
import com.valtetia.jfb.ui.base.FlowLayout;

import dagger.ObjectGraph;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.wf_add_friend_activity)
public class AddFriendActivity
extends BaseActivity
{
    private final static String TAG = "AddFriendActivity";
    @Extra
    public String url;
    @ViewById
    EditText numberEdit;
    Menu menu;
    @Inject
    CheckHttpHandler checkHandler;
    @Inject
    PhoneLibHelper phoneLibHelper;
    @ViewById
    FlowLayout provinceLayout;
    @ViewById
    FlowLayout cityLayout;
    @Inject
    AddressHttpHandler addressHandler;
    private ProgressDialog progressDialog = null;
    /**
     * Indexed by selectedCity; both selected indices are reset to 0 whenever their list is
     * reloaded.
     */
    List<City.Data> cities = null;
    int selectedProvince = 0;
    int selectedCity = 0;
    private List<Province.Data> provinces = null;
    
    /**
     * The tab at selectedProvince is highlighted; tapping another sets the index and rebuilds
     * every province tab, which in turn reloads the cities.
     */
    private void addProvinceTab(String name, final int position) {
    	final TextView tv = new TextView(this);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		if (position == selectedProvince) {
			tv.setTextColor(getResources().getColor(R.color.wf_white));
			tv.setBackgroundColor(getResources().getColor(R.color.wf_base_color));
		} else {
			tv.setTextColor(getResources().getColor(R.color.wf_gray));
			tv.setBackgroundColor(getResources().getColor(R.color.wf_white));
		}
		tv.setText(name);
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap on the tab that is already selected does nothing, so no reload.
				if (selectedProvince == position)
					return;
				selectedProvince = position;
				showProvinces();
			}
		});
		provinceLayout.addView(tv);
	}
    
    /**
     * Same pattern as the province tabs, but a tap only redraws the city tabs and loads nothing.
     */
    private void addCityTab(String name, final int position) {
    	final TextView tv = new TextView(this);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		
		if (position == selectedCity) {
			tv.setTextColor(getResources().getColor(R.color.wf_white));
			tv.setBackgroundColor(getResources().getColor(R.color.wf_base_color));
		} else {
			tv.setTextColor(getResources().getColor(R.color.wf_gray));
			tv.setBackgroundColor(getResources().getColor(R.color.wf_white));
		}
		tv.setText(name);
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (selectedCity == position)
					return;
				selectedCity = position;
				showCities();
			}
		});
		cityLayout.addView(tv);
	}

    private void injectDependencies() {
        MyApp app = (MyApp)getApplication();
        ObjectGraph graph = app.getObjectGraph().plus(new AddFriendActivityModule());
        graph.inject(this);
    }

    @UiThread
    void onImportResult(int count, String msg) {
        dismissProgress();
        if (count > 0) {
            numberEdit.setText("");
            showToast("成功导入" + count + "个~");
        }
        else if (count == 0) {
            showToast((TextUtils.isEmpty(msg) ? "系统错误!" : msg));
        }
        else if (count == -1) {
            showToast((TextUtils.isEmpty(msg) ? "请输入数量小于1000!" : msg));
        }
        else if (count == -2) {
            showToast((TextUtils.isEmpty(msg) ? "设备号有误!" : msg));
        }
        else if (count == -3) {
            showToast((TextUtils.isEmpty(msg) ? getString(R.string.wf_base_unactivated_tip) : msg));
        }
        else if (count == -100) {
            showToast("请检查网络，加载数据失败");
        }
        else if (count == -101) {
            showToast("请查看通讯录的权限是否打开");
        }
        else {
            showToast("导入失败");
        }
    }

    /**
     * Any exception from parsing the URL or starting the viewer is swallowed, so a bad or missing
     * URL leaves the screen as it is.
     */
    void openUrl(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, 
                    Uri.parse(url));
            startActivity(intent);
        } catch(Exception e) {
            
        }
    }

    void showProgress(String msg) {
        // The dialog is reused until dismissProgress clears it, so repeated calls only change the
        // message.
        if (progressDialog == null)
            progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(msg);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    @UiThread
    void onClearResult(int count) {
        dismissProgress();
        if (count >= 0) {
            showToast("成功清除");
        }
        else {
            showToast("清除失败");
        }
    }

    public void showToast(String text) {
            Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    @Background
    void importPhones(int count) {
    	// Runs off the UI thread and reads the lists the loaders filled; onImportClicked has
    	// already checked that both are non-empty.
    	PhonesResponse response = checkHandler.generatePhones(provinces.get(selectedProvince).id,cities.get(selectedCity).id, count);
    	if(response == null)
    	{
    		onImportResult(-100, "");
    		return;
    	}
        if (response.ret == 1) {
            // The count parameter is replaced by the number actually inserted, which becomes the
            // code given to onImportResult.
            count = phoneLibHelper.addContactsBatch(response.data);
            // fall back when the batch insert added nothing
            if (count <= 0) {
            	count = phoneLibHelper.addContacts(response.data);
            }
            onImportResult(count, "");
        }
        else {
            // A ret other than 1 is passed as the result code, so onImportResult maps it to a
            // message.
            onImportResult(response.ret, response.msg);
        }
    }

    @AfterViews
    void afterViews() {
        loadProvinces();
    }

    @Click
    void onHelpClicked() {
        openUrl(url);
    }

    @Click
    void onImportClicked() {
        // Checks run in order: empty text, no provinces, no cities, then a count above zero; only
        // then is the background import started.
        String numberStr = numberEdit.getEditableText().toString();
        if (TextUtils.isEmpty(numberStr)) {
            showToast("请输入数量小于1000");
            return;
        }
        if(provinces == null || provinces.size() == 0)
        {
        	showToast("请选择省份！");
        	return;
        }
        if(cities == null || cities.size() == 0)
        {
        	showToast("请选择城市！");
        	return;
        }
        // Non-numeric or overflowing input leaves number at 0, so "abc" or "99999999999" ends at
        // the count prompt below.
        int number = 0;
        try {
            number = Integer.parseInt(numberStr);
        }
        catch (Exception e) {
        }

        if (number <= 0) {
            showToast("请输入数量！");
            return;
        }

        showProgress("正在导入...");
        importPhones(number);
    }

    void showDeleteConfirm() {
        // Only the confirm button starts work: it shows the progress dialog and then runs
        // deleteContacts in the background; cancel has no listener.
        new AlertDialog.Builder(this)
            .setMessage("确认要删除？")
            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    showProgress("正在删除...");
                    deleteContacts();
                }
            })
            .setNegativeButton("取消", null)
            .create()
            .show();
    }

    @Background
    void deleteContacts() {
        int count = -1;
        // With CALLER_IS_SYNCADAPTER set to true, the provider removes the rows at once instead of
        // only marking them deleted.
        Uri rawContactUri = ContactsContract.RawContacts.CONTENT_URI.buildUpon()
                .appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true")
                .build();
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        ops.add(ContentProviderOperation.newDelete(rawContactUri)
                .withSelection("display_name like ? escape '\\'", new String[] {"wf\\_%"})
                .build());

        try {
            ContentProviderResult[] results = getContentResolver().applyBatch(
                    ContactsContract.AUTHORITY, ops);
            // results.length counts operation results, one per operation, so a successful call
            // gives 1 however many rows were removed; count stays -1 if applyBatch throws, which
            // shows the failure toast.
            count = results.length;
            Log.d(TAG, "results " + results.length);
        } catch (Exception e) {
            Log.d(TAG, "An exception " + e.getMessage());
        }
        onClearResult(count);
    }

    void dismissProgress() {
        // Setting the field to null makes the next showProgress build a new dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.wf_menu_add_friend, menu);
        this.menu = menu;

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // After the delete prompt is shown, control still falls through to the parent's
            // handler.
            case R.id.menuDelete:
                showDeleteConfirm(); 
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    @UiThread
	void showProvinces() {
		// An empty or failed load keeps the old tabs and skips the city reload.
		if (provinces == null || provinces.size() == 0) {
			return;
		}

		provinceLayout.removeAllViews();
		for (int i = 0; i < provinces.size(); i++) {
			addProvinceTab(provinces.get(i).name, i);
		}
		// Every province redraw reloads the cities, which resets selectedCity to 0.
		loadCities();
	}
    
    @UiThread
	void showCities() {
		if (cities == null || cities.size() == 0) {
			return;
		}
		
		cityLayout.removeAllViews();
		for (int i = 0; i < cities.size(); i++) {
			addCityTab(cities.get(i).name, i);
		}
	}
    
    @Background
	void loadProvinces() {
		// The index is reset before the network call, so the first province is always selected
		// after a reload.
		selectedProvince = 0;
		provinces = addressHandler.loadProvinces(false);
		showProvinces();
	}
    
    @Background
	void loadCities() {
		// With no province list or an index out of range, it only redraws the current cities, and
		// that returns early if the list is empty.
		if (null == provinces || selectedProvince >= provinces.size()) {
			showCities();
			return;
		}
		
		selectedCity = 0;
		cities = addressHandler.loadCities(provinces.get(selectedProvince).id, false);
		showCities();
	}
}
