/*
 * Bundles many small callbacks behind one class, and the kind value fixed at construction chooses
 * what each switching method does. Room-side kinds read a database path or a statement's string
 * result, or turn cursor rows into a single number, a list of built records or one joined byte
 * array. Other kinds return media extractor sets, restore objects from a Bundle, or apply simple
 * parsers to strings. accept, evaluate, invoke and then ignore kind and behave the same on every
 * instance.
 */
package androidx.room;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.ba;
import com.applovin.exoplayer2.e.f.d_2;
import com.applovin.exoplayer2.j.i_2;
import com.applovin.exoplayer2.l.h_2;
import com.applovin.exoplayer2.l.m_2;
import com.applovin.exoplayer2.l.p_2;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.smaato.sdk.core.config.Param;
import com.smaato.sdk.core.datacollector.GoogleAdvertisingClientInfo;
import com.smaato.sdk.core.errorreport.Report;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.vast.parser.MediaFileParser;
import com.smaato.sdk.video.vast.parser.TrackingParser;

import d3.o_2;

import java.util.ArrayList;
import java.util.Map;

import t2.b_2;

import w2.s_2;

public final class MultiFunctionAdapter implements Function, p_2.b_2, com.applovin.exoplayer2.g_2.a_2, h_2, com.applovin.exoplayer2.e.l_2, com.applovin.exoplayer2.g.e.g_2.a_2, o_2.a_2, SuccessContinuation, com.smaato.sdk.core.util.fi.Function, CheckedFunction {

    // Selects which of the bundled implementations this instance runs.
    public final int kind;

    /**
     * kind is not checked against any list; a value that no switch names runs that switch's
     * default branch.
     */
    public MultiFunctionAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        switch (this.kind) {
            case 7:
                return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
            case 8:
                return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
            default:
                return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
        }
    }

    @Override
    public final void accept(Object obj) {
        ((com.applovin.exoplayer2.d.g_2.a_2) obj).c();
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return ((SupportSQLiteDatabase) obj).getPath();
            case 1:
                return ((SupportSQLiteStatement) obj).simpleQueryForString();
            case 16:
                Cursor cursor = (Cursor) obj;
                b_2 encoding = o_2.h;
                // Only the first column of the first row is read; an empty cursor gives 0.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : 0L;
            case 17:
                Cursor cursor2 = (Cursor) obj;
                b_2 encoding2 = o_2.h;
                ArrayList arrayList = new ArrayList();
                // Each row becomes one record: column 1 goes to builder.b, column 2 is converted
                // by g3.a_2.b, and column 3 is read as Base64 text decoded with flag 0
                // (Base64.DEFAULT); a null column 3 leaves the byte field null.
                while (cursor2.moveToNext()) {
                    w2.j_2.a_2 builder = s_2.a();
                    builder.b(cursor2.getString(1));
                    builder.c(g3.a_2.b(cursor2.getInt(2)));
                    String string = cursor2.getString(3);
                    builder.b = string == null ? null : Base64.decode(string, 0);
                    arrayList.add(builder.a());
                }
                return arrayList;
            case 18:
                Cursor cursor3 = (Cursor) obj;
                b_2 encoding3 = o_2.h;
                ArrayList arrayList2 = new ArrayList();
                int i = 0;
                // The first pass collects each row's column-0 blob and adds up their lengths, so
                // the result array is allocated once at its exact size.
                while (cursor3.moveToNext()) {
                    byte[] blob = cursor3.getBlob(0);
                    arrayList2.add(blob);
                    i += blob.length;
                }
                byte[] bArr = new byte[i];
                int i2 = 0;
                // The second pass copies the blobs back to back in cursor order; rows of 3 and 2
                // bytes give a 5-byte array with the second blob starting at offset 3, and an
                // empty cursor gives an empty array.
                for (int i3 = 0; i3 < arrayList2.size(); i3++) {
                    byte[] bArr2 = (byte[]) arrayList2.get(i3);
                    System.arraycopy(bArr2, 0, bArr, i2, bArr2.length);
                    i2 += bArr2.length;
                }
                return bArr;
            case 21:
                return ((GoogleAdvertisingClientInfo) obj).isLimitAdTrackingEnabled();
            case 22:
                return Report.b((Param) obj);
            case 23:
                return MediaFileParser.a((String) obj);
            case 24:
                // Text that is not a number makes Float.parseFloat throw NumberFormatException,
                // which is not caught here.
                return Float.parseFloat((String) obj);
            default:
                return TrackingParser.b((String) obj);
        }
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] createExtractors() {
        switch (this.kind) {
            case 7:
                return com.applovin.exoplayer2.e.a.a_2.e();
            case 8:
                return d_2.e();
            default:
                return com.applovin.exoplayer2.e.i.e_2.b();
        }
    }

    @Override
    public final boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        return com.applovin.exoplayer2.g.e.g_2.c(i, i2, i3, i4, i5);
    }

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        // Kinds 3, 4, 5, 11, 12 and 13 each pick their own Bundle reader; any other kind uses
        // x_2.c.
        switch (this.kind) {
            case 3:
                return ac_2.b(bundle);
            case 4:
                return am.b(bundle);
            case 5:
                return ba.a_2.b(bundle);
            case 11:
                return com.applovin.exoplayer2.h.ac_2.b(bundle);
            case 12:
                return i_2.b(bundle);
            case 13:
                return com.applovin.exoplayer2.p_2.b(bundle);
            default:
                return com.applovin.exoplayer2.x_2.c(bundle);
        }
    }

    @Override
    public final void invoke(Object obj, m_2 flags) {
        com.applovin.exoplayer2.a.a_2.i0((com.applovin.exoplayer2.a.b_2) obj, flags);
    }

    @Override
    public final Task then(Object obj) {
        // The cast throws ClassCastException for any other result type; otherwise the continuation
        // completes at once with a null value.
        com.google.firebase.remoteconfig.internal.b_2.a_2 result = (com.google.firebase.remoteconfig.internal.b_2.a_2) obj;
        return Tasks.forResult((Object) null);
    }
}
