package com.valtetia.jfb.base;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * @Title: PhoneLibHelper
 * @Description: 联系人操作相关操作类
 */
@Singleton
public class PhoneLibHelper {

    @Inject Context context;

    /**
     * 批量添加联系人，名字为 "wf_" 加号码
     * @param phones
     * @return 添加的联系人数，失败返回 -101
     */
    public int addContactsBatch(List<String> phones){
        // -101 is returned when anything throws, including a failing applyBatch; on success the
        // result is the number of contacts added.
        int addStatus = -101;
        try{
            ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();
            Uri dataUri = ContactsContract.Data.CONTENT_URI;
            Uri rawContactUri = ContactsContract.RawContacts.CONTENT_URI;
            for (String phone : phones){
                // The index of this raw-contact insert within the batch, so both data rows can
                // refer back to the ID it creates. For example, with two phones the raw contacts
                // sit at indices 0 and 3.
                int rawContactInsertIndex = operationList.size();
                // Null account type and name create the contact without an account.
                operationList.add(ContentProviderOperation.newInsert(rawContactUri)
                        .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                        .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                        .withYieldAllowed(true)
                        .build());

                operationList.add(ContentProviderOperation.newInsert(dataUri)
                        .withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
                                rawContactInsertIndex)
                        .withValue(ContactsContract.CommonDataKinds.StructuredName.MIMETYPE,
                                ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, "wf_" + phone)
                        .withYieldAllowed(true)
                        .build());

                operationList.add(ContentProviderOperation.newInsert(dataUri)
                        .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
                                rawContactInsertIndex)
                        .withValue(ContactsContract.CommonDataKinds.Phone.MIMETYPE,
                                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phone)
                        .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                        .withValue(ContactsContract.CommonDataKinds.Phone.LABEL, "")
                        .withYieldAllowed(true)
                        .build());
            }

            ContentProviderResult[] results = context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, operationList);
            // Each phone adds exactly three operations, so six results mean two contacts.
            addStatus = results.length/3;
        } catch (Exception e){
        }
        return addStatus;
    }

    /**
     * 逐个添加联系人，名字为 "wf_" 加号码
     * @param phones
     * @return 号码数，失败返回 -101
     */
    public int addContacts(List<String> phones){
        int addStatus = -101;
        try{
            Uri dataUri = ContactsContract.Data.CONTENT_URI;
            Uri rawContactUri = ContactsContract.RawContacts.CONTENT_URI;
            for (String phone : phones){
                // Unlike the batch version, each insert is separate: a failure partway leaves the
                // earlier contacts and rows in place but still returns -101.
                ContentResolver resolver = context.getContentResolver();
                // 创建一个空的ContentValues
                ContentValues values = new ContentValues();
                // 首先向RawContacts.CONTENT_URI执行一个空值插入，目的是获取系统返回的rawContactId
                long rawContactId = ContentUris.parseId(resolver.insert(rawContactUri, values));

                values.put(ContactsContract.Contacts.Data.RAW_CONTACT_ID, rawContactId);
                // 设置内容类型
                values.put(ContactsContract.Contacts.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
                // 设置联系人名字
                values.put(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
                        "wf_" + phone);
                // 向联系人URI添加联系人名字
                resolver.insert(dataUri, values);
                // The same ContentValues is reused, so it must be cleared before the phone row.
                values.clear();

                values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                values.put(ContactsContract.Contacts.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                // 设置联系人的电话号码
                values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone);
                // 向联系人电话号码URI添加电话号码
                resolver.insert(dataUri, values);
                values.clear();
            }
            // Reports the input size; the result of each insert is not checked.
            addStatus = phones.size();
        } catch (Exception e){

        }
        return addStatus;
    }
}
