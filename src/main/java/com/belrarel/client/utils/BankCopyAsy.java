/*
 * Runnable that reads the raw bank resource fully into memory as text and stores it through
 * Util.saveBankCache with the value 1; any read error is only logged.
 */
package com.belrarel.client.utils;

import android.content.Context;

import com.belrarel.client.R;
import com.gartario.libs.xutil.XLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class BankCopyAsy implements Runnable {

    private Context con;

    public BankCopyAsy(Context context) {
        // Keeps the application context so a queued task does not hold on to an Activity.
        this.con = context.getApplicationContext();
    }

    private void readRawCity() {
        InputStream is = null;
        try {
            is = con.getResources().openRawResource(R.raw.bank);
            ByteArrayOutputStream swapStream = new ByteArrayOutputStream();
            byte[] buff = new byte[8 * 1024];
            int rc = 0;
            // Each read asks for at most 1024 bytes though the buffer holds 8192; the loop ends
            // when read returns -1 at end of stream.
            while ((rc = is.read(buff, 0, 1024)) > 0) {
                swapStream.write(buff, 0, rc);
            }
            byte[] buffer = swapStream.toByteArray();
            String cityJson = new String(buffer);
            Util.saveBankCache(con, cityJson, 1);
        } catch (Exception e) {
            XLog.e(e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
    @Override
    public void run() {
        readRawCity();
    }
}
