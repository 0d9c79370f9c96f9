package start;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The phone's address book for a test: one mobile number a contact, read through ContactsContract. */
public class ContactsProvider extends ContentProvider {
    /**
     * Each row is {id, name, number}. The list is static, so it is shared by every instance and
     * keeps its rows until the next install.
     */
    private static final List<String[]> ROWS = new ArrayList<>();

    /** Registers the provider with the given name, number pairs; ids count from 1. */
    public static void install(String... nameNumber) {
        // Clearing first makes each install replace the table rather than add to it.
        ROWS.clear();
        // The arguments are read in pairs. For example, install("Kim", "010", "Lee", "011") gives
        // the rows {"1","Kim","010"} and {"2","Lee","011"}.
        for (int i = 0; i < nameNumber.length; i += 2) {
            ROWS.add(new String[] {String.valueOf(i / 2 + 1), nameNumber[i], nameNumber[i + 1]});
        }
        Robolectric.buildContentProvider(ContactsProvider.class).create(ContactsContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    // Contacts (id, name, photo) or their phone rows (contact id, name, number), by name.
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        boolean phones = uri.getPath().startsWith("/data/phones");
        MatrixCursor c = phones
                ? new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER})
                : new MatrixCursor(new String[] {ContactsContract.Contacts._ID,
                        ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.PHOTO_URI});
        // Sorting a copy leaves ROWS in install order.
        List<String[]> rows = new ArrayList<>(ROWS);
        rows.sort((a, b) -> a[1].compareTo(b[1]));
        for (String[] r : rows) {
            // The selection text is ignored. Only the first argument counts, and it must equal the
            // row's id; with no arguments, every row is returned.
            if (args != null && args.length > 0 && !args[0].equals(r[0])) continue;
            c.addRow(phones ? new Object[] {r[0], r[1], r[2]} : new Object[] {r[0], r[1], null});
        }
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        throw new UnsupportedOperationException();
    }
}
