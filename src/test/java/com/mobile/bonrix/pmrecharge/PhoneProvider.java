/*
 * Answers the app's contacts and call-log queries with fixed rows, with the same provider class
 * registered under both authorities. Writes do nothing.
 */
package com.mobile.bonrix.pmrecharge;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

// The phone's contacts and call log, for the pickers
public class PhoneProvider extends ContentProvider {

    /**
     * Call this before opening the screen that queries them; each call builds two fresh instances.
     */
    public static void register() {
        Robolectric.buildContentProvider(PhoneProvider.class).create(ContactsContract.AUTHORITY);
        Robolectric.buildContentProvider(PhoneProvider.class).create(CallLog.AUTHORITY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Projection, selection and sort are ignored, so any filtering is left to the app.
        if (uri.getAuthority().equals(CallLog.AUTHORITY)) {
            MatrixCursor calls = new MatrixCursor(new String[]{CallLog.Calls.NUMBER, CallLog.Calls.TYPE, CallLog.Calls.DATE, CallLog.Calls.DURATION});
            // Numbers come in the formats the pickers must normalise: a +91 prefix, a leading 0,
            // spaces and a dash.
            calls.addRow(new Object[]{"+919898012345", CallLog.Calls.OUTGOING_TYPE, 1700000000000L, 60});
            calls.addRow(new Object[]{"02025551234", CallLog.Calls.MISSED_TYPE, 1700000600000L, 0});
            return calls;
        }
        // Any authority other than the call log gets the contacts.
        MatrixCursor contacts = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER});
        contacts.addRow(new Object[]{"Anil Joshi", "98250 11111"});
        contacts.addRow(new Object[]{"Ramesh Gupta", "+91 98123-45678"});
        contacts.addRow(new Object[]{"Sunita Rao", "9900022222"});
        return contacts;
    }

    @Override
    public boolean onCreate() {
        // true reports a successful start.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * The provider is read-only, so writes return null or 0.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
