/*
 * Checks that the QR code screen draws the order id it is given. It opens the screen with an id
 * extra and checks the title, then takes the bitmap from the image view and decodes it with ZXing
 * so the decoded text can be compared.
 */
package com.quadevan.carwash.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.quadevan.carwash.AppTest;
import com.quadevan.carwash.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class QRcodeActivityTest extends AppTest {

    @Test
    public void showsTheOrderIdAsAQrCode() throws Exception {
        QRcodeActivity qr = open(QRcodeActivity.class, new Intent().putExtra("id", "ord-9"));
        assertEquals("二维码", text(qr, R.id.tv_title_bar_text));
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qrimg)).getDrawable()).getBitmap();
        int w = code.getWidth(), h = code.getHeight();
        // getPixels copies the bitmap row by row with a stride of w into an ARGB array.
        // RGBLuminanceSource turns that array into luminance, and HybridBinarizer thresholds it
        // before the QR reader looks for the pattern.
        int[] pixels = new int[w * h];
        code.getPixels(pixels, 0, w, 0, 0, w, h);
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        assertEquals("ord-9", read);
    }
}
